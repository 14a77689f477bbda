/*
 * Binds the group settings screen's views to a GroupSettingsViewModel and routes its clicks and
 * checkbox toggles to a GroupSettingsActivity. Each observable field of the view model owns one
 * bit in mDirtyFlags: group name, own nickname, join switch, owner flag and notify switch. A
 * change to one of these fields arrives through onFieldChange, which sets its bit and requests a
 * rebind. executeBindings later reads and clears the bits and updates only the views whose bits
 * are set. Click and checked-change events go through numbered callback objects that look up
 * mClickListener when the event fires, and instances come from the static inflate and bind
 * factories, which check the root view's layout tag.
 */
package com.velvitor.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.generated.callback.OnCheckedChangeListener;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvitor.app.R;
import com.velvitor.app.ui.chat.GroupSettingsActivity;

public class ActivityGroupSettingsBinding extends ViewDataBinding implements OnClickListener.Listener, OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views reached by resource ID rather than by binding tag, each with its slot in the
     * mapBindings array: tv_title lands in slot 11 and mRecyclerView in slot 12.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 11);
        sViewsWithIds.put(R.id.mRecyclerView, 12);
    }
    // views
    @NonNull
    public final Button btnDeleteAndExit;
    @NonNull
    public final CheckBox cbAllowJoin;
    @NonNull
    public final CheckBox cbMsgNotify;
    @NonNull
    public final ImageView imageBack;
    @NonNull
    public final LinearLayout linGroupNick;
    @NonNull
    public final LinearLayout linMeGroupNick;
    @NonNull
    public final RecyclerView mRecyclerView;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Root of the section shown only while the view model's isOwner is true; executeBindings
     * switches it between VISIBLE and GONE.
     */
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    public final TextView tvClearChatHistory;
    @NonNull
    public final TextView tvGroupName;
    @NonNull
    public final TextView tvMeNick;
    @NonNull
    public final TextView tvTitle;
    // variables
    @Nullable
    private GroupSettingsActivity mClickListener;
    /**
     * Setting or replacing this sets dirty bit 0x40, which is part of every per-field mask, so all
     * five view model fields are re-read and re-registered on the next pass.
     */
    @Nullable
    private com.velvitor.app.viewmodel.GroupSettingsViewModel mViewModel;
    // dirty flags, see the flag mapping at the end of the class
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback5;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * Maps the 13 view slots under root, stores them, builds the seven event callbacks and
     * schedules the first full binding; the 5 passed to the superclass is the number of tracked
     * observable fields, matching cases 0 to 4 in onFieldChange.
     */
    public ActivityGroupSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        // Tagged views have their binding tags cleared once mapped; tvTitle and mRecyclerView,
        // found by ID, keep theirs.
        this.btnDeleteAndExit = (Button) bindings[10];
        this.btnDeleteAndExit.setTag(null);
        this.cbAllowJoin = (CheckBox) bindings[6];
        this.cbAllowJoin.setTag(null);
        this.cbMsgNotify = (CheckBox) bindings[4];
        this.cbMsgNotify.setTag(null);
        this.imageBack = (ImageView) bindings[1];
        this.imageBack.setTag(null);
        this.linGroupNick = (LinearLayout) bindings[2];
        this.linGroupNick.setTag(null);
        this.linMeGroupNick = (LinearLayout) bindings[7];
        this.linMeGroupNick.setTag(null);
        this.mRecyclerView = (RecyclerView) bindings[12];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.tvClearChatHistory = (TextView) bindings[9];
        this.tvClearChatHistory.setTag(null);
        this.tvGroupName = (TextView) bindings[3];
        this.tvGroupName.setTag(null);
        this.tvMeNick = (TextView) bindings[8];
        this.tvMeNick.setTag(null);
        this.tvTitle = (TextView) bindings[11];
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        // The source IDs these callbacks carry are what the _internalCallback methods switch on: 1
        // back image, 2 group name row, 3 notify checkbox, 4 allow-join checkbox, 5 own nickname
        // row, 6 clear-history text, 7 delete-and-exit button, so each mCallbackN holds ID N-1.
        mCallback8 = new OnClickListener(this, 7);
        mCallback7 = new OnClickListener(this, 6);
        mCallback6 = new OnClickListener(this, 5);
        mCallback5 = new OnCheckedChangeListener(this, 4);
        mCallback4 = new OnCheckedChangeListener(this, 3);
        mCallback3 = new OnClickListener(this, 2);
        // Sets only bit 0x80, which executeBindings reads as attach every listener and refresh
        // every field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since bit 0x80 is in every mask executeBindings
                // checks and already forces every update.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit reports pending work, including 0x20 from setClickListener, which no
            // view update depends on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // IDs 2 and 4 are the two layout variables; any other ID returns false so the caller knows
        // this binding lacks that variable, while a value of the wrong type for a matched ID fails
        // the cast with ClassCastException.
        if (2 == variableId) {
            setClickListener((GroupSettingsActivity) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.velvitor.app.viewmodel.GroupSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 appears in no mask that executeBindings checks, so this changes no view; the event
     * callbacks read mClickListener at the moment of each event, so a new listener takes effect
     * without rebinding.
     */
    public void setClickListener(@Nullable GroupSettingsActivity ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public GroupSettingsActivity getClickListener() {
        return mClickListener;
    }
    /**
     * Null also counts: the next pass registers null for each field, and the views fall back to
     * empty text, unchecked boxes and a hidden owner section.
     */
    public void setViewModel(@Nullable com.velvitor.app.viewmodel.GroupSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public com.velvitor.app.viewmodel.GroupSettingsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 groupName, 1
        // meGroupNick, 2 joinEnable, 3 isOwner, 4 nofityEnable; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGroupName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelMeGroupNick((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelJoinEnable((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelIsOwner((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelNofityEnable((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGroupName(ObservableField<String> ViewModelGroupName, int fieldId) {
        // Only field ID 0 marks the field dirty; other IDs return false and leave the flags
        // unchanged, and the four methods below follow the same rule, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMeGroupNick(ObservableField<String> ViewModelMeGroupNick, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelJoinEnable(ObservableBoolean ViewModelJoinEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsOwner(ObservableBoolean ViewModelIsOwner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNofityEnable(ObservableBoolean ViewModelNofityEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change arriving while views
            // are being updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean joinEnableGet = false;
        int viewModelIsOwnerGetViewVISIBLEViewGONE = 0;
        java.lang.String viewModelGroupNameGet = null;
        com.velvitor.app.viewmodel.GroupSettingsViewModel viewModel = mViewModel;
        boolean nofityEnableGet = false;
        com.velvitor.app.ui.chat.GroupSettingsActivity clickListener = mClickListener;
        android.databinding.ObservableField<java.lang.String> viewModelGroupName = null;
        boolean viewModelIsOwnerGet = false;
        android.databinding.ObservableBoolean viewModelJoinEnable = null;
        java.lang.String viewModelMeGroupNickGet = null;
        android.databinding.ObservableBoolean viewModelIsOwner = null;
        android.databinding.ObservableField<java.lang.String> viewModelMeGroupNick = null;
        android.databinding.ObservableBoolean viewModelNofityEnable = null;

        // 0xdf is every bit except 0x20, the click listener bit, so a listener swap alone skips
        // all view model reads.
        if ((dirtyFlags & 0xdfL) != 0) {


            // Each block's mask is its own field bit plus 0x40 (new view model) and 0x80
            // (invalidate all); for example a joinEnable change sets only 0x4, so 0x4 & 0xc4 is
            // nonzero and just that block and the cbAllowJoin update run, while 0x4 & 0xc1 is
            // zero.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.groupName
                        viewModelGroupName = viewModel.groupName;
                    }
                    // Registers the observer on the current field in slot 0, replacing what the
                    // slot held, so later changes of this field reach onFieldChange; with no view
                    // model the field is null and the slot holds nothing.
                    updateRegistration(0, viewModelGroupName);

                    if (viewModelGroupName != null) {
                        // read viewModel.groupName.get()
                        viewModelGroupNameGet = viewModelGroupName.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.meGroupNick
                        viewModelMeGroupNick = viewModel.meGroupNick;
                    }
                    updateRegistration(1, viewModelMeGroupNick);

                    if (viewModelMeGroupNick != null) {
                        // read viewModel.meGroupNick.get()
                        viewModelMeGroupNickGet = viewModelMeGroupNick.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.joinEnable
                        viewModelJoinEnable = viewModel.joinEnable;
                    }
                    updateRegistration(2, viewModelJoinEnable);

                    if (viewModelJoinEnable != null) {
                        // read viewModel.joinEnable.get()
                        joinEnableGet = viewModelJoinEnable.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isOwner
                        viewModelIsOwner = viewModel.isOwner;
                    }
                    updateRegistration(3, viewModelIsOwner);

                    if (viewModelIsOwner != null) {
                        // read viewModel.isOwner.get()
                        viewModelIsOwnerGet = viewModelIsOwner.get();
                    }
                if((dirtyFlags & 0xc8L) != 0) {
                    if(viewModelIsOwnerGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read viewModel.isOwner.get() ? View.VISIBLE : View.GONE
                    viewModelIsOwnerGetViewVISIBLEViewGONE = ((viewModelIsOwnerGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nofityEnable
                        viewModelNofityEnable = viewModel.nofityEnable;
                    }
                    updateRegistration(4, viewModelNofityEnable);

                    if (viewModelNofityEnable != null) {
                        // read viewModel.nofityEnable.get()
                        nofityEnableGet = viewModelNofityEnable.get();
                    }
            }
        }
        // Listeners are attached only on a full invalidate, which the constructor triggers; later
        // passes keep them since the callback objects never change.
        if ((dirtyFlags & 0x80L) != 0) {

            this.btnDeleteAndExit.setOnClickListener(mCallback8);
            // With no InverseBindingListener, a user toggle does not write back to joinEnable; the
            // change reaches the activity only through mCallback5.
            CompoundButtonBindingAdapter.setListeners(this.cbAllowJoin, mCallback5, (InverseBindingListener) null);
            CompoundButtonBindingAdapter.setListeners(this.cbMsgNotify, mCallback4, (InverseBindingListener) null);
            this.imageBack.setOnClickListener(mCallback2);
            this.linGroupNick.setOnClickListener(mCallback3);
            this.linMeGroupNick.setOnClickListener(mCallback6);
            this.tvClearChatHistory.setOnClickListener(mCallback7);
        }
        // View writes run after all reads and use the same masks as the read blocks, so a view is
        // written only when its value was just read.
        if ((dirtyFlags & 0xc4L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbAllowJoin, joinEnableGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbMsgNotify, nofityEnableGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // Example: isOwner true gives View.VISIBLE; isOwner false, or a null view model or
            // field, leaves viewModelIsOwnerGet false and gives View.GONE.
            this.mboundView5.setVisibility(viewModelIsOwnerGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGroupName, viewModelGroupNameGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMeNick, viewModelMeGroupNickGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // clickListener
        com.velvitor.app.ui.chat.GroupSettingsActivity clickListener = mClickListener;


        // The listener is read once into a local so a concurrent setClickListener cannot turn it
        // null between the check and the call; every click source goes to the same onClick, which
        // receives the clicked View.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        switch(sourceId) {
            case 1: {
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 6: {
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 7: {
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // clickListener
        com.velvitor.app.ui.chat.GroupSettingsActivity clickListener = mClickListener;


        clickListenerJavaLangObjectNull = (clickListener) != (null);
        // Sources 3 and 4 are the notify and allow-join checkboxes; both reach the same
        // onCheckedChanged with the button and its new state.
        switch(sourceId) {
            case 3: {
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onCheckedChanged(callbackArg_0, callbackArg_1);
                }
                break;
            }
            case 4: {
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onCheckedChanged(callbackArg_0, callbackArg_1);
                }
                break;
            }
        }
    }
    @NonNull
    public static ActivityGroupSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the overload below inflates through DataBindingUtil,
        // which attaches the view to root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGroupSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityGroupSettingsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_group_settings, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityGroupSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGroupSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, which checks the root tag before
        // building the binding.
        return bind(inflater.inflate(R.layout.activity_group_settings, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityGroupSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGroupSettingsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root carries this tag; any other view, including one from a different
        // layout, is rejected with a RuntimeException that shows the tag found.
        if (!"layout/activity_group_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGroupSettingsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.groupName
        flag 1 (0x2L): viewModel.meGroupNick
        flag 2 (0x4L): viewModel.joinEnable
        flag 3 (0x8L): viewModel.isOwner
        flag 4 (0x10L): viewModel.nofityEnable
        flag 5 (0x20L): clickListener
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidate all
        flag 8 (0x100L): viewModel.isOwner.get() is false
        flag 9 (0x200L): viewModel.isOwner.get() is true
    flag mapping end*/
}
