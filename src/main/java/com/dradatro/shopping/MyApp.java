/*
 * Sets up Baidu Frontia when the application starts and hands out the shopping-car database access
 * object.
 */
package com.dradatro.shopping;

import android.app.Application;
import android.content.Context;

import com.baidu.frontia.FrontiaApplication;
import com.dradatro.shopping.db.ShoppingCarDBDao;

public class MyApp extends Application
{
	public static ShoppingCarDBDao dao=null;
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		
	// 百度 Frontia 初始化
		FrontiaApplication.initFrontiaApplication(this); 
		   
	}
	
	/**
	 * Each call creates a new ShoppingCarDBDao and overwrites the static dao.
	 */
	public static ShoppingCarDBDao getDao(Context context){
	
        dao=new ShoppingCarDBDao(context);
	
	     return dao;
}
}
