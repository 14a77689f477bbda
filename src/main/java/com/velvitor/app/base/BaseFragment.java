/*
 * Base fragment that keeps the Context it was attached to, reports page start and end to analytics
 * on resume and pause, and offers keyboard, loading-dialog and live-room helpers to subclasses.
 * The loading dialog is created by the first showLoading, reused by later calls and dismissed in
 * onDetach. Live-room entry first sends users who are not logged in to LoginActivity; otherwise it
 * runs the live login and opens the room screen with host or viewer type.
 */
package com.velvitor.app.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.handongkeji.base.HDBaseFragment;
import com.handongkeji.base.IBaseView;
import com.velvitor.app.bean.LiveRoonListBean;
import com.velvitor.app.ui.mine.LoginActivity;
import com.velvitor.app.ui.zhibo.ZhuBoDetialsActivity;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.LogTenLive;
import com.velvitor.app.zhibo.utils.qcloud.model.CurLiveInfo;
import com.velvitor.app.zhibo.utils.qcloud.model.MySelfInfo;
import com.tencent.ilivesdk.ILiveCallBack;
import com.umeng.analytics.MobclickAgent;

/**
 *fragment 的基础类
 *
 */

public class BaseFragment extends HDBaseFragment implements IBaseView {

    /**
     * Created on the first showLoading, reused after that, and dismissed in onDetach.
     */
    protected ProgressDialog mProgressDialog;
    /**
     * Set in onAttach and never cleared; getToken and live-room entry read it, so call them only
     * after the fragment is attached.
     */
    public Context context;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only page start and end are reported here; no analytics session resume or pause calls
        // are made from the fragment.
        MobclickAgent.onPageStart(this.getClass().getName());
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    public String getToken(){
        return AccountHelper.getToken(context);
    }

    private InputMethodManager im;
    public void hideSoftKeyBoard() {
        // Needs an attached fragment, because getActivity supplies both the service and the window
        // token.
        im= (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(getActivity().getWindow().peekDecorView().getWindowToken(), 0);
    }

    /**显示软键盘*/
    public void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        im= (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        im.showSoftInput(editText, 0);
    }

    /**显示软键盘*/
    public void showSoftInput(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        im= (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        im.showSoftInput(editText, 0);
    }

    @Override
    public void toastError(String msg) {

    }

    @Override
    public void toastInfo(String msg) {

    }


    @Override
    public void toastWarning(String msg) {

    }

    @Override
    public void toastNormal(String msg) {

    }

    @Override
    public void toastSuccess(String msg) {

    }
    @Override
    public void showLoading(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getContext(), AlertDialog.THEME_HOLO_LIGHT);
            // Here the message is set before show, and outside touches cannot close the dialog.
            mProgressDialog.setMessage(msg);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show();
        } else {
            mProgressDialog.setMessage(msg);
            mProgressDialog.show();
        }
    }


    @Override
    public void dismissLoading() {

        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void goNotFund() {
        // Finishes the host activity with no transition, not just this fragment.
        getActivity().overridePendingTransition(0, 0);
        getActivity().finish();
    }


    @Override
    public void onDetach() {
        // Closes the loading dialog before the fragment leaves its activity, so it is not left
        // showing.
        dismissLoading();
        super.onDetach();
    }

    /**
     * Kept separate from mProgressDialog, so dismissLoading and onDetach do not close it.
     */
    private ProgressDialog dialog;
    public void startActivityToLiveRoom(final LiveRoonListBean bean, final Context c) {
        //判断是否登录
        if (!AccountHelper.isLogin(c)) {
            // Not logged in: login opens from c and the method returns before any dialog or live
            // login starts.
            c.startActivity(new Intent(c, LoginActivity.class));
            return;
        }
        dialog = new ProgressDialog(c);
        dialog.setMessage("进入直播间");
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The attached context is cast to Activity for the login helper, while the dialog, the
        // intent and the uid lookup use c.
        LogTenLive.LogSuccess((Activity) context, new ILiveCallBack() {
            @Override
            public void onSuccess(Object o) {
                dialog.dismiss();
                String name = bean.getLiveroomname();
                //主播的userid
                int userid = bean.getUserid();
                //主播的uniqueid
                String hostid = bean.getUniqueid();
                int liveroomid = bean.getLiveroomid();

                //腾讯云的idstatus
                MySelfInfo.getInstance().setIdStatus(0);
                int threeroomid = bean.getThreeroomid();
                CurLiveInfo.setHostID(hostid);
                MySelfInfo.getInstance().setId(hostid);
                //直播间id赋值腾讯云的房间号
                CurLiveInfo.setRoomNum(threeroomid);
                MySelfInfo.getInstance().setMyRoomNum(liveroomid);

                Intent intent = new Intent(c, ZhuBoDetialsActivity.class);
                //判断是否是直播间的主持人
                String id = AccountHelper.getUid(c);
                // Example: a stored uid "42" and a host userid of 42 match, giving type 17 (host);
                // otherwise type 1 (viewer) is used and the join-room flag is cleared.
                if (TextUtils.equals(id, String.valueOf(userid))) {
                    intent.putExtra("type", 17);// 主播
                } else {
                    intent.putExtra("type", 1);// 观众
                    MySelfInfo.getInstance().setJoinRoomWay(false);
                }
                intent.putExtra("zhibojianname", name);
                intent.putExtra("followUserid", String.valueOf(userid));
                // Started through the fragment, so the fragment must still be attached when the
                // callback runs.
                startActivity(intent);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                dialog.dismiss();
                toast("进入直播间失败：" + errMsg);
            }
        });
    }



}
