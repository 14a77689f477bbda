// Stand-in for the data-binding runtime library (not served; baseLibrary 3.1.4 has no BaseObservable): BaseObservable.
package android.databinding;

/**
 * 可观察对象的基类: 登记属性变化回调, 属性变化时逐个通知。
 * ViewDataBinding 和 ObservableField/Boolean/Int/Long 都继承它。
 */
public class BaseObservable implements Observable {

    private static final CallbackRegistry.NotifierCallback<OnPropertyChangedCallback, Observable, Void> NOTIFIER =
            new CallbackRegistry.NotifierCallback<OnPropertyChangedCallback, Observable, Void>() {
                @Override
                public void onNotifyCallback(OnPropertyChangedCallback callback, Observable sender, int fieldId, Void arg) {
                    callback.onPropertyChanged(sender, fieldId);
                }
            };

    private CallbackRegistry<OnPropertyChangedCallback, Observable, Void> mCallbacks;

    @Override
    public synchronized void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (mCallbacks == null) {
            mCallbacks = new CallbackRegistry<>(NOTIFIER);
        }
        mCallbacks.add(callback);
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (mCallbacks != null) {
            mCallbacks.remove(callback);
        }
    }

    /**
     * 通知属性 fieldId 变了, 0 (BR._all) 表示整个对象。回调在锁外调用, 回调里可以再增删回调。
     */
    public void notifyPropertyChanged(int fieldId) {
        // The library's class also has notifyChange(), which notifies with fieldId 0; this stub
        // leaves it out.
        CallbackRegistry<OnPropertyChangedCallback, Observable, Void> callbacks;
        synchronized (this) {
            callbacks = mCallbacks;
        }
        if (callbacks != null) {
            callbacks.notifyCallbacks(this, fieldId, null);
        }
    }
}
