/*
 * Reuses the Umeng Yixin callback activity unchanged, adding no behaviour.
 */
package com.dradatro.app.advancedA71021.yxapi;

import com.umeng.socialize.yixin.controller.activity.YXCallbackActivity;

public class YXEntryActivity extends YXCallbackActivity {}
