/*
 * Screen for picking contacts to start a group chat or add members to an existing one. onCreate
 * binds the layout and registers this activity as the action handler, then initView builds the
 * list, reads the group id, group number and create/add flag from the launching intent, and puts
 * them in a view model shared with the presenter. The presenter then loads the contacts, and the
 * confirm button hands the chosen action back to it. createGroupChat wraps the chat SDK's
 * asynchronous group creation in an Observable.
 */
package com.velvitor.app.ui.chat;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velvitor.app.R;
import com.velvitor.app.adapter.SelectContactAdapter;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.databinding.ActivityStartGroupChatBinding;
import com.velvitor.app.presenter.StartGroupChatPresenter;
import com.velvitor.app.viewmodel.StartGroupChatViewModel;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;

import io.reactivex.Observable;

public class StartGroupChatActivity extends BaseActivity {

    private ActivityStartGroupChatBinding binding;

    RecyclerView mRecyclerView;

    private StartGroupChatPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_start_group_chat);
        // Kept in a field so initView can set up the list after the binding exists.
        mRecyclerView = binding.mRecyclerView;

        binding.setActionHandler(this);

        initView();
    }

    private void initView() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        SelectContactAdapter adapter = new SelectContactAdapter(R.layout.select_contacts_item_view);
        mRecyclerView.setAdapter(adapter);
        // The adapter is bound to the list before any empty view is given to it.
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setEmptyView(R.layout.contacts_list_empty_view);

        // Inflated with the list as parent but not attached, so the list's layout params apply;
        // this view replaces the layout-id empty view set just above.
        TextView emptyViewTv = (TextView) LayoutInflater.from(this).inflate(R.layout.contacts_list_empty_view, mRecyclerView, false);
        emptyViewTv.setText("你还没有好友");
        adapter.setEmptyView(emptyViewTv);

        Intent intent = getIntent();
        // Missing extras fall back to 0 for the id and the flag, and to null for the group number.
        long groupchatId = intent.getLongExtra("groupchatid", 0);
        String groupchatNo = intent.getStringExtra("groupchatno");
        int status = intent.getIntExtra("create_new_group", 0);

        StartGroupChatViewModel viewModel = new StartGroupChatViewModel(adapter);
        presenter = new StartGroupChatPresenter(this, viewModel);

        // The view model already exists inside the presenter, so these values are set before the
        // binding and the contact load read them.
        viewModel.status.set(status);
        viewModel.groupChatId.set(groupchatId);
        viewModel.groupChatNo.set(groupchatNo);

        binding.setViewModel(viewModel);

        // Runs last, after the view model holds the intent values.
        presenter.getContacts();


    }


    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.image_back:

                // Backing out still reports RESULT_OK to the caller.
                setResult(RESULT_OK);
                finish();
                break;

            case R.id.tv_confirm:

                presenter.createGroupChatOrAddMember();

                break;
        }
    }

    /**
     * 创建群聊，并把 hlcx8 加入群，发出群id
     */
    private Observable<String> createGroupChat() {

        String groupName = "Android技术交流群";//群的名称
        String[] members = new String[]{"hlcx8"};
        EMGroupOptions option = new EMGroupOptions();
        option.extField = "";
        option.inviteNeedConfirm = false;
        option.maxUsers = 200;//最大群容量
        option.style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateMemberCanInvite;
        // Nothing is created until something subscribes, and each subscription creates a new
        // group; on success the group id is emitted as the only item, and on failure only the
        // SDK's message is kept, not its error code.
        return Observable.create(emitter ->
                EMClient.getInstance().groupManager().asyncCreateGroup(groupName, "", members, "", option, new EMValueCallBack<EMGroup>() {
                    @Override
                    public void onSuccess(EMGroup emGroup) {

                        String groupId = emGroup.getGroupId();//群id
                        emitter.onNext(groupId);
                    }

                    @Override
                    public void onError(int code, String errorMsg) {

                        emitter.onError(new Throwable(errorMsg));

                    }
                }));


    }


}
