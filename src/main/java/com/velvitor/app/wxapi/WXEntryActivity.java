/*
 * Takes all WeChat callback handling from the Umeng social SDK base activity.
 */
package com.velvitor.app.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
