/*
 * Binds the destination screen's layout to one click handler: it maps seven views, exposes six of
 * them as fields, and routes clicks on imageLoc through one internal callback to whatever
 * View.OnClickListener is set as actionHandler. The callback is attached to imageLoc on passes
 * that follow construction or invalidateAll, and it reads mActionHandler at click time, so
 * replacing the handler needs no re-attachment. No observable fields are tracked, so only
 * setActionHandler and invalidateAll mark the binding dirty.
 */
package com.velvitor.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.velvitor.app.R;

public class ActivityGenerateDestBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 2 to 6 are plain views found by id; slot 1 (imageLoc) and slot 0 (the root) are
        // found through their layout tags.
        sViewsWithIds.put(R.id.top_bar, 2);
        sViewsWithIds.put(R.id.editText, 3);
        sViewsWithIds.put(R.id.bmapView, 4);
        sViewsWithIds.put(R.id.image_center, 5);
        sViewsWithIds.put(R.id.mRecyclerView, 6);
    }
    @NonNull
    public final com.baidu.mapapi.map.MapView bmapView;
    @NonNull
    public final com.handongkeji.widget.ClearableEditText editText;
    @NonNull
    public final android.widget.ImageView imageCenter;
    @NonNull
    public final android.widget.ImageView imageLoc;
    @NonNull
    public final android.support.v7.widget.RecyclerView mRecyclerView;
    @Nullable
    private android.view.View.OnClickListener mActionHandler;
    /**
     * 0x1 marks a new action handler and 0x2 a full invalidation; -1 sets both, so the first pass
     * attaches the click callback.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final com.nevermore.oceans.widget.TopBar topBar;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityGenerateDestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable slots: nothing in this layout is observed, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.bmapView = (com.baidu.mapapi.map.MapView) bindings[4];
        this.editText = (com.handongkeji.widget.ClearableEditText) bindings[3];
        this.imageCenter = (android.widget.ImageView) bindings[5];
        this.imageLoc = (android.widget.ImageView) bindings[1];
        this.imageLoc.setTag(null);
        this.mRecyclerView = (android.support.v7.widget.RecyclerView) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topBar = (com.nevermore.oceans.widget.TopBar) bindings[2];
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // The callback with source id 1 is created just before, so it exists when this first
        // rebind hands it to imageLoc.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 1 is the variable id of actionHandler in this layout; any other id returns false.
        if (1 == variableId) {
            setActionHandler((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActionHandler(@Nullable android.view.View.OnClickListener actionHandler) {
        this.mActionHandler = actionHandler;
        synchronized(this) {
            // Bit 0x1 alone never reaches the 0x2 test that attaches the listener, which works
            // because the callback looks up the handler on every click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getActionHandler() {
        return mActionHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are ever registered, so no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener actionHandler = mActionHandler;
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // The same callback object is attached each time, so a later pass after invalidateAll
            // simply sets it again.
            this.imageLoc.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // actionHandler
        android.view.View.OnClickListener actionHandler = mActionHandler;
        // actionHandler != null
        boolean actionHandlerJavaLangObjectNull = false;



        // The handler is copied to a local first so the check and the call see the same object; a
        // null handler makes the click do nothing. sourceId is not checked because mCallback1 is
        // the only callback.
        actionHandlerJavaLangObjectNull = (actionHandler) != (null);
        if (actionHandlerJavaLangObjectNull) {


            actionHandler.onClick(callbackArg_0);
        }
    }
    @NonNull
    public static com.velvitor.app.databinding.ActivityGenerateDestBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.velvitor.app.databinding.ActivityGenerateDestBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil, which inflates activity_generate_dest and returns its
        // binding.
        return android.databinding.DataBindingUtil.<ActivityGenerateDestBinding>inflate(inflater, R.layout.activity_generate_dest, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.velvitor.app.databinding.ActivityGenerateDestBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.velvitor.app.databinding.ActivityGenerateDestBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the resulting view directly.
        return bind(inflater.inflate(R.layout.activity_generate_dest, null, false), bindingComponent);
    }
    @NonNull
    public static com.velvitor.app.databinding.ActivityGenerateDestBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.velvitor.app.databinding.ActivityGenerateDestBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag for activity_generate_dest; any other tag, including none,
        // throws.
        if (!"layout/activity_generate_dest_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGenerateDestBinding(bindingComponent, view);
    }
}
