/*
 * Serves per-watch tables through content URIs whose second path segment is the device id. The
 * first segment picks the table family, and an optional third segment picks a delete or reset
 * variant. Every call matches the uri, logs its segments and checks it has at least two of them.
 * It then builds the table name dm_<id>_store_task_table or dm_<id>_watch_data_table and runs the
 * operation on the database opened by the base class. Inserts are done as replaces, and successful
 * writes notify observers of a table-level uri. Deleting a switch_database uri instead closes the
 * helper, so the next call opens whichever database is current.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.database;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.table.StoreTaskTable;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.table.WatchDataTable;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;

import java.util.List;

import qrom.component.log.QRomLog;

public class UinContentProvider extends AbstractUinContentProvider {
	private static final String TAG = "UinContentProvider";
	private static final String AUTHORITY = "com.tencent.tws.gdevicemanager.database.UinContentProvider";
	public static final Uri BASE_URI = buildBaseUri(AUTHORITY);

	/**
	 * Match codes for this provider; CODE_SWITCH_DATABASE (1) comes from the base class.
	 */
	private static final int CODE_STORE_TASK = 100;
	private static final int CODE_WATCH_DATA = 101;
	private static final int CODE_STORE_TASK_REST_INSTALL = 102;
	private static final int CODE_STORE_TASK_DELETE = 103;

	@Override
	protected void addToMatcher() {
		// Three-segment patterns only match three-segment paths, so _store_task_table/x/delete
		// maps to CODE_STORE_TASK_DELETE and never to CODE_STORE_TASK.
		addURI(AUTHORITY, "switch_database/*", CODE_SWITCH_DATABASE);
		addURI(AUTHORITY, "_store_task_table/*/delete", CODE_STORE_TASK_DELETE);
		addURI(AUTHORITY, "_store_task_table/*/reset", CODE_STORE_TASK_REST_INSTALL);// reset_status
		addURI(AUTHORITY, "_store_task_table/*", CODE_STORE_TASK);
		addURI(AUTHORITY, "_watch_data_table/*", CODE_WATCH_DATA);
	}

	@Override
	public Cursor twsQuery(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		final int code = mMatcher.match(uri);
		List<String> path = uri.getPathSegments();
		printPathSegments("twsQuery", path, code);
		// This check guarantees that path.get(1) below exists.
		if (!checkSyntaxUri(uri)) {
			QRomLog.w(TAG, "twsQuery checkSyntaxUri false " + uri.toString());
			return null;
		}

		String deviceUUID = path.get(1);// 手表的设备号
		String tableName = "dm_" + deviceUUID;
		Cursor cursor = null;
		// Codes with no query branch, such as the delete, reset or switch codes, fall through and
		// return a null cursor.
		switch (code) {
		case CODE_STORE_TASK:
			tableName = tableName + "_store_task_table";
			// The device id comes from the uri, so the table name is quoted, with embedded double
			// quotes doubled, before it reaches SQL.
			cursor = mReadDatabase.query(quoteIdentifier(tableName), projection, selection, selectionArgs, null, null, sortOrder);
			break;
		case CODE_WATCH_DATA:
			tableName = tableName + "_watch_data_table";
			cursor = mReadDatabase.query(quoteIdentifier(tableName), projection, selection, selectionArgs, null, null, sortOrder);
			break;
		}
		return cursor;
	}

	private void printPathSegments(String methodName, List<String> path, final int code) {
		int count = path.size();
		for (int i = 0; i < count; i++) {
			String p = path.get(i);
			QRomLog.v(TAG, "methodName = " + methodName + ", code = " + code + ", path[" + i + "] =" + p);
		}
		QRomLog.v(TAG, "methodName = " + methodName + "---------- code = " + code + " ----------");
	}

	@Override
	public Uri twsInsert(Uri uri, ContentValues values) {
		final int code = mMatcher.match(uri);
		List<String> path = uri.getPathSegments();
		printPathSegments("twsInsert", path, code);
		if (!checkSyntaxUri(uri)) {
			QRomLog.w(TAG, "twsInsert checkSyntaxUri false " + uri.toString());
			return null;
		}

		String deviceUUID = path.get(1);// 手表的设备号
		String tableName = "dm_" + deviceUUID;
		Uri resultUri = null;
		long rowId = -1;
		switch (code) {
		case CODE_STORE_TASK:
			tableName = tableName + "_store_task_table";
			// replace inserts a new row, or replaces the existing row when a unique constraint
			// conflicts; -1 means the write failed.
			rowId = mWriteDatabase.replace(quoteIdentifier(tableName), null, values);
			if (rowId == -1) {
				QRomLog.w(TAG, "failed to insert row into " + tableName);
				return null;
			}
			Uri uri2 = StoreTaskTable.getUri();
			if (uri2 == null) {
				QRomLog.w(TAG, "failed to insert row into " + tableName);
				return null;
			}
			// The result is the table uri from StoreTaskTable with the row id appended; for
			// example, row 7 gives <table uri>/7.
			resultUri = ContentUris.withAppendedId(uri2, rowId);
			break;
		case CODE_WATCH_DATA:
			tableName = tableName + "_watch_data_table";
			rowId = mWriteDatabase.replace(quoteIdentifier(tableName), null, values);
			if (rowId == -1) {
				QRomLog.w(TAG, "failed to insert row into " + tableName);
				return null;
			}
			Uri uri1 = WatchDataTable.getUri();
			if (uri1 == null) {
				QRomLog.w(TAG, "failed to insert row into " + tableName);
				return null;
			}
			resultUri = ContentUris.withAppendedId(uri1, rowId);
			break;
		}
		// Unmatched codes leave resultUri null, so nothing is notified and null is returned.
		if (resultUri != null) {
			getContext().getContentResolver().notifyChange(resultUri, null);
		}
		return resultUri;
	}

	@Override
	public int twsDelete(Uri uri, String selection, String[] selectionArgs) {
		final int code = mMatcher.match(uri);
		List<String> path = uri.getPathSegments();
		printPathSegments("twsDelete", path, code);
		if (!checkSyntaxUri(uri)) {
			QRomLog.w(TAG, "twsDelete checkSyntaxUri false " + uri.toString());
			// Returns -1 rather than 0 for a uri with fewer than two segments.
			return -1;
		}
		String deviceUUID = path.get(1);// 手表的设备号
		String tableName = "dm_" + deviceUUID;
		int result = 0;
		Uri resultUri = null;
		switch (code) {
		case CODE_STORE_TASK: {
			tableName = tableName + "_store_task_table";
			result = mWriteDatabase.delete(quoteIdentifier(tableName), selection, selectionArgs);
			resultUri = StoreTaskTable.getUri();
		}
			break;
		case CODE_STORE_TASK_DELETE: {
			tableName = tableName + "_store_task_table";
			result = mWriteDatabase.delete(quoteIdentifier(tableName), selection, selectionArgs);
			// Deletes the same rows as CODE_STORE_TASK, but the notification goes to
			// StoreTaskTable's delete uri instead of its table uri.
			resultUri = StoreTaskTable.getDeleteUri();
		}
			break;
		case CODE_WATCH_DATA: {
			tableName = tableName + "_watch_data_table";
			result = mWriteDatabase.delete(quoteIdentifier(tableName), selection, selectionArgs);
			resultUri = WatchDataTable.getUri();
		}
			break;
		case CODE_SWITCH_DATABASE:
			String currentDeviceId = path.get(1);
			// Here path.get(1) is the segment after switch_database. performSwitchDatabase always
			// returns 0, so no notification follows and resultUri stays null.
			result = performSwitchDatabase(currentDeviceId);
			break;
		}
		// Observers are notified only when at least one row changed.
		if (result > 0) {
			getContext().getContentResolver().notifyChange(resultUri, null);
		}
		return result;
	}

	/**
	 * Counts sqlite_master rows of type table with the trimmed name. Any exception leaves the
	 * result false, and the cursor is always closed.
	 */
	public boolean tabbleIsExist(SQLiteDatabase writeDatabase, String tableName) {
		if (tableName == null) {
			return false;
		}
		Cursor cursor = null;
		boolean result = false;
		try {
			String strsql = "select count(*) as c from Sqlite_master  where type ='table' and name = ? ";
			cursor = writeDatabase.rawQuery(strsql, new String[] { tableName.trim() });
			if (cursor.moveToNext()) {
				int count = cursor.getInt(0);
				if (count > 0) {
					result = true;
				}
			}
		} catch (Exception e) {

		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
				cursor = null;
			}
		}

		return result;
	}

	@Override
	public int twsUpdate(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// The update is still carried out after this warning.
		QRomLog.w(TAG, "Please use insert method.");
		final int code = mMatcher.match(uri);
		List<String> path = uri.getPathSegments();
		printPathSegments("twsUpdate", path, code);
		if (!checkSyntaxUri(uri)) {
			QRomLog.w(TAG, "twsUpdate checkSyntaxUri false " + uri.toString());
			return -1;
		}
		String deviceUUID = path.get(1);// 手表的设备号
		String tableName = "dm_" + deviceUUID;
		int result = 0;
		Uri resultUri = null;
		switch (code) {
		case CODE_STORE_TASK: {
			tableName = tableName + "_store_task_table";
			// Only this branch checks first that the per-device table exists; a missing table
			// yields 0 and no notification. The check uses the unquoted name, as stored in
			// sqlite_master.
			if(tabbleIsExist(mWriteDatabase, tableName)){
				result = mWriteDatabase.update(quoteIdentifier(tableName), values, selection, selectionArgs);
				resultUri = StoreTaskTable.getUri();
			}
		}
			break;
		case CODE_STORE_TASK_REST_INSTALL: {
			tableName = tableName + "_store_task_table";
			result = mWriteDatabase.update(quoteIdentifier(tableName), values, selection, selectionArgs);
			// The reset variant updates the same table but notifies StoreTaskTable's
			// reset-install-status uri.
			resultUri = StoreTaskTable.getResetInstallStatusUri();
		}
			break;
		case CODE_WATCH_DATA: {
			tableName = tableName + "_watch_data_table";
			result = mWriteDatabase.update(quoteIdentifier(tableName), values, selection, selectionArgs);
			resultUri = WatchDataTable.getUri();
		}
			break;
		}
		if (result > 0) {
			getContext().getContentResolver().notifyChange(resultUri, null);
		}
		return result;
	}

	/**
	 * Closes and forgets this provider's helper and database handles, then has the manager close
	 * its current database. The next initHelper then sees mHelper as null and takes a fresh
	 * helper. newDeviceId is only logged.
	 */
	private int performSwitchDatabase(String newDeviceId) {
		if (mHelper != null) {
			mHelper.close();
			mHelper = null;
		}

		mReadDatabase = null;
		mWriteDatabase = null;
		// clear global sqliteHelper
		UinSqliteOpenHelperManager.getInstance().closeCurrentUinDatabase();
		QRomLog.i(TAG, "performSwitchDatabase newDeviceId = " + newDeviceId);
		return 0;
	}

	private void deleteTable() {
		if (mWriteDatabase != null && mWriteDatabase.isOpen()) {
			String tableName = StoreTaskTable.getTableName();
			if (!TextUtils.isEmpty(tableName)) {
				mWriteDatabase.execSQL("drop table if exists " + tableName);
			}
		}
	}

	/**
	 * Example: dm_a"b becomes "dm_a""b", so the whole name stays a single identifier.
	 */
	private static String quoteIdentifier(String name) {
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}

	/**
	 * Checks that the uri carries a device id segment.
	 * 
	 * @param uri
	 * @return
	 */
	private boolean checkSyntaxUri(Uri uri) {
		// Passes any uri with at least two path segments; both branches below return true, so the
		// comparison with the current device id does not reject any uri.
		List<String> path = uri.getPathSegments();
		if (path == null || path.isEmpty() || path.size() < 2) {
			return false;
		}
		String uin = path.get(1);
		if (!uin.equals(DeviceModelHelper.getInstance().getCurrentDeviceId())) {
			// A device id other than the current one is accepted as well
			return true;
		}
		return true;
	}
}
