/*
 * Sends a friend request to the user whose id comes in the intent, with a verification message
 * typed by the user. sendApply calls the server first. Only a positive friendship id from it goes
 * on, on an io thread, to post the message under that id and to add the contact in the chat SDK.
 * Back on the main thread it confirms with a toast, asks any ContactsDetailActivity observer to
 * save the contact, and closes. The send button and the keyboard's send action both start the same
 * request.
 */
package com.velvitor.app.ui.chat;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvitor.app.R;
import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.utils.MyHttpUtil;
import com.velvitor.app.utils.Params;
import com.hyphenate.chat.EMClient;
import com.nevermore.oceans.ob.SuperObservableManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VerifyApplyActivity extends BaseActivity {

    @BindView(R.id.edit_verify_message)
    EditText editVerifyMessage;

    private long userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_apply);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {

        // Defaults to 0 when the intent has no user id.
        userid = getIntent().getLongExtra("userid", 0);

        editVerifyMessage.setOnEditorActionListener((v, actionId, event) -> {

            // Only the keyboard's send action is consumed; other actions return false so the
            // EditText handles them as usual.
            if (actionId == EditorInfo.IME_ACTION_SEND) {


                sendApply();

                return true;

            }
            return false;
        });


    }

    @OnClick({R.id.image_back, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:

                onBackPressed();

                break;

            case R.id.tv_send:

                sendApply();
                break;
        }
    }

    private void sendApply() {

        Params params = Params.newParams()
                .put("friendid", userid + "")
                .put("showType", "0");

        // Captured here on the calling thread, so the SDK request uses the text as it was when the
        // user sent it.
        String requestMsg = editVerifyMessage.getText().toString();

        Api.getDataService().applyFriend(params.getParams()).subscribeOn(Schedulers.io())
                .filter(data -> {
                    // Status 1 with no data means a request already exists: the user is told so
                    // and the item is dropped, so onSuccess never runs.
                    if (data.getStatus() == 1 && data.getData() == null) {
                        showAlreadyApply();
                    }

                    // Passes only a positive friendship id; for example data 0 or null stops the
                    // chain silently.
                    return data.getData() != null && data.getData() > 0;
                }).observeOn(Schedulers.io())
                .doOnNext(date -> sendMsg(userid, date.getData()))
                .doOnNext(data -> EMClient.getInstance().contactManager().addContact("hlcx" + userid, requestMsg))
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean<Integer>>() {
                    @Override
                    public void onSuccess(BaseBean<Integer> data) {

                        toast("已发送好友申请，请等待对方同意");

                        SuperObservableManager.notify(ContactsDetailActivity.class, contactsDetailActivity -> contactsDetailActivity.saveContactToDB());

                        onBackPressed();
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {

                        // Only error code 0 shows its message; other codes give no feedback here.
                        if(errorCode == 0) {
                            toast(errorMessage);
                        }



                    }
                });

    }

    /**
     * Fire-and-forget: it reads the EditText again and posts it with the friendship id, and both
     * the result and any error are ignored. With no subscribeOn, it runs on whatever thread calls
     * it, here the io thread.
     */
    private void sendMsg(long userid, long friendshipid) {
        String message = editVerifyMessage.getText().toString();

        Params params = Params.newParams()
                .put("receiverId", String.valueOf(userid))
                .put("friendshipid", String.valueOf(friendshipid))
                .put("msgContent", message);
        Api.getDataService().replyMsg(params.getParams())
                .subscribe(baseBean -> {


                }, throwable -> {
                });
    }

    private void showAlreadyApply() {
        // Called from the io-thread filter, so it hops to the main thread for the toast and is
        // tied to the activity's lifecycle.
        Observable.just("").compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> toast("你已申请过了，请等待对方审核"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels HTTP calls that MyHttpUtil tracks under this activity's class name.
        MyHttpUtil.cancelCall(this.getClass().getName());
    }
}
