// Stand-in for Umeng's WeChat callback screen (com.umeng.socialize.weixin.view.WXCallbackActivity), which no
// registry serves. WeChat sign-in and share are outside services and are not rebuilt: this is a plain Activity
// that the app's wxapi.WXEntryActivity extends, and it closes at once, since nothing is handed back to share.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Closes at once; Umeng's first handles WeChat's response.
        finish();
    }
}
