/*
 * Keeps app-wide state in mutable static fields: current coordinates, an app id, a page size, key
 * names, module ids, login status, cached content lists and screen size. Any class reads whatever
 * was last assigned, with no synchronization.
 */
package com.example.searchapp.consts;

import com.example.searchapp.bean.MainAppContentBean;
import com.example.searchapp.bean.MainAppTitleBean;

import java.util.List;

public class Const
{
	/**
	 * 当前经纬度
	 */
	public static String lng="";
	/**
	 * Both coordinates are strings and stay empty until setLng or setLat runs.
	 */
	public static String lat="";
	
	public static String app_id="A0000000100";
	
	public static String pageCount = "5";
	
	public static String checksum = "checksum";
	public static String checksumTime = "checksumTime";
	
	public static void setLng(String lng)
	{
		Const.lng = lng;
	}
	public static String getLng()
	{
		return lng;
	}
	public static void setLat(String lat)
	{
		Const.lat = lat;
	}
	public static String getLat()
	{
		return lat;
	}
	
	//这些模块的ID号,对应不同的界面
	public static String newsModuleid="";
	public static String exModuleid="";
	public static String imModuleid="";
	public static String meModuleid="";
	public static String opModuleid="";
	public static String prModuleid="";
	//判断是否登录
	public static boolean isLoger = false;
	public static String UserId;
	
	/**
	 * These cached lists stay null until something assigns them, so readers must check for null
	 * first.
	 */
	public static List<MainAppContentBean> list_appcontent_1 = null;
	public static List<MainAppContentBean> list_appcontent_2 = null;
	
	public static List<MainAppTitleBean> list_apptitle = null;
	
	//屏幕宽度
	public static int screenWidth;
	//屏幕高度
	public static int screenHeigth;
	//点击的新闻头像栏目
	public static String position;
	
}
