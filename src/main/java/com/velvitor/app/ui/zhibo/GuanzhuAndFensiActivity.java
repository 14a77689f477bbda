/*
 * Lists followed anchors or fans using three fixed GoodsBean entries built in code rather than
 * loaded. start() passes type and guanzhufensi as extras. onCreate reads them in initView, then
 * builds the entries and the adapter, then attaches the adapter to the list. That order matters
 * because the entries copy both values, and the list needs the adapter to exist.
 */
package com.velvitor.app.ui.zhibo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvitor.app.R;
import com.velvitor.app.adapter.ZhiBoSearchAdapter;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.bean.GoodsBean;
import com.nevermore.oceans.widget.TopBar;

import java.util.ArrayList;
import java.util.List;

public class GuanzhuAndFensiActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Both are 0 when the extras are missing. They are passed by value into each GoodsBean, so
     * changing them later does not alter entries already built.
     */
    private int type=0;
    private  int   guanzhufensi=0;
    private ZhiBoSearchAdapter adapter;
    List<GoodsBean> beans=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guanzhu_and_fensi);
        ButterKnife.bind(this);
        initView();

        initListAdapter();
        initListView();

    }

    private void initView(){
        Intent intent = getIntent();
         type = intent.getIntExtra("type", 0);
         guanzhufensi = intent.getIntExtra("guanzhufensi", 0);
         // Only 1 gives the followed-anchors title. 0 or any other value shows the fans title.
         if (guanzhufensi==1) {
             topBar.setCenterText("关注的主播");
         }else{
             topBar.setCenterText("粉丝");
         }
    }

    private void initListAdapter(){

        // The three entries are fixed sample rows, and each carries the same guanzhufensi and type
        // read from the intent.
        beans.add(new GoodsBean(R.mipmap.bofangliang,"汽车大爆炸",1,1,guanzhufensi,type));
        beans.add(new GoodsBean(R.mipmap.bofangliang,"小蚊子",1,1,guanzhufensi,type));
        beans.add(new GoodsBean(R.mipmap.bofangliang,"阿青",0,1,guanzhufensi,type));
        adapter = new ZhiBoSearchAdapter(R.layout.adapter_searchzhibo, beans);
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);

    }
    private void initListView(){
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(false);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * Puts exactly the two extras that initView reads. Launching the activity without them gives 0
     * for both and the fans title.
     */
    public static void start(Context context,int type,int guanzhufensi) {
        Intent intent = new Intent(context, GuanzhuAndFensiActivity.class);
        intent.putExtra("guanzhufensi",guanzhufensi);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }
}
