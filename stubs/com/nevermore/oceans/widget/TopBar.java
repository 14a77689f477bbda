// Stand-in for the com.nevermore.oceans library's TopBar (not served): title bar built in code with back icon, centre title, right text and right icon.
package com.nevermore.oceans.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * XML 里可写（任意命名空间，按属性名读取）：centerText 或 android:text（标题）、rightText、rightIcon（引用）。
 * 左侧返回键默认结束所在的 Activity。
 */
public class TopBar extends RelativeLayout {

    private final ImageView ivFinish;
    private final TextView tvCenter;
    private final TextView tvRight;
    private final ImageView ivRight;

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        setMinimumHeight(dp(context, 48));

        ivFinish = new ImageView(context);
        ivFinish.setImageDrawable(new BackArrow(dp(context, 2)));
        ivFinish.setPadding(dp(context, 14), dp(context, 14), dp(context, 14), dp(context, 14));
        ivFinish.setOnClickListener(v -> {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.finish();
            }
        });
        LayoutParams finishLp = new LayoutParams(dp(context, 48), dp(context, 48));
        finishLp.addRule(ALIGN_PARENT_LEFT);
        finishLp.addRule(CENTER_VERTICAL);
        addView(ivFinish, finishLp);

        tvCenter = new TextView(context);
        tvCenter.setTextColor(0xFF222222);
        tvCenter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvCenter.setSingleLine(true);
        tvCenter.setEllipsize(TextUtils.TruncateAt.END);
        tvCenter.setGravity(Gravity.CENTER);
        LayoutParams centerLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        centerLp.addRule(CENTER_IN_PARENT);
        centerLp.leftMargin = dp(context, 80);
        centerLp.rightMargin = dp(context, 80);
        addView(tvCenter, centerLp);

        LinearLayout right = new LinearLayout(context);
        right.setGravity(Gravity.CENTER_VERTICAL);
        tvRight = new TextView(context);
        tvRight.setTextColor(0xFF333333);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvRight.setSingleLine(true);
        tvRight.setPadding(dp(context, 12), dp(context, 12), dp(context, 12), dp(context, 12));
        right.addView(tvRight);
        ivRight = new ImageView(context);
        ivRight.setPadding(dp(context, 12), dp(context, 12), dp(context, 12), dp(context, 12));
        ivRight.setVisibility(GONE);
        right.addView(ivRight, new LinearLayout.LayoutParams(dp(context, 48), dp(context, 48)));
        LayoutParams rightLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightLp.addRule(ALIGN_PARENT_RIGHT);
        rightLp.addRule(CENTER_VERTICAL);
        addView(right, rightLp);

        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("centerText".equals(name) || "text".equals(name)) {
                    setCenterText(text(context, attrs, i));
                } else if ("rightText".equals(name)) {
                    setRightText(text(context, attrs, i));
                } else if ("rightIcon".equals(name)) {
                    ivRight.setImageResource(attrs.getAttributeResourceValue(i, 0));
                    ivRight.setVisibility(VISIBLE);
                }
            }
        }
    }

    private static String text(Context context, AttributeSet attrs, int index) {
        int res = attrs.getAttributeResourceValue(index, 0);
        return res != 0 ? context.getString(res) : attrs.getAttributeValue(index);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** dp 换成像素（四舍五入）；同包的 XIndicator、BottomTabView 也用 */
    static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public ImageView getIvFinish() {
        return ivFinish;
    }

    public ImageView getIvRight() {
        return ivRight;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public void setCenterText(String text) {
        tvCenter.setText(text);
    }

    public void setRightText(String text) {
        tvRight.setText(text);
        tvRight.setVisibility(VISIBLE);
    }

    public void setRighIconVisible(boolean visible) {
        ivRight.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 右侧文字和图标共用的点击监听
     */
    public void setOnRightClickListener(View.OnClickListener listener) {
        tvRight.setOnClickListener(listener);
        ivRight.setOnClickListener(listener);
    }

    /**
     * 代码画出的返回箭头“<”
     */
    private static class BackArrow extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        BackArrow(int stroke) {
            paint.setColor(0xFF333333);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float h = b.height() / 2f;
            Path path = new Path();
            path.moveTo(b.centerX() + h / 2, b.top + h / 4);
            path.lineTo(b.centerX() - h / 2, b.centerY());
            path.lineTo(b.centerX() + h / 2, b.bottom - h / 4);
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
