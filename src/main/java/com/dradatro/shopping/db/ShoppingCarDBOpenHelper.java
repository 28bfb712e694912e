/*
 * Creates and versions the SQLite file shopping_car.db, which holds the cart table read and
 * written by the cart data access code.
 */
package com.dradatro.shopping.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ShoppingCarDBOpenHelper extends SQLiteOpenHelper {

	public ShoppingCarDBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}
	public ShoppingCarDBOpenHelper(Context c){
		// Raising this version number makes SQLiteOpenHelper call onUpgrade on the next open.
		super(c, "shopping_car.db", null, 7);
	}

	/**
	 * 创建表
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table shopping(" +
				"id int auto_increment primary key ," +
				"shopping_id varchar(30) " +
				",url varchar(30)" +
				",title varchar(30)" +
				",money varchar(30)" +
				",count int(30)" +
				",allcount int(30)" +
				",userId varchar(20)" +
				")");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the table and recreates it empty, so stored cart rows are lost.
		db.execSQL("drop table if exists shopping");
		onCreate(db);
	}
	
}
