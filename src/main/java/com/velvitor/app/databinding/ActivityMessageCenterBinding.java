package com.velvitor.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.velvitor.app.R;

/**
 * Binds activity_message_center for MessageCenterActivity. The layout has no binding expressions:
 * the back button and the rows (system, order and live notices, customer messages, shop
 * leave-messages) are found by id and the activity sets their clicks.
 * Dirty bits: 0x1 a full invalidate.
 */
public class ActivityMessageCenterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Index 0 is the root, found by its layout tag; the others are found by id.
        sViewsWithIds.put(R.id.image_back, 1);
        sViewsWithIds.put(R.id.rl_system, 2);
        sViewsWithIds.put(R.id.rl_order, 3);
        sViewsWithIds.put(R.id.rl_live, 4);
        sViewsWithIds.put(R.id.rl_customer, 5);
        sViewsWithIds.put(R.id.rl_leave_msg, 6);
    }
    // views
    @NonNull
    public final android.widget.ImageView imageBack;
    @NonNull
    public final android.widget.LinearLayout rlCustomer;
    @NonNull
    public final android.widget.LinearLayout rlLeaveMsg;
    @NonNull
    public final android.widget.LinearLayout rlLive;
    @NonNull
    public final android.widget.LinearLayout rlOrder;
    @NonNull
    public final android.widget.LinearLayout rlSystem;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityMessageCenterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable slots: nothing is registered, so onFieldChange never runs.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.imageBack = (android.widget.ImageView) bindings[1];
        this.rlSystem = (android.widget.LinearLayout) bindings[2];
        this.rlOrder = (android.widget.LinearLayout) bindings[3];
        this.rlLive = (android.widget.LinearLayout) bindings[4];
        this.rlCustomer = (android.widget.LinearLayout) bindings[5];
        this.rlLeaveMsg = (android.widget.LinearLayout) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate: a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityMessageCenterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_message_center carries this tag; any other view throws.
        if (!"layout/activity_message_center_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMessageCenterBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
