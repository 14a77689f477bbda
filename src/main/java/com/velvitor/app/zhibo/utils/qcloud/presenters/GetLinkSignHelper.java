package com.velvitor.app.zhibo.utils.qcloud.presenters;

import com.velvitor.app.zhibo.utils.qcloud.presenters.viewinface.GetLinkSigView;

/**
 * 跨房连麦的签名：结果交给 GetLinkSigView.onGetSignRsp
 */
public class GetLinkSignHelper {

    private GetLinkSigView mView;

    public GetLinkSignHelper(GetLinkSigView view) {
        mView = view;
    }
}
