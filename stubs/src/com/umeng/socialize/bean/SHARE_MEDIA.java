/* Stand-in for the Umeng social SDK: the platforms LoginActivity offers for sign-in. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	QQ, TENCENT, SINA
}
