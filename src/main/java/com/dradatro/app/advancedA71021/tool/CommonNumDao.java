/*
 * Reads provinces and their cities from a read-only SQLite file in the app's files directory. Each
 * query opens the database, copies every row into a new list and closes it again.
 */
package com.dradatro.app.advancedA71021.tool;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.BeeFramework.BeeFrameworkApp;
import com.dradatro.app.advancedA71021.bean.ProvinceBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 查询省份城市数据库(CitiesActivity 拷贝到 files/CIty.db)
 */
public class CommonNumDao {

	private static SQLiteDatabase openDb() {
		String path = new File(BeeFrameworkApp.getInstance().getFilesDir(), "CIty.db").getAbsolutePath();
		// Opening fails with an SQLiteException when the file is not there yet.
		return SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
	}

	/**
	 * 所有省份
	 */
	public static List<ProvinceBean> getProvinceName() {
		List<ProvinceBean> list = new ArrayList<ProvinceBean>();
		SQLiteDatabase db = openDb();
		// Column 0 is the code and column 1 the name, in code order.
		Cursor cursor = db.rawQuery("select code, name from province order by code", null);
		while (cursor.moveToNext()) {
			ProvinceBean bean = new ProvinceBean();
			bean.setCode(cursor.getString(0));
			bean.setProvince(cursor.getString(1));
			list.add(bean);
		}
		cursor.close();
		db.close();
		return list;
	}

	/**
	 * 省份下的所有城市
	 * @param code 省份编码
	 */
	public static List<String> getCityName(String code) {
		List<String> list = new ArrayList<String>();
		SQLiteDatabase db = openDb();
		// The province code is bound as a parameter; cities come back in code order.
		Cursor cursor = db.rawQuery("select name from city where provincecode = ? order by code",
				new String[] { code });
		while (cursor.moveToNext()) {
			list.add(cursor.getString(0));
		}
		cursor.close();
		db.close();
		return list;
	}
}
