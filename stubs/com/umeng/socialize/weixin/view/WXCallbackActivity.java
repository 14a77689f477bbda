// Plain stand-in for the UMeng share SDK's WeChat entry (a service that cannot be had): there is no WeChat reply to handle, so it finishes itself.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
