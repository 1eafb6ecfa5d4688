/*
 * Stores, updates and reads watch face and app records through a content provider, in a table
 * scoped to the current device, where each row is identified by package name plus a type code.
 * Every public method first checks the Context and asks WatchDataTable for the operate URI; if
 * either is missing it returns -1, null or an empty list instead of touching the provider.
 * Entities are flattened into ContentValues by entityToValue, which dispatches on the runtime
 * class. Rows come back through readDataFromCursor, which picks the entity class from the stored
 * type column. Package names are always passed as bound selection arguments, while type codes are
 * written into the selection text.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.my.CommonEntity;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.my.watchface.AppEntity;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.my.watchface.WatchfaceEntity;

import java.util.ArrayList;
import java.util.List;

import qrom.component.log.QRomLog;

public class WatchDataProviderManager {
    private static final String TAG = "WatchDataProviderManager";

    /**
     * Returns the row number that the provider encodes in the URI it hands back, or -1 when the
     * Context, entity, operate URI or returned URI is missing. Exceptions thrown by the provider
     * or by the parsing below are not caught here and reach the caller.
     */
    public static int insert(Context ctx, CommonEntity data) {
        int index = -1;
        if (ctx == null) {
            QRomLog.w(TAG, "insert Context is NULl");
            return index;
        }
        if (data == null) {
            QRomLog.w(TAG, "insert data is NULl");
            return index;
        }
        ContentValues cv = entityToValue(data);
        Uri optUri = WatchDataTable.getOperateUri();
        if (optUri == null) {
            QRomLog.v(TAG, "insert optUri is NULl");
            return index;
        }
        Uri uri = ctx.getContentResolver().insert(optUri, cv);
        if (uri == null) {
            QRomLog.v(TAG, "insert uri is NULl");
            return index;
        }
        // The second path segment of the returned URI is taken as the id. A URI with fewer than
        // two segments, or a non-numeric segment, makes get or parseInt throw.
        String pathSegments = uri.getPathSegments().get(1);
        QRomLog.v(TAG, "insert pathSegments" + pathSegments + ", uri = " + uri.toString()+" =PkgName="+data.getPkgName());
        
        index = Integer.parseInt(pathSegments);
        return index;
    }


    /**
     * Clears the in-use marker on every watch face row of the current device table and leaves app
     * rows alone. Returns the provider's count of updated rows, so 0 means no watch face rows
     * exist, while -1 means the update was never attempted.
     */
    public static int resetWatchfaceToNotInUse(Context ctx){
        int index = -1;
        if (ctx == null) {
            QRomLog.w(TAG, "resetWatchfaceToNotInUse Context is NULl");
            return index;
        }
        Uri optUri = WatchDataTable.getOperateUri();
        if (optUri == null) {
            QRomLog.w(TAG, "resetWatchfaceToNotInUse optUri is NULl");
            return index;
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put(WatchDataTable.Columns.WATCH_DATA_IN_USE, WatchfaceEntity.IS_NOT_USE);
        // With DATA_TYPE_WATCHFACE equal to 1 this builds the selection "apktype=1". No arguments
        // are bound, so null is passed as selectionArgs.
        StringBuilder sbWhere = new StringBuilder();
        sbWhere.append(WatchDataTable.Columns.WATCH_DATA_APKTYPE)
                .append("=").append(WatchDataTable.DATA_TYPE_WATCHFACE);
        String whereClause = sbWhere.toString();
        index = ctx.getContentResolver().update(optUri, contentValues, whereClause, null);
        QRomLog.i(TAG, "resetWatchfaceToNotInUse updateNum = "+index+", selection = "+whereClause);
        return index;
    }

    /**
     * A WatchfaceEntity or an AppEntity is converted by its own mapper. Any other CommonEntity
     * yields empty ContentValues, so insert or update would then write no columns.
     */
    private static ContentValues entityToValue(CommonEntity data){
        ContentValues value = new ContentValues();
        if(data instanceof WatchfaceEntity){
            value = watchfaceEntityToValue((WatchfaceEntity)data);
        }
        if(data instanceof AppEntity){
            value = appEntityToValue((AppEntity)data);
            QRomLog.v(TAG,"entityToValue===="+((AppEntity) data).getAppName());
        }
        return value;

    }

    /**
     * Forces apktype to DATA_TYPE_APP (2). The shared name and flag columns carry the app name and
     * the app type, which readDataFromCursor reads back into the same fields.
     */
    private static ContentValues appEntityToValue(AppEntity data){
        ContentValues value = new ContentValues();
        value.put(WatchDataTable.Columns.WATCH_DATA_PACKAGENAME,
                data.getPkgName());
        value.put(WatchDataTable.Columns.WATCH_DATA_ICON_PATH,
                data.getIconPath());
        value.put(WatchDataTable.Columns.WATCH_DATA_VERSIONCODE,
                data.getVersionCode());
        value.put(WatchDataTable.Columns.WATCH_DATA_APKFILE_SIZE,
                data.getFileSize());
        value.put(WatchDataTable.Columns.WATCH_DATA_APKTYPE,
                WatchDataTable.DATA_TYPE_APP);
        value.put(WatchDataTable.Columns.WATCH_DATA_NAME,
                data.getAppName());
        value.put(WatchDataTable.Columns.WATCH_DATA_FLAG,
                data.getAppType());
        return value;
    }

    /**
     * Forces apktype to DATA_TYPE_WATCHFACE (1). The two booleans are stored as the
     * WatchfaceEntity constants, and readDataFromCursor turns them back into true only when the
     * stored value equals IS_DEFAULT or IS_USE.
     */
    private static ContentValues watchfaceEntityToValue(WatchfaceEntity data){
        ContentValues value = new ContentValues();
        value.put(WatchDataTable.Columns.WATCH_DATA_PACKAGENAME,
                data.getPkgName());
        value.put(WatchDataTable.Columns.WATCH_DATA_ICON_PATH,
                data.getIconPath());
        value.put(WatchDataTable.Columns.WATCH_DATA_VERSIONCODE,
                data.getVersionCode());
        value.put(WatchDataTable.Columns.WATCH_DATA_APKFILE_SIZE,
                data.getFileSize());
        value.put(WatchDataTable.Columns.WATCH_DATA_APKTYPE,
                WatchDataTable.DATA_TYPE_WATCHFACE);
        value.put(WatchDataTable.Columns.WATCH_DATA_NAME,
                data.getWatchfaceName());
        value.put(WatchDataTable.Columns.WATCH_DATA_FLAG,
                data.isAssetDefault()?WatchfaceEntity.IS_DEFAULT:WatchfaceEntity.IS_NOT_DEFAULT);
        value.put(WatchDataTable.Columns.WATCH_DATA_IN_USE,
                data.isUse()?WatchfaceEntity.IS_USE:WatchfaceEntity.IS_NOT_USE);
        return value;
    }

    /**
     * The cast holds because query filters on type 1, and readDataFromCursor builds a
     * WatchfaceEntity for that type. The result is null when nothing matches or the lookup fails.
     */
    public static WatchfaceEntity queryWatchface(Context ctx, String packageName){
        CommonEntity data = query(ctx,WatchDataTable.DATA_TYPE_WATCHFACE,packageName);
        return (WatchfaceEntity)data;
    }

    public static AppEntity queryWatchApp(Context ctx, String packageName){
        CommonEntity data = query(ctx,WatchDataTable.DATA_TYPE_APP,packageName);
        return (AppEntity)data;
    }

    /**
     * Looks up a single row by type and package name. Because the table's primary key is
     * (packagename, apktype), at most one row can match, and only the first row is read.
     * Exceptions from the provider or from reading columns are logged and swallowed, leaving the
     * result null.
     */
    private static CommonEntity query(Context ctx, int apkType, String packageName) {
        if (ctx == null) {
            QRomLog.w(TAG, "query Context is NULl");
            return null;
        }

        if (TextUtils.isEmpty(packageName)) {
            QRomLog.w(TAG, "query packageName is NULl");
            return null;
        }

        Uri optUri = WatchDataTable.getOperateUri();
        if (optUri == null) {
            QRomLog.w(TAG, "query optUri is NULl");
            return null;
        }

        // For apkType 1 the selection becomes "apktype=1 AND packagename=?", and packageName fills
        // the placeholder.
        StringBuilder sb_query = new StringBuilder();
        sb_query.append(WatchDataTable.Columns.WATCH_DATA_APKTYPE)
                        .append("=").append(apkType);
        sb_query.append(" AND ");
        sb_query.append(WatchDataTable.Columns.WATCH_DATA_PACKAGENAME)
                .append("=").append("?");
        String selection = sb_query.toString();
        String[] selectionArgs = {packageName};

        CommonEntity data = null;

        Cursor cursor = null;
        try {
            cursor = ctx.getContentResolver().query(optUri, null, selection, selectionArgs,null);
            if (cursor == null) {
                QRomLog.w(TAG, "query cursor is NULL");
                return data;
            }
            if (cursor.moveToFirst()) {
                data = readDataFromCursor(cursor);
            } else {
                QRomLog.v(TAG, "query empty. apkType = " + apkType + ", packageName = " + packageName);
                return data;
            }
        } catch (Exception e) {
            QRomLog.w(TAG, "query "+e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        QRomLog.i(TAG, "query apkType = " + apkType + ", packageName = " + packageName
                + ", data = " + (data == null ? "null" : data.toString()));

        return data;
    }

    /**
     * Deletes by package name only, so a watch face row and an app row that share the package name
     * are both removed. Returns the provider's delete count, or -1 when the delete was not
     * attempted.
     */
    public static int delete(Context ctx, String packageName){
        int deleteCount = -1;

        if (ctx == null) {
            QRomLog.w(TAG, "delete Context is NULl");
            return deleteCount;
        }

        if (TextUtils.isEmpty(packageName)) {
            QRomLog.w(TAG, "delete packageName is NULl");
            return deleteCount;
        }

        Uri optUri = WatchDataTable.getOperateUri();
        if (optUri == null) {
            QRomLog.w(TAG, "delete optUri is NULl");
            return deleteCount;
        }

        StringBuilder sb_delete = new StringBuilder();
        sb_delete.append(WatchDataTable.Columns.WATCH_DATA_PACKAGENAME)
                        .append("=").append("?");
        String selection = sb_delete.toString();
        String[] selectionArgs = {packageName};
        deleteCount = ctx.getContentResolver().delete(optUri, selection, selectionArgs);
        QRomLog.i(TAG, "delete packageName = " + packageName + ", deleteCount = " + deleteCount);

        return deleteCount;
    }

    /**
     * Removes every row whose type is DATA_TYPE_APP ("apktype=2"), leaving watch face rows in
     * place.
     */
    public static int deleteAllAppData(Context ctx){
        int deleteCount = -1;
        if (ctx == null) {
            QRomLog.w(TAG, "deleteAll Context is NULl");
            return deleteCount;
        }

        Uri optUri = WatchDataTable.getOperateUri();
        if (optUri == null) {
            QRomLog.w(TAG, "deleteAll optUri is NULl");
            return deleteCount;
        }

        StringBuilder sb_delete = new StringBuilder();
        sb_delete.append(WatchDataTable.Columns.WATCH_DATA_APKTYPE)
                .append("=").append(WatchDataTable.DATA_TYPE_APP);
        String selection = sb_delete.toString();

        deleteCount = ctx.getContentResolver().delete(optUri, selection, null);
        QRomLog.i(TAG, "deleteAll deleteCount = " + deleteCount);

        return deleteCount;
    }

    /**
     * Reads the row the cursor currently points at, so the caller must position the cursor first.
     * getColumnIndexOrThrow throws IllegalArgumentException if a column is absent, and the calling
     * query methods catch that and log it.
     */
    private static CommonEntity readDataFromCursor(final Cursor cursor) {
        int packagenameIndex = cursor.getColumnIndexOrThrow(WatchDataTable.Columns.WATCH_DATA_PACKAGENAME);
        int apktypeIndex = cursor.getColumnIndexOrThrow(WatchDataTable.Columns.WATCH_DATA_APKTYPE);
        int icon_pathIndex = cursor.getColumnIndexOrThrow(WatchDataTable.Columns.WATCH_DATA_ICON_PATH);
        int nameIndex = cursor.getColumnIndexOrThrow(WatchDataTable.Columns.WATCH_DATA_NAME);
        int versioncodeIndex = cursor.getColumnIndexOrThrow(WatchDataTable.Columns.WATCH_DATA_VERSIONCODE);
        int flagIndex = cursor.getColumnIndexOrThrow(WatchDataTable.Columns.WATCH_DATA_FLAG);
        int watchface_in_useIndex = cursor.getColumnIndexOrThrow(WatchDataTable.Columns.WATCH_DATA_IN_USE);
        int apk_file_sizeIndex = cursor.getColumnIndexOrThrow(WatchDataTable.Columns.WATCH_DATA_APKFILE_SIZE);


        String packagename = cursor.getString(packagenameIndex);
        int apktype = cursor.getInt(apktypeIndex);
        String icon_url = cursor.getString(icon_pathIndex);
        String name = cursor.getString(nameIndex);
        int versioncode = cursor.getInt(versioncodeIndex);
        long apkFileSize = cursor.getLong(apk_file_sizeIndex);
        int flag = cursor.getInt(flagIndex);
        int watchface_in_use = cursor.getInt(watchface_in_useIndex);
        CommonEntity data = null;
        // The stored type decides which subclass is built. Name and flag then fill type-specific
        // fields, mirroring the two mappers above.
        if(apktype == WatchDataTable.DATA_TYPE_WATCHFACE){
            data = new WatchfaceEntity();
            ((WatchfaceEntity)data).setWatchfaceName(name);
            ((WatchfaceEntity)data).setAssetDefault(flag==WatchfaceEntity.IS_DEFAULT?true:false);
            ((WatchfaceEntity)data).setUse(watchface_in_use==WatchfaceEntity.IS_USE?true:false);
        }
        if(apktype == WatchDataTable.DATA_TYPE_APP){
            data = new AppEntity();
            ((AppEntity)data).setAppName(name);
            ((AppEntity)data).setAppType(flag);
        }
        // These fields come from columns that both entity kinds share, so they are filled after
        // the subclass is chosen.
        data.setPkgName(packagename);
        data.setIconPath(icon_url);
        data.setVersionCode(versioncode);
        data.setFileSize(apkFileSize);
        return data;
    }

    /**
     * Returns every app-type row of the current device table, and never returns null. If reading
     * fails midway, the rows collected before the exception are still returned.
     */
    public static List<AppEntity> getMyAppInfos(Context ctx) {
        List<AppEntity> dataList = new ArrayList<AppEntity>();

        if (ctx == null) {
            QRomLog.w(TAG, "getMyAppInfos Context is NULl");
            return dataList;
        }
        Uri optUri = WatchDataTable.getOperateUri();
        if (optUri == null) {
            QRomLog.w(TAG, "getMyAppInfos optUri is NULl");
            return dataList;
        }

        StringBuilder sb_query = new StringBuilder();
        sb_query.append(WatchDataTable.Columns.WATCH_DATA_APKTYPE)
                .append("=").append(WatchDataTable.DATA_TYPE_APP);
        String selection = sb_query.toString();
        Cursor cursor = null;
        try {
            cursor = ctx.getContentResolver().query(optUri,
                    null, selection, null,null);
            if (cursor == null) {
                QRomLog.w(TAG, "getMyAppInfos cursor is NULL");
                return dataList;
            }
            // The cursor begins before the first row, so the first moveToNext lands on row 0. An
            // empty cursor exits the loop at once and leaves the list empty.
            while (cursor.moveToNext()) {
                // The cast holds because the selection admits only type-2 rows, for which
                // readDataFromCursor creates AppEntity.
                AppEntity data = (AppEntity)readDataFromCursor(cursor);
                dataList.add(data);
            }
        } catch (Exception e) {
            QRomLog.w(TAG, "getMyAppInfos "+e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        QRomLog.v(TAG, "getMyAppInfos size = "+dataList.size());
        return dataList;
    }

    /**
     * Same flow as getMyAppInfos, but limited to watch face rows ("apktype=1"), with a partial
     * list returned if reading fails.
     */
    public static List<WatchfaceEntity> getWatchfaceInfos(Context ctx) {
        List<WatchfaceEntity> dataList = new ArrayList<WatchfaceEntity>();

        if (ctx == null) {
            QRomLog.w(TAG, "getWatchfaceInfos Context is NULl");
            return dataList;
        }
        Uri optUri = WatchDataTable.getOperateUri();
        if (optUri == null) {
            QRomLog.w(TAG, "getWatchfaceInfos optUri is NULl");
            return dataList;
        }

        StringBuilder sb_query = new StringBuilder();
        sb_query.append(WatchDataTable.Columns.WATCH_DATA_APKTYPE)
                .append("=").append(WatchDataTable.DATA_TYPE_WATCHFACE);
        String selection = sb_query.toString();
        Cursor cursor = null;
        try {
            cursor = ctx.getContentResolver().query(optUri,
                    null, selection, null,null);
            if (cursor == null) {
                QRomLog.w(TAG, "getWatchfaceInfos cursor is NULL");
                return dataList;
            }
            while (cursor.moveToNext()) {
                WatchfaceEntity data = (WatchfaceEntity)readDataFromCursor(cursor);
                dataList.add(data);
            }
        } catch (Exception e) {
            QRomLog.w(TAG, "getWatchfaceInfos "+e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        QRomLog.v(TAG, "getWatchfaceInfos size = "+dataList.size());
        return dataList;
    }

    /**
     * Writes every column produced by entityToValue into the row that matches the entity's type
     * and package name, not just the icon path. That overwrite includes name, version, size, flag
     * and, for watch faces, the in-use marker. Returns the provider's count of updated rows, or -1
     * when the update was not attempted.
     */
    public static int updateIconPath(Context ctx, CommonEntity data){
        int index = -1;
        if (ctx == null) {
            QRomLog.w(TAG, "insert Context is NULl");
            return index;
        }
        if (data == null) {
            QRomLog.w(TAG, "insert data is NULl");
            return index;
        }
        ContentValues cv = entityToValue(data);
        Uri optUri = WatchDataTable.getOperateUri();
        if (optUri == null) {
            QRomLog.v(TAG, "insert optUri is NULl");
            return index;
        }
        // The type code starts at 0 and changes only when the entity is a WatchfaceEntity
        // (becoming 1) or an AppEntity (becoming 2).
        int apkType = 0;
        if(data instanceof WatchfaceEntity){
            apkType = WatchDataTable.DATA_TYPE_WATCHFACE;
        }
        if(data instanceof AppEntity){
            apkType = WatchDataTable.DATA_TYPE_APP;
        }
        StringBuilder sb_query = new StringBuilder();
        sb_query.append(WatchDataTable.Columns.WATCH_DATA_APKTYPE)
                .append("=").append(apkType);
        sb_query.append(" AND ");
        sb_query.append(WatchDataTable.Columns.WATCH_DATA_PACKAGENAME)
                .append("=").append("?");
        String selection = sb_query.toString();
        String packageName = data.getPkgName();
        String [] selectionArgs = {packageName};
        int updateNum = ctx.getContentResolver().update(optUri,cv,selection,selectionArgs);
        return updateNum;
    }
}
