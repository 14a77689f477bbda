/*
 * Runs the goods search screen: free-text search, a tag cloud of hot searches and a tag cloud of
 * the user's own search history. Hot tags load once in onCreate. History reloads from the server
 * on every onResume through hosData, which also rebuilds the comma-joined ids string that clearing
 * needs. Tapping a tag, the search button or the keyboard's search key opens
 * SearchGoodsResultActivity with the query in the "content" extra. Clearing history first asks for
 * confirmation, then posts the ids to the delete endpoint and reloads the list.
 */
package com.velvitor.app.ui.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvitor.app.R;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.DataCallback;
import com.velvitor.app.base.UrlModel;
import com.velvitor.app.bean.HistorySeacherBean;
import com.velvitor.app.bean.HotSearchBean;
import com.velvitor.app.bean.NoHaveDataBean;
import com.velvitor.app.constants.UrlConfig;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShoppingSearchActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    RelativeLayout ivBack;
    @BindView(R.id.ll_v1)
    LinearLayout llV1;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.fl_hot_search)
    TagFlowLayout flHotSearch;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.fl_history_search)
    TagFlowLayout flHistorySearch;
    private UrlModel urlModel;

    private LayoutInflater mInflater;
    /**
     * Starts empty so the delete-button check works before the first history response arrives;
     * each successful history load replaces it with the server's list.
     */
    private List<HistorySeacherBean.DataEntity> searchhostorylist = new ArrayList<>();

    /**
     * Comma-joined history ids with a trailing comma, e.g. ids 3 and 8 give "3,8,"; rebuilt on
     * each history load and sent as the "ids" parameter when clearing.
     */
    private String ids="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_search);
        ButterKnife.bind(this);
        // Kept for the tag adapters, which inflate one search_text view per tag.
        mInflater = LayoutInflater.from(this);
        urlModel = new UrlModel(this);

        // Hot searches are fetched only here, so they stay as first loaded while the screen lives;
        // history is fetched in onResume instead.
        getHotSearchData();

        hideSoftKeyBoard();

        // The keyboard's search action runs the same search as the search button, then hides the
        // keyboard.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    hideSoftKeyBoard();

                }
                // Returning false leaves the event unconsumed, so the system's default handling of
                // the action still runs.
                return false;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume lets the history tags catch up with searches made on the
        // result screen before returning here.
        hosData();
    }

    private void hosData() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("token", getToken());
        urlModel.asyncPost(maps, UrlConfig.URL_GOODS_SEARCHHISTORY, HistorySeacherBean.class, new DataCallback<HistorySeacherBean>() {
            @Override
            public void onSuccess(HistorySeacherBean historySeacherBean) {
                // Replaces the list reference rather than filling the old one, so the delete check
                // and clearhotory work on the latest server data.
                searchhostorylist = historySeacherBean.getData();

                // Reset before the loop so ids from an earlier load are not carried over.
                ids = "";
                for (int i = 0; i < searchhostorylist.size(); i++) {
                    ids += searchhostorylist.get(i).getSearchhistoryid() + ",";
                }


                // The adapter is rebuilt on every load; the flow layout shows the new list as a
                // whole.
                flHistorySearch.setAdapter(new TagAdapter<HistorySeacherBean.DataEntity>(searchhostorylist) {
                    @Override
                    public View getView(FlowLayout parent, int position, HistorySeacherBean.DataEntity dataBean) {
                        TextView historyTv = (TextView) mInflater.inflate(R.layout.search_text,
                                flHistorySearch, false);
                        final String hotsearchname = dataBean.getSearch();
                        historyTv.setText(hotsearchname);
                        // Each history tag captures its own text and starts a result search with
                        // it, without touching the search field.
                        historyTv.setOnClickListener(view -> {
                            Intent intent=new Intent(mContext, SearchGoodsResultActivity.class);
                            intent.putExtra("content",hotsearchname.toString());
                            startActivity(intent);

                        });
                        return historyTv;
                    }
                });
            }

            @Override
            public void onFiled(int status, String message) {
            }
        });
    }

    /**
     * Passes null parameters, so this request carries no token.
     */
    private void getHotSearchData() {
        urlModel.asyncPost( null,UrlConfig.URL_GOODS_HOTSEARCH,HotSearchBean.class, new DataCallback<HotSearchBean>() {
            @Override
            public void onSuccess(HotSearchBean hotSearchBean) {
                final List<HotSearchBean.DataEntity> hlist = hotSearchBean.getData();


                flHotSearch.setAdapter(new TagAdapter<HotSearchBean.DataEntity>(hlist) {
                    @Override
                    public View getView(FlowLayout parent, int position, HotSearchBean.DataEntity dataBean) {
                        TextView historyTv = (TextView) mInflater.inflate(R.layout.search_text,
                                flHotSearch, false);
                        final String hotsearchname = dataBean.getHotsearchname();
                        historyTv.setText(hotsearchname);
                        historyTv.setOnClickListener(view -> {
                            Intent intent=new Intent(mContext, SearchGoodsResultActivity.class);
                            intent.putExtra("content",hotsearchname.toString());
                            startActivity(intent);

                        });
                        return historyTv;
                    }
                });
            }

            // A failure is ignored, so the hot-search area keeps whatever it showed before.
            @Override
            public void onFiled(int status, String message) {

            }
        });


    }

    /**
     * One handler for back, the search button and the delete icon, dispatched by view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_search, R.id.img_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                search();
                break;
            case R.id.img_delete:
                // The confirmation dialog only appears when there is loaded history to delete;
                // with an empty list the tap does nothing.
                if (searchhostorylist.size() > 0) {
                    new QMUIDialog.MessageDialogBuilder(getActivity()).setMessage("确定要清除历史么？").addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    }).addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            clearhotory();
                        }
                    }).show();


                }
                break;
        }
    }

    /**
     * Sends the field text as typed, without trimming, and clears the field before the result
     * screen opens, so it is empty when the user comes back.
     */
    public void search() {
        Intent intent = new Intent(this, SearchGoodsResultActivity.class);
        intent.putExtra("content", etSearch.getText().toString());
        etSearch.setText("");
        startActivity(intent);
    }


    /**
     * Deletes the history entries whose ids were collected by the last hosData call.
     */
    private void clearhotory() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("token", getToken());
        maps.put("ids", ids);
        urlModel.asyncPost(maps, UrlConfig.URL_GOODS_SEARCHHISTORY_DEL, NoHaveDataBean.class, new DataCallback<NoHaveDataBean>() {
            @Override
            public void onSuccess(NoHaveDataBean noHaveDataBean) {
                // Clears the local list before reloading, so the delete check sees no history even
                // if the reload fails.
                searchhostorylist.clear();
                toast("清除历史");
                // Reloading rebuilds both the tag adapter and the ids string from the server.
                hosData();
            }

            @Override
            public void onFiled(int status, String message) {
                toast(message);
            }
        });
    }
}
