/*
 * Fixed-length digit entry built from a hidden EditText under a row of TextView boxes. The
 * EditText holds the text and receives the keyboard input. Each change redraws the boxes through
 * showText and reports the code once its length reaches the box count. initStyle builds the boxes
 * and sets the length limit, so call it before input is expected. showPwd changes only how filled
 * boxes are drawn.
 */
package com.velvitor.app.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 支付密码输入框：一格一位数字。下面是一个看不见文字的 EditText 接收输入，上面一排格子显示每一位，
 * 输满位数后回调 OnTextFinishListener。用前先调用 initStyle。
 */
public class PayPwdEditText extends FrameLayout {

    private final EditText editText;
    /**
     * Empty until initStyle runs, so showText draws nothing and the finish check stays off.
     */
    private TextView[] boxes = new TextView[0];
    // true：每一位显示为圆点；false：显示数字
    private boolean showPwd;
    private OnTextFinishListener onTextFinishListener;

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        // Numeric password input shows a digit keyboard. Transparent text, a hidden cursor and no
        // long-press menu keep the real characters invisible and block copy and paste.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.setBackground(null);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setLongClickable(false);
        // Added first so the box row that initStyle adds later sits above it.
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                showText();
                // Fires every time the text reaches full length, for example on the sixth digit
                // with six boxes. The LengthFilter stops it growing past that.
                if (boxes.length > 0 && s.length() == boxes.length && onTextFinishListener != null) {
                    onTextFinishListener.onFinish(s.toString());
                }
            }
        });
    }

    /**
     * @param bgResId        整个输入框的背景（边框）
     * @param pwdLength      密码位数
     * @param splitLineWidth 格子间分隔线的宽度（dp）
     * @param splitLineColor 分隔线颜色资源
     * @param pwdColor       文字颜色资源
     * @param pwdSize        文字大小（sp）
     */
    public void initStyle(int bgResId, int pwdLength, float splitLineWidth, int splitLineColor, int pwdColor, int pwdSize) {
        Context context = getContext();
        LinearLayout row = new LinearLayout(context);
        row.setBackgroundResource(bgResId);
        // Converts dp to px with a 1px floor: 0.5dp at density 1.5 gives 0.75, which truncates to
        // 0 and is raised to 1.
        int lineWidth = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, splitLineWidth,
                getResources().getDisplayMetrics()));
        boxes = new TextView[pwdLength];
        for (int i = 0; i < pwdLength; i++) {
            if (i > 0) {
                View line = new View(context);
                line.setBackgroundColor(ContextCompat.getColor(context, splitLineColor));
                // Lines go only between boxes, so n boxes get n−1 lines.
                row.addView(line, new LinearLayout.LayoutParams(lineWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(ContextCompat.getColor(context, pwdColor));
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, pwdSize);
            // Zero width with weight 1 splits the space left after the lines evenly among the
            // boxes.
            row.addView(box, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            boxes[i] = box;
        }
        // 格子不可点，触摸落到下面的 EditText
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Replaces any earlier filters and caps the text at pwdLength characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdLength)});
        // Redraws at once so digits already entered appear in the new boxes.
        showText();
    }

    public void setShowPwd(boolean showPwd) {
        this.showPwd = showPwd;
        showText();
    }

    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener) {
        this.onTextFinishListener = onTextFinishListener;
    }

    /**
     * 取得焦点并弹出数字键盘
     */
    public void setFocus() {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may decline.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void clearText() {
        // The text watcher runs and blanks every box. No finish call follows, since length 0
        // differs from a non-zero box count.
        editText.setText("");
    }

    private void showText() {
        String text = editText.getText().toString();
        for (int i = 0; i < boxes.length; i++) {
            // With six boxes and text "12", the boxes show "1", "2" and four blanks, or two dots
            // when showPwd is true.
            boxes[i].setText(i >= text.length() ? "" : showPwd ? "●" : String.valueOf(text.charAt(i)));
        }
    }

    public interface OnTextFinishListener {
        void onFinish(String str);
    }
}
