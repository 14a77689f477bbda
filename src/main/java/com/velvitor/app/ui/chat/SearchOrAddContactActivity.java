/*
 * Searches users by nickname and pages through the results. A search from the keyboard stores the
 * query, resets the view model and asks the presenter. Load-more advances the view model and
 * repeats the stored query. Tapping a result opens the contact detail screen with a type derived
 * from the result's flag.
 */
package com.velvitor.app.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvitor.app.R;
import com.velvitor.app.adapter.QueryNewFriendsAdapter;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.bean.SearchContactBean;
import com.velvitor.app.presenter.SearchOrAddContactPresenter;
import com.velvitor.app.viewmodel.SearchOrAddContactViewModel;

import java.util.List;

public class SearchOrAddContactActivity extends BaseActivity {

    @BindView(R.id.edit_search) EditText editSearch;
    @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.tv_title) TextView tvTitle;

    private SearchOrAddContactPresenter presenter;
    /**
     * The query that load-more repeats; it changes only when a non-empty search is submitted.
     */
    private String lastQuery = "";

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_or_add_contact);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // Focus goes to the title, so the search field does not start focused.
        tvTitle.requestFocus();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        QueryNewFriendsAdapter adapter = new QueryNewFriendsAdapter(R.layout.query_new_friends_item_view);
        adapter.bindToRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.search_new_friends_empty_view);
        // The adapter is handed to the view model, which the presenter receives instead of the
        // activity.
        SearchOrAddContactViewModel viewModel = new SearchOrAddContactViewModel(adapter);

        presenter = new SearchOrAddContactPresenter(this, viewModel);

        adapter.setUpFetchEnable(true);
        adapter.setEnableLoadMore(true);
        // Advances the view model's page, then repeats the search with the last submitted query.
        adapter.setOnLoadMoreListener(() -> {
            viewModel.loadMore();
            presenter.searchContact(lastQuery);
        });

        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                String text = v.getText().toString();
                // An empty query shows a toast and starts no search, and lastQuery stays as it
                // was.
                if(TextUtils.isEmpty(text)) {
                    toast("请输入要搜索的昵称");
                }else {
                    viewModel.refresh();
                    // Stored before searching so later load-more calls repeat this query and not
                    // an earlier one.
                    lastQuery = text;
                    presenter.searchContact(text);
                    hideSoftKeyBoard();
                }
                // Returning true consumes the search action in both branches.
                return true;
            }
            return false;
        });
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            List<SearchContactBean> data = adapter1.getData();
            SearchContactBean bean = data.get(position);
            Intent intent = new Intent(this, ContactsDetailActivity.class);
            // Flag 2 maps to type 1 and any other flag to type 2.
            intent.putExtra("type", bean.getFlag() == 2 ? 1 : 2);
            intent.putExtra("userid", bean.getUser().getUserid());
            startActivity(intent);
        });
    }

    @OnClick(R.id.image_back) public void onViewClicked(View view) {
        finish();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its work when the screen closes.
        presenter.onDestory();
    }
}
