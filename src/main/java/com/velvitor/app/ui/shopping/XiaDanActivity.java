/*
 * Order confirmation screen. It receives the chosen cart items as the serializable "data" extra,
 * lists them, totals goods and postage, and loads the user's default delivery address. The user
 * may pick another address through AddressActivity, whose result replaces mAddressId and the shown
 * details. The buy button posts the address id plus a JSON string built by parmJson, and on
 * success opens a PayDialog with the displayed total and the returned trade number. A static field
 * exposes the live instance from onCreate until onDestroy.
 */
package com.velvitor.app.ui.shopping;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvitor.app.R;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.DataCallback;
import com.velvitor.app.base.UrlModel;
import com.velvitor.app.bean.AddressOneBean;
import com.velvitor.app.bean.Datalist;
import com.velvitor.app.bean.MyShoopingCarBean;
import com.velvitor.app.bean.XiaDanBean;
import com.velvitor.app.constants.UrlConfig;
import com.velvitor.app.dialog.PayDialog;
import com.velvitor.app.ui.mine.AddressActivity;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.HelperUtils;
import com.velvitor.app.utils.ImageLoader;
import com.velvitor.app.views.EnterLayout;
import com.nevermore.oceans.widget.TopBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class XiaDanActivity extends BaseActivity {

    /**
     * Request code for both address-picking entry points; onActivityResult checks only the result
     * code, not this value.
     */
    public static final int REQUEST_CODE_ADDRESS = 101;

    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.iv_this)
    ImageView ivThis;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.cl_address)
    RelativeLayout clAddress;
    @BindView(R.id.enter_allmoney)
    EnterLayout enterAllmoney;
    @BindView(R.id.enter_yunfei)
    EnterLayout enterYunfei;
    @BindView(R.id.ll_set_address)
    LinearLayout llSetAddress;
    @BindView(R.id.tv_bottom_money)
    TextView tvBottomMoney;
    @BindView(R.id.tv_goumai)
    TextView tvGoumai;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_address_phone)
    TextView tvAddressPhone;

    @BindView(R.id.et_liuyan)
    EditText etLiuyan;
    private MyStoreOrderNumAdapter adapter;

    /**
     * Filled from the "data" extra in initView; it is the same list the adapter shows, so adapter
     * positions index it directly.
     */
    private List<MyShoopingCarBean.DataEntity.ShoppingcarVoListEntity> xiadanbeans = new ArrayList<>();

    private Intent intent;

    private UrlModel urlModel;

    private String mProvince;
    private String mCity;
    private String mArea;
    private String mAddressResult;

    /**
     * Holds the running instance from onCreate and is set back to null in onDestroy, so it is null
     * whenever no instance is alive.
     */
    public static XiaDanActivity test_a = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xia_dan);
        ButterKnife.bind(this);

        test_a = this;
        initView();
    }


    /**
     * Id of the delivery address for the order, set by the default-address load or by an address
     * picked in AddressActivity; an empty value blocks ordering in requestXiaDan.
     */
    private String mAddressId;

    private void initView() {


        intent = getIntent();
        // Raw cast of the serialized extra; the totals loop and parmJson call get(0) and size() on
        // it, so it must be a non-null list.
        xiadanbeans = (List) intent.getSerializableExtra("data");

        urlModel = new UrlModel(this);

        // The default address loads asynchronously while the goods list and totals below are
        // filled in at once.
        initAddress();
        setGoodsData(xiadanbeans);

        double money = 0;

        double yunfei = 0;

        // Both totals scale by quantity: e.g. one item at price 10.5, postage 3 and quantity 2
        // gives money 21, yunfei 6 and a bottom total of 27.
        for (int i = 0; i < xiadanbeans.size(); i++) {
            money += (xiadanbeans.get(i).getCommodityprice() * xiadanbeans.get(i).getCommoditynum());
            yunfei += (xiadanbeans.get(i).getPostageprice() * xiadanbeans.get(i).getCommoditynum());
        }
        enterAllmoney.setContent("¥" + HelperUtils.doubleToString(money));
        enterAllmoney.getContent1().setTextColor(Color.parseColor("#999999"));

        enterYunfei.setContent("¥" + HelperUtils.doubleToString(yunfei));
        enterYunfei.getContent1().setTextColor(Color.parseColor("#999999"));

        // The bottom total is shown without the ¥ sign, and this text is later passed to PayDialog
        // as the amount.
        tvBottomMoney.setText(HelperUtils.doubleToString(money + yunfei));

    }

    private void setGoodsData(List<MyShoopingCarBean.DataEntity.ShoppingcarVoListEntity> xiadanbeans1) {
        adapter = new MyStoreOrderNumAdapter(R.layout.item_order_xiadan, xiadanbeans1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        // Opens the product detail of the tapped item by its commodityid.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            int commodityid = xiadanbeans.get(position).getCommodityid();
            startActivity(new Intent(XiaDanActivity.this, GoodsDetailsActivity.class).putExtra("commodityid", commodityid));

        });
    }

    @Override
    protected void setStatusBar() {
    }

    private void initAddress() {
        // The loading dialog is dismissed on both success and failure of the address request.
        final QMUITipDialog tipDialog = AccountHelper.loading(this);
        urlModel.asyncPost(getTokenHashMap(),
                UrlConfig.URL_ADDRESS_DEFAULT_GET, AddressOneBean.class, new DataCallback<AddressOneBean>() {
            @Override
            public void onSuccess(AddressOneBean defaultAddressBean) {
                tipDialog.dismiss();
                // Any exception while filling the address falls back to the set-address prompt,
                // the same as a missing default address.
                try {
                    if (defaultAddressBean.getData() != null) {
                        AddressOneBean.DataEntity dataEntity = defaultAddressBean.getData();

                        mProvince = dataEntity.getProvincename();
                        mCity = dataEntity.getCityname();
                        mArea = dataEntity.getDistrictname();
                        mAddressResult = dataEntity.getShoppingdetail();
                        // Stored as a string because requestXiaDan sends it as a form value and
                        // tests it with TextUtils.isEmpty.
                        mAddressId = dataEntity.getShoppingaddrid()+"";
                        // The parts are joined with no separator; a null part shows as the text
                        // "null".
                        String detalAddress = mProvince + mCity + mArea + mAddressResult;

                        tvAddressPhone.setText("" + dataEntity.getShoppingphone());
                        tvAddress.setText("" + detalAddress);
                        tvAddressName.setText("" + dataEntity.getShoppingname());

                        clAddress.setVisibility(View.VISIBLE);
                        llSetAddress.setVisibility(View.GONE);

                    } else {
                          // Without a default address, mAddressId stays unset, so ordering is
                          // refused until an address is picked.
                          clAddress.setVisibility(View.GONE);
                        llSetAddress.setVisibility(View.VISIBLE);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                      clAddress.setVisibility(View.GONE);
                    llSetAddress.setVisibility(View.VISIBLE);
                }

            }


            @Override
            public void onFiled(int status, String message) {
                tipDialog.dismiss();
                toast(message);
            }
        });
    }

    /**
     * Both the empty-address prompt and the filled address card open the same address picker in
     * mode 1.
     */
    @OnClick({R.id.ll_set_address, R.id.tv_goumai,R.id.cl_address})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_set_address:
                startActivityForResult(new Intent(XiaDanActivity.this, AddressActivity.class).putExtra("type", 1), REQUEST_CODE_ADDRESS);
                break;
            case R.id.tv_goumai:
                // Disabled at once to stop repeated orders; every exit path of requestXiaDan
                // enables it again.
                v.setEnabled(false);
                requestXiaDan(v);
                break;
            case R.id.cl_address:
                startActivityForResult(new Intent(XiaDanActivity.this, AddressActivity.class).putExtra("type", 1), REQUEST_CODE_ADDRESS);

                break;
        }
    }

    /**
     * Details of an address returned by the picker; only their display uses them, while the order
     * sends mAddressId.
     */
    private String addressname = "";
    private String addressaddr = "";
    private String addressphone = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any activity result with RESULT_OK is treated as an address pick; a null data intent
        // throws on the first read and is caught, leaving everything unchanged.
        if (resultCode == RESULT_OK) {
            try {
                addressname = data.getStringExtra("addressname");
                addressaddr = data.getStringExtra("addressaddr");
                addressphone = data.getStringExtra("addressphone");
                mAddressId = data.getStringExtra("addressid");
                // A result without an address id keeps the current address and view, even though
                // the name, address and phone fields were already overwritten.
                if (!TextUtils.isEmpty(mAddressId)) {
                    llSetAddress.setVisibility(View.GONE);
                    clAddress.setVisibility(View.VISIBLE);
                    tvAddressPhone.setText(addressphone);
                    tvAddress.setText(addressaddr);
                    tvAddressName.setText(addressname);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Groups consecutive items of the same shop into one order entry per shop
    private String parmJson() {

        List<Datalist.Data> datas = new ArrayList<>();
        Datalist.Data data = new Datalist.Data();
        List<Datalist.Data.CommodityList> list = new ArrayList<>();
        data.setShopid(xiadanbeans.get(0).getShopid() + "");
        // The same trimmed message from the message field goes into every shop's entry.
        data.setOrdermsg(etLiuyan.getText().toString().trim());
        list.add(new Datalist.Data.CommodityList(xiadanbeans.get(0).getCommodityid() + "", xiadanbeans.get(0).getColourstockid() + "", xiadanbeans.get(0).getCommoditynum() + ""));
        data.setList(list);
        // With a single item the loop below adds nothing, so that one entry is added here.
        if (xiadanbeans.size() == 1) {
            datas.add(data);
        }


        for (int i = 0; i < xiadanbeans.size(); i++) {
            if (i < 1) {
                continue;
            } else {
                if (xiadanbeans.get(i).getShopid() == xiadanbeans.get(i - 1).getShopid()) {
                    list.add(new Datalist.Data.CommodityList(xiadanbeans.get(i).getCommodityid() + "", xiadanbeans.get(i).getColourstockid() + "", xiadanbeans.get(i).getCommoditynum() + ""));
                    data.setList(list);
                    // When the last item extends the current run, the run is added here, because
                    // no later shop change will add it.
                    if (i == xiadanbeans.size() - 1) {
                        datas.add(data);
                    }
                } else {
                    // A shop change closes the current run before starting a new entry for item i.
                    datas.add(data);
                    data = new Datalist.Data();
                    list = new ArrayList<>();
                    data.setShopid(xiadanbeans.get(i).getShopid() + "");
                    data.setOrdermsg(etLiuyan.getText().toString().trim());
                    list.add(new Datalist.Data.CommodityList(xiadanbeans.get(i).getCommodityid() + "", xiadanbeans.get(i).getColourstockid() + "", xiadanbeans.get(i).getCommoditynum() + ""));
                    data.setList(list);
                    // A new run that starts at the last item has no later step to add it, so it is
                    // added at once.
                    if (i == xiadanbeans.size() - 1) {
                        datas.add(data);
                    }

                }
            }
        }

        Datalist datalist = new Datalist(datas);
        // The request carries the list as the string Datalist.toString returns.
        return datalist.toString();
    }

    private void requestXiaDan(View view) {


        // Ordering stops here when no address is set; the button is enabled again so the user can
        // retry after picking one.
        if (TextUtils.isEmpty(mAddressId)) {
            toast("请选择收货人信息");
            view.setEnabled(true);
            return;
        }


        HashMap<String, String> maps = new HashMap<>();
        maps.put("token", getToken());
        maps.put("shoppingaddrid", mAddressId);
        maps.put("parmJson", parmJson());

        final QMUITipDialog tipDialog = AccountHelper.loading(this);
        urlModel.asyncPost(maps, UrlConfig.URL_ORDER_SAVE, XiaDanBean.class, new DataCallback<XiaDanBean>() {
            @Override
            public void onSuccess(XiaDanBean xiaDanBean) {
                tipDialog.dismiss();
                List<XiaDanBean.DataEntity> data = xiaDanBean.getData();
                // An empty or missing result just enables the button again, with no message and no
                // pay dialog.
                if (data == null || data.size() == 0) {
                    view.setEnabled(true);
                    return;
                }
                // Only the first returned entry's trade number goes to the pay dialog, even when
                // the order spans several shops.
                String systradeno = data.get(0).getSystradeno();
                // The amount comes from the displayed bottom total, not from the server response.
                PayDialog payDialog = new PayDialog(XiaDanActivity.this, tvBottomMoney.getText().toString().trim(), systradeno, "", "0", 0);

                payDialog.show();
                view.setEnabled(true);

            }

            @Override
            public void onFiled(int status, String message) {
                tipDialog.dismiss();
                toast(message);
                view.setEnabled(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference so it does not keep a destroyed activity.
        test_a = null;
    }


    /**
     * Binds each order item to its row: name, colour name, unit price, picture and quantity.
     */
    public class MyStoreOrderNumAdapter extends BaseQuickAdapter<MyShoopingCarBean.DataEntity.ShoppingcarVoListEntity, BaseViewHolder> {

        public MyStoreOrderNumAdapter(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyShoopingCarBean.DataEntity.ShoppingcarVoListEntity item) {
            TextView tvGoodsName = helper.getView(R.id.tv_name);
            tvGoodsName.setText(item.getCommodityname());
            TextView tvDesc = helper.getView(R.id.tv_desc);
            tvDesc.setText(item.getColourname());
            TextView tvMoney = helper.getView(R.id.tv_money);

            // Shows the unit price; the quantity is shown separately, as in the totals, which
            // multiply the two.
            tvMoney.setText(HelperUtils.doubleToString(item.getCommodityprice()));

            ImageView imageView = helper.getView(R.id.iv_pic);

            // Falls back to the default placeholder image when loading fails or no picture is set.
            ImageLoader.loadImage(imageView, item.getCommoditypicture(), R.mipmap.moren);


            TextView tvType = helper.getView(R.id.tv_type);

            tvType.setText("×" + item.getCommoditynum());


        }
    }
}
