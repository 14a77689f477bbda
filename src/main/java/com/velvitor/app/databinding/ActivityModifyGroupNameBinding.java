/*
 * Connects the modify-group-name layout to a ModifyGroupNameActivity, its only variable, using the
 * Android data binding library. Setting that variable, or a change to its groupName field, sets
 * bits in mDirtyFlags and requests a rebind; executeBindings then copies groupName into the
 * EditText. Edits to the text flow back into groupName through an inverse listener. Clicks on the
 * back image and the save text go to the activity's onClick, and editor actions on the field go to
 * its onEditorAction. Instances come from the static inflate and bind methods.
 */
package com.velvitor.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnEditorActionListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvitor.app.R;
import com.velvitor.app.ui.chat.ModifyGroupNameActivity;

public class ActivityModifyGroupNameBinding extends ViewDataBinding implements OnClickListener.Listener, OnEditorActionListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.EditText editGroupName;
    @NonNull
    public final android.widget.ImageView imageBack;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvSave;
    // variables
    @Nullable
    private ModifyGroupNameActivity mData;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.widget.TextView.OnEditorActionListener mCallback17;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener editGroupNameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.groupName.get()
            //         is data.groupName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editGroupName);
            // localize variables for thread safety
            // data.groupName
            android.databinding.ObservableField<java.lang.String> dataGroupName = null;
            // data
            ModifyGroupNameActivity data = mData;
            // data.groupName != null
            boolean dataGroupNameJavaLangObjectNull = false;



            dataGroupNameJavaLangObjectNull = (data) != (null);
            if (dataGroupNameJavaLangObjectNull) {


                dataGroupName = data.groupName;

                dataGroupNameJavaLangObjectNull = (dataGroupName) != (null);
                if (dataGroupNameJavaLangObjectNull) {




                    dataGroupName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1;

    public ActivityModifyGroupNameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, local field id 0, which holds data.groupName.
        super(bindingComponent, root, 1);
        // Collects the four bound views of the layout by index; the indexes are the ones cast
        // below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.editGroupName = (android.widget.EditText) bindings[3];
        // Clears the binding tag that mapBindings used to find this view.
        this.editGroupName.setTag(null);
        this.imageBack = (android.widget.ImageView) bindings[1];
        this.imageBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSave = (android.widget.TextView) bindings[2];
        this.tvSave.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 1);
        mCallback16 = new OnClickListener(this, 2);
        mCallback17 = new OnEditorActionListener(this, 3);
        // Forces the first full binding pass so the listeners get attached and the text is filled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because the full-rebind bit alone is enough: the 0x7
                // mask in executeBindings already re-reads data and groupName whenever this bit is
                // set.
                mDirtyFlags = 0x4L;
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
        // Variable id 3 is the only one this layout knows. Any other id returns false, so the
        // caller can tell the variable was not applied.
        if (3 == variableId) {
            setData((ModifyGroupNameActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable ModifyGroupNameActivity Data) {
        this.mData = Data;
        synchronized(this) {
            // Flag 0x2 makes the next pass re-read data.groupName and move the field listener to
            // the new object.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that property 3 changed. requestRebind then schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public ModifyGroupNameActivity getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the slot filled by updateRegistration(0, ...) in executeBindings, so
        // only groupName changes arrive here.
        switch (localFieldId) {
            case 0 :
                return onChangeDataGroupName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataGroupName(android.databinding.ObservableField<java.lang.String> DataGroupName, int fieldId) {
        // Field id 0 is the whole-value change that ObservableField.set reports. Other ids are
        // ignored and return false.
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
        // Copying and clearing the flags under the lock means a change arriving during this pass
        // sets fresh bits and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // data
        ModifyGroupNameActivity data = mData;
        // data.groupName.get()
        java.lang.String dataGroupNameGet = null;
        // data.groupName
        android.databinding.ObservableField<java.lang.String> dataGroupName = null;



        // 0x7 covers all three flags, so any of them re-reads the field. For example, setData
        // alone leaves 0x2, and 0x2 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {



                // data
                if (data != null) {
                    // read data.groupName
                    dataGroupName = data.groupName;
                }


                // Registers this binding as the listener on the current groupName field, replacing
                // any earlier one. With null data it passes null and only drops the old
                // registration.
                updateRegistration(0, dataGroupName);


                if (dataGroupName != null) {
                    // read data.groupName.get()
                    dataGroupNameGet = dataGroupName.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            this.editGroupName.setOnEditorActionListener(mCallback17);
            // Hooks the inverse listener in as the after-change watcher so user edits reach
            // groupName; the other three callbacks are left null.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editGroupName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editGroupNameandroidTextAttrChanged);
            this.imageBack.setOnClickListener(mCallback15);
            this.tvSave.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With null data or a null groupName, the text is set from null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editGroupName, dataGroupNameGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // data
        ModifyGroupNameActivity data = mData;
        // data != null
        boolean dataJavaLangObjectNull = false;



        // Source 1 is the back image and 2 is the save text, matching the ids given in the
        // constructor. Both forward to the same onClick, so the view argument is what separates
        // them. With no activity bound, the click is ignored.
        switch(sourceId) {
            case 1: {

                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {


                    data.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {

                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {


                    data.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    @Override
    public final boolean _internalCallbackOnEditorAction(int sourceId , android.widget.TextView callbackArg_0, int callbackArg_1, android.view.KeyEvent callbackArg_2) {
        // localize variables for thread safety
        // data != null
        boolean dataJavaLangObjectNull = false;
        // data
        ModifyGroupNameActivity data = mData;
        // data.onEditorAction(callbackArg_0, callbackArg_1, callbackArg_2) != false
        boolean dataOnEditorActionCallbackArg_0CallbackArg_1CallbackArg_2Boolean = false;



        // When no activity is bound, returning false reports the editor action as not handled.
        dataJavaLangObjectNull = (data) != (null);
        if (dataJavaLangObjectNull) {


            dataOnEditorActionCallbackArg_0CallbackArg_1CallbackArg_2Boolean = data.onEditorAction(callbackArg_0, callbackArg_1, callbackArg_2);
            return dataOnEditorActionCallbackArg_0CallbackArg_1CallbackArg_2Boolean;
        }
        return false;
    }

    @NonNull
    public static ActivityModifyGroupNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityModifyGroupNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityModifyGroupNameBinding)DataBindingUtil.<ActivityModifyGroupNameBinding>inflate(inflater, R.layout.activity_modify_group_name, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityModifyGroupNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityModifyGroupNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the view is detached and bind checks its root tag
        // directly.
        return bind(inflater.inflate(R.layout.activity_modify_group_name, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityModifyGroupNameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityModifyGroupNameBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's marker is rejected with a RuntimeException, rather
        // than failing later on a bad cast in the constructor.
        if (!"layout/activity_modify_group_name_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityModifyGroupNameBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data.groupName
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
