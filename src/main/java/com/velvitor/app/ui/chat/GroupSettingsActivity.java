/*
 * Group settings screen: shows the members in a five-column grid, the group name, the user's own
 * nickname in the group and the notification and join switches, and offers rename, clear history
 * and leave-or-dissolve. The group id comes from the "groupId" extra, and the view model holds
 * what is shown while the presenter is started with it. Ownership, read from the locally cached
 * Hyphenate group, gates renaming and chooses between dissolving and leaving. Edits to the
 * switches or the nickname emit on updateSubject. A rename is sent to the group as a command
 * message and then pushed to DemoHelper observers, which include this activity through accept.
 */
package com.velvitor.app.ui.chat;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvitor.app.R;
import com.velvitor.app.adapter.GroupMemberAdapter;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.bean.GroupMemberBean;
import com.velvitor.app.databinding.ActivityGroupSettingsBinding;
import com.velvitor.app.presenter.GroupSettingsPresenter;
import com.velvitor.app.viewmodel.GroupSettingsViewModel;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.Observable;
import java.util.Observer;

/**
 * 群成员设置
 */

public class GroupSettingsActivity extends BaseActivity implements Consumer<String> {

    public static final String TAG = "GroupSettingsActivity";
    private ActivityGroupSettingsBinding binding;
    /**
     * Request codes for the rename screen and the member-change screen; onActivityResult handles
     * only the rename result.
     */
    private static final int REQUEST_CODE_MODIFY_GROUOPNAME = 0;
    private static final int REQUEST_CODE_CHANGE_MEMBER = 1;
    private GroupMemberAdapter adapter;

    private GroupSettingsViewModel viewModel;
    private GroupSettingsPresenter presenter;

    /**
     * Emits true after each change to the notify or join switch and after a new in-group nickname
     * is set; this class only emits and never subscribes.
     */
    public PublishSubject<Boolean> updateSubject = PublishSubject.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_settings);
        // Five member cells per row.
        binding.mRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        adapter = new GroupMemberAdapter(R.layout.group_member_item_view);
        // Load-more and pull-up fetching are both turned off for the member grid.
        adapter.setEnableLoadMore(false);
        adapter.setUpFetchEnable(false);
        binding.mRecyclerView.setAdapter(adapter);
        addClickListener(adapter);

        viewModel = new GroupSettingsViewModel(adapter);
        presenter = new GroupSettingsPresenter(this, viewModel);
        binding.setClickListener(this);
        binding.setViewModel(viewModel);
        String groupId = getIntent().getStringExtra("groupId");
        viewModel.groupId.set(groupId);
        EMGroup group = EMClient.getInstance().groupManager().getGroup(viewModel.groupId.get());
        // Compares the logged-in Hyphenate user with the cached group's owner; when the group is
        // not cached locally, an empty string is compared instead.
        boolean isGroupOwner = TextUtils.equals(EMClient.getInstance().getCurrentUser(), group == null ? "" : group.getOwner());
        viewModel.isOwner.set(isGroupOwner);
        presenter.onStart();
        //DemoHelper中的添加观察者要与移除观察者成对出现，否则内存泄漏。
        DemoHelper.getInstance().addObserver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DemoHelper.getInstance().removeObserver(this);
    }

    // 点击成员条目时按条目类型打开成员变更页面
    private void addClickListener(BaseQuickAdapter adapter) {
        // A tap on a child view of a member cell opens StartGroupChatActivity with both group ids
        // and that cell's type under "create_new_group", using the member-change request code.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            int itemType = ((GroupMemberBean) adapter.getData().get(position)).getType();
            startActivityForResult(new Intent(this, StartGroupChatActivity.class)
                    .putExtra("groupchatid", viewModel.groupChatId.get())
                    .putExtra("groupchatno", viewModel.groupId.get())
                    .putExtra("create_new_group", itemType), REQUEST_CODE_CHANGE_MEMBER);
        });
    }

    /**
     * Only the two listed switches update the view model, but updateSubject fires for any button
     * that reaches this method.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_msg_notify:
                viewModel.nofityEnable.set(isChecked);
                break;
            case R.id.cb_allow_join:
                viewModel.joinEnable.set(isChecked);
                break;
        }
        updateSubject.onNext(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked: a rename result that carries an intent is enough.
        if (requestCode == REQUEST_CODE_MODIFY_GROUOPNAME && data != null) {
            String s = viewModel.groupName.get();
            String groupName = data.getStringExtra("groupName");
            // Nothing is saved or sent when the returned name equals the current one.
            if (!TextUtils.equals(viewModel.groupName.get(), groupName)) {
                viewModel.groupName.set(groupName);
                presenter.updateGroupName();
                // Announces the rename to the group as a CMD message with the new name in the
                // "subject" attribute and an empty action body.
                EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
                message.setAttribute("subject", groupName);
                message.setChatType(EMMessage.ChatType.GroupChat);
                message.setTo(viewModel.groupId.get() + "");
                EMCmdMessageBody cmdBody = new EMCmdMessageBody("");
                message.addBody(cmdBody);
                EMClient.getInstance().chatManager().sendMessage(message);
                // The local contact entry stored under the group id takes the new name as its
                // nickname, and every DemoHelper observer then receives the name, this activity's
                // accept and GroupsActivity's reload among them.
                EaseUser easeUser = DemoHelper.getInstance().getUserInfo(viewModel.groupId.get());
                easeUser.setNickname(groupName);
                DemoHelper.getInstance().saveContact(easeUser);
                DemoHelper.getInstance().notifyObserver(groupName);
            }
        }
    }

    @Override
    protected boolean registerBus() {
        return true;
    }

    @Subscribe(tags = @Tag(GroupSettingsActivity.TAG), thread = EventThread.MAIN_THREAD)
    public void onMemberChanged(String message) {
        // Reloads members when a change is posted under this class's TAG; the observer passed is
        // empty, so nothing runs here after the reload.
        presenter.getGroupMembersAfterChanged(new Observer() {
            @Override
            public void update(Observable o, Object arg) {

            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                onBackPressed();
                break;
            case R.id.tv_clear_chat_history:
                deleteChatHistory();
                break;
            case R.id.lin_group_nick:
                // Only the owner can open the rename screen; for other members the tap does
                // nothing.
                if (viewModel.isOwner.get()) {
                    startActivityForResult(new Intent(this, ModifyGroupNameActivity.class).putExtra("groupName", viewModel.groupName.get()), REQUEST_CODE_MODIFY_GROUOPNAME);
                }
                break;
            case R.id.lin_me_group_nick:
                modifyMynick();
                break;
            case R.id.btn_deleteAndExit:
                deleteAndExit();
                break;
        }
    }

    private void deleteChatHistory() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setMessage(getString(R.string.group_chat_history_hint))
                .addAction(0, R.string.cancel, -2, (dialog, index) -> dialog.dismiss())
                .addAction(0, R.string.confirm, -1, (dialog, index) -> {
                    dialog.dismiss();
                    // The group id is the conversation id; true also deletes the stored messages.
                    EMClient.getInstance().chatManager().deleteConversation(viewModel.groupId.get(), true);
                })
                .show();
    }

    /**
     * 解散群或退出群
     */
    private void deleteAndExit() {
        // Read once before the dialog opens, so the message shown and the presenter call use the
        // same value.
        boolean isOwner = viewModel.isOwner.get();
        new QMUIDialog.MessageDialogBuilder(this)
                .setMessage(isOwner ? getString(R.string.sure_destroy_group) : getString(R.string.sure_leave_group))
                .addAction(0, R.string.cancel, -2, (dialog, index) -> dialog.dismiss())
                .addAction(0, R.string.confirm, -1, (dialog, index) -> {
                    dialog.dismiss();
                    presenter.destroyOrExit(isOwner, new BaseObserver() {
                        @Override
                        public void onSuccess(Object o) {
                            // If the chat screen is open on this group, it is closed too.
                            if (ChatActivity.activityInstance != null) {
                                if (ChatActivity.activityInstance.toChatUsername.equals(viewModel.groupId.get())) {
                                    ChatActivity.activityInstance.onBackPressed();
                                }
                            }
                            // Posts the group id on "action_group_changed", which GroupsActivity
                            // listens to in order to reload its list.
                            RxBus.get().post("action_group_changed", viewModel.groupId.get());
                            onBackPressed();
                        }

                        @Override
                        public void onError(int code, String errorMsg) {
                            // Failures are only logged; the dialog is already closed and the
                            // screen stays.
                            Logger.e(errorMsg);
                        }
                    });
                })
                .show();
    }

    private void modifyMynick() {
        new QMUIDialog.CustomDialogBuilder(this) {
            @Override
            protected void onAfter(QMUIDialog dialog, LinearLayout parent) {
                super.onAfter(dialog, parent);
                // Prefills the field with the current nickname and puts the cursor at its end;
                // with no nickname the field stays blank.
                String meGroupNick = viewModel.meGroupNick.get();
                if (!TextUtils.isEmpty(meGroupNick)) {
                    EditText editText = (EditText) dialog.findViewById(R.id.edit_me_nick);
                    editText.setText(meGroupNick);
                    editText.setSelection(meGroupNick.length());
                }
            }
        }.setLayout(R.layout.modify_my_nick_in_group)
                .setTitle(R.string.nick_in_group)
                .addAction(0, R.string.cancel, 2, (dialog, index) -> dialog.dismiss())
                .addAction(0, R.string.confirm, 0, (dialog, index) -> {
                    EditText editText = (EditText) dialog.findViewById(R.id.edit_me_nick);
                    String newNick = editText.getText().toString();
                    // Empty input or an unchanged nickname is ignored; the dialog closes either
                    // way.
                    if (!TextUtils.isEmpty(newNick) && !newNick.equals(viewModel.meGroupNick.get())) {
                        viewModel.meGroupNick.set(newNick);
                        updateSubject.onNext(true);
                    }
                    dialog.dismiss();
                })
                .show();
    }

    @Override
    public void accept(String s) throws Exception {
        // Receives names pushed through DemoHelper's notifyObserver, including this screen's own
        // rename.
        viewModel.groupName.set(s);
    }

}
