/*
 * Opens a named database at schema version 2 and creates the store task and watch data tables from
 * the SQL their table classes supply. Any version change, upgrade or downgrade, drops both tables
 * and recreates them, so existing rows are lost.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.table.StoreTaskTable;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.table.WatchDataTable;

import qrom.component.log.QRomLog;

/**
 * Creates the SQLite database and the tables used by it.
 * 
 */
public class UinSQLiteOpenHelper extends SQLiteOpenHelper {
	private static final String TAG = "UinSQLiteOpenHelper";
	/**
	 * Changing this value makes SQLiteOpenHelper call onUpgrade or onDowngrade on the next open,
	 * and both rebuild the tables empty.
	 */
	private static final int DB_VERSION = 2;

	public UinSQLiteOpenHelper(Context context, String databaseName) {
		super(context, databaseName, null, DB_VERSION);
		QRomLog.i(TAG, "create database succeed, databaseName = " + databaseName);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		QRomLog.d(TAG, "[onCreate]");
		String sql = StoreTaskTable.getCreateTableSql();
		// Empty SQL from a table class is skipped rather than executed.
		if (!TextUtils.isEmpty(sql)) {
			db.execSQL(sql);
		}
	    sql = WatchDataTable.getCreateTableSql();
		if (!TextUtils.isEmpty(sql)) {
			db.execSQL(sql);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		QRomLog.v(TAG, "onUpgrade oldVersion = " + oldVersion + ", newVersion = " + newVersion);
		dropTableAndCreate(db);
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		QRomLog.v(TAG, "onDowngrade oldVersion = " + oldVersion + ", newVersion = " + newVersion);
		dropTableAndCreate(db);
	}

	/**
	 * Table names from the table classes are used unquoted. An empty name skips that drop, and
	 * onCreate then recreates every table that has SQL.
	 */
	private void dropTableAndCreate(SQLiteDatabase db) {
		String tableName = StoreTaskTable.getTableName();//店铺任务
		if (!TextUtils.isEmpty(tableName)) {
			db.execSQL("drop table if exists " + tableName);
		}
		tableName = WatchDataTable.getTableName();//手表数据
		if (!TextUtils.isEmpty(tableName)) {
			db.execSQL("drop table if exists " + tableName);
		}
		onCreate(db);
	}

	@Override
	public synchronized void close() {
		super.close();
	}
}
