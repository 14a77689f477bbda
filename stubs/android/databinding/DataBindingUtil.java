// Stand-in for the data-binding runtime library (not served): DataBindingUtil, which hands layouts to the app's DataBinderMapper.
package android.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 加载布局并交给应用生成的 android.databinding.DataBinderMapper 建立绑定对象。
 * 映射类属于应用 (src/main/java), 按名字取, stubs 才能单独编译。
 */
public class DataBindingUtil {

    private static Object sMapper;
    private static Method sGetDataBinder;

    /** 应用没有设置默认的 DataBindingComponent, 总是 null。 */
    public static DataBindingComponent getDefaultComponent() {
        // Always null here, with no setter, whereas the library returns whatever
        // setDefaultComponent stored.
        return null;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent bindingComponent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        // This stub, here and in setContentView, binds only the last added child; the library
        // binds every child the inflate added, as a merge layout gives.
        if (attachToParent) {
            // 加到 parent 时 inflate 返回 parent, 布局的根是最后加上的子视图
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(bindingComponent, view, layoutId);
    }

    /**
     * activity.setContentView(layoutId), 再绑定加到 android.R.id.content 里的布局根。
     */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bind(getDefaultComponent(), content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    @SuppressWarnings("unchecked")
    private static synchronized <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root,
            int layoutId) {
        try {
            if (sMapper == null) {
                Class<?> mapperClass = Class.forName("android.databinding.DataBinderMapper");
                sGetDataBinder = mapperClass.getDeclaredMethod("getDataBinder", DataBindingComponent.class,
                        View.class, int.class);
                sMapper = mapperClass.getDeclaredConstructor().newInstance();
            }
            return (T) sGetDataBinder.invoke(sMapper, bindingComponent, root, layoutId);
        } catch (InvocationTargetException e) {
            // 绑定类自己的异常 (如根视图标签不对) 原样抛出
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("android.databinding.DataBinderMapper is missing", e);
        }
    }
}
