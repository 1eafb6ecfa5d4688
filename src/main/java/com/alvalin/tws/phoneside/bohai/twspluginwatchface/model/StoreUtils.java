/*
 * Static helpers for the store screens: device-connection checks that can show a toast, opening
 * the Wi-Fi settings page, checking whether a package is installed on the phone, and checking that
 * a StoreAppBaseInfo entry has the fields needed to download a phone or watch app and a compatible
 * minimum SDK.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.model;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.Nullable;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.WatchfaceApplication;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StoreAppBaseInfo;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StorePhoneAppInfo;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.controller.PaceDeviceManager;
import com.tencent.tws.util.StringUtils;

import qrom.component.log.QRomLog;

public class StoreUtils {
    private static final String TAG = StoreUtils.class.getSimpleName();

    /**
     * Connected means DevMgr reports a connected device; when it does not, a long toast appears
     * only if isToast is true and the content is not blank.
     */
    public static final boolean isDeviceConnected(boolean isToast,
                                                  @Nullable String content) {
        if (DevMgr.getInstance().connectedDev() == null) { // 未连接手表时
            if (isToast) {
                if (!StringUtils.isBlank(content)) {
                    Toast.makeText(GlobalObj.g_appContext, content,
                            Toast.LENGTH_LONG).show();
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Unlike the string overload, this one asks PaceDeviceManager whether a device is connected.
     * It looks up the message in the plugin's own resources; an unknown id logs an error and
     * returns false with no toast.
     */
    public static final boolean isDeviceConnected(boolean isToast,
                                                  @Nullable int contentResId) {
        String content;

        if (PaceDeviceManager.getInstance().isConnected()) {
            return true;
        }

        if (!isToast) {
            return false;
        }

        try {
            content = WatchfaceApplication.getPluginApplicationContext().getResources().getString(contentResId);
        } catch (Resources.NotFoundException e) {
            QRomLog.e(TAG, "contentResId :" + contentResId + ", is not exsit !");
            return false;
        }

        if (!StringUtils.isBlank(content)) {
            Toast.makeText(GlobalObj.g_appContext, content,
                    Toast.LENGTH_LONG).show();
        }
        return false;
    }

    public static void goToNetSettingPage() {
        Intent intent = null;
        // Above GINGERBREAD_MR1 the standard Wi-Fi settings action is used; older systems get an
        // explicit component for the system settings screen.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
        } else {
            intent = new Intent();
            final ComponentName cn = new ComponentName("com.android.settings",
                    "com.android.settings.WirelessSettings");
            intent.setComponent(cn);
            intent.setAction(Intent.ACTION_VIEW);
        }
        if (intent != null) {
            // The activity is started from the application context rather than an activity, so it
            // needs the new-task flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            GlobalObj.g_appContext.startActivity(intent);
        }
    }

    /**
     * A blank name gives false without a lookup; a NameNotFoundException is printed and also gives
     * false.
     */
    public static boolean checkAppExist(String pkgName) {
        if (StringUtils.isBlank(pkgName)) {
            return false;
        }
        boolean result = false;

        PackageInfo pkInfo = null;
        try {
            pkInfo = GlobalObj.g_appContext.getPackageManager().getPackageInfo(
                    pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (null != pkInfo) {
            result = true;
        }
        return result;
    }

    /**
     * Valid only when phone info is present and it has a non-blank package name, a non-blank APK
     * URL and a size above 0. The checks run in that order and log only the first failure.
     */
    public static boolean isValidPhoneApp(StoreAppBaseInfo baseInfo) {

        boolean result = false;

        if (baseInfo == null || baseInfo.getPhoneAppInfo() == null) {
            return result;
        }

        StorePhoneAppInfo phoneInfo = baseInfo.getPhoneAppInfo();

        String pkgName = phoneInfo.getPackageName();
        String apkUrl = phoneInfo.getApkUrl();
        long apKSize = phoneInfo.getFileSize();

        if (StringUtils.isBlank(pkgName)) {
            QRomLog.i(TAG, baseInfo.getName() + "- phone app is invalid , cause pkg name is null !");
        } else if (StringUtils.isBlank(apkUrl)) {
            QRomLog.i(TAG, baseInfo.getName() + "- phone app is invalid , cause apk url name is null !");
        } else if (apKSize <= 0) {
            QRomLog.i(TAG, baseInfo.getName() + "- phone app is invalid , cause apk size is 0 !");
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Valid only when the name, watch package name and download URL are non-blank and the APK size
     * is above 0; only the first failing check is logged.
     */
    public static boolean isValidWatchApp(StoreAppBaseInfo baseInfo) {

        boolean result = false;

        if (baseInfo == null) {
            return result;
        }

        String appName = baseInfo.getName();
        String pkgName = baseInfo.getWatchPackageName();
        String apkUrl = baseInfo.getDownloadUrl();
        long apkSize = baseInfo.getApkSize();

        if (StringUtils.isBlank(appName)) {
            QRomLog.i(TAG, baseInfo.getName() + "- watch app is invalid , cause app name is null !");
        } else if (StringUtils.isBlank(pkgName)) {
            QRomLog.i(TAG, baseInfo.getName() + "- watch app is invalid , cause package name is null !");
        } else if (StringUtils.isBlank(apkUrl)) {
            QRomLog.i(TAG, baseInfo.getName() + "- watch app is invalid , cause apk url  is null !");
        } else if (apkSize <= 0) {
            QRomLog.i(TAG, baseInfo.getName() + "- watch app is invalid , cause apk size is 0!");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * True when the phone app's minimum SDK is at most the running SDK_INT: a minimum of 21 on SDK
     * 23 gives true, and 24 on 23 gives false. A missing entry or missing phone info gives false.
     */
    public static boolean isMatchedSDKVersion(StoreAppBaseInfo baseInfo) {

        boolean result = false;

        if (baseInfo == null || baseInfo.getPhoneAppInfo() == null) {
            return result;
        }

        int romVersion = Build.VERSION.SDK_INT;
        int appVersion = baseInfo.getPhoneAppInfo().getMinSdkVersion();

        if (appVersion <= romVersion) {
            result = true;
        }
        return result;
    }
}
