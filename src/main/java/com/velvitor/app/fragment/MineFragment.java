/*
 * Shows the signed-in user's profile header on the "mine" tab and sends each tap to an account,
 * order, store or streamer screen, routing logged-out users to login first. On every resume it
 * redraws the header from values stored in AccountHelper. When logged in, it also fetches the
 * profile, writes the fields back into AccountHelper and the push quiet-hours setting, and redraws
 * again. The store entry branches on a stored user-state code, while the streamer entry calls
 * mPresenter.getUserType() and resultUserType maps a type code to a screen or toast. A bus event
 * toggles the unread badge, and onDestroyView releases views, the bus registration and the two
 * pending requests.
 */
package com.velvitor.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velvitor.app.R;
import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.base.BaseFragment;
import com.velvitor.app.base.BaseLife;
import com.velvitor.app.bean.AdBean;
import com.velvitor.app.bean.LiveRoonListBean;
import com.velvitor.app.bean.LuBoListBean;
import com.velvitor.app.bean.SelectStoreBean;
import com.velvitor.app.bean.UserInfoBean;
import com.velvitor.app.presenter.ZhiboFragmentContract;
import com.velvitor.app.presenter.ZhiboFragmentPresenter;
import com.velvitor.app.ui.mine.InAndUpStoreActivity;
import com.velvitor.app.ui.mine.MessageCenterActivity;
import com.velvitor.app.ui.mine.MyCollectActivity;
import com.velvitor.app.ui.mine.MyOrderActivity;
import com.velvitor.app.ui.mine.MyStoreActivity;
import com.velvitor.app.ui.mine.MyWalletActivity;
import com.velvitor.app.ui.mine.PerInfoActivity;
import com.velvitor.app.ui.mine.SetActivity;
import com.velvitor.app.ui.shopping.ShoppingCarActivity;
import com.velvitor.app.ui.zhibo.RealNameRenzhengActivity;
import com.velvitor.app.ui.zhibo.ZhuBoHomeActivity;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.HelperUtils;
import com.velvitor.app.utils.ImageLoader;
import com.velvitor.app.utils.Params;
import com.velvitor.app.utils.ToastUtil;
import com.velvitor.app.views.EnterLayout;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.umeng.message.PushAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的
 */
public class MineFragment extends BaseFragment implements ZhiboFragmentContract.view {

    @BindView(R.id.iv_head_img)
    ImageView ivHeadImg;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_mine)
    LinearLayout llMine;
    @BindView(R.id.image_count)
    ImageView imageCount;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.ll_need_pay)
    LinearLayout llNeedPay;
    @BindView(R.id.iv_dfk)
    ImageView ivDfk;
    @BindView(R.id.ll_need_fa_huo)
    LinearLayout llNeedFaHuo;
    @BindView(R.id.iv_dfh)
    ImageView ivDfh;
    @BindView(R.id.ll_need_shou_huo)
    LinearLayout llNeedShouHuo;
    @BindView(R.id.iv_dsh)
    ImageView ivDsh;
    @BindView(R.id.ll_need_ping_jia)
    LinearLayout llNeedPingJia;
    @BindView(R.id.iv_dpj)
    ImageView ivDpj;
    @BindView(R.id.ll_my_order)
    LinearLayout llMyOrder;
    @BindView(R.id.enter_wallet)
    EnterLayout enterWallet;
    @BindView(R.id.enter_shopping)
    EnterLayout enterShopping;
    @BindView(R.id.enter_collect)
    EnterLayout enterCollect;
    @BindView(R.id.cl_1)
    RelativeLayout cl1;
    @BindView(R.id.enter_zhibo)
    EnterLayout enterZhibo;
    @BindView(R.id.enter_set)
    EnterLayout enterSet;
    @BindView(R.id.enter_store)
    EnterLayout enterStore;
    /**
     * Assigned only in setPresenter; the presenter built in onCreateView is not kept here, so this
     * field is filled only when setPresenter is called with it.
     */
    ZhiboFragmentContract.presenter mPresenter;
    Unbinder unbinder;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        new ZhiboFragmentPresenter(this);
        // Registration activates the two @Subscribe methods below and is undone in onDestroyView,
        // keeping one registration per created view.
        RxBus.get().register(this);

        return rootView;

    }

    @Override
    public void onResume() {
        // initView runs at once with the cached AccountHelper values, and again from onSuccess
        // after the fetch has stored fresh ones, so the header can show old data briefly and then
        // update.
        super.onResume();
        if (AccountHelper.isLogin(getActivity())) {
            getUserInfo();
        }
        initView();

    }

    //获取用户信息
    private void getUserInfo() {

        Map<String, String> map = Params.newParams().getParams();
        // Each call stores its observer in baseObserver, replacing the previous reference, so
        // onDestroyView disposes only the most recent profile request.
        Api.getDataService()
                .getUserInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver = new BaseObserver<BaseBean<UserInfoBean>>() {
                    @Override
                    public void onSuccess(BaseBean<UserInfoBean> baseInfo) {
                        final UserInfoBean data = baseInfo.getData();
                        if (data != null) {
                            /**
                             * 保存登录类型字段
                             */
                            String userlogintype = data.getUserlogintype();
                            // Every field below is copied into AccountHelper rather than shown
                            // directly, because initView and onClick read user state only from
                            // there.
                            AccountHelper.saveUserLoginType(getActivity(), userlogintype);

                            /**
                             * 保存用户的类型
                             */
                            String usertype = data.getUsertype();
                            AccountHelper.saveUserType(getActivity(), usertype);

                            /**
                             * 保存微信信息
                             */
                            AccountHelper.setUserWeixinId(getActivity(), data.getUserweixinid());
                            AccountHelper.setUserWeixinToken(getActivity(), data.getUserweixintoken());

                            //保存用户昵称
                            String usernick = data.getUsernick();
                            AccountHelper.setUserNickName(getActivity(), usernick);
                            //保存用户头像

                            String userpic = data.getUserpic();
                            AccountHelper.setUserHeadImagePath(getActivity(), userpic);
                            //保存用户性别
                            String usersex = data.getUsersex() + "";
                            // The concatenation turns any sex value into a string; a null becomes
                            // "null", which is not "2" and so is stored as 1.
                            String uniqueid = data.getUniqueid();
                            AccountHelper.setUniqueid(getActivity(), uniqueid);
                            // Only the exact string "2" stores 2; "1", "0", "null" or any other
                            // value stores 1.
                            if (usersex.equals("2")) {
                                int woman = 2;
                                AccountHelper.setUserSex(getActivity(), woman);
                            } else {
                                int man = 1;
                                AccountHelper.setUserSex(getActivity(), man);
                            }
                            //个性签名
                            String geqian = data.getCharactersing();
                            AccountHelper.setGeQian(getActivity(), geqian);
                            AccountHelper.setUserState(getActivity(), data.getUserstatus());
                            //免打扰设置，2为开启
                            String userispush = data.getUserispush();
                            PushAgent mPushAgent = PushAgent.getInstance(getActivity());
                            // The constant-first comparison also copes with a null flag, which
                            // counts as not "2". With "2" the quiet window runs from 00:01 to
                            // 23:59; otherwise it runs from 23:00 to 07:00.
                            if ("2".equals(userispush)) {
                                //开启免打扰功能
                                mPushAgent.setNoDisturbMode(0, 1, 23, 59);

                            } else {
                                //关闭免打扰功能
                                mPushAgent.setNoDisturbMode(23, 0, 7, 0);
                            }
                            //保存通知开关
                            AccountHelper.saveNotifySetting(getActivity().getApplicationContext(), !"2".equals
                                    (userispush));

                            // Redraws the header now that AccountHelper holds the new nickname,
                            // avatar and sex.
                            initView();
                        }

                    }

                    // Errors are ignored, so the header keeps what the first initView drew from
                    // cached values.
                    @Override
                    public void onError(int e, String errorMsg) {

                    }
                });
    }

    private void initView() {

        // Logged out, the sex icon is hidden, the default avatar is shown and the name area offers
        // login or registration.
        if (!AccountHelper.isLogin(getContext())) {
            ivSex.setVisibility(View.GONE);
            ivHeadImg.setImageResource(R.mipmap.baibiantouxiang);
            tvName.setText("登录/注册");
        } else {
            ivSex.setVisibility(View.VISIBLE);
            int sex = AccountHelper.getSex(getContext());
            HelperUtils.setGender(sex, ivSex);
            tvName.setText(AccountHelper.getUserNick(getContext()));
            // The stored avatar path is loaded as a round image, with the same default avatar used
            // as the placeholder.
            ImageLoader.loadRoundImage(ivHeadImg, AccountHelper.getHeadPicPath(getContext()), R.mipmap
                    .baibiantouxiang);
        }
    }

    BaseObserver baseObserver;
    BaseObserver storeObserver;

    @OnClick({R.id.iv_head_img, R.id.ll_mine, R.id.ll_my_order, R.id.enter_wallet,
            R.id.enter_shopping, R.id.enter_collect, R.id.enter_zhibo, R.id.enter_set, R.id.rl_1,
            R.id.ll_need_pay, R.id.ll_need_fa_huo, R.id.ll_need_shou_huo, R.id.ll_need_ping_jia,
            R.id.enter_store})
    public void onClick(View v) {
        // The login check runs before the switch, so every bound view, the avatar included, leads
        // to login while logged out.
        if (!AccountHelper.isLogin(getContext())) {
            AccountHelper.gotoLogin(getContext());
            return;
        }
        switch (v.getId()) {
            case R.id.iv_head_img:
            case R.id.ll_mine:
                goActivity(PerInfoActivity.class);
                break;
            case R.id.ll_my_order:
                // Index 0 opens the full order list; the four status rows below pass 1 to 4.
                startActivityToOrderActivity(0);
                break;
            case R.id.enter_wallet:
                goActivity(MyWalletActivity.class);
                break;
            case R.id.enter_shopping:
                goActivity(ShoppingCarActivity.class);
                break;
            case R.id.enter_collect:
                goActivity(MyCollectActivity.class);
                break;
            case R.id.enter_zhibo:
                // Nothing opens here; what happens next depends on the code passed to
                // resultUserType.
                mPresenter.getUserType();
                break;
            case R.id.enter_set:
                goActivity(SetActivity.class);
                break;
            case R.id.rl_1:
                goActivity(MessageCenterActivity.class);
                break;
            case R.id.enter_store:
                // States "0", "1" and "3" all open InAndUpStoreActivity, "2" first looks up the
                // store, and any other value leaves the tap with no effect.
                String userState = AccountHelper.getUserState(getContext());
                if (userState.equals("0")) {
                    goActivity(InAndUpStoreActivity.class);
                } else if (userState.equals("1")) {
                    goActivity(InAndUpStoreActivity.class);
                } else if (userState.equals("2")) {
                    //查询店铺信息
                    selectStore();
                } else if (userState.equals("3")) {
                    goActivity(InAndUpStoreActivity.class);
                }
                break;
            case R.id.ll_need_pay://待付款
                startActivityToOrderActivity(1);
                break;
            case R.id.ll_need_fa_huo://待发货
                startActivityToOrderActivity(2);
                break;
            case R.id.ll_need_shou_huo://待收货
                startActivityToOrderActivity(3);
                break;
            case R.id.ll_need_ping_jia://待评价
                startActivityToOrderActivity(4);
                break;
        }

    }


    /**
     * Fetches the user's store with the saved token and opens MyStoreActivity with its cover
     * picture and name. The dialog from AccountHelper.loading is dismissed on both success and
     * error, and storeObserver keeps the request so onDestroyView can dispose it.
     */
    private void selectStore() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("token", getToken());
        final QMUITipDialog loading = AccountHelper.loading(getContext());

        // Scheduling comes from the BaseLife transformer, not from explicit subscribeOn/observeOn
        // as in getUserInfo.
        Api.getDataService().myStoreInfo(maps).compose(BaseLife.getObservableScheduler())
                .subscribe(storeObserver = new BaseObserver<SelectStoreBean>() {
                    @Override
                    public void onSuccess(SelectStoreBean data) {
                        loading.dismiss();
                        if (data.getData() != null) {
                            final SelectStoreBean.DataEntity dataEntity = data.getData();
                            // The shop id is stored as a string; for example, a shopid of 12 is
                            // saved as "12". This happens before MyStoreActivity starts.
                            AccountHelper.setShopId(getContext(), dataEntity.getShopid() + "");
                            Intent intent = new Intent(getContext(), MyStoreActivity.class);
                            intent.putExtra("ivstore", dataEntity
                                    .getCoverpic());
                            intent.putExtra("tvstore", dataEntity.getShopname());
                            startActivity(intent);

                        } else {
                            // A response whose data is null shows this toast and opens nothing.
                            toast("该店铺不存在或者已删除");
                        }
                    }

                    @Override
                    public void onError(int e, String errorMsg) {
                        loading.dismiss();
                    }
                });

    }

    /**
     * 跳转至订单列表
     *
     * @param index 订单状态索引：0全部，1待付款，2待发货，3待收货，4待评价
     */
    private void startActivityToOrderActivity(int index) {
        startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("ORDER_TYPE", index));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound first; getUnReadMsgNum checks for a null view because ButterKnife
        // unbinding clears the bound fields.
        unbinder.unbind();
        RxBus.get().unregister(this);
        // The user info and store requests are disposed, so neither calls back after the view is
        // gone.
        if (baseObserver != null) {
            baseObserver.dispose();
        }
        if (storeObserver != null) {
            storeObserver.dispose();
        }

    }


    @Override
    public void setPresenter(ZhiboFragmentContract.presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * The three list callbacks belong to the shared contract and are not used on this screen, so
     * they are left empty.
     */
    @Override
    public void resultBannerData(List<AdBean> list) {

    }

    @Override
    public void nowLiveData(List<LiveRoonListBean> list) {

    }

    @Override
    public void nowLuboData(List<LuBoListBean> list) {

    }

    @Override
    public void resultUserType(String result) {
        // Code "3" both shows a toast and reopens verification; any code outside "0" to "4" is
        // ignored.
        switch (result) {
            case "0"://未认证，跳转实名认证页面
                goActivity(RealNameRenzhengActivity.class);
                break;
            case "1"://审核中
                ToastUtil.showShortToast("主播审核中...");
                break;
            case "2"://审核通过，进入主播主页
                ZhuBoHomeActivity.start(getContext(), AccountHelper.getUid(context), "isComeType");
                break;
            case "3"://审核未通过，重新认证
                ToastUtil.showShortToast("主播审核不通过，请重新认证...");
                goActivity(RealNameRenzhengActivity.class);
                break;
            case "4"://已封禁
                ToastUtil.showShortToast("主播封禁中...");
                break;
            default:
                break;
        }

    }

    @Subscribe(tags = {@Tag("tag_total_unread_msg")}, thread = EventThread.MAIN_THREAD)
    public void getUnReadMsgNum(Integer integer) {
        // A count of 0 makes the badge INVISIBLE, which keeps its layout space; any other value,
        // negatives included, shows it.
        if (imageCount != null) {
            imageCount.setVisibility(integer == 0 ? View.INVISIBLE : View.VISIBLE);
        }
    }


    /**
     * Receives "updateShopState" events but takes no action.
     */
    @Subscribe(tags = {@Tag("updateShopState")}, thread = EventThread.MAIN_THREAD)
    public void updateState(String integer) {

    }
}
