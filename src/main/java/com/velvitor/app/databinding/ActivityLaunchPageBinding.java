package com.velvitor.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.velvitor.app.R;

/**
 * Binds activity_launch_page for SplashActivity. The layout has no binding expressions, so the
 * views are only found by id; executeBindings has nothing to set.
 * Dirty bits: 0x1 a full invalidate.
 */
public class ActivityLaunchPageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Index 0 is the root, found by its layout tag; the others are found by id.
        sViewsWithIds.put(R.id.surface_view, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.tv_skip, 3);
    }
    // views
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.view.SurfaceView surfaceView;
    @NonNull
    public final android.widget.TextView tvSkip;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityLaunchPageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable slots: nothing is registered, so onFieldChange never runs.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.surfaceView = (android.view.SurfaceView) bindings[1];
        this.image = (android.widget.ImageView) bindings[2];
        this.tvSkip = (android.widget.TextView) bindings[3];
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
    public static ActivityLaunchPageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_launch_page carries this tag; any other view throws.
        if (!"layout/activity_launch_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLaunchPageBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
