/*
 * Defines the per-device store task table: its column names, the SQL that creates it, and the
 * content URIs used to reach it. Every table name and URI is derived from DeviceModelHelper's
 * current device id, and each builder returns null when that id is empty. The table name embeds
 * the id as "dm_<id>_store_task_table". The operate, delete and reset URIs instead put the id as a
 * path segment after "_store_task_table", matching the "*" placeholder in DELETE_PATH and
 * RESET_INSTALL_STATUS.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.table;

import android.net.Uri;
import android.text.TextUtils;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.UinContentProvider;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;

import qrom.component.log.QRomLog;

public class StoreTaskTable {

	private static final String TAG = "StoreTaskTable";

	/**
	 * Used in the table name, where it follows the device id, and in every URI path, where it
	 * comes before the id.
	 */
	public static final String TABLE_SUFFIX = "_store_task_table";

	private static final String DELETE = "delete";

	/**
	 * REST carries its own leading slash because getResetInstallStatusUri concatenates it
	 * directly. DELETE has none because it is joined by appendEncodedPath or by the explicit "/"
	 * in DELETE_PATH.
	 */
	private static final String REST = "/reset";

	/**
	 * The "*" stands for the device id; getDeleteUri builds concrete paths of this shape, e.g.
	 * "_store_task_table/abc/delete" for id "abc".
	 */
	public static final String DELETE_PATH = TABLE_SUFFIX + "/*/" + DELETE;

	/**
	 * Shape of the path built by getResetInstallStatusUri, e.g. "_store_task_table/abc/reset" for
	 * id "abc".
	 */
	public static final String RESET_INSTALL_STATUS = TABLE_SUFFIX + "/*" + REST;

	public static String getTableName() {
		String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
		if (TextUtils.isEmpty(deviceId)) {
			QRomLog.w(TAG, "getTableName deviceId is NULL");
			return null;
		}
		// Example: device id "abc" gives "dm_abc_store_task_table". The id goes into the name as
		// is.
		String tableName = "dm_" + deviceId + TABLE_SUFFIX;
		QRomLog.i(TAG, "getTableName " + tableName);
		return tableName;
	}

	public static String getCreateTableSql() {
		String tableName = getTableName();
		if (TextUtils.isEmpty(tableName)) {
			QRomLog.w(TAG, "getCreateTableSql tableName is NULL");
			return null;
		}

		String suffix = ";";
		String storeId = Columns.STORE_ID + " INTEGER ";
		String packageName = Columns.STORE_PACKAGENAME + " TEXT NOT NULL";
		String apkType = Columns.STORE_APKTYPE + " INTEGER NOT NULL";
		String appName = Columns.STORE_APP_NAME + " TEXT";
		String downloadUrl = Columns.STORE_DOWNLOAD_URL + " TEXT";
		String iconUrl = Columns.STORE_ICON_URL + " TEXT";
		String fileName = Columns.STORE_FILENAME + " TEXT";
		String folderPath = Columns.STORE_FOLDER_PATH + " TEXT";
		String versionCode = Columns.STORE_VERSIONCODE + " INTEGER";
		String totalSize = Columns.STORE_TOTALSIZE + " INTEGER";
		String createTime = Columns.STORE_CREATETIME + " INTEGER";
		String lastInstallTime = Columns.STORE_LASTINSTALLTIME + " INTEGER";
		String md5 = Columns.STORE_MD5 + " TEXT";
		String state = Columns.STORE_STATE + " INTEGER";
		String error = Columns.STORE_ERROR_TYPE + " INTEGER";
		String minDmVer = Columns.STORE_MIN_DM_VER + " REAL";
		String minRomVer = Columns.STORE_MIN_ROM_VER + " REAL";
		String maxDmVer = Columns.STORE_MAX_DM_VER + " TEXT";
		String maxRomVer = Columns.STORE_MAX_ROM_VER + " TEXT";
		String minOsVer = Columns.STORE_MIN_OS_VER + " TEXT";
		String maxOsVer = Columns.STORE_MAX_OS_VER + " TEXT";
		String brandList = Columns.STORE_BRAND_LIST + " TEXT";
		String romChannel = Columns.STORE_ROM_CHANNEL + " TEXT";
		// Composite primary key on packagename and apktype. This is why update and delete in
		// StoreTaskDataProviderManager select by that pair; store_id is an ordinary column.
		String primaryKey = "PRIMARY KEY (" + Columns.STORE_PACKAGENAME + ", " + Columns.STORE_APKTYPE + ")";
		// IF NOT EXISTS lets this run again on an existing table without error. md5 comes before
		// versioncode here, unlike in Columns, which does not matter because reads resolve columns
		// by name.
		String sql = "CREATE TABLE IF NOT EXISTS " + tableName + " (";
		sql += storeId + ", ";
		sql += packageName + ", ";
		sql += apkType + ", ";
		sql += appName + ", ";
		sql += downloadUrl + ", ";
		sql += iconUrl + ", ";
		sql += fileName + ", ";
		sql += folderPath + ", ";
		sql += md5 + ", ";
		sql += versionCode + ", ";
		sql += totalSize + ", ";
		sql += createTime + ", ";
		sql += lastInstallTime + ", ";
		sql += state + ", ";
		sql += error + ", ";
		sql += minDmVer + ", ";
		sql += minRomVer + ", ";
		sql += maxDmVer + ", ";
		sql += maxRomVer + ", ";
		sql += minOsVer + ", ";
		sql += maxOsVer + ", ";
		sql += brandList + ", ";
		sql += romChannel + ", ";
		sql += primaryKey;
		sql += ")";
		sql += suffix;
		QRomLog.i(TAG, "getCreateTableSql sql = " + sql);
		return sql;
	}

	public static Uri getUri() {
		String tableName = getTableName();
		if (TextUtils.isEmpty(tableName)) {
			QRomLog.w(TAG, "getUri tableName is NULL");
			return null;
		}
		// The path is the full table name, e.g. "dm_abc_store_task_table", unlike getOperateUri,
		// whose path is "_store_task_table/abc".
		Uri uri = Uri.withAppendedPath(UinContentProvider.BASE_URI, tableName);
		return uri;
	}

	public static Uri getOperateUri() {
		String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
		if (TextUtils.isEmpty(deviceId)) {
			QRomLog.w(TAG, "getOperateUri deviceId is NULL");
			return null;
		}
		String path = TABLE_SUFFIX;
		path += "/*";
		// The template holds a single "*", so replace substitutes the device id once, e.g.
		// "_store_task_table/abc".
		path = path.replace("*", deviceId);
		Uri uri = Uri.withAppendedPath(UinContentProvider.BASE_URI, path);
		return uri;
	}

	public static Uri getDeleteUri() {
		Uri uri = getOperateUri();
		if (uri == null) {
			return null;
		}
		// appendEncodedPath adds "delete" as a new segment without re-encoding, giving "<operate
		// uri>/delete".
		uri = uri.buildUpon()
				.appendEncodedPath(DELETE)
				.build();
		return uri;
	}

	public static Uri getResetInstallStatusUri() {
		String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
		if (TextUtils.isEmpty(deviceId)) {
			QRomLog.w(TAG, "getResetInstallStatusUri deviceId is NULL");
			return null;
		}
		String path = TABLE_SUFFIX;
		path += "/*";
		path += REST;
		// The replacement runs after "/reset" is appended and touches only the placeholder, since
		// REST contains no "*".
		path = path.replace("*", deviceId);
		Uri uri = Uri.withAppendedPath(UinContentProvider.BASE_URI, path);
		return uri;
	}

	/**
	 * Column names shared by the create SQL, the ContentValues mapping and the cursor reader.
	 * Changing a value here changes it in all three, but not in tables already created, because
	 * the create statement skips existing tables.
	 */
	public static final class Columns {
		public static final String STORE_ID = "store_id";
		public static final String STORE_PACKAGENAME = "packagename";
		public static final String STORE_APKTYPE = "apktype";
		public static final String STORE_APP_NAME = "app_name";
		public static final String STORE_DOWNLOAD_URL = "download_url";
		public static final String STORE_ICON_URL = "icon_url";
		public static final String STORE_FILENAME = "filename";
		public static final String STORE_FOLDER_PATH = "folder_path";
		public static final String STORE_VERSIONCODE = "versioncode";
		public static final String STORE_TOTALSIZE = "totalsize";
		public static final String STORE_CREATETIME = "createtime";
		public static final String STORE_LASTINSTALLTIME = "last_installtime";
		public static final String STORE_MD5 = "md5";
		public static final String STORE_STATE = "state";
		public static final String STORE_ERROR_TYPE = "errorType";
		public static final String STORE_MIN_DM_VER = "min_dm_ver";
		public static final String STORE_MIN_ROM_VER = "min_rom_Ver";
		public static final String STORE_MAX_DM_VER = "max_dm_ver";
		public static final String STORE_MAX_ROM_VER = "max_rom_ver";
		public static final String STORE_MIN_OS_VER = "min_os_ver";
		public static final String STORE_MAX_OS_VER = "max_os_ver";
		public static final String STORE_BRAND_LIST = "branch_list";
		public static final String STORE_ROM_CHANNEL = "rom_channel";
	}
}
