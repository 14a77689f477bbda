/*
 * Callback that receives a cross-room link signature together with its id and room id.
 */
package com.velvitor.app.zhibo.utils.qcloud.presenters.viewinface;

/**
 * 跨房连麦取到签名
 */
public interface GetLinkSigView {
    void onGetSignRsp(String id, String roomid, String sign);
}
