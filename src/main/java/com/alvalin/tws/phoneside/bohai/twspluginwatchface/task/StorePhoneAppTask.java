/*
 * Handles a store task for an Android app package. It derives an .apk file name from the download
 * URL, installs by starting the system package installer, and reports completion when a
 * package-added broadcast names the task's package. The receiver is registered in the constructor
 * and, in this class, unregistered only when that matching broadcast arrives. mContext, mFilePath
 * and mPackageName come from StoreTask.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.StoreTaskStatus;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.table.StoreTaskData;

import java.io.File;
import java.util.Locale;

import qrom.component.log.QRomLog;

public class StorePhoneAppTask extends StoreTask {

    private static final String TAG = "StorePhoneAppTask";

    /**
     * Field initializers run before the constructor body, so the receiver already exists when
     * registerReceiver uses it.
     */
    private PackageReceiver mReceiver = new PackageReceiver();

    public StorePhoneAppTask(Context context, StoreTaskData taskData) {
        super(context, taskData);
        registerReceiver();
    }

    private void registerReceiver() {
        // Listen to application install
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        // Package broadcasts carry a package: data URI, and a filter that declares no data scheme
        // would not match them.
        intentFilter.addDataScheme("package");
        mContext.registerReceiver(mReceiver, intentFilter);
    }

    @Override
    protected boolean suitableVersion() {
        // Accepts every version, so no version check blocks this task.
        return true;
    }

    @Override
    protected String getFileNameFromUrl(String url) {
        String fileName = super.getFileNameFromUrl(url);
        return getRealFileName(fileName);
    }

    /**
     * Empty input gives null. A name ending in ".apk" (any case) comes back unchanged. Otherwise
     * the name is lowercased, and the text between "fsname=" and the last ".apk&" is extracted
     * with ".apk" kept. For example, "get?fsname=Game.apk&x=1" gives "game.apk". A lowercased name
     * lacking either marker is returned as it is.
     */
    private static String getRealFileName(String fileName) {
        String realFileName;
        if (TextUtils.isEmpty(fileName)) {
            realFileName = null;
            QRomLog.e(TAG, "getRealFileName fileName is EMPTY");
        } else {
            String apkSymbol = ".apk";
            if (fileName.toLowerCase(Locale.getDefault()).endsWith(apkSymbol)) {
                realFileName = fileName;
            } else {
                realFileName = null;
                String fsnameSymbol = "fsname=";
                String andSymbol = ".apk&";
                fsnameSymbol = fsnameSymbol.toLowerCase(Locale.getDefault());
                andSymbol = andSymbol.toLowerCase(Locale.getDefault());
                fileName = fileName.toLowerCase(Locale.getDefault());
                int start = -1;
                int end = -1;
                if (fileName.contains(fsnameSymbol) && fileName.contains(andSymbol)) {
                    int symbolLen = fsnameSymbol.length();
                    start = fileName.indexOf(fsnameSymbol);
                    end = fileName.lastIndexOf(andSymbol);
                    try {
                        // When the last ".apk&" comes before "fsname=", end is smaller than start
                        // and substring throws. The exception is logged and the method returns
                        // null.
                        realFileName = fileName.substring(start + symbolLen, end + apkSymbol.length());
                    } catch (Exception e) {
                        QRomLog.e(TAG, "getRealFileName fileName" + fileName + ", e = " + e.toString());
                    }
                    QRomLog.i(TAG, "getRealFileName fileName = " + fileName + ", apkName = " + realFileName);
                } else {
                    QRomLog.e(TAG, "getRealFileName NOT have fsname, fileName = " + fileName);
                    realFileName = fileName;
                }
            }
        }
        return realFileName;
    }

    @Override
    protected void performInstall() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(mFilePath)),
                "application/vnd.android.package-archive");
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    protected int getDownloadNetWorkRule() {
        return 2;
    }


    // listen Application install
    private class PackageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter only admits package-scheme intents, so getData() is present on every
            // matched broadcast.
            String packageName = intent.getData().getSchemeSpecificPart();
            QRomLog.v(TAG, "PackageReceiver intent = " + intent.toString());
            if (!TextUtils.isEmpty(packageName)) {
                QRomLog.v(TAG, "PackageReceiver mPackageName = " + mPackageName + ", packageName = " + packageName);
                // Broadcasts for other packages are ignored, and the receiver stays registered
                // until the task's own package is added.
                if (packageName.equals(mPackageName)) {
                    // the downloaded package has been installed successfully
                    if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                        notifyStoreTaskStatusChanged(StoreTaskStatus.INSTALL_STATE_COMPLETE);
                        // Unregistering right after reporting keeps a later reinstall of the same
                        // package from reporting completion a second time.
                        mContext.unregisterReceiver(mReceiver); // unregister receiver
                    }
                }
            }
        }
    }
}
