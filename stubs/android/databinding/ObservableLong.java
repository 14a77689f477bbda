// Stand-in for the data-binding runtime library (not served): ObservableLong.
package android.databinding;

/**
 * 可观察的 long: set 换了值就以 fieldId 0 通知回调。
 */
public class ObservableLong extends BaseObservable {
    private long mValue;

    public ObservableLong() {
    }

    public long get() {
        return mValue;
    }

    public void set(long value) {
        if (value != mValue) {
            mValue = value;
            notifyPropertyChanged(0);
        }
    }
}
