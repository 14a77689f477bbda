// Plain stand-in for the WeChat payment service (billing): base of the requests handed to WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
