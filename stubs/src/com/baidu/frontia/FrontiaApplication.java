/* Stand-in for the Baidu Frontia SDK: its set-up call has nothing to set up. */
package com.baidu.frontia;

import android.content.Context;

public class FrontiaApplication {
	public static void initFrontiaApplication(Context context) {
	}
}
