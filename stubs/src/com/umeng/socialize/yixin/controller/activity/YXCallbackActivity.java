/* Stand-in for the Umeng social SDK: base of the Yixin callback screen (yxapi.YXEntryActivity). */
package com.umeng.socialize.yixin.controller.activity;

import android.app.Activity;

public class YXCallbackActivity extends Activity {
}
