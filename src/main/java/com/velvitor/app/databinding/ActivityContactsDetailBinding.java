/*
 * Binds the contact detail screen's views to a ContactDetailViewModel: it collects twenty views
 * from the inflated layout, exposes most as public fields, and copies six observable view-model
 * values into the avatar, sex icon, alias row, name, alias and sign views. Setting the view model,
 * or a change in any observable it exposes, sets bits in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the object lock, re-reads only the
 * affected values, re-subscribes to their observables and writes them to the views. Instances come
 * from the static inflate and bind methods, which end in the constructor and its first full
 * invalidation.
 */
package com.velvitor.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.velvitor.app.R;

public class ActivityContactsDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image_back, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.lin_sign, 9);
        sViewsWithIds.put(R.id.tv_clear_chat_history, 10);
        sViewsWithIds.put(R.id.lin_delete_and_send, 11);
        sViewsWithIds.put(R.id.tv_send_message, 12);
        sViewsWithIds.put(R.id.tv_delete_friend, 13);
        sViewsWithIds.put(R.id.lin_accept_and_refuse, 14);
        sViewsWithIds.put(R.id.tv_accept, 15);
        sViewsWithIds.put(R.id.tv_refuse, 16);
        sViewsWithIds.put(R.id.lin_add_or_stranger, 17);
        sViewsWithIds.put(R.id.tv_add_new_friends, 18);
        sViewsWithIds.put(R.id.tv_stranger_chat, 19);
    }
    @NonNull
    public final android.widget.ImageView imageBack;
    @NonNull
    public final com.handongkeji.widget.RoundImageView imageHead;
    @NonNull
    public final android.widget.ImageView imageSex;
    @NonNull
    public final android.widget.LinearLayout linAcceptAndRefuse;
    @NonNull
    public final android.widget.LinearLayout linAddOrStranger;
    @NonNull
    public final android.widget.LinearLayout linAlias;
    @NonNull
    public final android.widget.LinearLayout linDeleteAndSend;
    @NonNull
    public final android.widget.LinearLayout linSign;
    @Nullable
    private com.velvitor.app.viewmodel.ContactDetailViewModel mViewModel;
    /**
     * One bit per source of change: 0x1 isFriend, 0x2 alias, 0x4 usernick, 0x8 headUrl, 0x10
     * personalitySign, 0x20 sex, 0x40 the view model itself, 0x80 a full invalidation. Starting at
     * -1 sets every bit, so hasPendingBindings reports true until the first executeBindings pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvAccept;
    @NonNull
    public final android.widget.TextView tvAddNewFriends;
    @NonNull
    public final android.widget.TextView tvAlias;
    @NonNull
    public final android.widget.TextView tvClearChatHistory;
    @NonNull
    public final android.widget.TextView tvDeleteFriend;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvRefuse;
    @NonNull
    public final android.widget.TextView tvSendMessage;
    @NonNull
    public final android.widget.TextView tvSign;
    @NonNull
    public final android.widget.TextView tvStrangerChat;
    @NonNull
    public final android.widget.TextView tvTitle;

    public ActivityContactsDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the number of observable slots the base class tracks, matching localFieldId
        // values 0 to 5 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 6);
        // Collects the 20 views into an array indexed as in sViewsWithIds and the layout tags;
        // each cast below depends on that index order.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.imageBack = (android.widget.ImageView) bindings[7];
        this.imageHead = (com.handongkeji.widget.RoundImageView) bindings[1];
        // Slots 0 to 6 hold the views with binding expressions; each has its layout tag cleared
        // once it has been found.
        this.imageHead.setTag(null);
        this.imageSex = (android.widget.ImageView) bindings[3];
        this.imageSex.setTag(null);
        this.linAcceptAndRefuse = (android.widget.LinearLayout) bindings[14];
        this.linAddOrStranger = (android.widget.LinearLayout) bindings[17];
        this.linAlias = (android.widget.LinearLayout) bindings[4];
        this.linAlias.setTag(null);
        this.linDeleteAndSend = (android.widget.LinearLayout) bindings[11];
        this.linSign = (android.widget.LinearLayout) bindings[9];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAccept = (android.widget.TextView) bindings[15];
        this.tvAddNewFriends = (android.widget.TextView) bindings[18];
        this.tvAlias = (android.widget.TextView) bindings[5];
        this.tvAlias.setTag(null);
        this.tvClearChatHistory = (android.widget.TextView) bindings[10];
        this.tvDeleteFriend = (android.widget.TextView) bindings[13];
        this.tvName = (android.widget.TextView) bindings[2];
        this.tvName.setTag(null);
        this.tvRefuse = (android.widget.TextView) bindings[16];
        this.tvSendMessage = (android.widget.TextView) bindings[12];
        this.tvSign = (android.widget.TextView) bindings[6];
        this.tvSign.setTag(null);
        this.tvStrangerChat = (android.widget.TextView) bindings[19];
        this.tvTitle = (android.widget.TextView) bindings[8];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full bind so every bound view receives its initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x80 is set, but every mask in executeBindings includes 0x80, so all six
                // values are re-read and every bound view is rewritten.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a recorded change has not yet been taken by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the variable id this layout uses for viewModel; any other id returns false so the
        // caller knows nothing was applied.
        if (4 == variableId) {
            setViewModel((com.velvitor.app.viewmodel.ContactDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.velvitor.app.viewmodel.ContactDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x40 appears in all six masks, so assigning a view model, even the same object or
            // null, rebinds every value.
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding that the viewModel variable changed, before the rebind
        // is scheduled.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public com.velvitor.app.viewmodel.ContactDetailViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, so each case
        // casts to the observable type registered in that slot; an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsFriend((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelAlias((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelUsernick((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelHeadUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelPersonalitySign((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelSex((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsFriend(android.databinding.ObservableInt ViewModelIsFriend, int fieldId) {
        // fieldId 0 is the data binding library's whole-value change, which the observable sends
        // when its value is set; any other field id returns false and no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    // Only the isFriend bit is set, so the next pass re-reads isFriend and updates
                    // just the alias row's enabled state.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAlias(android.databinding.ObservableField<java.lang.String> ViewModelAlias, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUsernick(android.databinding.ObservableField<java.lang.String> ViewModelUsernick, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeadUrl(android.databinding.ObservableField<java.lang.String> ViewModelHeadUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPersonalitySign(android.databinding.ObservableField<java.lang.String> ViewModelPersonalitySign, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSex(android.databinding.ObservableInt ViewModelSex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks only sex; with mask 0xe0 the next pass recomputes only the sex icon.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases: first each section whose bits are dirty fetches its observable,
     * re-registers it and reads its value, then after the batch the views whose masks match are
     * written. Locals start at null, 0 or false, so a null view model yields null texts, a
     * disabled alias row and the nan_blue icon.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelIsFriendGet = 0;
        android.databinding.ObservableInt viewModelIsFriend = null;
        java.lang.String viewModelPersonalitySignGet = null;
        boolean viewModelIsFriendInt1 = false;
        android.databinding.ObservableField<java.lang.String> viewModelAlias = null;
        android.databinding.ObservableField<java.lang.String> viewModelUsernick = null;
        com.velvitor.app.viewmodel.ContactDetailViewModel viewModel = mViewModel;
        int viewModelSexGet = 0;
        java.lang.String viewModelUsernickGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelHeadUrl = null;
        java.lang.String viewModelAliasGet = null;
        java.lang.String viewModelHeadUrlGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelPersonalitySign = null;
        android.databinding.ObservableInt viewModelSex = null;
        android.graphics.drawable.Drawable sexDrawable = null;

        synchronized(this) {
            // Takes and clears the flags in one locked step, so a change arriving during the pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0xff covers all eight change bits; each section below tests its own bit together with
        // 0x40 and 0x80.
        if ((dirtyFlags & 0xffL) != 0) {

                // 0xc1 is the view model bit (0x40), the invalidation bit (0x80) and the isFriend
                // bit (0x1).
                if ((dirtyFlags & 0xc1L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isFriend
                            viewModelIsFriend = viewModel.isFriend;
                        }
                        // Subscribes slot 0 to the current isFriend observable, replacing any
                        // earlier one, so later changes reach onFieldChange case 0; a null
                        // observable just empties the slot.
                        updateRegistration(0, viewModelIsFriend);


                        // A missing observable leaves the value at 0, so the row is enabled only
                        // when isFriend holds exactly 1; for example 0 or 2 both give false.
                        if (viewModelIsFriend != null) {
                            // read viewModel.isFriend.get()
                            viewModelIsFriendGet = viewModelIsFriend.get();
                        }


                        // read ((viewModel.isFriend.get()) == (1))
                        viewModelIsFriendInt1 = (viewModelIsFriendGet) == (1);
                }
                if ((dirtyFlags & 0xc2L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.alias
                            viewModelAlias = viewModel.alias;
                        }
                        // Registering before reading keeps slot 1 following whichever alias
                        // observable the current view model holds.
                        updateRegistration(1, viewModelAlias);


                        if (viewModelAlias != null) {
                            // read viewModel.alias.get()
                            viewModelAliasGet = viewModelAlias.get();
                        }
                }
                if ((dirtyFlags & 0xc4L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.usernick
                            viewModelUsernick = viewModel.usernick;
                        }
                        updateRegistration(2, viewModelUsernick);


                        if (viewModelUsernick != null) {
                            // read viewModel.usernick.get()
                            viewModelUsernickGet = viewModelUsernick.get();
                        }
                }
                if ((dirtyFlags & 0xc8L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.headUrl
                            viewModelHeadUrl = viewModel.headUrl;
                        }
                        // Slot 3 tracks headUrl; its value is handed to the head image through the
                        // app's own binding adapter after the batch.
                        updateRegistration(3, viewModelHeadUrl);


                        if (viewModelHeadUrl != null) {
                            // read viewModel.headUrl.get()
                            viewModelHeadUrlGet = viewModelHeadUrl.get();
                        }
                }
                if ((dirtyFlags & 0xd0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.personalitySign
                            viewModelPersonalitySign = viewModel.personalitySign;
                        }
                        updateRegistration(4, viewModelPersonalitySign);


                        if (viewModelPersonalitySign != null) {
                            // read viewModel.personalitySign.get()
                            viewModelPersonalitySignGet = viewModelPersonalitySign.get();
                        }
                }
                // Example: sex.set(2) sets only 0x20; 0x20 & 0xe0 is non-zero while 0x20 & 0xc1,
                // 0xc2, 0xc4, 0xc8 and 0xd0 are all zero, so only this section runs and the
                // chaguan_nv drawable is loaded for imageSex.
                if ((dirtyFlags & 0xe0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.sex
                            viewModelSex = viewModel.sex;
                        }
                        updateRegistration(5, viewModelSex);


                        // With no observable the value stays 0, so any value other than exactly 2
                        // selects nan_blue.
                        if (viewModelSex != null) {
                            // read viewModel.sex.get()
                            viewModelSexGet = viewModelSex.get();
                        }


                        // read (viewModel.sex.get()) == (2)
                        boolean viewModelSexInt2 = (viewModelSexGet) == (2);
                    // Records in the local copy which branch the sex test took, 0x200 for 2 and
                    // 0x100 otherwise; both bits lie above every mask tested afterwards.
                    if((dirtyFlags & 0xe0L) != 0) {
                        if(viewModelSexInt2) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                        // read (viewModel.sex.get()) == (2) ? @drawable/chaguan_nv : @drawable/nan_blue
                        sexDrawable = viewModelSexInt2 ? getDrawableFromResource(imageSex, R.drawable.chaguan_nv) : getDrawableFromResource(imageSex, R.drawable.nan_blue);
                }
        }
        // batch finished
        if ((dirtyFlags & 0xc8L) != 0) {

            // Each view write is guarded by the same mask as the section that read its value, so a
            // view whose value was not re-read keeps its current content instead of receiving a
            // default.
            com.velvitor.app.bindingAdapters.ImageViewBindingAdapter.setHeadUrl(this.imageHead, viewModelHeadUrlGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageSex, sexDrawable);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Only the enabled state of the alias row follows isFriend; its visibility is not
            // touched.
            this.linAlias.setEnabled(viewModelIsFriendInt1);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAlias, viewModelAliasGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelUsernickGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // The personality sign goes into tvSign, which sits inside the linSign row.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSign, viewModelPersonalitySignGet);
        }
    }
    @NonNull
    public static com.velvitor.app.databinding.ActivityContactsDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the parent supplies layout parameters and
        // attachToRoot decides whether the new view is added to it.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.velvitor.app.databinding.ActivityContactsDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil, which inflates activity_contacts_detail and returns its
        // binding.
        return android.databinding.DataBindingUtil.<ActivityContactsDetailBinding>inflate(inflater, R.layout.activity_contacts_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.velvitor.app.databinding.ActivityContactsDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.velvitor.app.databinding.ActivityContactsDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the resulting view directly.
        return bind(inflater.inflate(R.layout.activity_contacts_detail, null, false), bindingComponent);
    }
    @NonNull
    public static com.velvitor.app.databinding.ActivityContactsDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.velvitor.app.databinding.ActivityContactsDetailBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag for activity_contacts_detail; any other tag, including none,
        // throws instead of binding views from a different layout.
        if (!"layout/activity_contacts_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityContactsDetailBinding(bindingComponent, view);
    }
}
