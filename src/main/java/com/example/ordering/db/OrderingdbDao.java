/*
 * Keeps the meal-ordering cart in a local SQLite table, one row per dish identified by food id and
 * shop id. Each method gets a database from the one OrderingdbOpenHelper, runs its statement and
 * closes the database again, so callers need no open or close step. save inserts a dish with count
 * 1 only when find reports it absent. savenum and deleta change existing rows, and findall reads
 * all rows back as OrderingMenuOneBean objects.
 */
package com.example.ordering.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.ordering.bean.OrderingMenuOneBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 点餐购物车(本地数据库),一道菜以 菜品id + 店铺id 区分
 */
public class OrderingdbDao {
	private OrderingdbOpenHelper helper;

	public OrderingdbDao(Context c) {
		helper = new OrderingdbOpenHelper(c);
	}

	/**
	 * 加入购物车,数量为1
	 */
	public void save(OrderingMenuOneBean bean) {
		// A dish already in the cart is left alone, so saving it twice does not raise its count;
		// the count is changed through savenum.
		if (!find(bean.getId(), bean.getShopId())) {
			SQLiteDatabase db = helper.getWritableDatabase();
			if (db.isOpen()) {
				db.execSQL("insert into ordering(food_id,shop_id,name,price,image,num) values (?,?,?,?,?,?)",
						new Object[] { bean.getId(), bean.getShopId(), bean.getName(), bean.getPrice(), bean.getImage(), 1 });
			}
			db.close();
		}
	}

	/**
	 * 修改数量
	 */
	public void savenum(String id, int num) {
		SQLiteDatabase db = helper.getWritableDatabase();
		if (db.isOpen()) {
			db.execSQL("update ordering set num=? where food_id=?", new Object[] { num, id });
		}
		db.close();
	}

	/**
	 * 删除
	 */
	public void deleta(String id, String shopId) {
		SQLiteDatabase db = helper.getWritableDatabase();
		if (db.isOpen()) {
			db.execSQL("delete from ordering where food_id=? and shop_id=?", new Object[] { id, shopId });
		}
		db.close();
	}

	/**
	 * 查找:是否已在购物车中
	 */
	public boolean find(String id, String shopId) {
		boolean flag = false;
		SQLiteDatabase db = helper.getReadableDatabase();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select food_id from ordering where food_id=? and shop_id=?",
					new String[] { id, shopId });
			// One matching row is enough to return true; rows are not counted.
			if (cursor.moveToNext()) {
				flag = true;
			}
			cursor.close();
		}
		db.close();
		return flag;
	}

	/**
	 * 购物车中所有的菜
	 */
	public List<OrderingMenuOneBean> findall() {
		List<OrderingMenuOneBean> infos = new ArrayList<OrderingMenuOneBean>();
		SQLiteDatabase db = helper.getReadableDatabase();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select food_id,shop_id,name,price,image,num from ordering", null);
			// The query has no ORDER BY, so the list comes back in whatever order SQLite returns
			// the rows. An empty table gives an empty list, never null.
			while (cursor.moveToNext()) {
				OrderingMenuOneBean info = new OrderingMenuOneBean();
				info.setId(cursor.getString(0));
				info.setShopId(cursor.getString(1));
				info.setName(cursor.getString(2));
				info.setPrice(cursor.getString(3));
				info.setImage(cursor.getString(4));
				info.setNum(cursor.getInt(5));
				infos.add(info);
			}
			cursor.close();
		}
		db.close();
		return infos;
	}

	static class OrderingdbOpenHelper extends SQLiteOpenHelper {

		OrderingdbOpenHelper(Context c) {
			// Database file ordering.db at schema version 1; onCreate creates the table the first
			// time the file is opened.
			super(c, "ordering.db", null, 1);
		}

		/**
		 * 创建表
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("create table ordering(" +
					"food_id varchar(30)" +
					",shop_id varchar(30)" +
					",name varchar(30)" +
					",price varchar(30)" +
					",image varchar(100)" +
					",num int" +
					")");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
