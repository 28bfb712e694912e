/*
 * Holds app-wide state in static fields that any code can read or overwrite. Nothing here sets or
 * resets them, so all start as null, 0 or false except pageCount, and they last only as long as
 * the process.
 */
package com.dradatro.app.advancedA71021.tool;

import com.dradatro.app.advancedA71021.bean.LeftAppInfoList;
import com.dradatro.shopping.bean.GoodsBean;
import com.dradatro.shopping.bean.GoodsInfoImagBean;

import java.util.List;

/**
 * 基本信息存储类,全局共享的数据
 */
public class Info {

	/** 应用基本信息(模块列表、用户菜单、颜色) */
	public static LeftAppInfoList mLeftAppInfoList;
	/** 屏幕宽高 */
	public static int widthPixels;
	public static int heightPixels;
	/** 是否已登录 */
	public static boolean islogin;
	public static String app_id;
	/** 首页样式 */
	public static String styleNO;
	/** 底部主界面的样式,13或16,0为左滑主界面 */
	public static int bottom;
	public static int shopping_position;
	/** 地图显示的公司位置 */
	public static String memberDetailLat;
	public static String memberDetailLng;
	public static String companyName;
	/** 选择的省份和城市 */
	public static String province;
	public static String city;
	/** 商品 */
	public static String goodsid;
	public static GoodsBean mGoodsBean;
	public static List<GoodsInfoImagBean> img_url;
	public static String shopname;
	public static double allCount;
	/** 每页条数 */
	public static String pageCount = "10";
	public static boolean isload;
	public static String newModuleId;
	public static String newMenuId;
}
