/*
 * Lets the user pick a city and then one of its districts, saves both through AccountHelper and
 * closes. Area data comes from cached JSON, or from the server when the cache holds the text
 * "null", in which case the response is cached. parseJson keeps the second level of the data tree
 * as cities with their third-level districts; filledData turns these into SortModel rows with an
 * initial letter, which are sorted by PinyinComparator. The left list shows cities and the right
 * list the districts of the chosen city; a search box filters cities, and the side letter bar
 * scrolls the left list.
 */
package com.velvitor.app.ui.shopping;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.wheel.bean.AreaBean;
import com.handongkeji.handler.RemoteDataHandler;
import com.handongkeji.modle.ResponseData;
import com.velvitor.app.R;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.constants.UrlConfig;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.sidebarviewutils.AreaAdapter;
import com.velvitor.app.utils.sidebarviewutils.PinyinComparator;
import com.velvitor.app.utils.sidebarviewutils.PinyinUtils;
import com.velvitor.app.utils.sidebarviewutils.SideBarView;
import com.velvitor.app.utils.sidebarviewutils.SortAdapter;
import com.velvitor.app.utils.sidebarviewutils.SortModel;
import com.velvitor.app.utils.sidebarviewutils.TitleItemDecoration;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the letter listener so the side bar can scroll the city list.
 */
public class DingweiActivity extends BaseActivity implements SideBarView.LetterSelectListener {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_back)
    RelativeLayout ivBack;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.rv_right)
    RecyclerView mRightRecyclerView;
    @BindView(R.id.sidebarview)
    SideBarView mSideBar;
    @BindView(R.id.v_height)
    View vHeight;
    @BindView(R.id.tv_city_district)
    TextView tvCityDistrict;

    /**
     * Kept so the letter callbacks can scroll the city list.
     */
    private LinearLayoutManager manager;
    private SortAdapter mAdapter;
    private AreaAdapter mRightAdapter;
    private PinyinComparator mComparator;//拼音排序这里面存放的是一个文字排序规则的类
    private TitleItemDecoration mDecoration;
    /**
     * Starts empty in initView; filterData clears and refills this same list so the adapter made
     * in setData sees the change.
     */
    private List<SortModel> mDateList;//存放汉字对象集合
    /**
     * The same instance is given to AreaAdapter, so it is only ever cleared and refilled, never
     * replaced.
     */
    private List<SortModel.AreaBean> mRightDateList = new ArrayList<>();

    /**
     * Full parsed city list; filterData always starts from it, so each search filters every city,
     * not the last result.
     */
    List<AreaBean> areaBeans = new ArrayList<>();

    private static final String TAG = "DingweiActivity";
    /**
     * City shown as selected; set to the first row after loading or filtering and to the tapped
     * row on a left-list tap.
     */
    private String city="";
    private String area="";
    /**
     * Created with the activity, so runnables posted here run on the thread that created it.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingwei);
        ButterKnife.bind(this);
        initView();
        initData();

    }

    private void initData() {
        String json1 = AccountHelper.getJson(this);
        // A stored value of the text "null" counts as no cache and triggers a server request with
        // a loading dialog.
        if(json1.equals("null")){
            QMUITipDialog loading = AccountHelper.loading(this);
            RemoteDataHandler.asyncPost(UrlConfig.URL_ADDRESS_GET_AREA, null, this, true, (ResponseData response) -> {
                loading.dismiss();
                String json = response.getJson();
                // The raw response is cached before parsing, so the next visit skips the request.
                AccountHelper.saveJson(DingweiActivity.this,json);
                areaBeans = parseJson(json);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setData(areaBeans);
                    }
                });
            });
        }else{
            // The cached path also posts setData, so in both paths the lists are built after
            // onCreate has returned.
            areaBeans = parseJson(json1);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setData(areaBeans);
                }
            });
        }

    }
    
    /**
     * Builds the sorted city rows, both adapters and the letter-title decoration; the right list
     * starts with the first city's districts.
     */
    private void setData(List<AreaBean> areaBeans) {
        //根据a-z进行排序源数据
        mDateList = filledData(areaBeans);
        Collections.sort(mDateList, mComparator);
        mAdapter = new SortAdapter(R.layout.item_name, mDateList);

        mRightDateList.clear();
        // An empty city list leaves the right list empty instead of reading row 0.
        if (!mDateList.isEmpty()) {
            List<SortModel.AreaBean> areas = mAdapter.getItem(0).getAreas();
            mRightDateList.addAll(areas);
        }
        mRightAdapter = new AreaAdapter(this, mRightDateList);

        mRecyclerView.setAdapter(mAdapter);
        mRightRecyclerView.setAdapter(mRightAdapter);

        mDecoration = new TitleItemDecoration(this, mDateList);
        mRecyclerView.addItemDecoration(mDecoration);

        if (!mDateList.isEmpty()) {
            city = mDateList.get(0).getName();
        }
        // The city name comes from the tapped row's text; the row is recoloured and the right list
        // is refilled with that city's districts.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            TextView tvname = (TextView) view.findViewById(R.id.tvName);
            city = tvname.getText().toString();
            mAdapter.setTvColor(position);
            mAdapter.notifyDataSetChanged();
            SortModel sortModel = mDateList.get(position);
            mRightDateList.clear();
            List<SortModel.AreaBean> areas1 = sortModel.getAreas();
            mRightDateList.addAll(areas1);
            mRightAdapter.notifyDataSetChanged();
        });
        // Saves the current city and the tapped district together, shows them, then closes the
        // screen.
        mRightAdapter.setOnItemClickListener((view, position) -> {
            TextView tvName = (TextView) view.findViewById(R.id.tvName);
            area = tvName.getText().toString();
            AccountHelper.save(this,city);
            AccountHelper.saveDistrict(this,area);
            tvCityDistrict.setText(city + " " + area);
            finish();
        });
    }

    /**
     * Reads data → children (cities) → children (districts); the top-level entries themselves are
     * not kept. Example: one top entry with two cities of three districts each yields two
     * AreaBeans, each with three children. Any JSONException stops parsing and returns the cities
     * gathered so far.
     */
    private List<AreaBean> parseJson(String json) {
        List<AreaBean> citys = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray data = (JSONArray) jsonObject.getJSONArray("data");
            if(data!=null){
                for (int i = 0; i < data.length(); i++) {
                    JSONObject jsonObject12 = data.getJSONObject(i);
                    JSONArray children = jsonObject12.getJSONArray("children");
                    if(children!=null){
                        for (int j = 0; j < children.length(); j++) {
                            JSONObject jsonObject1 = children.getJSONObject(j);
                            AreaBean city = new AreaBean();
                            city.setAreaName(jsonObject1.getString("areaName"));
                            city.setAreaId(jsonObject1.getInt("areaId"));
                            city.setAreaorderby(jsonObject1.getInt("areaorderby"));
                            JSONArray children1 = jsonObject1.getJSONArray("children");
                            List<AreaBean> areas = new ArrayList<>();
                            if(children1!=null){
                                for (int k = 0; k < children1.length(); k++) {
                                    JSONObject jsonObject2 = children1.getJSONObject(k);
                                    AreaBean area = new AreaBean();
                                    area.setAreaName(jsonObject2.getString("areaName"));
                                    area.setAreaId(jsonObject2.getInt("areaId"));
                                    area.setAreaorderby(jsonObject2.getInt("areaorderby"));
                                    areas.add(area);
                                }
                            }
                            city.setChildren(areas);
                            citys.add(city);
                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return citys;
    }

    /**
     * Must run before initData: it sets the comparator and layout managers that setData relies on.
     */
    private void initView() {
        // Shows the previously saved city and district before any new choice.
        String city = AccountHelper.getCity(this);
        String district = AccountHelper.getDistrict(this);
        tvCityDistrict.setText(city + " " + district);
        mComparator = new PinyinComparator();
        mSideBar.setOnLetterSelectListen(this);
        mDateList = new ArrayList<>();
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRightRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        //搜索框的编辑监听
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //根据输入框的内容来过滤数据并且展示
                filterData(s.toString());
            }
        });
    }

    /**
     * Copies each city's name and district names into a SortModel. Its letter comes from the first
     * character of the pinyin string, upper-cased: a match for [A-z] is stored lower-cased, so "B"
     * gives "b", while anything else, such as "1", gives "#".
     */
    private List<SortModel> filledData(List<AreaBean> sortBean) {
        List<SortModel> mSortList = new ArrayList<>();
        for (int i = 0; i < sortBean.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(sortBean.get(i).getAreaName());
            //汉字转换成拼音
            String sortString = PinyinUtils.getPingYin(sortBean.get(i).getAreaName()).substring(0, 1).toUpperCase();
            if (sortString.matches("[A-z]+")) {//正则表达式，判断首字母是否是英文字母
                sortModel.setLetters(sortString.toLowerCase());
            } else {
                sortModel.setLetters("#");
            }
            List<SortModel.AreaBean> areaBeans = new ArrayList<>();
            for (int j = 0; j < sortBean.get(i).getChildren().size(); j++) {
                SortModel.AreaBean areaBean = new SortModel.AreaBean();
                areaBean.setName(sortBean.get(i).getChildren().get(j).getAreaName());
                areaBeans.add(areaBean);
            }
            sortModel.setAreas(areaBeans);
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    /**
     * An empty query restores all cities. Otherwise a city is kept when its name contains the
     * query or its getFirstSpell result, as is, lower-cased or upper-cased, starts with it.
     * Example: if getFirstSpell gives "BJ", both "BJ" and "bj" match.
     */
    private void filterData(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = filledData(areaBeans);
        } else {
            filterDateList.clear();
            for (SortModel sortModel : filledData(areaBeans)) {
                String name = sortModel.getName();
                if (name.indexOf(filterStr.toString()) != -1 || PinyinUtils.getFirstSpell(name).startsWith(filterStr.toString())
                || PinyinUtils.getFirstSpell(name).toLowerCase().startsWith(filterStr.toString())
                || PinyinUtils.getFirstSpell(name).toUpperCase().startsWith(filterStr.toString())
                ){
                    filterDateList.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, mComparator);
        mDateList.clear();
        mDateList.addAll(filterDateList);
        mAdapter.notifyDataSetChanged();

        // The right list is rebuilt from the first remaining city, and city follows it, so a
        // district tapped next is saved with that city.
        mRightDateList.clear();
        // 没有匹配的城市时只清空右侧列表
        if (!mDateList.isEmpty()) {
            SortModel sortModel = mDateList.get(0);
            List<SortModel.AreaBean> areas = sortModel.getAreas();
            mRightDateList.addAll(areas);
            city = mDateList.get(0).getName();
        }
        mRightAdapter.notifyDataSetChanged();

    }

    @Override
    public void onLetterSelected(String letter) {
        // getPositionForSection gives -1 when no row has that letter; otherwise the matching row
        // is scrolled to the top with no offset.
        int position = mAdapter.getPositionForSection(letter.charAt(0));
        if (position != -1) {
            manager.scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public void onLetterChanged(String letter) {
        // Same scroll while the finger moves over the bar, so the list follows the drag.
        int position = mAdapter.getPositionForSection(letter.charAt(0));
        if (position != -1) {
            manager.scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public void onLetterReleased(String letter) {
    }

    /**
     * The back button closes the screen without saving anything.
     */
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
