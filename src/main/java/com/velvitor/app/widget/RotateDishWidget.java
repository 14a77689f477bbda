/*
 * Shows an image that spins without end, with a play-button image laid over it, both inflated from
 * a layout into this frame. One ObjectAnimator, built in init, turns the background. play and stop
 * start, pause, resume or end it, using pause and resume only on API 19 and above, and isRotating
 * reports its state with the same split. On detach the animator is cancelled after noting whether
 * it was spinning, and on reattach play runs again if it was.
 */
package com.velvitor.app.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velvitor.app.R;
import com.velvitor.app.utils.ImageLoader;

public class RotateDishWidget extends FrameLayout {

    private Context mContext;
    private ImageView mBackGround, mPlayButton;
    private ObjectAnimator mAnimator;
    private int mPlayButtonWidth;
    /**
     * Set on detach when the dish was spinning and cleared once used, so only the next attach
     * restarts it.
     */
    private boolean mResumeOnAttach;

    public RotateDishWidget(@NonNull Context context) {
        this(context, null);
    }

    public RotateDishWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateDishWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RotateDishWidget, defStyleAttr, 0);
        // Reads the first attribute of the styleable as the play button width in pixels, or 6
        // pixels when the attribute is unset.
        mPlayButtonWidth = typedArray.getDimensionPixelOffset(0, 6);
        typedArray.recycle();
        init();
    }

    private void init() {

        // Passing this as root attaches the layout to this frame and returns this, so the lookups
        // below search the widget itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_rotate_dish_widget, this);
        mBackGround = (ImageView) view.findViewById(R.id.rotate_dish_background);
        mPlayButton = (ImageView) view.findViewById(R.id.rotate_dish_play_button);

        LayoutParams layoutParams = (LayoutParams) mPlayButton.getLayoutParams();
        layoutParams.width = mPlayButtonWidth;
        mPlayButton.requestLayout();

        // A linear, restarting, infinite turn from 0 to 360 degrees over 5000 ms gives a steady 72
        // degrees per second; Animation.INFINITE and RESTART hold the same values as the
        // ValueAnimator constants.
        mAnimator = ObjectAnimator.ofFloat(mBackGround, "rotation", 0f, 360f);
        mAnimator.setDuration(5000);
        mAnimator.setRepeatCount(Animation.INFINITE);
        mAnimator.setRepeatMode(Animation.RESTART);
        mAnimator.setInterpolator(new LinearInterpolator());
    }

    public void play() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (!mAnimator.isStarted()) {
                mAnimator.start();
            }

            // Runs after the start check, so a paused animator, which still counts as started,
            // resumes from its current angle instead of restarting.
            if (mAnimator.isPaused()) {
                mAnimator.resume();
            }
        } else {
            if (!mAnimator.isStarted()) {
                mAnimator.start();
            }
        }
        mPlayButton.setImageResource(R.mipmap.cd);
    }

    public void stop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (mAnimator.isStarted() && !mAnimator.isPaused()) {
                mAnimator.pause();
            }
        } else {
            // Before API 19 there is no pause, so end jumps to the 360 degree end value, which
            // looks like 0, and the next play starts over.
            if (mAnimator.isStarted()) {
                mAnimator.end();
            }
        }
        mPlayButton.setImageResource(R.mipmap.cd);
    }

    /**
     * 是否正在转
     */
    public boolean isRotating() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A paused animator is excluded, so this is false between stop and the next play.
            return mAnimator.isRunning() && !mAnimator.isPaused();
        } else {
            return mAnimator.isRunning();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mResumeOnAttach) {
            mResumeOnAttach = false;
            play();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // cancel clears the started state, so the later play starts from 0 degrees: a dish
        // detached at 200 degrees snaps back to 0 on attach.
        mResumeOnAttach = isRotating();
        mAnimator.cancel();
        super.onDetachedFromWindow();
    }

    public void replaceDishImage(String url) {
        // The new image goes into the rotating view, so it keeps turning with the running
        // animation.
        ImageLoader.loadImage(mBackGround, url);
    }

}
