/*
 * Collects a live-room name and, once the live login helper succeeds, records the user as host and
 * opens ZhuBoDetialsActivity with that name. The confirm button checks the trimmed name, shows a
 * progress dialog and calls LogTenLive.LogSuccess. Its success callback fills MySelfInfo and
 * CurLiveInfo with the account's unique id, then starts the new screen and finishes this one.
 */
package com.velvitor.app.ui.zhibo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvitor.app.R;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.LogTenLive;
import com.velvitor.app.zhibo.utils.qcloud.model.CurLiveInfo;
import com.velvitor.app.zhibo.utils.qcloud.model.MySelfInfo;
import com.nevermore.oceans.widget.TopBar;
import com.tencent.ilivesdk.ILiveCallBack;

public class StartZhiBoActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.tv_btn_sure)
    TextView tvBtnSure;
    @BindView(R.id.et_name)
    EditText etName;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_zhi_bo);
        // One dialog is created up front and reused by every attempt; its message is set again on
        // each click.
        dialog = new ProgressDialog(this);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.tv_btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_sure:
            	dialog.setMessage("创建直播间");
                // A blank or whitespace-only name never reaches the login call and only produces a
                // prompt.
                if (!TextUtils.isEmpty(etName.getText().toString().trim())){
                    dialog.show();
                    LogTenLive.LogSuccess(StartZhiBoActivity.this, new ILiveCallBack() {
                        @Override
                        public void onSuccess(Object data) {
                            dialog.dismiss();
                            // Any existing ZhuBoDetialsActivity is closed first through its static
                            // instance, so the one started below does not open on top of an older
                            // one.
                            if (ZhuBoDetialsActivity.instance != null) {
                                ZhuBoDetialsActivity.instance.finish();
                            }
                            // Host identity goes into the shared MySelfInfo and CurLiveInfo
                            // singletons rather than the intent, and it is set before the next
                            // screen starts.
                            MySelfInfo.getInstance().setIdStatus(1);
                            MySelfInfo.getInstance().setJoinRoomWay(true);
                            String uniqueid = AccountHelper.getUniqueid(StartZhiBoActivity.this);
                            MySelfInfo.getInstance().setId(uniqueid);
                            CurLiveInfo.setHostID(uniqueid);
                            Intent intent = new Intent(StartZhiBoActivity.this, ZhuBoDetialsActivity.class);
                            // Besides the type value 17, the intent carries the trimmed name read
                            // again from the field and the current account's uid as followUserid.
                            intent.putExtra("type", 17);
                            intent.putExtra("zhibojianname", etName.getText().toString().trim());
                            intent.putExtra("followUserid", AccountHelper.getUid(StartZhiBoActivity.this));
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            // On failure the dialog closes and a message is shown, and the user
                            // stays here to try again.
                            dialog.dismiss();
                            toast("创建直播间失败：" + errMsg);
                        }
                    });
                }else {
                    toast("请输入直播间名称");
                }
                break;
        }
    }
}
