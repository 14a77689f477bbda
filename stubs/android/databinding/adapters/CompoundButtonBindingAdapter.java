// Stand-in for the data-binding runtime library (not served): CompoundButtonBindingAdapter.
package android.databinding.adapters;

import android.databinding.InverseBindingListener;
import android.widget.CompoundButton;

/**
 * 绑定类给 CheckBox 等设置选中状态和监听。
 */
public class CompoundButtonBindingAdapter {

    /** 状态相同时 CompoundButton 自己不动, 也不触发选中监听。 */
    public static void setChecked(CompoundButton view, boolean checked) {
        view.setChecked(checked);
    }

    /** 装上选中监听; 绑定类没有双向绑定选中状态, attrChange 总是 null。 */
    public static void setListeners(CompoundButton view, CompoundButton.OnCheckedChangeListener listener,
            InverseBindingListener attrChange) {
        view.setOnCheckedChangeListener(listener);
    }
}
