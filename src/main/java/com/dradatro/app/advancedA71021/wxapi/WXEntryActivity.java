/*
 * Reuses the Umeng Weixin callback activity unchanged, adding no behaviour.
 */
package com.dradatro.app.advancedA71021.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {}
