/*
 * Sends the user's message-push switch to the server and only logs the outcome; nothing is
 * reported back to the caller.
 */
package com.velvitor.app.presenter;

import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.utils.Params;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SettingsPresenter {
    public void upateMsgPush(boolean isOpen) {
        // The flag is sent as text: "1" when push is on and "2" when it is off.
        Params params = Params.newParams().put("userispush", isOpen ? "1" : "2");
        // Schedulers are set directly here instead of through BaseLife, and no lifecycle binding
        // is applied.
        Api.getDataService().updateUserSetting(params.getParams()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                Logger.v("update user ispush success...");
            }

            @Override
            public void onError(int code, String errorMsg) {
                Logger.v("errorMsg " + errorMsg);
            }
        });
    }
}
