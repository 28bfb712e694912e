/* Stand-in for the Umeng social SDK: base of the WeChat callback screen (wxapi.WXEntryActivity). */
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
