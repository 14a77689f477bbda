// Plain stand-in for the Tencent live video SDK (a host and server that cannot be had): one element of an IM message.
package com.tencent;

public class TIMElem {
}
