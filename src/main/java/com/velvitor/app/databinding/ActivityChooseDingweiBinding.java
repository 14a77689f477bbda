/*
 * Connects the ChooseDingwei layout to a ChooseDingweiActivity action handler. It holds a map
 * view, a centre image, a search row with an edit field, a list and three clickable views:
 * imageLoc, imageBack and tvSend. A static inflate or bind call creates the instance, and the
 * constructor looks up every view once. executeBindings then attaches the click listeners when the
 * 0x2 dirty bit is set. Clicks read the handler when they happen, so setActionHandler may replace
 * it at any time. The search field and search row are exposed but get no listener or bound value
 * here.
 */
package com.velvitor.app.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvitor.app.R;
import com.velvitor.app.ui.mine.ChooseDingweiActivity;

public class ActivityChooseDingweiBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Views without a binding tag, found by id in slots 4 to 8; slots 0 to 3 are the root and
        // the three tagged clickable views.
        sViewsWithIds.put(R.id.bmapView, 4);
        sViewsWithIds.put(R.id.image_center, 5);
        sViewsWithIds.put(R.id.ll_search, 6);
        sViewsWithIds.put(R.id.et_search, 7);
        sViewsWithIds.put(R.id.mRecyclerView, 8);
    }
    // views
    @NonNull
    public final com.baidu.mapapi.map.MapView bmapView;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView imageBack;
    @NonNull
    public final ImageView imageCenter;
    @NonNull
    public final ImageView imageLoc;
    @NonNull
    public final LinearLayout llSearch;
    @NonNull
    public final RecyclerView mRecyclerView;
    /**
     * Root LinearLayout in slot 0, private because callers use only the named child views.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvSend;
    // variables
    @Nullable
    private ChooseDingweiActivity mActionHandler;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    /**
     * Source ids differ from the digits in the names: mCallback12 is 1, mCallback13 is 2 and
     * mCallback14 is 3.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityChooseDingweiBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root, imageLoc, imageBack and tvSend by tag in 0 to 3, and five
        // id-mapped views in 4 to 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.bmapView = (com.baidu.mapapi.map.MapView) bindings[4];
        this.etSearch = (EditText) bindings[7];
        this.imageBack = (ImageView) bindings[2];
        // Removes the marker tag that mapBindings needed to find this view, freeing the tag.
        this.imageBack.setTag(null);
        this.imageCenter = (ImageView) bindings[5];
        this.imageLoc = (ImageView) bindings[1];
        this.imageLoc.setTag(null);
        this.llSearch = (LinearLayout) bindings[6];
        this.mRecyclerView = (RecyclerView) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSend = (TextView) bindings[3];
        this.tvSend.setTag(null);
        // Attaches this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback13 = new OnClickListener(this, 2);
        mCallback14 = new OnClickListener(this, 3);
        mCallback12 = new OnClickListener(this, 1);
        // Overwrites the all-ones starting value with 0x2, so the first pass attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment discards a pending 0x1 bit, which has no effect since 0x1 triggers no
            // work in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A lone 0x1 bit still reports pending work, though executeBindings only acts on 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1 is accepted; other ids return false, and a wrong type makes the cast throw
        // ClassCastException.
        if (1 == variableId) {
            setActionHandler((ChooseDingweiActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActionHandler(@Nullable ChooseDingweiActivity ActionHandler) {
        this.mActionHandler = ActionHandler;
        // Shares the lock used in executeBindings so the bit survives a concurrent read-and-clear.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Informs observers of property id 1, then schedules a rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public ChooseDingweiActivity getActionHandler() {
        return mActionHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so no field change can schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset happen under one lock; changes made while binding set fresh bits
            // for the next pass.
            mDirtyFlags = 0;
        }
        com.velvitor.app.ui.mine.ChooseDingweiActivity actionHandler = mActionHandler;
        // Listeners are attached only for bit 0x2; changing the handler does not rewire them,
        // because clicks read mActionHandler.
        if ((dirtyFlags & 0x2L) != 0) {

            // imageBack maps to source id 2, imageLoc to 1 and tvSend to 3.
            this.imageBack.setOnClickListener(mCallback13);
            this.imageLoc.setOnClickListener(mCallback12);
            this.tvSend.setOnClickListener(mCallback14);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // actionHandler
        com.velvitor.app.ui.mine.ChooseDingweiActivity actionHandler = mActionHandler;
        // actionHandler != null
        boolean actionHandlerJavaLangObjectNull = false;



        actionHandlerJavaLangObjectNull = (actionHandler) != (null);
        // When no handler has been set, every click is dropped.
        if (actionHandlerJavaLangObjectNull) {

            // All three ids make the same onClick call with the clicked view, so the activity must
            // distinguish imageLoc, imageBack and tvSend itself.
            switch(sourceId) {
                case 1: {
                    actionHandler.onClick(callbackArg_0);
                    break;
                }
                case 2: {
                    actionHandler.onClick(callbackArg_0);
                    break;
                }
                case 3: {
                    actionHandler.onClick(callbackArg_0);
                    break;
                }
            }
        }
    }
    @NonNull
    public static ActivityChooseDingweiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChooseDingweiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityChooseDingweiBinding) DataBindingUtil.<ActivityChooseDingweiBinding>inflate(inflater, R.layout.activity_choose_dingwei, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityChooseDingweiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChooseDingweiBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, and passes the result through bind so the layout
        // tag is checked.
        return bind(inflater.inflate(R.layout.activity_choose_dingwei, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityChooseDingweiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChooseDingweiBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a root that lacks the layout tag "layout/activity_choose_dingwei_0", naming the
        // tag it found.
        if (!"layout/activity_choose_dingwei_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChooseDingweiBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): actionHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
