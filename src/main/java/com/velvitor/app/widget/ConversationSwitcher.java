/*
 * Shows conversation rows from an EaseConversationAdapter in a ViewSwitcher and moves to the next
 * row every 3.2 seconds while attached. setAdapter registers a data observer, passes the styled
 * colours and sizes to the adapter, and builds the children through setFactory: up to two rows, or
 * a placeholder TextView when there are no conversations. Each showNext binds the next adapter
 * position into the hidden child before switching. Data changes rebuild the children. setAdapter
 * has to be called before setOnClickListener or refresh.
 */
package com.velvitor.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.handongkeji.utils.CommonUtils;
import com.velvitor.app.R;
import com.hyphenate.easeui.adapter.EaseConversationAdapter;

public class ConversationSwitcher extends ViewSwitcher implements ViewSwitcher.ViewFactory {
    private SwitchObserver observer;
    protected int primaryColor;
    protected int primarySize;
    protected int secondaryColor;
    protected int secondarySize;
    protected int timeColor;
    protected float timeSize;
    private EaseConversationAdapter adapter;
    ViewFactory mFactory;
    /**
     * Adapter position most recently bound by showNext; it wraps to 0 at the adapter's count.
     */
    private int currentIndex;
    /**
     * Stops the rotate runnable from posting itself again after detachment.
     */
    private boolean isDetachFromWindow;
    private TextView textView;

    public ConversationSwitcher(Context context) {
        super(context);
        observer = new SwitchObserver();
        init(context, null);
    }

    public ConversationSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        observer = new SwitchObserver();
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Styleable indices 0 to 5 hold the primary, secondary and time colours and then their
        // sizes; sizes default to 0 when absent.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EaseConversationList);
        primaryColor = ta.getColor(0,
                getResources().getColor(R.color.list_itease_primary_color));
        secondaryColor = ta.getColor(1,
                getResources().getColor(R.color.list_itease_secondary_color));
        timeColor = ta.getColor(2,
                getResources().getColor(R.color.list_itease_secondary_color));
        primarySize = ta.getDimensionPixelSize(3, 0);
        secondarySize = ta.getDimensionPixelSize(4, 0);
        timeSize = ta.getDimension(5, 0);
        ta.recycle();

        textView = new TextView(getContext());
        // Placeholder shown when the adapter is empty, with a fixed height of 59 dp.
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(getContext(),59)));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.color_3));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setText("暂无消息");
    }

    public void setAdapter(EaseConversationAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        this.adapter.registerDataSetObserver(observer);
        adapter.setPrimaryColor(primaryColor);
        adapter.setPrimarySize(primarySize);
        adapter.setSecondaryColor(secondaryColor);
        adapter.setSecondarySize(secondarySize);
        adapter.setTimeColor(timeColor);
        adapter.setTimeSize(timeSize);
        setFactory(this);
    }

    @Override
    public void showNext() {
        // getNextView is non-null only when two children exist, which happens only when the
        // adapter has at least two rows.
        View currentView = getNextView();
        if (currentView != null) {
            int index = getNextIndex();
            adapter.getView(index, currentView, this);
            super.showNext();
        }
    }

    /**
     * Advances and wraps; with 3 rows, successive calls give 1, 2, 0, 1.
     */
    private int getNextIndex() {
        currentIndex++;
        return currentIndex >= adapter.getCount() ? ((currentIndex = 0)) : currentIndex;
    }

    /**
     * Rebuilds all children from the factory: at most two rows, and the placeholder only when no
     * row was added.
     */
    @Override
    public void setFactory(ViewFactory factory) {
        mFactory = factory;
        removeAllViews();
        int count = Math.min(2, adapter.getCount());
        for (int i = 0; i < count; i++) {
            obtainView();
        }
        if (getChildCount() == 0) {
            addView(textView);
        }
    }

    private View obtainView() {
        View view = mFactory.makeView();

        // Rows without layout params get MATCH_PARENT width and WRAP_CONTENT height; every row is
        // centred and given a white background.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (lp == null) {
            lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        lp.gravity = Gravity.CENTER;

        view.setBackgroundColor(getResources().getColor(R.color.white));
        addView(view, lp);

        return view;
    }

    @Override
    public View makeView() {
        // Always binds position 0 without a convertView, so both initial children show the first
        // conversation until showNext rebinds the hidden one.
        return adapter.getView(0, null, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // rotate to the next conversation every 3.2 seconds until detached
        isDetachFromWindow = false;
        // Starts the rotation chain; each run posts the next one.
        postDelayed(rotate, 3200);
    }

    private final Runnable rotate = new Runnable() {
        @Override
        public void run() {
            if (!isDetachFromWindow) {
                // Reposted before showNext, so the 3.2 second schedule keeps running.
                postDelayed(this, 3200);
                showNext();
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        // Dropped here, so a quick re-attach does not leave the old chain running beside the new one.
        removeCallbacks(rotate);
        super.onDetachedFromWindow();
        isDetachFromWindow = true;
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        // Clicks on a row's child views reach the listener with a null view; the placeholder
        // passes its own view.
        adapter.setOnItemChildClickListener(((child, position) -> l.onClick(null)));
        textView.setOnClickListener(l);
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Any data change rebuilds the children through setFactory, whatever the current child count.
     */
    private class SwitchObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            if (getChildCount() == 0) {

            } else if (getChildCount() == 1) {
                if (getChildAt(0) == textView) {

                }
            }
            setFactory(ConversationSwitcher.this);

        }

        @Override
        public void onInvalidated() {

        }
    }
}
