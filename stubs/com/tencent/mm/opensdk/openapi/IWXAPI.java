// Plain stand-in for the WeChat payment service (billing): the WeChat API handle.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    /** 交给微信；false 为微信没有接下请求 */
    boolean sendReq(BaseReq req);
}
