// Stand-in for the data-binding runtime library (not served): ObservableInt.
package android.databinding;

/**
 * 可观察的 int: set 换了值就以 fieldId 0 通知回调。
 */
public class ObservableInt extends BaseObservable {
    private int mValue;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        mValue = value;
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyPropertyChanged(0);
        }
    }
}
