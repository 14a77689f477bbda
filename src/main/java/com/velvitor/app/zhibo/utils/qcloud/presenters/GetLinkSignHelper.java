/*
 * Accepts a GetLinkSigView but keeps no reference to it and does no work.
 */
package com.velvitor.app.zhibo.utils.qcloud.presenters;

import com.velvitor.app.zhibo.utils.qcloud.presenters.viewinface.GetLinkSigView;

/**
 * 跨房连麦的签名：界面只创建它，不发签名请求（GetLinkSigView.onGetSignRsp 不会被调用）
 */
public class GetLinkSignHelper {

    public GetLinkSignHelper(GetLinkSigView view) {
    }
}
