/*
 * Shows one contact's profile and switches its action buttons among three layouts: a pending
 * friend request (accept or refuse), a friend (send message, delete, clear history) and a stranger
 * (add or chat). The launching intent's "type" and "userid" extras pick the first layout and the
 * user whose details the presenter requests into a bound view model. After that, changes to the
 * view model's friend flag switch the layout again. Accept, delete and history actions go through
 * the presenter or the Hyphenate client, which addresses the user as "hlcx" followed by the
 * numeric id. RxBus events make the screen reload its details or fall back to the stranger layout.
 */
package com.velvitor.app.ui.chat;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handongkeji.widget.RoundImageView;
import com.velvitor.app.R;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.DataCallback;
import com.velvitor.app.databinding.ActivityContactsDetailBinding;
import com.velvitor.app.presenter.ContactsDetailPresenter;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.HXUtils;
import com.velvitor.app.viewmodel.ContactDetailViewModel;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.nevermore.oceans.ob.SuperObservableManager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ContactsDetailActivity extends BaseActivity {

    private static final String TAG = "ContactsDetailActivity";
    private ActivityContactsDetailBinding binding;
    @BindView(R.id.image_head)
    RoundImageView imageHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.image_sex)
    ImageView imageSex;
    @BindView(R.id.tv_alias)
    TextView tvAlias;
    @BindView(R.id.tv_sign)
    TextView tvSign;

    /**
     * Values for the "type" extra, each naming one action row to show; showOrHideByStrategy
     * changes nothing for any other value.
     */
    public static final String TAG_TYPE = "type";
    public static final int TYPE_NEW_FRIENDS = 0;
    public static final int TYPE_FRIENDS = 1;
    public static final int TYPE_STRANGER = 2;
    @BindView(R.id.lin_accept_and_refuse)
    LinearLayout linAcceptAndRefuse;
    @BindView(R.id.lin_add_or_stranger)
    LinearLayout linAddOrStranger;
    @BindView(R.id.lin_delete_and_send)
    LinearLayout linDeleteAndSend;
    @BindView(R.id.tv_add_new_friends)
    TextView tvAddNewFriends;
    @BindView(R.id.tv_stranger_chat)
    TextView tvStrangerChat;
    @BindView(R.id.tv_clear_chat_history)
    TextView tvClearChatHistory;

    private ContactDetailViewModel viewModel;
    private ContactsDetailPresenter presenter;
    /**
     * Numeric id read from the "userid" extra, 0 when the extra is absent; every Hyphenate id in
     * this screen is built as "hlcx" plus this value, so 42 becomes "hlcx42".
     */
    private long userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_contacts_detail);
        ButterKnife.bind(this);
        initView(getIntent());

        // Registering under this class lets other code reach this instance through
        // SuperObservableManager.notify, the way acceptApply reaches NewFriendsApplyActivity;
        // onDestroy removes the registration.
        SuperObservableManager.registerObserver(ContactsDetailActivity.class, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to a running instance goes through the same setup, so the layout
        // and the loaded user follow the new extras.
        initView(intent);
    }

    private void initView(Intent intent) {
        // A missing "type" extra defaults to 0, which is the new-request layout.
        int type = intent.getIntExtra(TAG_TYPE, 0);
        userid = intent.getLongExtra("userid", 0);

        showOrHideByStrategy(type);

        // A fresh view model and presenter are built on every call; the detail request for the
        // current userid is sent before the model is bound to the layout.
        viewModel = new ContactDetailViewModel(null);
        presenter = new ContactsDetailPresenter(this, viewModel);
        presenter.getContactDetailInfo(userid);
        binding.setViewModel(viewModel);

        // The loaded friend flag can override the layout chosen from the intent: 1 switches to the
        // friend layout, 0 to the stranger layout, and any other value leaves it unchanged.
        viewModel.isFriend.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.isFriend.get() == 1) {
                    showOrHideByStrategy(TYPE_FRIENDS);
                } else if (viewModel.isFriend.get() == 0) {
                    showOrHideByStrategy(TYPE_STRANGER);
                }
            }
        });
    }

    private void showOrHideByStrategy(int type) {
        // Each case sets all four groups explicitly, because one screen can move between states
        // without being recreated; an unlisted type leaves them as they were.
        switch (type) {
            case TYPE_NEW_FRIENDS:
                linAcceptAndRefuse.setVisibility(View.VISIBLE);
                linAddOrStranger.setVisibility(View.GONE);
                linDeleteAndSend.setVisibility(View.GONE);
                tvClearChatHistory.setVisibility(View.GONE);
                break;
            case TYPE_FRIENDS:
                linDeleteAndSend.setVisibility(View.VISIBLE);
                tvClearChatHistory.setVisibility(View.VISIBLE);
                linAddOrStranger.setVisibility(View.GONE);
                linAcceptAndRefuse.setVisibility(View.GONE);
                break;
            case TYPE_STRANGER:
                linAddOrStranger.setVisibility(View.VISIBLE);
                linDeleteAndSend.setVisibility(View.GONE);
                tvClearChatHistory.setVisibility(View.GONE);
                linAcceptAndRefuse.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick({R.id.image_back, R.id.lin_alias, R.id.tv_send_message
            , R.id.tv_clear_chat_history, R.id.tv_delete_friend
            , R.id.tv_accept, R.id.tv_refuse, R.id.tv_add_new_friends
            , R.id.tv_stranger_chat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                onBackPressed();
                break;
            case R.id.lin_alias:
                // Passes the id and the alias currently held in the view model to the alias
                // screen.
                startActivity(new Intent(this, AliasActivity.class).putExtra("userid", userid).putExtra("alias", viewModel.alias.get()));
                break;
            case R.id.tv_send_message:
                startActivity(new Intent(this, ChatActivity.class).putExtra("hxid", "hlcx" + userid));
                break;
            case R.id.tv_delete_friend:
                deleteContact();
                break;
            case R.id.tv_accept:
                acceptApply();
                break;
            case R.id.tv_refuse:
                // Refusal only goes through the presenter here; the switch to the stranger layout
                // happens in refresh when a "refuseapply" bus event arrives.
                presenter.refuse(userid);
                break;
            case R.id.tv_add_new_friends:
                startActivity(new Intent(this, VerifyApplyActivity.class).putExtra("userid", userid));
                break;
            case R.id.tv_stranger_chat:
                // For a stranger, the view model's nick and avatar are saved through HXUtils
                // before the chat opens, the same call made after a request is accepted.
                HXUtils.saveContact(userid, viewModel.usernick.get(), viewModel.headUrl.get());
                startActivity(new Intent(this, ChatActivity.class).putExtra("hxid", "hlcx" + userid));
                break;
            case R.id.tv_clear_chat_history:
                deleteChatHistory();
                break;
        }
    }

    /**
     * Accepting takes two steps. The server call comes first, and the Hyphenate invitation is
     * accepted only after it succeeds. A failure of either step is shown as a toast, and the
     * screen stays unchanged.
     */
    private void acceptApply() {
        presenter.acceptApply(userid, new DataCallback<String>() {
            @Override
            public void onSuccess(String s) {
                EMClient.getInstance().contactManager().asyncAcceptInvitation("hlcx" + userid, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        HXUtils.saveContact(userid, viewModel.usernick.get(), viewModel.headUrl.get());
                        // Work that sends the greeting and starts activities is posted to the
                        // Android main thread rather than run inside the SDK callback.
                        AndroidSchedulers.mainThread().scheduleDirect(() -> {
                            // The greeting carries the current user's own nick and avatar as
                            // message attributes under the EASE_USER_* keys.
                            EMMessage message = EMMessage.createTxtSendMessage(getString(R.string.accept_invite_message), "hlcx" + userid);
                            message.setAttribute("EASE_USER_NICK_NAME", AccountHelper.getUserNick(getActivity()));
                            message.setAttribute("EASE_USER_ADVATAR", AccountHelper.getHeadPicPath(getActivity()));
                            EMClient.getInstance().chatManager().sendMessage(message);
                            // Closes the open request list, then reopens this screen in friend
                            // mode for the same user.
                            SuperObservableManager.notify(NewFriendsApplyActivity.class, activity -> activity.onBackPressed());
                            startActivity(new Intent(ContactsDetailActivity.this, ContactsDetailActivity.class).putExtra(TAG_TYPE, TYPE_FRIENDS).putExtra("userid", userid));
                        });
                    }

                    @Override
                    public void onError(int i, String s) {
                        // The failure toast is also posted to the main thread, with the SDK's
                        // error text appended.
                        AndroidSchedulers.mainThread().scheduleDirect(() -> toast("同意好友申请失败 : " + s));
                    }

                    @Override
                    public void onProgress(int i, String s) {
                    }
                });
            }

            @Override
            public void onFiled(int status, String message) {
                toast(message);
            }
        });
    }

    private void deleteContact() {
        // Deletion runs only from the confirm action; cancel just closes the dialog.
        new QMUIDialog.MessageDialogBuilder(this)
                .setMessage(getString(R.string.delete_contact_hint, viewModel.usernick.get()))
                .addAction(0, R.string.cancel, 2, (dialog, index) -> dialog.dismiss())
                .addAction(0, R.string.confirm, 0, (dialog, index) -> {
                    dialog.dismiss();
                    presenter.deleteContact(userid, new DataCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            // On success it returns to MessageAndContactsActivity;
                            // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing
                            // instance of it, this one included.
                            toast("删除成功");
                            Intent intent = new Intent(ContactsDetailActivity.this, MessageAndContactsActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }

                        @Override
                        public void onFiled(int status, String message) {
                            toast(message);
                        }
                    });
                }).show();
    }

    public void setAlias(String alias) {
        // Setting the observable alias is enough for the bound layout to show the new value.
        viewModel.alias.set(alias);
    }

    public void saveContactToDB() {
        // Saves the current nick and avatar from the view model, the same call used after
        // accepting and before a stranger chat.
        HXUtils.saveContact(userid, viewModel.usernick.get(), viewModel.headUrl.get());
    }

    @Override
    protected boolean registerBus() {
        // Returning true opts this screen into bus registration, which the @Subscribe methods
        // below rely on.
        return true;
    }

    @Subscribe(tags = @Tag("action_contact_changed"), thread = EventThread.MAIN_THREAD)
    public void onReactEM(Intent intent) {
        // The intent payload is ignored; any contact change reloads the details for the current
        // userid on the main thread.
        presenter.getContactDetailInfo(userid);
    }

    @Subscribe(tags = @Tag("refuseapply"))
    public void refresh(String message) {
        // The payload is ignored; a refused request leaves the user as a stranger, so that layout
        // is shown.
        showOrHideByStrategy(TYPE_STRANGER);
    }

    private void deleteChatHistory() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setMessage("清除后，聊天记录将不可恢复，是否清除?")
                .addAction(0, R.string.cancel, -2, (dialog, index) -> dialog.dismiss())
                .addAction(0, R.string.confirm, -1, (dialog, index) -> {
                    dialog.dismiss();
                    // Removes the conversation with this user, and true also deletes its stored
                    // messages, which is why the dialog warns that clearing cannot be undone.
                    EMClient.getInstance().chatManager().deleteConversation("hlcx" + userid, true);
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the manager holds no finished activity.
        SuperObservableManager.unregisterObserver(ContactsDetailActivity.class, this);
    }
}
