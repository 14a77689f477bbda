// Stand-in for the data-binding runtime library (not served): ObservableBoolean.
package android.databinding;

/**
 * 可观察的 boolean: set 换了值就以 fieldId 0 通知回调。
 */
public class ObservableBoolean extends BaseObservable {
    private boolean mValue;

    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyPropertyChanged(0);
        }
    }
}
