/*
 * Shows a searchable list of courier companies and hands the picked one back to the screen that
 * started it. On creation it binds views, sets up a vertical list and loads the list with no
 * filter. Pressing send or Enter in the search box reloads it, using the trimmed text as the
 * expressname filter. Tapping a row returns that row's expressname and expressid with result code
 * 109 and closes the screen. The beans field and the adapter's data are both replaced on each
 * successful load, so a tapped position always indexes the rows currently shown.
 */
package com.velvitor.app.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvitor.app.R;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.DataCallback;
import com.velvitor.app.base.UrlModel;
import com.velvitor.app.bean.KuaiDiListBean;
import com.velvitor.app.constants.UrlConfig;
import com.velvitor.app.utils.AccountHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FaHuoListActivity extends BaseActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.et_search)
    EditText etSearch;
    private KuaiDiListAdapter adapter;
    private UrlModel urlModel;
    /**
     * Starts as the same list handed to the adapter and is swapped for each response's data, so
     * the click handler's position lookup matches what is on screen.
     */
    private List<KuaiDiListBean.DataEntity> beans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_huo_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        urlModel = new UrlModel(this);
        adapter = new KuaiDiListAdapter(R.layout.adapter_fenlei, beans);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // An empty filter adds no expressname parameter, so the first load is unfiltered.
        requestData("");
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the keyboard's send action or an Enter key event starts a search; event
                // is null for plain editor actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent
                        .KEYCODE_ENTER)) {
                    requestData(etSearch.getText().toString().trim());
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("expressname", beans.get(position).getExpressname());
            intent.putExtra("expressid", beans.get(position).getExpressid());
            // 109 is the result code FahuoActivity checks in onActivityResult before reading these
            // two extras.
            setResult(109, intent);
            finish();
        });
        ivFinish.setOnClickListener(v -> finish());
    }

    /**
     * Posts the filter to the courier list URL behind a loading dialog; on success both beans and
     * the adapter take the response list, on failure only the dialog closes and the old rows stay.
     */
    private void requestData(String expressname) {
        HashMap<String, String> maps = new HashMap<>();
        // Example: the input "ems" gives the map {expressname=ems}, while empty input leaves the
        // map empty.
        if (!expressname.equals("")) {
            maps.put("expressname", expressname);
        }
        QMUITipDialog tipDialog = AccountHelper.loading(this);
        urlModel.asyncPost(maps, UrlConfig.URL_KUAIDI_LIST, KuaiDiListBean.class, new DataCallback<KuaiDiListBean>() {
            @Override
            public void onSuccess(KuaiDiListBean data) {
                tipDialog.dismiss();
                beans = data.getData();
                adapter.setNewData(data.getData());
            }


            @Override
            public void onFiled(int status, String message) {
                tipDialog.dismiss();
            }
        });
    }

    /**
     * Fills each reused adapter_fenlei row by writing the entry's expressname into its
     * tv_goods_name text.
     */
    public class KuaiDiListAdapter extends BaseQuickAdapter<KuaiDiListBean.DataEntity, BaseViewHolder> {

        public KuaiDiListAdapter(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, KuaiDiListBean.DataEntity item) {
            TextView tvGoodsName = helper.getView(R.id.tv_goods_name);
            tvGoodsName.setText(item.getExpressname());
        }
    }
}
