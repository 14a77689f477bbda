/*
 * Draws 27 index entries, A–Z then "#", in rows of equal height, and maps each touch to a row.
 * Touch down reports its letter, and moves report only when the row changes. Up or cancel reports
 * the final letter and clears the highlight. The pressed row is drawn in the highlight colour.
 */
package com.velvitor.app.utils.sidebarviewutils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 右侧竖排的 A-Z 字母索引，按下、滑动、抬起时把手指所在的字母告诉监听。
 */
public class SideBarView extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LetterSelectListener listener;
    private int choose = -1;//当前按住的字母

    public SideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 12sp to pixels through scaledDensity, so the text follows the user's font-size
        // setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnLetterSelectListen(LetterSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, a 540px height gives rows of 20px each.
        float itemHeight = (float) getHeight() / LETTERS.length;
        // Ascent is negative, so subtracting half of descent plus ascent centres the glyphs
        // vertically in the row.
        float baseline = itemHeight / 2 - (paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#33BCFF") : Color.parseColor("#666666"));
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * i + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With a 540px height, y 95 maps to row 4, "E". Touches above or below the view clamp to
        // "A" or "#".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                choose = index;
                if (listener != null) {
                    listener.onLetterSelected(LETTERS[index]);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (index != choose) {
                    choose = index;
                    if (listener != null) {
                        listener.onLetterChanged(LETTERS[index]);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (listener != null) {
                    listener.onLetterReleased(LETTERS[index]);
                }
                break;
        }
        invalidate();
        // Returning true keeps the view receiving the MOVE and UP events that follow DOWN.
        return true;
    }

    public interface LetterSelectListener {
        //按下时的字母
        void onLetterSelected(String letter);

        //滑动到另一个字母
        void onLetterChanged(String letter);

        //抬起
        void onLetterReleased(String letter);
    }
}
