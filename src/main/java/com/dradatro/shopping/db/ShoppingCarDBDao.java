/*
 * Stores shopping-cart rows per user in the local SQLite table "shopping". save inserts or updates
 * a row, delete removes one, and find, findone and findAll read rows back; the last two map them
 * into ShoppingCarGood objects. Every method opens its own database handle from the shared helper
 * and closes it before returning, so the methods need no call order and hold no connection between
 * calls.
 */
package com.dradatro.shopping.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dradatro.shopping.bean.ShoppingCarGood;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCarDBDao {
	private ShoppingCarDBOpenHelper helper;
	
	public ShoppingCarDBDao(Context c){
		helper=new ShoppingCarDBOpenHelper(c);
	}
	/**
	 * 存数据
	 * @param shopping_id
	 * @param url
	 * @param title
	 * @param money
	 * @param count
	 * @param allcount
	 */
	public void save(String shopping_id,String url,String title,String money,int count,int allcount,String userId){
		// A row is keyed by the pair shopping_id plus userId, so the same item may sit in several
		// users' carts. find opens and closes its own handle before this method opens the writable
		// one.
		if(!find(shopping_id,userId)){
		SQLiteDatabase db=helper.getWritableDatabase();
		if(db.isOpen()){
			db.execSQL("insert into shopping(shopping_id,url,title,money,count,allcount,userId) values (?,?,?,?,?,?,?)",
					new Object[]{shopping_id,url,title,money,count,allcount,userId});
		}
			db.close();
		}else{/*已在购物车中: 存新的数量*/
			// For an existing row only count is written; url, title, money and allcount keep their
			// first stored values. count is replaced, not added to.
			SQLiteDatabase db=helper.getWritableDatabase();
			db.execSQL("update shopping set count=? where shopping_id=? AND userId = ?",new Object[]{count,shopping_id,userId});
			db.close();
		}
	}
	
	/**
	 * 删除
	 */
	public boolean delete(String shopping_id,String userId){
		SQLiteDatabase db=helper.getWritableDatabase();
		if(db.isOpen()){
			db.execSQL("delete from shopping where shopping_id=? AND userId = ?",new Object[]{shopping_id,userId});
		}
		db.close();
		// Queries again after the delete, so true means no row for this item and user remains,
		// including when none existed to begin with.
		return !find(shopping_id,userId);
	}
	
	/**
	 * 查找
	 */
	
	public boolean find(String shopping_id,String userId){
		boolean flag=false;
		SQLiteDatabase db=helper.getReadableDatabase();
		Cursor cursor;
		if(db.isOpen()){
			cursor = db.rawQuery("select * from shopping where shopping_id=? AND userId = ?",new String[]{shopping_id,userId});
			// One matching row is enough; the cursor is not read further.
			if(cursor.moveToNext()){
				flag=true;
			}
			cursor.close();
		}
		db.close();
		return flag;
	}
	
	public Object findone(String shopping_id){
		Object object=null;
		SQLiteDatabase db=helper.getReadableDatabase();
		Cursor cursor;
		if(db.isOpen()){
			// Matches on shopping_id alone, with no userId filter, and maps only the first row;
			// returns null when no row matches.
			cursor = db.rawQuery("select  shopping_id,url,title,money,count,allcount from shopping where shopping_id=?",new String[]{shopping_id});
			if(cursor.moveToNext()){
				String shopping_id1=cursor.getString(0);
				String url=cursor.getString(1);
				String title=cursor.getString(2);
				String money=cursor.getString(3);
				int count=cursor.getInt(4);
				int allcount=cursor.getInt(5);
				ShoppingCarGood info=new ShoppingCarGood();
				info.setShopping_id(shopping_id1);
				info.setUrl(url);
				info.setTitle(title);
				info.setMoney(money);
				info.setCount(count);
				info.setAllcount(allcount);	
				object=info;
			}
			cursor.close();
		}
		db.close();
		return object;
	}
	
	public List<ShoppingCarGood> findAll(String userId){
		List<ShoppingCarGood> infos=new ArrayList<ShoppingCarGood>();
		SQLiteDatabase db=helper.getReadableDatabase();
		Cursor cursor;
		if(db.isOpen()){
			// Returns an empty list, never null, when the user has no rows; with no ORDER BY, rows
			// come in SQLite's scan order.
			cursor = db.rawQuery("select shopping_id,url,title,money,count,allcount from shopping where userId = ?",new String[]{userId});
			while(cursor.moveToNext()){
				String shopping_id=cursor.getString(0);
				String url=cursor.getString(1);
				String title=cursor.getString(2);
				String money=cursor.getString(3);
				int count=cursor.getInt(4);
				int allcount=cursor.getInt(5);
				ShoppingCarGood info=new ShoppingCarGood();
				info.setShopping_id(shopping_id);
				info.setUrl(url);
				info.setTitle(title);
				info.setMoney(money);
				info.setCount(count);
				info.setAllcount(allcount);	
				infos.add(info);
			}
			cursor.close();
		}
		db.close();
		return infos;
	}
}
