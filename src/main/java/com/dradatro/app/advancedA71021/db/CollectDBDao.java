/*
 * Keeps favourites in SQLite table collect inside collect.db. The table has an autoincrement id, a
 * title and a content_url. Each public method opens the database through the helper, runs its
 * query or statement, and closes the database again, so no connection is held between calls. save
 * calls find first and inserts only when no row has that url. This keeps urls unique as long as
 * every insert goes through save.
 */
package com.dradatro.app.advancedA71021.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dradatro.app.advancedA71021.bean.CollectEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏: 存在本地数据库, 以网页地址区分
 */
public class CollectDBDao {
	private CollectDBOpenHelper helper;

	public CollectDBDao(Context c) {
		helper = new CollectDBOpenHelper(c);
	}

	/**
	 * 存数据, 同一地址只存一次
	 */
	public void save(CollectEntity entity) {
		// find opens and closes its own readable database before the writable one is opened here.
		if (!find(entity.getContent_url())) {
			SQLiteDatabase db = helper.getWritableDatabase();
			if (db.isOpen()) {
				db.execSQL("insert into collect(title,content_url) values (?,?)",
						new Object[] { entity.getTitle(), entity.getContent_url() });
			}
			// Closed whether or not isOpen was true.
			db.close();
		}
	}

	/**
	 * 删除
	 */
	public void delete(String content_url) {
		SQLiteDatabase db = helper.getWritableDatabase();
		if (db.isOpen()) {
			// Removes every row with that url; an unknown url changes nothing.
			db.execSQL("delete from collect where content_url=?", new Object[] { content_url });
		}
		db.close();
	}

	/**
	 * 查找
	 */
	public boolean find(String content_url) {
		boolean flag = false;
		SQLiteDatabase db = helper.getReadableDatabase();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select * from collect where content_url=?",
					new String[] { String.valueOf(content_url) });
			// True when at least one row matches.
			flag = cursor.moveToNext();
			cursor.close();
		}
		db.close();
		return flag;
	}

	/**
	 * 全部收藏, 先存的在前
	 */
	public List<CollectEntity> findAll() {
		List<CollectEntity> list = new ArrayList<CollectEntity>();
		SQLiteDatabase db = helper.getReadableDatabase();
		if (db.isOpen()) {
			// The id is autoincrement, so ordering by it returns favourites in the order they were
			// saved.
			Cursor cursor = db.rawQuery("select title,content_url from collect order by id", null);
			while (cursor.moveToNext()) {
				list.add(new CollectEntity(cursor.getString(0), cursor.getString(1)));
			}
			cursor.close();
		}
		db.close();
		return list;
	}

	private static class CollectDBOpenHelper extends SQLiteOpenHelper {

		public CollectDBOpenHelper(Context c) {
			// Version 1. onCreate runs only when collect.db does not exist yet.
			super(c, "collect.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("create table collect(id integer primary key autoincrement, title varchar(100), content_url varchar(200))");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
