/*
 * Shows a single horizontal row made of a title label, a content area and optional icon and arrow
 * images, inflated from R.layout.edit_linear_layout into the view itself. The constructor applies
 * styled attributes once: the title text, the arrow's visibility and padding, text colours, text
 * sizes and the title's left padding. After that, callers read and write the row through the
 * accessors. The content area starts as a TextView and switches to an EditText when getEtContent1
 * or setEtContent is called; the switch hides tv_content and is never undone here.
 */
package com.velvitor.app.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvitor.app.R;
import com.velvitor.app.utils.DisplayUtil;

public class EnterLayout extends LinearLayout {

    private ImageView ivArrow,ivIcon;
    private EditText etContent;
    private TextView tvContent,tvSubject;


    public EnterLayout(Context context) {
        this(context, null);
    }

    public EnterLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnterLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.edit_linear_layout, this);

        tvSubject = findViewById(R.id.tv_subject);
        tvContent = findViewById(R.id.tv_content);
        ivArrow =  findViewById(R.id.iv_arrow);
        ivIcon =  findViewById(R.id.iv_icon);
        etContent = findViewById(R.id.et_content);
        // Attributes are read by index into R.styleable.EnterLayout: 0 is the title text, 1 hides
        // the arrow, 2 and 3 are the title and content sizes, 4 and 5 are the title left padding
        // and arrow right padding, and 6 and 7 are the content and title colours.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EnterLayout);
        boolean hide = typedArray.getBoolean(1, false);
        if(hide){
            hideArrow();
        }
        int ContextColor = typedArray.getColor(6,
                Color.BLACK); // 默认黑色
        // 设置内容字体颜色
        tvContent.setTextColor(ContextColor);

        int SubjectColor = typedArray.getColor(7,
                Color.BLACK); // 默认黑色
        // 设置标题字体颜色
        tvSubject.setTextColor(SubjectColor);

        // The default of 15 goes through DisplayUtil.dip2px and becomes the title's left padding.
        // The other three sides are set to zero, which replaces any padding given in the layout.
        int titleleft = typedArray.getInt(4,15);
        int left = DisplayUtil.dip2px(context, titleleft);
        tvSubject.setPadding(left,0,0,0);

        int ArrawRight = typedArray.getInt(5,0);
        // Zero, the default, leaves the arrow's layout padding alone. A value such as 20 gives
        // right padding dip2px(20) and dip2px(10) on the left, top and bottom.
        if(ArrawRight!=0){
            int ivright = DisplayUtil.dip2px(context,ArrawRight);
            int top = DisplayUtil.dip2px(context,10);
            ivArrow.setPadding(top,top,ivright,top);
        }

        // setTextSize(float) interprets its argument as scaled pixels, so the defaults 16 and 14
        // are sp values.
        float titleTextSize = typedArray.getFloat(2, 16);
        tvSubject.setTextSize(titleTextSize);

        float contentTextSize = typedArray.getFloat(3, 14);
        tvContent.setTextSize(contentTextSize);

        // 根据自定义属性设置title_text的内容
        String string = typedArray.getString(0);
        // An empty or absent title keeps whatever text the inflated layout already gives
        // tv_subject.
        if (!TextUtils.isEmpty(string)) {
            tvSubject.setText(string);
        }
        typedArray.recycle(); // 回收
    }

    public void hideArrow(){
        // INVISIBLE rather than GONE, so the arrow keeps its space in the row and the title and
        // content do not shift.
        ivArrow.setVisibility(INVISIBLE);
    }

    public String getContent() {
        return tvContent.getText().toString().trim();
    }
    public TextView getContent1(){
        return tvContent;
    }

    public void setContent(String content){
        tvContent.setText(content);
    }

    /**
     * Only the reference held here is replaced; the inflated arrow stays on screen, while
     * hideArrow, getIvArrow and setIvArrow(int) then act on the passed view.
     */
    public void setIvArrow(ImageView ivArrow) {
        this.ivArrow = ivArrow;
    }
    public void setIvArrow(int resId){
        ivArrow.setImageResource(resId);
    }
    public ImageView getIvArrow() {
        return ivArrow;
    }

    public ImageView getIvIcon(){
        return ivIcon;
    }
    public void setIvIcon(ImageView ivIcon){
        this.ivIcon=ivIcon;
    }
    public void setIvIcon(int resId){
        ivIcon.setVisibility(VISIBLE);
        ivIcon.setImageResource(resId);
    }

    public String getEtContent() {
            return etContent.getText().toString().trim();
    }
    /**
     * Besides returning the editor, this switches the row into edit mode, so getContent afterwards
     * reads the hidden TextView rather than what the user types.
     */
    public EditText getEtContent1(){
        tvContent.setVisibility(View.GONE);
        etContent.setVisibility(View.VISIBLE);
            return etContent;
    }

    public void setEtContent(String content){
        tvContent.setVisibility(View.GONE);
        etContent.setVisibility(View.VISIBLE);
        etContent.setText(content);
    }

    public void setTvSubject(String tvSubject) {
            this.tvSubject.setText(tvSubject);
    }
    public TextView getTvSubject() {
            return tvSubject;
    }

}
