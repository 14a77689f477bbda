/*
 * Connects the chat location layout to a ChatLocationActivity action handler. It holds a map view,
 * a centre image, a list and three clickable views: imageBack, tvSend and imageLoc. A static
 * inflate or bind call builds the instance, and the constructor resolves every view once.
 * executeBindings then attaches the three click listeners when the 0x2 dirty bit is set. Each
 * click reads the current handler when it happens, so setActionHandler can replace the handler
 * without the listeners being rewired.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvitor.app.R;
import com.velvitor.app.ui.chat.ChatLocationActivity;

public class ActivityChatLocationBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds views that carry no binding tag and are found by id, mapped to slots 4 to 6 of the
     * bindings array; slots 0 to 3 hold the tagged views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bmapView, 4);
        sViewsWithIds.put(R.id.image_center, 5);
        sViewsWithIds.put(R.id.mRecyclerView, 6);
    }
    // views
    @NonNull
    public final com.baidu.mapapi.map.MapView bmapView;
    @NonNull
    public final ImageView imageBack;
    @NonNull
    public final ImageView imageCenter;
    @NonNull
    public final ImageView imageLoc;
    @NonNull
    public final RecyclerView mRecyclerView;
    /**
     * Root LinearLayout in slot 0; it stays private because nothing outside needs it.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvSend;
    // variables
    @Nullable
    private ChatLocationActivity mActionHandler;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    /**
     * Each callback carries the source id that _internalCallbackOnClick receives: mCallback9 is 1,
     * mCallback10 is 2 and mCallback11 is 3, so the digits in the names are not the ids.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityChatLocationBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 7 is the slot count: root and three tagged views in slots 0 to 3, plus the three
        // id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.bmapView = (com.baidu.mapapi.map.MapView) bindings[4];
        this.imageBack = (ImageView) bindings[1];
        // Clearing the tag removes the marker mapBindings used to find this view, leaving the tag
        // free for other use.
        this.imageBack.setTag(null);
        this.imageCenter = (ImageView) bindings[5];
        this.imageLoc = (ImageView) bindings[3];
        this.imageLoc.setTag(null);
        this.mRecyclerView = (RecyclerView) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSend = (TextView) bindings[2];
        this.tvSend.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 1);
        mCallback11 = new OnClickListener(this, 3);
        mCallback10 = new OnClickListener(this, 2);
        // Replaces the all-ones starting value with 0x2, so the first executeBindings attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 bit is cleared; this changes nothing,
            // because executeBindings does no work for 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, so after setActionHandler this reports pending work even though
            // only 0x2 leads to view changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the action handler; a value of any other type makes the cast throw
        // ClassCastException, and other ids return false.
        if (1 == variableId) {
            setActionHandler((ChatLocationActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActionHandler(@Nullable ChatLocationActivity ActionHandler) {
        this.mActionHandler = ActionHandler;
        synchronized (this) {
            // Uses the same monitor as executeBindings, so the bit cannot be lost while flags are
            // being read and cleared.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of property id 1 about the change before scheduling a rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public ChatLocationActivity getActionHandler() {
        return mActionHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags in one locked step; bits set during binding stay for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velvitor.app.ui.chat.ChatLocationActivity actionHandler = mActionHandler;
        // Only bit 0x2 attaches listeners, so a new handler needs no rewiring: clicks fetch
        // mActionHandler themselves.
        if ((dirtyFlags & 0x2L) != 0) {

            // imageBack gets source id 1, imageLoc gets 3 and tvSend gets 2.
            this.imageBack.setOnClickListener(mCallback9);
            this.imageLoc.setOnClickListener(mCallback11);
            this.tvSend.setOnClickListener(mCallback10);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // actionHandler
        com.velvitor.app.ui.chat.ChatLocationActivity actionHandler = mActionHandler;
        // actionHandler != null
        boolean actionHandlerJavaLangObjectNull = false;



        actionHandlerJavaLangObjectNull = (actionHandler) != (null);
        // With no handler set, clicks on all three views are silently ignored.
        if (actionHandlerJavaLangObjectNull) {

            // Every id calls the same onClick with the clicked view, so the handler must tell the
            // three views apart from that argument.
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
    public static ActivityChatLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChatLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityChatLocationBinding) DataBindingUtil.<ActivityChatLocationBinding>inflate(inflater, R.layout.activity_chat_location, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityChatLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChatLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the layout tag check still
        // runs.
        return bind(inflater.inflate(R.layout.activity_chat_location, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityChatLocationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChatLocationBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binding a view from another layout fails here with its actual tag in the message,
        // instead of failing later at a view cast.
        if (!"layout/activity_chat_location_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChatLocationBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): actionHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
