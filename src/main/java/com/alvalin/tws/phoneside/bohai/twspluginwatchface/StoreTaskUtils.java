/*
 * Static helpers for store tasks. They check whether the connected watch's ROM version meets an
 * item's minimum, and turn store protocol info into a StoreTaskData record. That record is then
 * turned into the matching StoreTask subclass. The helpers also build file paths and decide
 * whether a task can be deleted from its stage and status. None of them keep any state.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface;

import android.content.Context;
import android.text.TextUtils;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.table.StoreTaskData;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.model.MarketMinVersionConvertUtil;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StoreAppBaseInfo;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StoreBaseInfo;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StorePhoneAppInfo;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StoreWatchfaceBaseInfo;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.task.StorePhoneAppTask;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.task.StoreTask;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.task.StoreWatchAppTask;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.task.StoreWatchfaceTask;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.wup.WatchMarketWupManager;
import com.tencent.tws.framework.common.WatchDeviceInfo;
import com.tencent.tws.phoneside.account.WatchDeviceInfoHelper;

import java.io.File;

import qrom.component.log.QRomLog;

public class StoreTaskUtils {
    private static final String TAG = "StoreTaskUtils";

    /**
     * Returns true only when the last connected watch's ROM version is at least
     * minRomVerWillInstall. The phone-side and item DM versions are worked out and logged, but
     * they do not change the result.
     */
    public static boolean suitableVersion(float minDmVerWillInstall, float minRomVerWillInstall) {
        boolean suit = false;
        //手机侧最低支持
        String qua = WatchMarketWupManager.getInstance().getQua();
        String vn = MarketMinVersionConvertUtil.getValue("VN", qua);
        // The VN value must have at least two characters, or substring throws
        // StringIndexOutOfBoundsException.
        String vnStr = vn.substring(0, 2);
        QRomLog.v(TAG, "suitableVersion qua = " + qua + ", vn = " + vn + ", vnStr = " + vnStr);
        // The converted value is divided by 10 to get a decimal version. For example, a converted
        // 23 becomes 2.3.
        float minDmVerOfPhone = MarketMinVersionConvertUtil.convertMinDmVerString(vnStr) / 10.0f;

        // This assumes a watch has been connected before, because the returned info is read
        // without a null check.
        WatchDeviceInfo info = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo();
        String watchQua = info.m_strQua;
        vn = MarketMinVersionConvertUtil.getValue("VN", watchQua);
        vnStr = vn.substring(0, 2);
        QRomLog.v(TAG, "suitableVersion watchQua = " + watchQua + ", vn = " + vn + ", vnStr = " + vnStr);
        float minRomVerCurrentWatch = MarketMinVersionConvertUtil.convertMinRomVerString(vnStr) / 10.0f;

        QRomLog.i(TAG, "suitableVersion() minDmVerWillInstall = " + minDmVerWillInstall + ", " +
                "minRomVerWillInstall = " + minRomVerWillInstall +
                ", minDmVerOfPhone = " + minDmVerOfPhone + ", minRomVerCurrentWatch = " +
                minRomVerCurrentWatch);

        // Versions are compared as floats, so an equal version passes. For example, a watch at 2.3
        // with a required 2.3 returns true, and a watch at 2.2 returns false.
        if (minRomVerCurrentWatch < minRomVerWillInstall) {
            QRomLog.w(TAG, "suitableVersion() minRomVerWillInstall = " + minRomVerWillInstall +
                    ", minRomVerCurrentWatch = " + minRomVerCurrentWatch);
        } else {
            suit = true;
        }
        return suit;
    }

    public static StoreTask buildStoreTask(Context context, StoreTaskData storeData) {
        return buildImplStoreTask(context, storeData);
    }

    /**
     * The task class is chosen from the stored apk type, and the same context and data are passed
     * to each constructor. An unknown type throws a RuntimeException instead of returning null.
     */
    private static StoreTask buildImplStoreTask(Context context, StoreTaskData storeData) {
        StoreTask storeTask = null;
        int apkType = storeData.getApkType();
        switch (apkType) {
            case StoreTask.TASK_TYPE_WATCH_FACE:
                // 表盘store task
                storeTask = new StoreWatchfaceTask(context, storeData);
                break;
            case StoreTask.TASK_TYPE_WATCH_APP:
                // 手表app store task
                storeTask = new StoreWatchAppTask(context, storeData);
                break;
            case StoreTask.TASK_TYPE_PHONE_APP:
                storeTask = new StorePhoneAppTask(context, storeData);
                break;
            default:
                throw new RuntimeException("buildStoreTask apkType = " + apkType);
        }
        return storeTask;
    }

    public static String getFilePath(String folder, String fileName) {
        String filePath;
        // If either part is null or empty, the method returns null instead of a partial path.
        if (TextUtils.isEmpty(folder) || TextUtils.isEmpty(fileName)) {
            filePath = null;
        } else {
            // For example, folder "dl" and file "a.apk" give "dl/a.apk" on Android, where the
            // separator is "/".
            filePath = folder + File.separator + fileName;
        }
        return filePath;
    }

    /**
     * Builds the record for a watch face or a watch app. If the info is neither type, apkType
     * stays 0, packageName stays null and versionCode stays 0. buildStoreTask would then throw for
     * such a record.
     */
    public static StoreTaskData createStoreTaskData(StoreBaseInfo storeBaseInfo) {
        int apkType = 0;
        String packageName = null;
        int versionCode = 0;
        if (storeBaseInfo instanceof StoreWatchfaceBaseInfo) {
            apkType = StoreTask.TASK_TYPE_WATCH_FACE;
            StoreWatchfaceBaseInfo watchfaceBaseInfo = (StoreWatchfaceBaseInfo) storeBaseInfo;
            packageName = watchfaceBaseInfo.getPackageName();
            versionCode = watchfaceBaseInfo.getVerCode();
        }

        // This check is not an else-if. If an object matches both types, the app values overwrite
        // the watch-face values.
        if (storeBaseInfo instanceof StoreAppBaseInfo) {
            apkType = StoreTask.TASK_TYPE_WATCH_APP;
            StoreAppBaseInfo appBaseInfo = (StoreAppBaseInfo) storeBaseInfo;
            packageName = appBaseInfo.getWatchPackageName();
            versionCode = appBaseInfo.getWatchVerCode();
        }
        StoreTaskData storeData = new StoreTaskData(storeBaseInfo.getId(),
                packageName,
                apkType,
                storeBaseInfo.getName(),
                storeBaseInfo.getDownloadUrl(),
                storeBaseInfo.getIconUrl(),
                versionCode,
                storeBaseInfo.getApkSize(),
                MarketMinVersionConvertUtil.convertMinDmVerString(storeBaseInfo.getDmMinVer()),
                MarketMinVersionConvertUtil.convertMinRomVerString(storeBaseInfo.getRomMinVer()));
        // The creation time is set by the caller here, not inside StoreTaskData.
        storeData.setCreateTime(System.currentTimeMillis());

        return storeData;
    }

    /**
     * Unlike createStoreTaskData, this uses the no-argument constructor and setters. It also sets
     * the MD5, and it uses the phone package name as the package name. No id and no minimum
     * versions are set.
     */
    public static StoreTaskData createPhoneAppStoreTaskData(StorePhoneAppInfo appInfo) {
        int apkType = StoreTask.TASK_TYPE_PHONE_APP;
        String md5 = appInfo.getMD5();
        String downloadUrl = appInfo.getApkUrl();
        String iconUrl = appInfo.getIconUrl();
        String apkName = appInfo.getAppName();
        String apkId = appInfo.getPackageName();
        int apkVersion = appInfo.getVersionCode();
        long apkSize = appInfo.getFileSize();
        StoreTaskData storeData = new StoreTaskData();
        storeData.setApkType(apkType);
        storeData.setMd5(md5);
        storeData.setDownloadUrl(downloadUrl);
        storeData.setIconUrl(iconUrl);
        storeData.setAppName(apkName);
        storeData.setPackageName(apkId);
        storeData.setVersionCode(apkVersion);
        storeData.setTotalSize(apkSize);
        storeData.setCreateTime(System.currentTimeMillis());
        return storeData;
    }

    /**
     * A null argument throws NullPointerException instead of returning false.
     */
    public static boolean canDelete(StoreTaskData storeTaskData) {
        if (storeTaskData == null) {
            throw new NullPointerException("canDelete  storeTaskData is NULL.");
        }

        boolean canDelete = false;
        int stage = storeTaskData.getStage();
        switch (stage) {
            // Any task still in the download stage can be deleted, whatever its status.
            case StoreTaskStatus.STAGE_DOWNLOAD:
                canDelete = true;
                break;
            default:
                // In every other stage, a task can be deleted only after a transfer or install
                // failure. Tasks that are in progress or complete are kept.
                int status = storeTaskData.getStatus();
                switch (status) {
                    case StoreTaskStatus.TRANSFER_STATE_FAILED:
                    case StoreTaskStatus.INSTALL_STATE_FAILED:
                        canDelete = true;
                        break;
                }
                break;
        }
        return canDelete;
    }
}
