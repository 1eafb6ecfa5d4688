/*
 * Builds the name, create statement and content provider URIs of the watch data table from the
 * current device id, so each device gets its own table. Every builder returns null when no device
 * id is available. The primary key is package name plus type code, so a watch face and an app may
 * share a package name, while a second row with the same pair is rejected.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.table;

import android.net.Uri;
import android.text.TextUtils;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.UinContentProvider;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;

import qrom.component.log.QRomLog;

public class WatchDataTable {
    private static final String TAG = "WatchDataTable";

    public static final String TABLE_SUFFIX = "_watch_data_table";
    /**
     * These are the type codes stored in the apktype column: 1 marks a watch face row and 2 marks
     * an app row.
     */
    public static final int DATA_TYPE_WATCHFACE = 1;
    public static final int DATA_TYPE_APP = 2;

    // Column names of the watch data table.
    public static final class Columns {
        public static final String WATCH_DATA_PACKAGENAME = "packagename";
        public static final String WATCH_DATA_APKTYPE = "apktype";
        public static final String WATCH_DATA_ICON_PATH = "icon_path";
        public static final String WATCH_DATA_NAME = "name";
        public static final String WATCH_DATA_VERSIONCODE = "versioncode";
        public static final String WATCH_DATA_FLAG = "flag";
        public static final String WATCH_DATA_IN_USE = "watchface_in_use";

        public static final String WATCH_DATA_APKFILE_SIZE = "apk_file_size";

    }

    /**
     * The name is "dm_" + device id + TABLE_SUFFIX; for example, a device id "abc" gives
     * "dm_abc_watch_data_table".
     */
    public static String getTableName() {
        String tableName = null;
        String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
        if(TextUtils.isEmpty(deviceId)){
            QRomLog.w(TAG, "getTableName deviceId is NULL");
            return tableName;
        }
        tableName = "dm_"+deviceId+TABLE_SUFFIX;
        QRomLog.i(TAG, "getTableName "+tableName);
        return tableName;
    }

    /**
     * IF NOT EXISTS lets this statement run on every open without failing once the device's table
     * is there.
     */
    public static String getCreateTableSql() {
        String sql = null;
        String tableName = getTableName();
        if(TextUtils.isEmpty(tableName)){
            QRomLog.w(TAG, "getCreateTableSql tableName is NULL");
            return sql;
        }

        sql = "CREATE TABLE IF NOT EXISTS "+tableName+" ("
                + String.format("%s TEXT NOT NULL", Columns.WATCH_DATA_PACKAGENAME)
                + ", " + String.format("%s INTEGER NOT NULL", Columns.WATCH_DATA_APKTYPE)
                + ", " + String.format("%s TEXT", Columns.WATCH_DATA_ICON_PATH)
                + ", " + String.format("%s TEXT", Columns.WATCH_DATA_NAME)
                + ", " + String.format("%s INTEGER", Columns.WATCH_DATA_VERSIONCODE)
                + ", " + String.format("%s INTEGER", Columns.WATCH_DATA_FLAG)
                + ", " + String.format("%s INTEGER", Columns.WATCH_DATA_IN_USE)
                + ", " + String.format("%s INTEGER", Columns.WATCH_DATA_APKFILE_SIZE)
                + ", PRIMARY KEY (packagename, apktype)" +");";

        QRomLog.i(TAG, "getCreateTableSql sql = "+sql);

        return sql;
    }

    /**
     * Appends the full table name to the provider base URI, for example
     * BASE_URI/dm_abc_watch_data_table.
     */
    public static Uri getUri() {
        Uri uri = null;
        String tableName = getTableName();
        if(TextUtils.isEmpty(tableName)){
            QRomLog.w(TAG, "getUri tableName is NULL");
            return uri;
        }
        uri = Uri.withAppendedPath(UinContentProvider.BASE_URI, tableName);
        return uri;
    }

    /**
     * Unlike getUri, this appends "_watch_data_table/" followed by the bare device id, for example
     * BASE_URI/_watch_data_table/abc. This is the form WatchDataProviderManager uses for every
     * insert, query, update and delete.
     */
    public static Uri getOperateUri() {
        Uri uri = null;
        String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            QRomLog.w(TAG, "getOperateUri deviceId is NULL");
            return uri;
        }
        uri = Uri.withAppendedPath(UinContentProvider.BASE_URI, "_watch_data_table/"+deviceId);
        return uri;
    }

}
