package com.velvitor.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.velvitor.app.R;

/**
 * Binds activity_system_message for SystemMessageActivity. The layout has no binding expressions:
 * the title, time and content views are found by id and the activity fills them in.
 * Dirty bits: 0x1 a full invalidate.
 */
public class ActivitySystemMessageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Index 0 is the root, found by its layout tag; the others are found by id.
        sViewsWithIds.put(R.id.tv_message_title, 1);
        sViewsWithIds.put(R.id.tv_message_time, 2);
        sViewsWithIds.put(R.id.tv_message_content, 3);
    }
    // views
    @NonNull
    public final android.widget.TextView tvMessageContent;
    @NonNull
    public final android.widget.TextView tvMessageTime;
    @NonNull
    public final android.widget.TextView tvMessageTitle;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivitySystemMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable slots: nothing is registered, so onFieldChange never runs.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.tvMessageTitle = (android.widget.TextView) bindings[1];
        this.tvMessageTime = (android.widget.TextView) bindings[2];
        this.tvMessageContent = (android.widget.TextView) bindings[3];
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
    public static ActivitySystemMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_system_message carries this tag; any other view throws.
        if (!"layout/activity_system_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySystemMessageBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
