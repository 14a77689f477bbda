// Stand-in for the data-binding runtime library (not served): ViewDataBinding, the base of the generated XxxBinding classes.
package android.databinding;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * 绑定类的基类: 从布局里找出绑定的视图 (mapBindings), 监听可观察字段 (updateRegistration),
 * 把重绑 (executeBindings) 放到主线程执行。
 */
public abstract class ViewDataBinding extends BaseObservable {

    // 每个可观察字段槽位 (localFieldId) 当前登记的监听
    private final FieldListener[] mFieldListeners;
    private final Handler mUIThreadHandler = new Handler(Looper.getMainLooper());
    // 已经投递到主线程、还没执行的重绑
    private boolean mPendingRebind;
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            // Runs even if the root is detached; on API 19+ the library defers the rebind until
            // the root is attached to a window.
            if (hasPendingBindings()) {
                executeBindings();
            }
        }
    };

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        // Ignores bindingComponent and root; the library keeps both and exposes the root through
        // getRoot().
        mFieldListeners = new FieldListener[localFieldCount];
    }

    /**
     * 布局标签已经检查过 (bind), 根视图改为记住它的绑定对象。
     */
    protected void setRootTag(View view) {
        view.setTag(this);
    }

    /**
     * 把重绑投递到主线程; 已有一次在等待就不再投递。Robolectric 暂停主 Looper 时, 空转 Looper 才执行。
     */
    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // The library posts through Choreographer frame callbacks on API 16+; here a main-Looper
        // Handler is always used.
        mUIThreadHandler.post(mRebindRunnable);
    }

    /**
     * 槽位 localFieldId 改为监听 observable (null 只取消旧的)。字段变化时调 onFieldChange,
     * 返回 true 就 requestRebind。返回登记是否有变。
     */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        FieldListener old = mFieldListeners[localFieldId];
        if (old != null) {
            if (old.mTarget == observable) {
                return false;
            }
            old.mTarget.removeOnPropertyChangedCallback(old);
            mFieldListeners[localFieldId] = null;
        }
        if (observable == null) {
            return old != null;
        }
        FieldListener listener = new FieldListener(localFieldId, observable);
        mFieldListeners[localFieldId] = listener;
        // Held by a strong reference; the library registers weak listeners.
        observable.addOnPropertyChangedCallback(listener);
        return true;
    }

    protected static Drawable getDrawableFromResource(View view, int resourceId) {
        return ContextCompat.getDrawable(view.getContext(), resourceId);
    }

    /**
     * 遍历 root 的视图树, 填出 numBindings 个视图: 0 号是带 "layout/<name>_0" 标签的根,
     * 标签 "binding_N" 的放在 N 号, 其余按 id 查 viewsWithIds 得到位置。includes 总是 null。
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        String name = tag instanceof String ? (String) tag : null;
        int index = -1;
        if (isRoot && name != null && name.startsWith("layout/")) {
            index = 0;
        } else if (name != null && name.startsWith("binding_")) {
            index = Integer.parseInt(name.substring("binding_".length()));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    public abstract boolean setVariable(int variableId, Object value);

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    /** 绑定类的 sIncludes 的类型; 本应用的布局没有 include, 总是 null。 */
    protected static class IncludedLayouts {
    }

    /** 一个槽位对一个可观察字段的监听。 */
    private class FieldListener extends Observable.OnPropertyChangedCallback {
        final int mLocalFieldId;
        final Observable mTarget;

        FieldListener(int localFieldId, Observable target) {
            mLocalFieldId = localFieldId;
            mTarget = target;
        }

        @Override
        public void onPropertyChanged(Observable sender, int fieldId) {
            if (onFieldChange(mLocalFieldId, sender, fieldId)) {
                requestRebind();
            }
        }
    }
}
