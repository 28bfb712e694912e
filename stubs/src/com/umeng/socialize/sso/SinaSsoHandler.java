/* Stand-in for the Umeng social SDK: Sina Weibo sign-on handler. */
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
}
