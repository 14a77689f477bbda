// Stand-in for the data-binding runtime library (not served): ObservableField.
package android.databinding;

/**
 * 可观察的值: set 的值与原值不等 (equals) 就以 fieldId 0 通知回调 (绑定类据此重绑)。
 */
public class ObservableField<T> extends BaseObservable {
    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value == null ? mValue != null : !value.equals(mValue)) {
            mValue = value;
            notifyPropertyChanged(0);
        }
    }
}
