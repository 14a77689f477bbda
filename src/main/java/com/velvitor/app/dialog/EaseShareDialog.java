/*
 * Presents a bottom-docked share sheet whose WeChat, QQ, Weibo and "cycle" rows are hidden when
 * the matching app is not installed. A tap on a visible row asks ShareUtil to prepare a channel by
 * number. When that succeeds, the stored URL, description and image are shared through it. Every
 * tap, including the close button, then dismisses the dialog.
 */
package com.velvitor.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handongkeji.impactlib.dialog.XDialog;
import com.handongkeji.utils.AppInstallHelper;
import com.velvitor.app.R;
import com.velvitor.app.third.ShareUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;

public class EaseShareDialog extends XDialog {
    @BindView(R.id.ll_weixin)
    LinearLayout llWeixin;
    @BindView(R.id.ll_qq)
    LinearLayout llQq;
    @BindView(R.id.ll_weibo)
    LinearLayout llWeibo;
    @BindView(R.id.ll_cycle)
    LinearLayout llCycle;
    @BindView(R.id.ib_close)
    ImageButton ibClose;
    /**
     * Holds the result of the last ShareUtil.share call; only a true result leads to shareType.
     */
    private boolean share;
    private ShareUtil shareUtil;
    private String shareUrl;
    private final UMShareListener umShareListener;
    private String des;
    private String image;
    private ShareAction shareAction;



    /**
     * The context must be an Activity, since ShareUtil is built from it by a cast.
     */
    public EaseShareDialog(Context context, UMShareListener umShareListener, String des, String image) {
        super(context, R.layout.dialog_share_all);
        // Binding happens after the super constructor has applied the layout, so the @BindView
        // fields are set before the install checks below use them.
        ButterKnife.bind(this);
        setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);


        this.umShareListener = umShareListener;
        this.des = des;
        this.image = image;

        boolean qqInstalled = AppInstallHelper.isQQInstalled(getContext());
        if(!qqInstalled){
            llQq.setVisibility(View.GONE);
        }
        boolean wxInstalled = AppInstallHelper.isWeiXinInstalled(getContext());
        // One WeChat check hides both the ll_cycle and ll_weixin rows.
        if(!wxInstalled){
            llCycle.setVisibility(View.GONE);
            llWeixin.setVisibility(View.GONE);
        }
        boolean sinaInstalled = AppInstallHelper.isAppInstalled(getContext(), "com.sina.weibo");
        if(!sinaInstalled){
            llWeibo.setVisibility(View.GONE);
        }


        shareUtil = new ShareUtil((Activity) context);
    }

    public ShareAction getShareAction() {
        return shareAction;
    }

    /**
     * The action must be non-null; the share listener given to the constructor is attached to it
     * as its callback.
     */
    public void setShareContent(ShareAction shareAction) {
        this.shareAction = shareAction;
        this.shareAction.setCallback(umShareListener);
    }

    /**
     * Must be called before a row is tapped, or null is passed as the URL.
     */
    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }


    @OnClick({R.id.ll_weixin, R.id.ll_qq, R.id.ll_cycle, R.id.ll_weibo, R.id.ib_close})
    public void onViewClicked(View view) {
        // The rows pass channel numbers 1, 3, 4 and 2 to share, and each then uses the same
        // shareType code 20. ib_close matches no case and goes straight to dismiss.
        switch (view.getId()) {
            case R.id.ll_weixin:
                share = shareUtil.share(1);
                if(share){
                    shareUtil.shareType(20, shareUrl, des, image);
                }
                break;
            case R.id.ll_qq:
                share = shareUtil.share(3);
                if(share){
                    shareUtil.shareType(20, shareUrl, des, image);
                }
                break;
            case R.id.ll_cycle:
                share = shareUtil.share(4);
                if(share){
                    shareUtil.shareType(20, shareUrl, des, image);
                }
                break;
            case R.id.ll_weibo:
                share = shareUtil.share(2);
                if(share){
                    shareUtil.shareType(20, shareUrl, des, image);
                }
                break;
        }
        dismiss();
    }
}
