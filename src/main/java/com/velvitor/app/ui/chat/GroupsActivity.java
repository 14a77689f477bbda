/*
 * Lists the groups the user has joined and opens a group chat when a row is tapped. The presenter
 * is started with a view model built around the list adapter. It is started again to reload
 * whenever a group is renamed or changed, whether the news comes on the RxBus tags
 * "on_group_name_changed" and "action_group_changed" or from DemoHelper's observers through
 * accept. The latest created instance is kept in a static field until it is destroyed.
 */
package com.velvitor.app.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.velvitor.app.R;
import com.velvitor.app.adapter.GroupChatListAdapter;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.bean.GroupBean;
import com.velvitor.app.presenter.GroupsPresenter;
import com.velvitor.app.viewmodel.GroupsViewModel;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import io.reactivex.functions.Consumer;

public class GroupsActivity extends BaseActivity implements Consumer<String> {

    /**
     * Set in onCreate and cleared in onDestroy.
     */
    public static GroupsActivity instance;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private GroupsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_group_chat);
        ButterKnife.bind(this);
        initView();
        addListener();
        DemoHelper.getInstance().addObserver(this);
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        GroupChatListAdapter adapter = new GroupChatListAdapter(R.layout.group_chat_list_item_view);
        adapter.bindToRecyclerView(mRecyclerView);

        // Shown in place of the list while the adapter has no data, with a message that the user
        // has joined no group.
        TextView emptyView = (TextView) getLayoutInflater().inflate(R.layout.search_new_friends_empty_view, mRecyclerView, false);
        emptyView.setText(R.string.you_has_not_join_any_group);
        adapter.setEmptyView(emptyView);
        GroupsViewModel viewModel = new GroupsViewModel(adapter);
        presenter = new GroupsPresenter(this, viewModel);
        presenter.start();
    }

    private void addListener() {
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                GroupBean o = (GroupBean) adapter.getData().get(position);
                Intent intent = new Intent(GroupsActivity.this, ChatActivity.class);
                // chatType 2 together with the group number as "hxid" is how this screen opens a
                // group conversation in ChatActivity.
                intent.putExtra("chatType", 2);
                intent.putExtra("hxid", o.getGroupchatno());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference and the DemoHelper registration so neither outlives this
        // activity.
        instance = null;
        DemoHelper.getInstance().removeObserver(this);
    }

    @Override
    protected boolean registerBus() {
        return true;
    }

    @OnClick(R.id.image_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                onBackPressed();
                break;
        }
    }

    @Subscribe(tags = @Tag("on_group_name_changed"), thread = EventThread.MAIN_THREAD)
    public void onGroupNameChanged(String groupName) {
        // The name is ignored; the whole list is reloaded.
        presenter.start();
    }

    @Subscribe(tags = @Tag("action_group_changed"), thread = EventThread.MAIN_THREAD)
    public void onGroupChanged(String groupId) {
        // The group id is ignored; leaving or dissolving any group reloads the whole list.
        presenter.start();
    }


    @Override
    public void accept(String s) throws Exception {
        // Names pushed through DemoHelper, such as a rename from group settings, also trigger a
        // full reload.
        presenter.start();
    }

}
