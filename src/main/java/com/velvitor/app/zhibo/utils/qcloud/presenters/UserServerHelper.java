/*
 * Holds one immutable error code describing how a business-server request ended; views such as
 * LiveListView receive it alongside their data.
 */
package com.velvitor.app.zhibo.utils.qcloud.presenters;

/**
 * 业务服务器请求的结果
 */
public class UserServerHelper {

    public static class RequestBackInfo {
        private final int errorCode;

        /** errorCode 0 为成功，其余为服务器或网络的错误码 */
        public RequestBackInfo(int errorCode) {
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }
}
