/*
 * Shows one shop message, found by the id passed in the intent, and lets the user reply if it has
 * no reply yet. onCreate binds the views, then initView reads the id and sets the listeners, then
 * getShopMsgDetail loads the message. bindView fills the screen and records shopid, which the
 * store links use. replyMsg posts the text and reloads the detail, so the screen follows whatever
 * reply state the server returns.
 */
package com.velvitor.app.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handongkeji.utils.DateUtil;
import com.velvitor.app.R;
import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.bean.LeaveMsgBean;
import com.velvitor.app.ui.shopping.DianPuDetailsActivity;
import com.velvitor.app.utils.ImageLoader;
import com.velvitor.app.utils.Params;
import com.nevermore.oceans.widget.TopBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 留言详情，可回复留言
 */
public class LiuYanMessageActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.iv_img)
    ImageView imageHead;
    @BindView(R.id.tv_title_message)
    TextView tvUserNick;
    @BindView(R.id.tv_message_time)
    TextView tvMessageTime;
    @BindView(R.id.tv_content_message)
    TextView tvContentMessage;
    @BindView(R.id.rl_system_message)
    RelativeLayout rlSystemMessage;
    @BindView(R.id.tv_reply_content)
    TextView tvReplyContent;
    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.tv_from_store)
    TextView tvFromStore;
    @BindView(R.id.tv_btn_sure)
    TextView tvBtnSure;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_desc)
    EditText tvDesc;
    @BindView(R.id.rl_message_bottom)
    RelativeLayout rlMessageBottom;

    @BindView(R.id.rl_shop)
    RelativeLayout rlShop;
    //留言的id
    private long shopmsgid;
    //留言所属店铺的id
    private long shopid;
    /**
     * Holds the observer of the latest detail request. Each call to getShopMsgDetail replaces it.
     */
    BaseObserver baseObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liu_yan_message);
        ButterKnife.bind(this);
        initView();
        getShopMsgDetail();
    }

    private void initView() {
        // Defaults to 0 when the extra is missing, in which case the request is still sent with
        // "0".
        shopmsgid = getIntent().getLongExtra("shopmsgid", 0);
        topBar.setCenterText("留言内容");
        // shopid stays 0 until bindView has run, and the cast to int cuts off ids outside the int
        // range.
        tvFrom.setOnClickListener(v -> DianPuDetailsActivity.start(this, (int) shopid));
        tvFromStore.setOnClickListener(v -> DianPuDetailsActivity.start(this, (int) shopid));
        // The button has two states, chosen by its label. The "回复" label opens the input panel and
        // changes to "发送". Any other label sends the trimmed text, and an empty text does nothing.
        tvBtnSure.setOnClickListener(v -> {
            if (tvBtnSure.getText().toString().trim().equals("回复")) {
                rlMessageBottom.setVisibility(View.VISIBLE);
                tvBtnSure.setText("发送");
            } else {
                String replyContent = tvDesc.getText().toString().trim();
                if (!TextUtils.isEmpty(replyContent)) {
                    replyMsg(replyContent);
                }
            }
        });
        // Closing hides the panel and restores the "回复" label, so the next tap reopens the panel
        // instead of sending.
        ivClose.setOnClickListener(v -> {
            rlMessageBottom.setVisibility(View.GONE);
            tvBtnSure.setText("回复");
        });
        // The send key on the keyboard acts only while the button is enabled, which blocks a
        // resend while a reply request is in flight. It returns true only when a reply was
        // actually sent.
        tvDesc.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND && tvBtnSure.isEnabled()) {
                String replyContent = tvDesc.getText().toString().trim();
                if (!TextUtils.isEmpty(replyContent)) {
                    replyMsg(replyContent);
                    return true;
                }
            }
            return false;
        });
    }

    private void getShopMsgDetail() {
        // The id is turned into a string, for example 42 becomes "42".
        Params params = Params.newParams().put("shopmsgid", shopmsgid + "");
        // The request runs on the io scheduler and its result arrives on the main thread, where
        // the views are updated. It is composed with the base activity's bindToLifecycle.
        Api.getDataService().shopMsgDetail(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(baseObserver = new BaseObserver<BaseBean<LeaveMsgBean>>() {
                    @Override
                    public void onSuccess(BaseBean<LeaveMsgBean> baseBean) {
                        bindView(baseBean.getData());
                    }

                    // Errors are ignored, and the screen keeps whatever it showed before.
                    @Override
                    public void onError(int code, String errorMsg) {
                    }
                });
    }

    private void bindView(LeaveMsgBean leaveMsgBean) {
        // Null data leaves the views and shopid unchanged.
        if (leaveMsgBean != null) {
            shopid = leaveMsgBean.getShopid();
            ImageLoader.loadHeadImage(this, leaveMsgBean.getUserpic(), imageHead);
            tvUserNick.setText(leaveMsgBean.getUsernick());
            tvMessageTime.setText(DateUtil.getTimeStr(leaveMsgBean.getMsgtime()));
            tvContentMessage.setText(leaveMsgBean.getMsgdetail());
            tvContentMessage.setSingleLine(false);
            // An isreply of 1 shows the reply text and store name and hides the button and the
            // input panel. Any other value hides the reply section and shows the button.
            if (leaveMsgBean.getIsreply() == 1) {
                rlShop.setVisibility(View.VISIBLE);
                tvReplyContent.setText(leaveMsgBean.getReplydetail());
                tvFromStore.setText(leaveMsgBean.getShopname());
                tvBtnSure.setVisibility(View.GONE);
                rlMessageBottom.setVisibility(View.GONE);
            } else {
                rlShop.setVisibility(View.GONE);
                tvBtnSure.setVisibility(View.VISIBLE);
            }
        }
    }

    private void replyMsg(String replyContent) {
        Params params = Params.newParams().put("shopmsgid", shopmsgid + "")
                .put("replydetail", replyContent);
        // The button is disabled before the request to stop a double send, and both callbacks
        // enable it again.
        tvBtnSure.setEnabled(false);
        Api.getDataService().replyShopMsg(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        toast("回复成功");
                        tvBtnSure.setEnabled(true);
                        // After a successful send the detail is fetched again, and bindView then
                        // hides the button if the server now reports a reply.
                        getShopMsgDetail();
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        tvBtnSure.setEnabled(true);
                    }
                });
    }

}
