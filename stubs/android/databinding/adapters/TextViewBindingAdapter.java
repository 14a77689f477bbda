// Stand-in for the data-binding runtime library (not served): TextViewBindingAdapter.
package android.databinding.adapters;

import android.databinding.InverseBindingListener;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * 绑定类给 TextView 设置文字, 以及双向绑定用的文字监听。
 */
public class TextViewBindingAdapter {

    /** 文字内容没变就不设置 (保住输入框的光标, 也不再触发文字监听)。null 当空字符串。 */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == null ? oldText.length() == 0 : TextUtils.equals(text, oldText)) {
            return;
        }
        view.setText(text);
    }

    public static String getTextString(TextView view) {
        return view.getText().toString();
    }

    /**
     * 加一个 TextWatcher: 文字每次变化后通知 textAttrChanged (写回绑定的字段)。
     * 绑定类只做双向绑定, before/on/after 总是传 null。
     */
    public static void setTextWatcher(TextView view, BeforeTextChanged before, OnTextChanged on,
            AfterTextChanged after, final InverseBindingListener textAttrChanged) {
        // Each call adds one more watcher and keeps the older ones, and before/on/after are never
        // called; the library replaces the previously tracked watcher.
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int afterCount) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int beforeCount, int count) {
                textAttrChanged.onChange();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /** 以下三个只是 setTextWatcher 的参数类型 (总是 null) */
    public interface BeforeTextChanged {
    }

    public interface OnTextChanged {
    }

    public interface AfterTextChanged {
    }
}
