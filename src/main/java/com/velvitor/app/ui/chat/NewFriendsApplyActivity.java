/*
 * Lists incoming and outgoing friend applications and lets the user open one or accept it. The
 * presenter loads the list and hands it back through applyList, which fills the adapter or shows
 * an empty message. Accepting calls the presenter; on success it sends a chat message to the new
 * friend, saves the contact locally and marks the row as friends. Reloads come from RxBus tags and
 * from SuperObservableManager, which the activity registers with in onCreate and leaves in
 * onDestroy.
 */
package com.velvitor.app.ui.chat;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvitor.app.R;
import com.velvitor.app.adapter.NewFriendApplyAdapter;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.bean.ContactsBean;
import com.velvitor.app.presenter.NewFriendsApplyPresenter;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.HXUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.nevermore.oceans.ob.SuperObservableManager;

import java.util.List;

public class NewFriendsApplyActivity extends BaseActivity
    implements NewFriendsApplyPresenter.NewFriendsApplyView {

    @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;

    private NewFriendsApplyPresenter presenter;
    private NewFriendApplyAdapter adapter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friends_apply);
        ButterKnife.bind(this);

        initView();

        addItemLine();

        SuperObservableManager.registerObserver(NewFriendsApplyActivity.class, this);
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewFriendApplyAdapter(R.layout.new_friends_apply_item_view);
        adapter.bindToRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        adapter.setUpFetchEnable(false);
        adapter.setEnableLoadMore(false);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // Rows are ContactsBean items, so the cast matches the data loaded by applyList.
            ContactsBean bean = (ContactsBean) adapter.getData().get(position);
            switch(view.getId()) {
                case R.id.item_view:
                    processItemViewClick(bean);
                    break;
                case R.id.tv_agree:
                    processAgreeClick(bean, adapter);
                    break;
            }
        });

        presenter = new NewFriendsApplyPresenter(this, this);
        presenter.fetchApplyList();
    }

    private void processItemViewClick(ContactsBean bean) {
        int type;
        // When the current user sent the invite, friendship status 1 maps to type 1 and any other
        // status to type 2; for an incoming invite the status is passed through unchanged, so
        // status 3 gives type 3.
        if(bean.getIsinviter() == 1) {//本人发出邀请
            type = bean.getFriendshipstatus() != 1 ? 2 : 1;
        }else { //他人发出邀请
            type = bean.getFriendshipstatus();
        }

        Intent intent = new Intent(this, ContactsDetailActivity.class);
        intent.putExtra("type", type).putExtra("userid", bean.getUserid());
        startActivity(intent);
    }

    private void processAgreeClick(ContactsBean bean, BaseQuickAdapter adapter) {
        // Nothing changes locally until the server accepts the application.
        presenter.acceptApply(bean.getUserid(), new BaseObserver() {
            @Override public void onSuccess(Object o) {
                // The chat user id is the app user id prefixed with "hlcx"; user 42 becomes
                // "hlcx42".
                EMMessage message = EMMessage.createTxtSendMessage(
                    getString(R.string.accept_invite_message),
                    "hlcx" + bean.getUserid());
                // The sender's nickname and avatar travel as message attributes for the receiving
                // side to display.
                message.setAttribute("EASE_USER_NICK_NAME",
                    AccountHelper.getUserNick(getActivity()));
                message.setAttribute("EASE_USER_ADVATAR",
                    AccountHelper.getHeadPicPath(getActivity()));
                EMClient.getInstance().chatManager().sendMessage(message);

                HXUtils.saveContact(bean.getUserid(), bean.getUsernick(), bean.getUserpic());

                EaseUser easeUser = DemoHelper.getInstance().getContactList().get("hlcx" + bean.getUserid());

                // Updating the bean in place and redrawing shows the accepted state without
                // reloading the list.
                bean.setFriendshipstatus(1);
                adapter.notifyDataSetChanged();
            }

            @Override public void onError(int code, String errorMsg) {
            }
        });
    }

    private void addItemLine() {
        // Divider thickness of 1dp converted to pixels for this screen.
        final int itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics());
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = parent.getChildAt(i);
                    int index = parent.getChildAdapterPosition(child);
                    int itemCount = parent.getLayoutManager().getItemCount();
                    // Items 0 to itemCount - 2 get a divider; with 5 items, items 0 to 3 get one
                    // and the last gets none.
                    if (index < itemCount - 1) {
                        Drawable divider = parent.getResources().getDrawable(R.drawable.left_right_margin_line);
                        // Draws in the gap that getItemOffsets reserved below the child, from its
                        // bottom edge down by itemHeight.
                        divider.setBounds(0, child.getBottom(), child.getRight(), child.getBottom() + itemHeight);
                        divider.draw(c);
                    }
                }
            }

            @Override public void getItemOffsets(Rect outRect, View view,
                                                 RecyclerView parent, RecyclerView.State state) {
                int index = parent.getChildAdapterPosition(view);
                int itemCount = parent.getLayoutManager().getItemCount();
                if (index < itemCount - 1) {
                    // Reserves itemHeight at the bottom of every item but the last, keeping
                    // offsets in step with onDraw.
                    outRect.set(0, 0, 0, itemHeight);
                }
            }
        });
    }

    @OnClick(R.id.image_back) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                onBackPressed();
                break;
        }
    }

    @Override public void applyList(List<ContactsBean> data) {
        // The new data replaces the old list; null and empty both lead to the empty view.
        adapter.setNewData(data);
        if(data == null || data.size() == 0) {
            TextView emptyView = (TextView) getLayoutInflater().inflate(R.layout.search_new_friends_empty_view, mRecyclerView, false);
            emptyView.setText("你还没有好友申请");
            adapter.setEmptyView(emptyView);
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        SuperObservableManager.unregisterObserver(NewFriendsApplyActivity.class, this);
    }

    @Subscribe(tags = {@Tag("refuseapply")})
    public void refresh(String userId) {
        refresh();
    }

    public void refresh() {
        // No reload is started once the activity is finishing.
        if(!isFinishing()) {
            runOnUiThread(() -> presenter.fetchApplyList());
        }
    }

    @Override protected boolean registerBus() {
        return true;
    }

    @Subscribe(tags = {@Tag("action_contact_changed")}, thread = EventThread.MAIN_THREAD)
    public void onReactEM(Intent intent) {
        refresh();
    }
}
