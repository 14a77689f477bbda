package com.velvitor.app.popup;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvitor.app.bean.ShopBean;
import com.velvitor.app.utils.ToastUtil;

/**
 * 给店铺留言：创建即在 parent 底部弹出输入框和“发送”。未发出的内容关闭时存为该店铺的草稿，下次打开时带出。
 */
public class LeaveMsgPopup extends PopupWindow {

    private final EditText etMsg;
    private Callback callback;

    public LeaveMsgPopup(FragmentActivity activity, View parent, ShopBean shopBean) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int pad = (int) (10 * activity.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(pad, pad, pad, pad);

        etMsg = new EditText(activity);
        etMsg.setHint("给" + shopBean.getShopname() + "留言");
        etMsg.setTextSize(14);
        etMsg.setText(shopBean.getLeaveContent());
        content.addView(etMsg, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView tvSend = new TextView(activity);
        tvSend.setText("发送");
        tvSend.setTextSize(15);
        tvSend.setTextColor(Color.parseColor("#33BCFF"));
        tvSend.setPadding(pad, pad, 0, pad);
        tvSend.setOnClickListener(v -> {
            String msg = etMsg.getText().toString().trim();
            if (TextUtils.isEmpty(msg)) {
                ToastUtil.showShortToast("请输入留言内容");
                return;
            }
            dismiss();
            callback.onSend(msg);
        });
        content.addView(tvSend);

        setContentView(content);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 发送成功后调用方把草稿清空
        setOnDismissListener(() -> shopBean.setLeaveContent(etMsg.getText().toString()));
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onSend(String msg);
    }
}
