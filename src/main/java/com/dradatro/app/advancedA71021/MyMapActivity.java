package com.dradatro.app.advancedA71021;

/**
 * "我的地图"(左侧菜单 MyMap): 与 BaiduMapActivity 是同一个界面
 */
public class MyMapActivity extends BaiduMapActivity {
}
