/*
 * Shows one recorded collection passed in as a serialized LuBoListBean: a header with the cover
 * image, name, detail and entry count, and its entries in a list. initView must run before
 * initListAdapter, because it replaces beans with the bean's entry list, which the adapter and the
 * click handler then both read. Tapping an entry opens ZhuBoDetialsActivity with that entry's id,
 * name and audio URL plus the whole bean.
 */
package com.velvitor.app.ui.zhibo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvitor.app.R;
import com.velvitor.app.adapter.NeirongLuBoAdapter;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.bean.LuBoListBean;
import com.velvitor.app.utils.ImageLoader;
import com.velvitor.app.zhibo.utils.qcloud.model.MySelfInfo;

import java.util.ArrayList;
import java.util.List;

public class NeirongListActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_gathername)
    TextView tvGathername;
    @BindView(R.id.tv_gatherdetail)
    TextView tvGatherdetail;
    private NeirongLuBoAdapter adapter;
    private LuBoListBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neirong_list);
        ButterKnife.bind(this);
        initView();
        initListAdapter();

    }

    private void initView() {
        bean = (LuBoListBean) getIntent().getSerializableExtra("bean");

        // Replaces the empty list from the field initializer; if getGatherrecList returns null,
        // beans becomes null.
        beans = bean.getGatherrecList();
        rlBack.setOnClickListener(v -> finish());
        // A null list counts as zero entries, so the header shows a count of 0.
        int size = beans == null ? 0 : beans.size();
        tvCount.setText(getString(R.string.lubo_jishu, size));
        // A null or empty name or detail shows as an empty string.
        tvGathername.setText(TextUtils.isEmpty(bean.getGathername()) ? "" : bean.getGathername());
        tvGatherdetail.setText(TextUtils.isEmpty(bean.getGatherdetail()) ? "" : bean.getGatherdetail());
        ImageLoader.loadImage(ivBack, bean.getCoverpic(), R.mipmap.moren);
    }

    List<LuBoListBean.GatherrecListEntity> beans = new ArrayList<>();

    private void initListAdapter() {
        adapter = new NeirongLuBoAdapter(R.layout.adapter_neirong, beans);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            MySelfInfo.getInstance().setJoinRoomWay(false);
            // Reads from beans, the same list given to the adapter, so position matches the tapped
            // row.
            LuBoListBean.GatherrecListEntity entity = beans.get(position);
            String gatherrecid = entity.getGatherrecid();
            String audioname = entity.getAudioname();
            String audiourl = entity.getAudiourl();
            Intent intent = new Intent(this, ZhuBoDetialsActivity.class);
            // The entry's gatherrecid travels under the key "followUserid", alongside a fixed type
            // of 19.
            intent.putExtra("type", 19);
            intent.putExtra("zhibojianname", audioname);
            intent.putExtra("followUserid", gatherrecid);
            intent.putExtra("audiourl", audiourl);
            intent.putExtra("bean", bean);
            intent.putExtra("coverpic", bean.getCoverpic());
            startActivity(intent);
        });
    }

    /**
     * The bean is passed through the Intent as a Serializable and read back in initView.
     */
    public static void start(Context context, LuBoListBean bean) {
        Intent intent = new Intent(context, NeirongListActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }
}
