/*
 * Implements a bottom sheet whose single child has its height changed to rest at top, middle or
 * bottom. A drag on the child's scrollBar view resizes the child on every move. On release,
 * actionUp snaps the height to one of the three states by thresholds derived from movedMaxDis.
 * setHeight records the state in defaultScroll and notifies the onScrollListener. A tap without a
 * drag switches between top and middle. movedMaxDis is taken once from the first non-zero measured
 * height in onMeasure, minus visibilityHeight.
 */
package com.velvitor.app.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velvitor.app.MyApp;
import com.velvitor.app.R;
import com.orhanobut.logger.Logger;

public class YanSlideBottomLayout extends LinearLayout {
    private int firstDownY;
    private int moveY;
    private int movedDis;
    /**
     * Measured height minus visibilityHeight, fixed once it is non-zero; actionUp's snap
     * thresholds are fractions of it.
     */
    private int movedMaxDis;
    private int movedMiddleDis;
    private View childView;
    /**
     * Y of ACTION_DOWN in scrollBar coordinates; every move in the gesture measures its delta from
     * this point.
     */
    private float downY;
    /**
     * Movement beyond this many pixels turns a touch into a drag, so a small jitter still counts
     * as a tap.
     */
    private int scaledTouchSlop;
    /**
     * Current resting state, read by the tap toggle and gotoCurrentState.
     */
    private DefaultScroll defaultScroll = DefaultScroll.bottom;
    private float hideWeight = 0.25f;
    private boolean arriveTop = false;
    private boolean arriveMiddle = false;
    /**
     * Pixels subtracted from the measured height when movedMaxDis is computed.
     */
    private float visibilityHeight;
    private onScrollListener onScrollListener;
    private View scrollBar;
    /**
     * While true, taps do nothing and a drag release only stretches the child to MATCH_PARENT.
     */
    private boolean isInputMethodShow;
    /**
     * Reset on each ACTION_DOWN and set for the rest of the gesture once the slop is exceeded;
     * chooses between click and snap on ACTION_UP.
     */
    private boolean isDraged = false;


    public YanSlideBottomLayout(Context context) {
        super(context);
    }

    public YanSlideBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public YanSlideBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public void setOnScrollListener(YanSlideBottomLayout.onScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * Accepts values in (0, 1]; for example 0 or 1.5 throws IllegalArgumentException.
     */
    public void setHideWeight(float hideWeight) {
        if (hideWeight <= 0 || hideWeight > 1) {
            throw new IllegalArgumentException("hideWeight should belong (0f,1f]");
        }
        this.hideWeight = hideWeight;
    }

    public void setVisibilityHeight(float visibilityHeight) {
        this.visibilityHeight = visibilityHeight;
    }

    /**
     * Reads styleable index 0 as a pixel dimension, defaulting to 0, so the whole measured height
     * becomes movedMaxDis when it is absent.
     */
    private void initAttrs(Context context, AttributeSet attrs) {

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlideBottomLayout);
        visibilityHeight = ta.getDimension(0, 0);
        ta.recycle();

        initConfig(context);
    }

    private void initConfig(Context context) {
        setBackgroundColor(Color.TRANSPARENT);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        scaledTouchSlop = viewConfiguration.getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {

        //确认节点数量
        super.onFinishInflate();
        // The layout needs exactly one child, and that child must contain a view with id
        // scrollBar; without it findViewById returns null and the next line throws.
        if (getChildCount() == 0 || getChildAt(0) == null) {
            throw new RuntimeException("there have no child-View in the SlideBottomLayout！");
        }
        if (getChildCount() > 1) {
            throw new RuntimeException("there just alow one child-View in the SlideBottomLayout!");
        }

        //获取节点
        childView = getChildAt(0);
        childView.setPivotY(1.0f);

        scrollBar = childView.findViewById(R.id.scrollBar);
        // The listener returns true for every event, so the click listener below runs only through
        // the performClick call on ACTION_UP.
        scrollBar.setOnTouchListener(new ScrollBarTouchListener());

        // Tapping switches top to middle and middle to top; from bottom, or while the input method
        // is showing, it does nothing.
        scrollBar.setOnClickListener((v) -> {
            if (!isInputMethodShow) {
                if (defaultScroll == DefaultScroll.top) {
                    gotoMiddle();
                } else if (defaultScroll == DefaultScroll.middle) {
                    gotoTop();
                }
            }
        });
    }

    @Override
    public void setVisibility(int visibility) {
        // Making the layout visible stretches the child but keeps it INVISIBLE; it is shown only
        // when setHeight sets VISIBLE.
        if (visibility == View.VISIBLE) {
            childView.getLayoutParams().height = LayoutParams.MATCH_PARENT;
            childView.setVisibility(View.INVISIBLE);
        }
        super.setVisibility(visibility);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Computed once; for example a measured height of 1600 with visibilityHeight 200 gives
        // movedMaxDis 1400 and movedMiddleDis 700.
        if (movedMaxDis == 0) {
            movedMaxDis = (int) (getMeasuredHeight() - visibilityHeight);
            movedMiddleDis = movedMaxDis / 2;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
    }


    public void defaultScroll(DefaultScroll defaultScroll) {
        this.defaultScroll = defaultScroll;
    }


    /**
     * Hit test in screen coordinates, so x and y must be raw screen positions; the right and
     * bottom edges are exclusive.
     */
    private boolean isTouchPointInView(View view, float x, float y) {
        boolean isInView = false;
        if (view != null) {
            int[] leftTop = {0, 0};
            //获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
            view.getLocationOnScreen(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int right = left + view.getMeasuredWidth();
            int bottom = top + view.getMeasuredHeight();
            if (x >= left && x < right && y >= top && y < bottom) {
                isInView = true;
            }
        }
        return isInView;
    }

    public DefaultScroll getDefaultScroll() {
        return defaultScroll;
    }

    /**
     * Only records the state and calls the listener; unlike setHeight it does not change the
     * child's height.
     */
    public void gotoBottom() {
        defaultScroll = DefaultScroll.bottom;
        if (onScrollListener != null) {
            onScrollListener.ScrollBottom();
        }
    }

    /**
     * The full height minus top padding is the same upper bound the drag clamps to.
     */
    public void gotoTop() {
        setHeight(getMeasuredHeight() - getPaddingTop(), DefaultScroll.top);
    }


    /**
     * Uses half the screen when the layout is shorter than the screen, otherwise half the layout;
     * for example a 2000 px screen and a 1600 px layout give 1000.
     */
    public void gotoMiddle() {
        if (getMeasuredHeight() < MyApp.getScreenHeight()) {
            setHeight((int) (MyApp.getScreenHeight() / 2.0), DefaultScroll.middle);
        } else {
            setHeight(getMeasuredHeight() / 2, DefaultScroll.middle);
        }
    }

    /**
     * Stretches the child to MATCH_PARENT without changing defaultScroll or calling the listener.
     */
    public void moveToTop() {
        int height = getMeasuredHeight() - getPaddingTop();
        ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
        layoutParams.height = height;
        layoutParams.height = LayoutParams.MATCH_PARENT;
        childView.setLayoutParams(layoutParams);
    }

    /**
     * Reapplies the top or middle height; bottom falls to default and leaves the child as it is.
     */
    public void gotoCurrentState() {
        switch (defaultScroll) {
            case top: {
                gotoTop();
                break;
            }
            case middle: {
                gotoMiddle();
                break;
            }
            default:
        }
    }

    /**
     * A disabled view does not pass touches to its OnTouchListener, so dragging and tapping stop
     * as well.
     */
    public void disableScroll() {
        scrollBar.setEnabled(false);
    }

    public void enableScroll() {
        scrollBar.setEnabled(true);
    }

    public void isInputMethodShowing(boolean isInputMethodShow) {
        this.isInputMethodShow = isInputMethodShow;
    }

    /**
     * Snaps by the child's height; with movedMaxDis 1400, above 1050 goes to top, 526 to 1050 goes
     * to middle at 700, and 525 or less goes to 0.
     */
    private void actionUp() {
        if (isInputMethodShow) {
            int height = getMeasuredHeight() - getPaddingTop();
            ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
            layoutParams.height = LayoutParams.MATCH_PARENT;
            childView.setLayoutParams(layoutParams);
        } else {
            //上部
            if (childView.getMeasuredHeight() > movedMaxDis * 3 / 4) {
                setHeight(getMeasuredHeight() - getPaddingTop(), DefaultScroll.top);
            }
            //中间
            else if (childView.getMeasuredHeight() <= movedMaxDis * 3 / 4 && childView.getMeasuredHeight() > movedMaxDis * 3 / 8) {
                setHeight(movedMaxDis / 2, DefaultScroll.middle);
            }
            //下部
            else {
                setHeight(0, DefaultScroll.bottom);
            }
        }
    }

    /**
     * Stores the state and makes the child visible before resizing it; the listener runs after the
     * new layout params are set but before the layout pass.
     */
    private void setHeight(int height, DefaultScroll defaultScroll) {
        this.defaultScroll = defaultScroll;
        childView.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
        layoutParams.height = height;
        childView.setLayoutParams(layoutParams);
        //回调
        switch (defaultScroll) {
            case top: {
                if (onScrollListener != null) {
                    onScrollListener.ScrollTop();
                }
                break;
            }
            case middle: {
                if (onScrollListener != null) {
                    onScrollListener.ScrollMiddle();
                }
                break;
            }
            case bottom: {
                if (onScrollListener != null) {
                    onScrollListener.ScrollBottom();
                }
                break;
            }
            default:
        }
    }

    public enum DefaultScroll {top, middle, bottom}

    public interface onScrollListener {
        void ScrollTop();

        void ScrollMiddle();

        void ScrollBottom();
    }

    private class ScrollBarTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    isDraged = false;
                    // Only the starting point is stored; the height is changed on the moves that
                    // follow.
                    downY = event.getY();
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    float upY = event.getY();
                    if (!isDraged) {
                        scrollBar.performClick();
                    } else {
                        // Posted so the snap reads the child's measured height after the layout
                        // pass for the last move.
                        post(() -> actionUp());
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    float moveY = event.getY();
                    float dy = moveY - downY;
                    isDraged = isDraged || Math.abs(dy) > scaledTouchSlop;
                    Logger.v("action_move  " + isDraged);

                    // Dragging up gives a negative dy, so the child grows; for example 800 px with
                    // dy -30 becomes 830. The result is clamped between 0 and the height minus top
                    // padding.
                    int newHeight = (int) (childView.getMeasuredHeight() - dy + 0.5f);
                    newHeight = Math.max(0, Math.min(newHeight, getMeasuredHeight() - getPaddingTop()));
                    ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
                    layoutParams.height = newHeight;
                    childView.setLayoutParams(layoutParams);
                    break;
                }
            }
            return true;
        }
    }
}
