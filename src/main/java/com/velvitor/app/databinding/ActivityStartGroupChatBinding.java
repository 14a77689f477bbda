/*
 * Connects the start-group-chat layout to two variables using the Android data binding library: a
 * StartGroupChatActivity that handles clicks and a StartGroupChatViewModel whose isEmpty flag
 * drives the confirm text. The setters, and changes to isEmpty, mark bits in mDirtyFlags and
 * request a rebind. executeBindings then reads the marked state, re-registers on isEmpty and
 * updates whether the confirm text is enabled. Clicks on the back image and the confirm text go
 * through numbered callbacks to the handler's onClick.
 */
package com.velvitor.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvitor.app.R;
import com.velvitor.app.ui.chat.StartGroupChatActivity;
import com.velvitor.app.viewmodel.StartGroupChatViewModel;

public class ActivityStartGroupChatBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;



    static {
        // The RecyclerView has an id but no bound expression, so it is found by id and given index
        // 3, one past the three tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mRecyclerView, 3);
    }
    // views
    @NonNull
    public final android.widget.ImageView imageBack;
    @NonNull
    public final android.support.v7.widget.RecyclerView mRecyclerView;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvConfirm;
    // variables
    @Nullable
    private StartGroupChatActivity mActionHandler;
    @Nullable
    private StartGroupChatViewModel mViewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    // dirty flag
    private long mDirtyFlags = -1;

    public ActivityStartGroupChatBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, local id 0, is reserved for viewModel.isEmpty.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imageBack = (android.widget.ImageView) bindings[1];
        this.imageBack.setTag(null);
        // No tag is cleared here, since this view was located by id rather than by a binding tag.
        this.mRecyclerView = (android.support.v7.widget.RecyclerView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvConfirm = (android.widget.TextView) bindings[2];
        this.tvConfirm.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new OnClickListener(this, 2);
        mCallback18 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Id 1 is the handler and 4 the view model. Other ids return false to show nothing was
        // set.
        if (1 == variableId) {
            setActionHandler((StartGroupChatActivity) variable);
        }
        else if (4 == variableId) {
            setViewModel((StartGroupChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActionHandler(@Nullable StartGroupChatActivity ActionHandler) {
        this.mActionHandler = ActionHandler;
        synchronized(this) {
            // Bit 0x2 lies outside the 0xd mask used in executeBindings, so replacing the handler
            // updates no view; the new handler is simply read on the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public StartGroupChatActivity getActionHandler() {
        return mActionHandler;
    }

    public void setViewModel(@Nullable StartGroupChatViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public StartGroupChatViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsEmpty((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsEmpty(android.databinding.ObservableBoolean ViewModelIsEmpty, int fieldId) {
        // Field id 0 is the whole-value change that ObservableBoolean.set reports; only that marks
        // isEmpty dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under the lock lets a change during this pass start
            // another pass rather than vanish.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.isEmpty.get()
        boolean viewModelIsEmptyGet = false;
        // viewModel
        StartGroupChatViewModel viewModel = mViewModel;
        // viewModel.isEmpty
        android.databinding.ObservableBoolean viewModelIsEmpty = null;



        // 0xd is 0x1|0x4|0x8: an isEmpty change, a new view model or a full rebind. For example,
        // setViewModel gives 0x4, and 0x4 & 0xd is 0x4, so isEmpty is re-read and re-registered.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.isEmpty
                    viewModelIsEmpty = viewModel.isEmpty;
                }

                // Moves the isEmpty listener to the current view model's field, or drops it when
                // the view model is null.
                updateRegistration(0, viewModelIsEmpty);

                if (viewModelIsEmpty != null) {
                    // read viewModel.isEmpty.get()
                    viewModelIsEmptyGet = viewModelIsEmpty.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            this.imageBack.setOnClickListener(mCallback18);
            this.tvConfirm.setOnClickListener(mCallback19);
        }
        // With no view model, viewModelIsEmptyGet keeps its default of false, so the confirm text
        // stays enabled.
        if ((dirtyFlags & 0xdL) != 0) {

            // confirm is enabled only while the selection is not empty
            this.tvConfirm.setEnabled(!viewModelIsEmptyGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // actionHandler
        StartGroupChatActivity actionHandler = mActionHandler;
        // actionHandler != null
        boolean actionHandlerJavaLangObjectNull = false;



        // Both cases forward to the same onClick, so the clicked view is what separates back from
        // confirm. With no handler bound, the click is ignored.
        switch(sourceId) {
            case 1: {

                actionHandlerJavaLangObjectNull = (actionHandler) != (null);
                if (actionHandlerJavaLangObjectNull) {


                    actionHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {

                actionHandlerJavaLangObjectNull = (actionHandler) != (null);
                if (actionHandlerJavaLangObjectNull) {


                    actionHandler.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @NonNull
    public static ActivityStartGroupChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStartGroupChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityStartGroupChatBinding)DataBindingUtil.<ActivityStartGroupChatBinding>inflate(inflater, R.layout.activity_start_group_chat, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityStartGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStartGroupChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then bind validates the root tag.
        return bind(inflater.inflate(R.layout.activity_start_group_chat, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityStartGroupChatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStartGroupChatBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag is rejected with a RuntimeException, which keeps views
        // of another layout from being cast into these fields.
        if (!"layout/activity_start_group_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityStartGroupChatBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.isEmpty
        flag 1 (0x2L): actionHandler
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
