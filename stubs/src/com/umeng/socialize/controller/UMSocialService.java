/* Stand-in for the Umeng social sign-in service. The service itself is not rebuilt:
 * authorisation never succeeds: it completes without a uid (as the SDK reports a failed
 * authorisation), so a social login always ends in the app's own failure toast. */
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;
import com.umeng.socialize.sso.UMSsoHandler;

public class UMSocialService {
	private final Config config = new Config();

	public Config getConfig() {
		return config;
	}

	public void doOauthVerify(Context context, SHARE_MEDIA platform, UMAuthListener listener) {
		listener.onStart(platform);
		listener.onComplete(new Bundle(), platform);
	}

	public void getPlatformInfo(Context context, SHARE_MEDIA platform, UMDataListener listener) {
		listener.onStart();
		// Always status -1 with no info; Umeng gives 200 and the user's details on success.
		listener.onComplete(-1, null);
	}

	public static class Config {
		/* No sign-in screen is ever opened, so no activity result belongs to a handler. */
		public UMSsoHandler getSsoHandler(int requestCode) {
			return null;
		}

		public void setSsoHandler(UMSsoHandler handler) {
		}
	}
}
