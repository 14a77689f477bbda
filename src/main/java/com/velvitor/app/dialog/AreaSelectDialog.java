/*
 * Shows a bottom-docked dialog with three linked wheels for picking a province, a city in it and
 * an area in that city. The constructor builds the window and views, then initData loads the area
 * tree from a stored JSON string or, when none is stored, from the area URL, and stores the reply
 * for next time. parseJson turns the JSON into a three-level AreaBean tree. setDatas, posted
 * through the handler, installs the province wheel and wires change listeners so each wheel
 * refills the one below it. The complete button hands the three current items to the select
 * listener.
 */
package com.velvitor.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.github.wheel.OnSelectListener;
import com.github.wheel.bean.AreaBean;
import com.github.wheel.wheeladapter.WheelTextAdapter;
import com.github.wheel.wheelview.OnWheelChangedListener;
import com.github.wheel.wheelview.WheelView;
import com.handongkeji.handler.RemoteDataHandler;
import com.velvitor.app.R;
import com.velvitor.app.base.UrlModel;
import com.velvitor.app.constants.UrlConfig;
import com.velvitor.app.utils.AccountHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * "省市区" 选择框
 */
public class AreaSelectDialog extends Dialog {
    private static final String TAG = "AreaSelectDialog";


    private TextView tvCancel;
    private TextView tvComplete;
    private WheelView wheelProvince;
    private WheelView wheelCity;
    private WheelView wheelArea;

    private OnSelectListener mListener;


    private WheelTextAdapter<AreaBean> pAdapter;
    /**
     * The city and area adapters are each created once in setDatas and then reused; later wheel
     * changes only swap their data lists.
     */
    private WheelTextAdapter<AreaBean> cAdapter;
    private WheelTextAdapter<AreaBean> aAdapter;
    private UrlModel urlModel;
    /**
     * Created with the Looper of the thread that constructs the dialog, so posted setDatas calls
     * run on that thread after init has returned.
     */
    Handler handler = new Handler();
    private Activity activity;

    public AreaSelectDialog(Context context) {
        super(context);

        // The context must be an Activity or this cast throws; the Activity hosts the loading tip
        // shown while the area list is fetched.
        activity = (Activity) context;


        init();
    }

    public AreaSelectDialog(Context context, int themeResId) {
        super(context, themeResId);

        init();
    }



    private void init(){
        Window window = getWindow();
        // Must run before setContentView below, since Android rejects window feature requests once
        // content has been added.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        window.setBackgroundDrawable(new ColorDrawable(0x4caf65)); //设置window背景,默认的背景会有Padding值，不能全屏

        WindowManager.LayoutParams lp = window.getAttributes();
        // The window spans the full width, fits its content in height and sits at the bottom edge
        // of the screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(5, 5, 5, 5);
        setContentView(R.layout.dilog_area);
        tvCancel = (TextView) findViewById(R.id.tv_cancle);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvComplete = (TextView) findViewById(R.id.tv_complete);
        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapters exist only after setDatas has run. Until then, the dialog just
                // closes without reporting a selection.
                if(mListener != null && pAdapter != null){
                    // Each wheel's current index is looked up in its own adapter. Because the city
                    // and area adapters are refilled whenever the wheel above them changes, the
                    // three items come from one branch of the tree.
                    AreaBean province = pAdapter.getItem(wheelProvince.getCurrentItem());
                    AreaBean city = cAdapter.getItem(wheelCity.getCurrentItem());
                    AreaBean area = aAdapter.getItem(wheelArea.getCurrentItem());
                    mListener.onSelect(province, city, area);
                }
                dismiss();
            }
        });

        wheelProvince = (WheelView) findViewById(R.id.wheel_province);
        wheelCity = (WheelView) findViewById(R.id.wheel_city);
        wheelArea = (WheelView) findViewById(R.id.wheel_area);

        wheelProvince.setVisibleItems(7);
        wheelCity.setVisibleItems(7);
        wheelArea.setVisibleItems(7);

        initData();
    }

    public void setSelectListener(OnSelectListener listener){
        this.mListener = listener;
    }

    private void initData(){

        // The stored string is either a previous server reply or the literal "null", which
        // parseJson stores after a parse failure; both an empty string and "null" send the dialog
        // to the network.
        String json = AccountHelper.getJson(getContext());
        if(TextUtils.isEmpty(json) || json.equals("null")){

            QMUITipDialog loading = AccountHelper.loading(activity);

            String areaUrl = UrlConfig.URL_ADDRESS_GET_AREA;
            // The loading tip is dismissed as soon as the reply arrives. An empty reply stores
            // nothing and leaves the wheels empty.
            RemoteDataHandler.asyncPost(areaUrl, null, getContext(), true, response -> {
                loading.dismiss();
                String json1 = response.getJson();
                if(!TextUtils.isEmpty(json1)){
                    // Saved before parsing; if parsing fails, parseJson overwrites it with "null"
                    // so the next dialog fetches again.
                    AccountHelper.saveJson(getContext(), json1);

                    final List<AreaBean> areaBeans = parseJson(json1);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            setDatas(areaBeans);
                        }
                    });
                }

            });
        }else{
            // Even with cached data, setDatas is posted rather than called directly, so it runs
            // after the constructor finishes.
            final List<AreaBean> areaBeans = parseJson(json);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setDatas(areaBeans);
                }
            });


        }

    }

    /**
     * Builds the province wheel from the tree and fills the city and area wheels from the first
     * province and that province's first city.
     */
    private void setDatas(List<AreaBean> areaBeen) {
        // An empty list, as parseJson returns on failure, leaves every adapter null and the wheels
        // blank.
        if (areaBeen.isEmpty()) {
            return;
        }
        pAdapter = new AreaAdapter(getContext());
        pAdapter.setDataList(areaBeen);

        wheelProvince.setViewAdapter(pAdapter);
        wheelProvince.setCurrentItem(0);
        cAdapter = new AreaAdapter(getContext());
        aAdapter = new AreaAdapter(getContext());
        updateCitys(0);
        updateAreas(0);
        // A new province refills the city wheel, which resets to index 0, so the area wheel is
        // refilled from that first city.
        wheelProvince.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateCitys(newValue);
                updateAreas(0);
            }
        });

        // Picking a city refills only the area wheel, using that city's children.
        wheelCity.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateAreas(newValue);
            }
        });
    }

    /**
     * The index is a position in the city wheel; the area wheel is reset to its first item.
     */
    private void updateAreas(int pCurrent) {
        AreaBean city = cAdapter.getItem(pCurrent);
        List<AreaBean> children = city.getChildren();
        aAdapter.setDataList(children);
        wheelArea.setViewAdapter(aAdapter);
        wheelArea.setCurrentItem(0);


    }

    /**
     * The index is a position in the province wheel; the city wheel is reset to its first item.
     */
    private void updateCitys(int pCurrent) {
        AreaBean provice = pAdapter.getItem(pCurrent);
        List<AreaBean> children = provice.getChildren();
        cAdapter.setDataList(children);
        wheelCity.setViewAdapter(cAdapter);
        wheelCity.setCurrentItem(0);
    }

    /**
     * Reads a "data" array of provinces. Each province has areaName, areaId, areaorderby and a
     * "children" array of cities, and each city holds its own "children" areas with the same three
     * fields. For example, a data array of two provinces whose first has three cities gives a
     * two-row province wheel and a three-row city wheel at start.
     */
    private List<AreaBean> parseJson(String json){
        List<AreaBean> provinces = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(json);
            JSONArray jsonArray = object.getJSONArray("data");
            if(jsonArray != null){
                for (int i= 0; i < jsonArray.length(); i++){
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    AreaBean provice = new AreaBean();
                    String pName = jsonObject.getString("areaName");
                    provice.setAreaName(pName);
                    provice.setAreaId(jsonObject.getInt("areaId"));
                    provice.setAreaorderby(jsonObject.getInt("areaorderby"));


                    // Each province and city must carry a "children" array; getJSONArray throws
                    // JSONException when the key is missing, and that empties the whole result.
                    JSONArray jsonArray1 = jsonObject.getJSONArray("children");
                    List<AreaBean> citys = new ArrayList<>();
                    if(jsonArray1 != null){
                        for (int j = 0; j < jsonArray1.length(); j++){
                            JSONObject object1 = jsonArray1.getJSONObject(j);
                            AreaBean city = new AreaBean();
                            String cName = object1.getString("areaName");
                            city.setAreaName(cName);
                            city.setAreaId(object1.getInt("areaId"));
                            city.setAreaorderby(object1.getInt("areaorderby"));

                            JSONArray jsonArray2 = object1.getJSONArray("children");
                            List<AreaBean> areas = new ArrayList<>();
                            if (jsonArray2 != null){
                                for (int k = 0; k < jsonArray2.length(); k++){
                                    JSONObject object2 = jsonArray2.getJSONObject(k);
                                    AreaBean area = new AreaBean();
                                    area.setAreaName(object2.getString("areaName"));
                                    area.setAreaId(object2.getInt("areaId"));
                                    area.setAreaorderby(object2.getInt("areaorderby"));
                                    areas.add(area);
                                }
                            }
                            city.setChildren(areas);
                            citys.add(city);
                        }

                    }
                    provice.setChildren(citys);
                    // A province is added only after all its cities parse. On a JSONException the
                    // list is emptied and the cached JSON is cleared.
                    provinces.add(provice);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            provinces.clear();
            AccountHelper.saveJson(getContext(), "null");
        }
        // Logs the whole parsed tree, or an empty list after a failure.
        Log.i("parseJson=省市区 ", provinces.toString());
        return provinces;
    }

    /**
     * Renders each AreaBean as one row of the list_litem layout, showing its areaName in the
     * tv_item view.
     */
    private class AreaAdapter extends WheelTextAdapter<AreaBean> {
        protected AreaAdapter(Context context) {
            super(context, R.layout.list_litem, R.id.tv_item);
        }

        @Override
        public CharSequence getTextofItem(AreaBean item) {
            return item.getAreaName();
        }
    }
}
