/*
 * Reads and writes per-device store task rows through the content resolver, converting between
 * StoreTaskData and ContentValues or Cursor rows. Every operation first resolves a URI from
 * StoreTaskTable, which depends on the current device id, and returns null, an empty collection or
 * -1 when that URI, the context or a key argument is missing. Selections are built by
 * concatenating column names with integer literals, binding only the package name as an argument,
 * and every cursor read goes through readDataFromCursor. Rows are keyed by apkType together with
 * packageName: update and delete match on that pair, and the brand list is stored as a JSON
 * string.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.StoreTaskStatus;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.table.StoreTaskTable.Columns;
import com.tencent.tws.util.TimeUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import qrom.component.log.QRomLog;

public class StoreTaskDataProviderManager
{
	private static final String TAG = "StoreTaskDataProviderManager";

	/**
	 * 获取单个StoreTaskData
	 */
	public static StoreTaskData query(Context context, int apkType, String packageName) {
		if (context == null) {
			QRomLog.w(TAG, "query Context is NULl");
			return null;
		}
		if (TextUtils.isEmpty(packageName)) {
			QRomLog.w(TAG, "query packageName is NULl");
			return null;
		}
		// Only apkType and the state exclusions are written inline as integers; the package name
		// goes through selectionArgs as a bound "?" parameter, so its text is matched literally
		// rather than parsed as SQL. Rows with state 33 or 0 are treated as absent, the same
		// exclusion every query in this class applies.
		String selection = "";
		selection += Columns.STORE_APKTYPE + "=" + apkType;
		selection += " AND ";
		selection += Columns.STORE_STATE + "!=" + 33;
		selection += " AND ";
		selection += Columns.STORE_STATE + "!=" + 0;
		selection += " AND ";
		selection += Columns.STORE_PACKAGENAME + "=?";
		String[] selectionArgs = new String[]{packageName};
		Uri optUri = StoreTaskTable.getOperateUri();
		if (optUri == null) {
			QRomLog.w(TAG, "query optUri is NULl");
			return null;
		}
		// data stays null if reading throws, so a caught exception and a missing row both come
		// back as null.
		StoreTaskData data = null;
		Cursor cursor = null;
		try {
			// A null projection asks for all columns, which readDataFromCursor needs because it
			// resolves every column by name.
			cursor = context.getContentResolver().query(optUri, null, selection, selectionArgs, null);
			if (cursor == null) {
				QRomLog.w(TAG, "query cursor is NULL."
						+ " apkType = " + apkType
						+ ", packageName = " + packageName);
				return null;
			}
			// Only the first matching row is read; the create statement in StoreTaskTable makes
			// packagename and apktype the primary key, so at most one row is expected.
			if (!cursor.moveToFirst()) {
				QRomLog.v(TAG, "query cursor can not move to first."
						+ " apkType = " + apkType
						+ ", packageName = " + packageName);
				return null;
			}
			data = readDataFromCursor(cursor);
		} catch (Exception e) {
			QRomLog.w(TAG, "query " + e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		QRomLog.i(TAG, "query apkType = " + apkType + ", packageName = " + packageName + ", data = " + data);
		return data;
	}

	/**
	 * 获取所有StoreTaskData
	 */
	public static List<StoreTaskData> queryAll(Context context) {
		if (context == null) {
			QRomLog.w(TAG, "queryAll Context is NULl");
			return new ArrayList<StoreTaskData>();
		}
		String selection = "";
		selection += Columns.STORE_STATE + "!=" + 33;
		selection += " AND ";
		selection += Columns.STORE_STATE + "!=" + 0;
		// Delegates to queryList, which sorts by createtime ascending and returns an empty list
		// rather than null on any failure.
		return queryList(context, selection, null, "queryAll");
	}

	/**
	 * 获取所有StoreTaskData
	 */
	public static SparseArray<StoreTaskData> queryKeyAll(Context context) {
		// Created up front so every failure path returns it empty rather than null.
		SparseArray<StoreTaskData> datas = new SparseArray<StoreTaskData>();
		if (context == null) {
			QRomLog.w(TAG, "queryKeyAll Context is NULl");
			return datas;
		}
		String selection = "";
		selection += Columns.STORE_STATE + "!=" + 33;
		selection += " AND ";
		selection += Columns.STORE_STATE + "!=" + 0;
		Uri optUri = StoreTaskTable.getOperateUri();
		if (optUri == null) {
			QRomLog.w(TAG, "queryKeyAll optUri is NULl");
			return datas;
		}
		Cursor cursor = null;
		try {
			// Rows come in ascending createtime order, which decides which row survives a key
			// clash in the loop below.
			cursor = context.getContentResolver().query(optUri, null, selection, null, Columns.STORE_CREATETIME + " ASC");
			if (cursor == null) {
				QRomLog.w(TAG, "queryKeyAll cursor is NULL");
				return datas;
			}
			while (cursor.moveToNext()) {
				StoreTaskData data = readDataFromCursor(cursor);
				// The key is the hash of the (apkType, packageName) pair, so a caller looks up an
				// entry with Pair.create(apkType, packageName).hashCode(); two different pairs
				// with equal hashes share one slot.
				Pair<Integer, String> key = Pair.create(data.getApkType(), data.getPackageName());
				// SparseArray.append falls back to put when the key is not larger than all
				// existing keys, so on a hash clash the row read later, the newer one under the
				// ascending order, replaces the earlier.
				datas.append(key.hashCode(), data);
			}
		} catch (Exception e) {
			QRomLog.w(TAG, "queryKeyAll " + e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		QRomLog.v(TAG, "queryKeyAll size = " + datas.size());
		return datas;
	}

	/**
	 * 获取需要自动重试的StoreTaskData
	 */
	public static List<StoreTaskData> queryAutoRetryTask(Context context) {
		if (context == null) {
			QRomLog.w(TAG, "queryAutoRetryTask Context is NULl");
			return new ArrayList<StoreTaskData>();
		}
		// The lower bound of the createtime window comes from TimeUtils.getCalculatedDate(1). Both
		// bounds use strict > and <, so a row created exactly at either instant is not selected.
		long yesterday = TimeUtils.getCalculatedDate(1);
		long now = System.currentTimeMillis();
		QRomLog.v(TAG, "queryAutoRetryTask yesterday is = " + yesterday
				+ "(" + TimeUtils.getTimeDayString(yesterday) + ")"
				+ ", now is = " + now
				+ "(" + TimeUtils.getTimeDayString(now) + ")");
		String selection = "";
		selection += Columns.STORE_STATE + "!=" + 33;
		selection += " AND ";
		selection += Columns.STORE_STATE + "!=" + 0;
		/* 自动重试的状态，错误（下载或安装） */
		selection += " AND ";
		// The brackets matter because SQL AND binds tighter than OR; without them a row with state
		// 20 would match through the bare state=20 term regardless of its createtime, apkType or
		// errorType.
		selection += " ( ";
		selection +=   Columns.STORE_STATE + "=" + 14;
		selection += " OR ";
		selection +=   Columns.STORE_STATE + "=" + 20;
		selection += " OR ";
		selection +=   Columns.STORE_STATE + "=" + 21;
		selection += " OR ";
		selection +=   Columns.STORE_STATE + "=" + 22;
		selection += " OR ";
		selection +=   Columns.STORE_STATE + "=" + 23;
		selection += " OR ";
		selection +=   Columns.STORE_STATE + "=" + 30;
		selection += " OR ";
		selection +=   Columns.STORE_STATE + "=" + 32;
		selection += " ) ";
		/* 添加时间在yesterday与now之间 */
		selection += " AND ";
		selection += Columns.STORE_CREATETIME + ">" + yesterday;
		selection += " AND ";
		selection += Columns.STORE_CREATETIME + "<" + now;
		/* 只重试2,1*/
		selection += " AND ";
		selection += " ( ";
		selection +=   Columns.STORE_APKTYPE + "=" + 2;
		selection += " OR ";
		selection +=   Columns.STORE_APKTYPE + "=" + 1;
		selection += " ) ";
		/* 只重试ErrorType为0,2,3 */
		selection += " AND ";
		selection += " ( ";
		selection +=   Columns.STORE_ERROR_TYPE + "=" + 0;
		selection += " OR ";
		selection +=   Columns.STORE_ERROR_TYPE + "=" + 2;
		selection += " OR ";
		selection +=   Columns.STORE_ERROR_TYPE + "=" + 3;
		selection += " ) ";
		// Results are ordered by createtime ascending, so the oldest eligible task comes first.
		return queryList(context, selection, null, "queryAutoRetryTask");
	}

	/**
	 * Shared runner for list queries: selection must already be complete SQL, selectionArgs may be
	 * null, and methodTag only prefixes log lines. It never returns null.
	 */
	private static List<StoreTaskData> queryList(Context context, String selection,
			String[] selectionArgs, String methodTag) {
		QRomLog.v(TAG, methodTag + " queryList selection = " + selection);
		List<StoreTaskData> datas = new ArrayList<StoreTaskData>();
		Uri optUri = StoreTaskTable.getOperateUri();
		if (optUri == null) {
			QRomLog.w(TAG, methodTag + " queryList optUri is NULl");
			return datas;
		}
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(optUri, null, selection, selectionArgs, Columns.STORE_CREATETIME + " ASC");
			if (cursor == null) {
				QRomLog.w(TAG, methodTag + " queryList cursor is NULL");
				return datas;
			}
			while (cursor.moveToNext()) {
				StoreTaskData data = readDataFromCursor(cursor);
				datas.add(data);
			}
		} catch (Exception e) {
			e.printStackTrace();
			QRomLog.w(TAG, methodTag + " queryList " + e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		QRomLog.v(TAG, methodTag + " queryList size = " + datas.size());
		return datas;
	}

	/**
	 * 写入StoreTaskData
	 */
	public static int insert(Context context, StoreTaskData data) {
		if (context == null) {
			QRomLog.w(TAG, "insert Context is NULl");
			return -1;
		}
		if (data == null) {
			QRomLog.w(TAG, "insert data is NULl");
			return -1;
		}
		ContentValues values = storeTaskDataToValue(data);
		Uri optUri = StoreTaskTable.getOperateUri();
		if (optUri == null) {
			QRomLog.v(TAG, "insert optUri is NULl");
			return -1;
		}
		// A null result from the resolver is reported as -1, the same code as a missing context or
		// data, so callers cannot tell these causes apart.
		Uri uri = context.getContentResolver().insert(optUri, values);
		if (uri == null) {
			QRomLog.v(TAG, "insert uri is NULl");
			return -1;
		}
		// The new row id is taken from the second path segment of the returned URI. There is no
		// try block here, so a URI with fewer than two segments or a non-numeric second segment
		// throws IndexOutOfBoundsException or NumberFormatException to the caller.
		String pathSegments = uri.getPathSegments().get(1);
		QRomLog.v(TAG, "insert pathSegments" + pathSegments + ", uri = " + uri.toString());
		int id = Integer.parseInt(pathSegments);
		return id;
	}

	/**
	 * 更新StoreTaskData
	 * @return > 0 可以更新，否则失败，表中无该项
	 */
	public static int update(Context context, StoreTaskData data) {
		if (context == null) {
			QRomLog.w(TAG, "insert Context is NULl");
			return -1;
		}
		if (data == null) {
			QRomLog.w(TAG, "insert data is NULl");
			return -1;
		}
		ContentValues values = storeTaskDataToValue(data);
		Uri optUri = StoreTaskTable.getOperateUri();
		if (optUri == null) {
			QRomLog.v(TAG, "insert optUri is NULl");
			return -1;
		}
		// The selection matches on apkType and packageName, the table's primary key. values
		// rewrites every other column from data as well, so any field data leaves unset overwrites
		// the stored value with whatever data holds for it.
		String selection = "";
		selection += Columns.STORE_APKTYPE + "=" + data.getApkType();
		selection += " AND ";
		selection += Columns.STORE_PACKAGENAME + "=?";
		String[] selectionArgs = new String[]{data.getPackageName()};
		// Returns the resolver's row count: 0 when no row has that key. -1 comes only from the
		// precondition checks above.
		int updateCount = context.getContentResolver().update(optUri, values, selection, selectionArgs);
		return updateCount;
	}

	/**
	 * 删除表中的StoreTaskData
	 */
	public static int delete(Context context, int apkType, String packageName) {
		return delete(context, apkType, packageName, false);
	}

	/**
	 * 删除表中的StoreTaskData, 会触发对外的通知
	 */
	public static int deleteNotifyChange(Context context, int apkType, String packageName) {
		return delete(context, apkType, packageName, true);
	}

	private static int delete(Context context, int apkType, String packageName, boolean notifyChange) {
		// -1 marks a rejected call. A completed call returns the resolver's count, which is 0 when
		// nothing matched.
		int deleteCount = -1;
		if (context == null) {
			QRomLog.w(TAG, "delete Context is NULl");
			return deleteCount;
		}
		if (TextUtils.isEmpty(packageName)) {
			QRomLog.w(TAG, "delete packageName is NULl");
			return deleteCount;
		}
		Uri optUri;
		// notifyChange only switches the target URI: getDeleteUri appends "delete" to the operate
		// URI, and the selection is identical in both cases.
		if (notifyChange) {
			optUri = StoreTaskTable.getDeleteUri();
		} else {
			optUri = StoreTaskTable.getOperateUri();
		}
		if (optUri == null) {
			QRomLog.w(TAG, "delete optUri is NULl");
			return deleteCount;
		}
		String selection = "";
		selection += Columns.STORE_APKTYPE + "=" + apkType;
		selection += " AND ";
		selection += Columns.STORE_PACKAGENAME + "=?";
		String[] selectionArgs = new String[]{packageName};
		deleteCount = context.getContentResolver().delete(optUri, selection, selectionArgs);
		QRomLog.i(TAG, "delete apkType = " + apkType
				+ ", packageName = " + packageName
				+ ", deleteCount = " + deleteCount);
		return deleteCount;
	}

	/**
	 * 重置下载中，和安装中的状态
	 */
	public static int resetAllTaskStatus(Context context) {
		int updateNum = 0;
		// Download reset runs before install reset and their results are added. Each returns -1
		// when the context or its URI is missing, so a null context makes the sum -2, while 3 and
		// 2 updated rows give 5.
		updateNum += resetDownloadTaskStatus(context);
		updateNum += resetInstallTaskStatus(context);
		QRomLog.i(TAG, "resetAllTaskStatus updateNum = " + updateNum);
		return updateNum;
	}

	/**
	 * 重置安装中的状态
	 */
	public static int resetInstallTaskStatus(Context context) {
		int updateNum = -1;
		if (context == null) {
			QRomLog.w(TAG, "resetInstallTaskStatus Context is NULl");
			return updateNum;
		}
		// Uses the reset URI (the operate path plus "/reset") instead of the operate URI, so the
		// provider receives this update on a separate path.
		Uri optUri = StoreTaskTable.getResetInstallStatusUri();
		if (optUri == null) {
			QRomLog.w(TAG, "resetInstallTaskStatus optUri is NULl");
			return updateNum;
		}
		ContentValues values = new ContentValues();
		values.put(Columns.STORE_STATE, StoreTaskStatus.DOWNLOAD_STATE_COMPLETE);
		StringBuilder sb = new StringBuilder();
		// Both OR groups are bracketed because AND binds tighter than OR; unbracketed, "apktype=2
		// OR apktype=1 AND ..." would update every apktype 2 row whatever its state. Only apktype
		// 1 or 2 rows in state 21, 20 or 30 are set to DOWNLOAD_STATE_COMPLETE.
		sb.append("(");
		sb.append(Columns.STORE_APKTYPE).append("=").append(2);
		sb.append(" OR ");
		sb.append(Columns.STORE_APKTYPE).append("=").append(1);
		sb.append(")");
		sb.append(" AND ");
		sb.append("(");
		sb.append(Columns.STORE_STATE).append("=").append(21);
		sb.append(" OR ");
		sb.append(Columns.STORE_STATE).append("=").append(20);
		sb.append(" OR ");
		sb.append(Columns.STORE_STATE).append("=").append(30);
		sb.append(")");
		String selection = sb.toString();
		updateNum = context.getContentResolver().update(optUri, values, selection, null);
		QRomLog.i(TAG, "resetInstallTaskStatus updateNum = " + updateNum
				+ ", selection = " + selection);
		return updateNum;
	}

	/**
	 * 重置下载中的状态
	 */
	public static int resetDownloadTaskStatus(Context context) {
		int updateNum = -1;
		if (context == null) {
			QRomLog.w(TAG, "resetDownloadTaskStatus Context is NULl");
			return updateNum;
		}
		Uri optUri = StoreTaskTable.getOperateUri();
		if (optUri == null) {
			QRomLog.w(TAG, "resetDownloadTaskStatus optUri is NULl");
			return updateNum;
		}
		ContentValues values = new ContentValues();
		values.put(Columns.STORE_STATE, StoreTaskStatus.DOWNLOAD_STATE_FAILED);
		StringBuilder sb = new StringBuilder();
		// There is no apkType filter here: rows of any type in state 10 or 11 are set to
		// DOWNLOAD_STATE_FAILED. selectionArgs is null because every value is an inline literal.
		sb.append(Columns.STORE_STATE).append("=").append(10);
		sb.append(" OR ");
		sb.append(Columns.STORE_STATE).append("=").append(11);
		String selection = sb.toString();
		updateNum = context.getContentResolver().update(optUri, values, selection, null);
		QRomLog.i(TAG, "resetDownloadTaskStatus updateNum = " + updateNum
				+ ", selection = " + selection);
		return updateNum;
	}

	/**
	 * Copies every StoreTaskData field into its column, and insert and update both write this full
	 * set. data must be non-null because it is dereferenced without a check.
	 */
	public static ContentValues storeTaskDataToValue(StoreTaskData data) {
		ContentValues values = new ContentValues();
		values.put(Columns.STORE_ID, data.getStoreId());
		values.put(Columns.STORE_PACKAGENAME, data.getPackageName());
		values.put(Columns.STORE_APKTYPE, data.getApkType());
		values.put(Columns.STORE_APP_NAME, data.getAppName());
		values.put(Columns.STORE_DOWNLOAD_URL, data.getDownloadUrl());
		values.put(Columns.STORE_ICON_URL, data.getIconUrl());
		values.put(Columns.STORE_FILENAME, data.getFileName());
		values.put(Columns.STORE_FOLDER_PATH, data.getFolderName());
		values.put(Columns.STORE_VERSIONCODE, data.getVersionCode());
		values.put(Columns.STORE_TOTALSIZE, data.getTotalSize());
		values.put(Columns.STORE_CREATETIME, data.getCreateTime());
		values.put(Columns.STORE_LASTINSTALLTIME, data.getLastInstallTime());
		values.put(Columns.STORE_MD5, data.getMd5());
		values.put(Columns.STORE_STATE, data.getStatus());
		values.put(Columns.STORE_ERROR_TYPE, data.getErrorType());
		values.put(Columns.STORE_MIN_DM_VER, data.getMinDmVer());
		values.put(Columns.STORE_MIN_ROM_VER, data.getMinRomVer());
		values.put(Columns.STORE_MAX_DM_VER, data.getDmMaxVer());
		values.put(Columns.STORE_MAX_ROM_VER, data.getRomMaxVer());
		values.put(Columns.STORE_MIN_OS_VER, data.getOsMinVer());
		values.put(Columns.STORE_MAX_OS_VER, data.getOsMaxVer());
		// The brand list is stored as a JSON array string. Gson writes a null list as the text
		// "null", which toArrayList reads back as null.
		values.put(Columns.STORE_BRAND_LIST, toString(data.getBrandList()));
		values.put(Columns.STORE_ROM_CHANNEL, data.getRomChannel());
		return values;
	}

	/**
	 * Reads the row the cursor currently points at, so the caller must move the cursor there
	 * first. Resolving columns by name makes the result independent of column order in the create
	 * statement; a missing column throws IllegalArgumentException, which every caller here catches
	 * with its general Exception handler.
	 */
	private static StoreTaskData readDataFromCursor(Cursor cursor) {
		int iStoreId = cursor.getColumnIndexOrThrow(Columns.STORE_ID);
		int iPackageName = cursor.getColumnIndexOrThrow(Columns.STORE_PACKAGENAME);
		int iApkType = cursor.getColumnIndexOrThrow(Columns.STORE_APKTYPE);
		int iAppName = cursor.getColumnIndexOrThrow(Columns.STORE_APP_NAME);
		int iDownloadUrl = cursor.getColumnIndexOrThrow(Columns.STORE_DOWNLOAD_URL);
		int iIconUrl = cursor.getColumnIndexOrThrow(Columns.STORE_ICON_URL);
		int iFileName = cursor.getColumnIndexOrThrow(Columns.STORE_FILENAME);
		int iFolderPath = cursor.getColumnIndexOrThrow(Columns.STORE_FOLDER_PATH);
		int iVersionCode = cursor.getColumnIndexOrThrow(Columns.STORE_VERSIONCODE);
		int iTotalSize = cursor.getColumnIndexOrThrow(Columns.STORE_TOTALSIZE);
		int iCreateTime = cursor.getColumnIndexOrThrow(Columns.STORE_CREATETIME);
		int iLastInstallTime = cursor.getColumnIndexOrThrow(Columns.STORE_LASTINSTALLTIME);
		int iMd5 = cursor.getColumnIndexOrThrow(Columns.STORE_MD5);
		int iState = cursor.getColumnIndexOrThrow(Columns.STORE_STATE);
		int iErrorType = cursor.getColumnIndexOrThrow(Columns.STORE_ERROR_TYPE);
		int iMinDmVer = cursor.getColumnIndexOrThrow(Columns.STORE_MIN_DM_VER);
		int iMinRomVer = cursor.getColumnIndexOrThrow(Columns.STORE_MIN_ROM_VER);
		int iMaxDmVer = cursor.getColumnIndexOrThrow(Columns.STORE_MAX_DM_VER);
		int iMaxRomVer = cursor.getColumnIndexOrThrow(Columns.STORE_MAX_ROM_VER);
		int iMinOsVer = cursor.getColumnIndexOrThrow(Columns.STORE_MIN_OS_VER);
		int iMaxOsVer = cursor.getColumnIndexOrThrow(Columns.STORE_MAX_OS_VER);
		int iBrandList = cursor.getColumnIndexOrThrow(Columns.STORE_BRAND_LIST);
		int iRomChannel = cursor.getColumnIndexOrThrow(Columns.STORE_ROM_CHANNEL);
		int storeId = cursor.getInt(iStoreId);
		String packageName = cursor.getString(iPackageName);
		int apkType = cursor.getInt(iApkType);
		String appName = cursor.getString(iAppName);
		String downloadUrl = cursor.getString(iDownloadUrl);
		String iconUrl = cursor.getString(iIconUrl);
		String fileName = cursor.getString(iFileName);
		String folderPath = cursor.getString(iFolderPath);
		int versionCode = cursor.getInt(iVersionCode);
		long totalSize = cursor.getLong(iTotalSize);
		long createTime = cursor.getLong(iCreateTime);
		long lastInstallTime = cursor.getLong(iLastInstallTime);
		String md5 = cursor.getString(iMd5);
		int state = cursor.getInt(iState);
		int error = cursor.getInt(iErrorType);
		// The two minimum versions are stored as REAL and read as float, while the maximum and OS
		// version bounds are kept as text.
		float minDmVer = cursor.getFloat(iMinDmVer);
		float minRomVer = cursor.getFloat(iMinRomVer);
		String maxDmVer = cursor.getString(iMaxDmVer);
		String maxRomVer = cursor.getString(iMaxRomVer);
		String minOsVer = cursor.getString(iMinOsVer);
		String maxOsVer = cursor.getString(iMaxOsVer);
		String brandList = cursor.getString(iBrandList);
		String romChannel = cursor.getString(iRomChannel);
		StoreTaskData data = new StoreTaskData();
		data.setStoreId(storeId);
		data.setPackageName(packageName);
		data.setApkType(apkType);
		data.setAppName(appName);
		data.setDownloadUrl(downloadUrl);
		data.setIconUrl(iconUrl);
		data.setFileName(fileName);
		data.setFolderName(folderPath);
		data.setVersionCode(versionCode);
		data.setTotalSize(totalSize);
		data.setCreateTime(createTime);
		data.setLastInstallTime(lastInstallTime);
		data.setMd5(md5);
		data.setStatus(state);
		data.setErrorType(error);
		data.setMinDmVer(minDmVer);
		data.setMinRomVer(minRomVer);
		data.setDmMaxVer(maxDmVer);
		data.setRomMaxVer(maxRomVer);
		data.setOsMinVer(minOsVer);
		data.setOsMaxVer(maxOsVer);
		// Malformed JSON in the brand list column makes Gson throw. That aborts this row and, in
		// the list queries, the rest of the loop.
		data.setBrandList(toArrayList(brandList));
		data.setRomChannel(romChannel);
		return data;
	}

	private static String toString(List<String> src) {
		// A new Gson instance is created on every call.
		Gson gson = new Gson();
		String result = gson.toJson(src);
		return result;
	}

	private static ArrayList<String> toArrayList(String src) {
		// The anonymous TypeToken subclass keeps the ArrayList<String> element type available at
		// runtime, which a plain ArrayList.class could not give Gson. A null src returns null.
		Type type = new TypeToken<ArrayList<String>>(){}.getType();
		Gson gson = new Gson();
		ArrayList<String> datas = gson.fromJson(src, type);
		return datas;
	}
}
