/*
 * Fetches the goods category list and shows it, then returns the tapped category's id and name to
 * the caller at once. The static positions field holds the selected row index. The click listener
 * toggles it, and the inner FenLeiAdapter reads it in convert to color that row. Because the field
 * is static, its value persists across instances of this activity for the life of the process.
 */
package com.velvitor.app.ui.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvitor.app.R;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.DataCallback;
import com.velvitor.app.base.UrlModel;
import com.velvitor.app.bean.GoodsFenleiBean;
import com.velvitor.app.constants.UrlConfig;
import com.nevermore.oceans.widget.TopBar;

import java.util.ArrayList;
import java.util.List;

public class GoodsFenleiActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    TopBar topBar;
    private UrlModel urlModel;
    private FenLeiAdapter adapter1;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private List<GoodsFenleiBean.DataEntity> beans2 = new ArrayList<>();
    private String commoditytypeid;
    private String commoditytypeName;
    /**
     * -1 means no row is selected.
     */
    public static int positions = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_fenlei);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        urlModel = new UrlModel(this);
        adapter1 = new FenLeiAdapter(R.layout.adapter_fenlei, beans2);
        // The request carries no parameters; the returned rows are appended to the adapter.
        urlModel.asyncPost(null, UrlConfig.URL_GOODS_FENLEI_LIST, GoodsFenleiBean.class, new DataCallback<GoodsFenleiBean>() {
            @Override
            public void onSuccess(GoodsFenleiBean fenleiBean) {

                List<GoodsFenleiBean.DataEntity> data = fenleiBean.getData();
                if (data.size() > 0) {
                    adapter1.addData(data);
                }
                // All categories come in one response, so loadMoreEnd marks that there are no
                // further pages.
                adapter1.loadMoreEnd();
            }

            // Failures are ignored, and the list stays empty.
            @Override
            public void onFiled(int resultStatus, String errorMsg) {
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter1);
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                commoditytypeid = beans2.get(position).getCommoditytypeid() + "";
                commoditytypeName = beans2.get(position).getTypename() + "";

                // Tapping the selected row again clears the selection. For example, with positions
                // at 2, tapping row 2 gives -1, while tapping row 4 gives 4.
                if (positions == position) {
                    positions = -1;
                } else {
                    positions = position;
                }
                adapter1.notifyDataSetChanged();
                // The result is built whether or not the tap cleared the selection, so a
                // deselecting tap still returns the tapped category.
                Intent intent = new Intent();
                intent.putExtra("commoditytypeid", commoditytypeid);
                intent.putExtra("commoditytypeName", commoditytypeName);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    public class FenLeiAdapter extends BaseQuickAdapter<GoodsFenleiBean.DataEntity, BaseViewHolder> {

        public FenLeiAdapter(int layoutResId, @Nullable List<GoodsFenleiBean.DataEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsFenleiBean.DataEntity item) {
            TextView view = helper.getView(R.id.tv_goods_name);
            view.setText(item.getTypename());

            // The row whose position matches the static selection gets the highlight color; every
            // other row gets the normal text color.
            if (positions == helper.getPosition()) {
                view.setTextColor(Color.parseColor("#188BF7"));
            } else {
                view.setTextColor(Color.parseColor("#444444"));
            }
        }
    }


}
