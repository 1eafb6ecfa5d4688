/*
 * Watch-app variant of the store task: it installs the downloaded APK through ApplicationManager
 * and registers itself with AppManagerBusiness as an AppInstallObserver to receive query and
 * install callbacks. Callbacks are matched against this task's file path, because other tasks'
 * callbacks arrive on the same observer list. Each matched callback unregisters the observer and
 * ends in a transfer, an error notification, or a success notification with a broadcast and a
 * statistic.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.task;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.AppManagerBusiness;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.StoreError;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.StoreTaskStatus;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.table.StoreTaskData;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.observer.AppInstallObserver;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.packagemanager.ApplicationManager;
import com.tencent.tws.phoneside.download.store.QRomDownloadManager;

import qrom.component.download.QRomDownloadData;
import qrom.component.log.QRomLog;
import qrom.component.statistic.QStatExecutor;

public class StoreWatchAppTask extends StoreWatchTask implements AppInstallObserver {
	
	private static final String TAG = "StoreWatchAppTask";
	
	private static final String APP_INSTALLED_SUCCESS = "com.alvalin.install.success";

	private String mInstallFilePath;
	
	static {
        // Sets the inherited install timeout to 3 * 60 * 1000 = 180000 ms.
        INSTALL_TIMEOUT = 3 * 60 * 1000L;
    }
	
	public StoreWatchAppTask(Context context, StoreTaskData storeData) {
		super(context, storeData);
	}

	@Override
	protected void queryFromWatch() {
	}

	private void performPackageInfoQuery() {
        AppManagerBusiness.getInstance().addAppInstallObserver(this);
        long value = ApplicationManager.getInstance().installPackage(mFilePath, true);
        if (value == -1) {
            notifyErrorEvent(StoreTaskStatus.TRANSFER_STATE_FAILED, StoreError.ERROR_BLUETOOTH_NOT_CONNECTED);
        } else if (value == -701L) {
        	notifyErrorEvent(StoreTaskStatus.INSTALL_STATE_FAILED, StoreError.ERROR_APK_FILE_ILLEGAL);
        }
    }
	
	@Override
    protected int getDownloadNetWorkRule() {
		return 2;
    }

	/**
	 * Acts only on the query for the file recorded in mFilePath, and unregisters before branching.
	 * A versionMatched value other than 0, 1 or 2 therefore ends the query with no transfer and no
	 * notification.
	 */
	@Override
	public void onPackageInfoQuery(String filePath, boolean isInstalled,
			int versionMatched, boolean isCertificationMatched) {
		QRomLog.i(TAG, "onPackageInfoQuery filePath = "+filePath+", mFilePath = "+mFilePath);
		if (mFilePath.equals(filePath)) {
			QRomLog.e(TAG, "onPackageInfoQuery -- isInstalled = "+isInstalled+", versionMatched = "+versionMatched+", isCertificationMatched = "+isCertificationMatched+", filePath = "+filePath);
			AppManagerBusiness.getInstance().removeAppInstallObserver(this);
			if (!isInstalled) {
				/*
				 * 当前版本未安装
				 */
				performTransfer(filePath);
			} else if (!isCertificationMatched) {
				/*
				 * 当前版本已安装，证书不同，不能覆盖安装
				 */
				notifyErrorEvent(StoreTaskStatus.INSTALL_STATE_FAILED, StoreError.ERROR_APP_CERT_NOT_MATCHED);
			} else if (versionMatched == 1) {
				/*
				 * 当前版本已安装，版本比手机现有版本高，不能降级安装
				 */
				notifyErrorEvent(StoreTaskStatus.INSTALL_STATE_FAILED, StoreError.ERROR_APK_FILE_ILLEGAL);
			} else if (versionMatched == 2 
					|| versionMatched == 0) {
				/*
				 * 当前版本已安装，版本比手机现有版本低于等于现有版本，可以覆盖安装
				 */
				performTransfer(filePath);
			}
		}
	}
	
	/**
	 * The path is recorded and the observer registered before installPackage is called, so the
	 * completion callback can be matched. A negative result means the install did not start, so
	 * the observer is removed at once; the result is returned to the caller.
	 */
	@Override
    protected long performRealInstall(String filePath) {
		mInstallFilePath = filePath;
    	QRomLog.v(TAG, "performRealInstall mInstallFilePath = "+mInstallFilePath+", this = "+this+", ThreadId = "+Thread.currentThread().getId());
		AppManagerBusiness.getInstance().addAppInstallObserver(this);
		long result = ApplicationManager.getInstance().installPackage(filePath, false);
		if (result < 0) {
			AppManagerBusiness.getInstance().removeAppInstallObserver(this);
		}
		return result;
    }

	@Override
	public void onPackageInstalled(String filePath, int result) {
		String log = "onPackageInstalled filePath = "+filePath+", mInstallFilePath = "+mInstallFilePath+", this = "+this+", ThreadId = "+Thread.currentThread().getId();
		if (TextUtils.isEmpty(mInstallFilePath)) {
			QRomLog.e(TAG, log);
		} else if (!filePath.equals(mInstallFilePath)) {
			QRomLog.v(TAG, log);
		} else {
			QRomLog.i(TAG, log);
			AppManagerBusiness.getInstance().removeAppInstallObserver(this);
			removeInstallTimeout();
			handleInstallResult(filePath, result);
		}
	}

	// 发送广播通知安装结果
	private void sendAppStatusBroadcast(String action, String packageName) {
		// The broadcast goes through the global application context with the package name under
		// the "package_name" extra.
		Intent intent = new Intent();
		intent.setAction(action);
		intent.putExtra("package_name", packageName);
		GlobalObj.g_appContext.sendBroadcast(intent);
	}
	
	/**
	 * Result 1 marks the install complete, broadcasts success and counts a statistic. Any other
	 * result deletes the download task; results -3, -1 and 3 also notify INSTALL_STATE_FAILED with
	 * an error type. Other failure codes delete the task but send no notification.
	 */
	private void handleInstallResult(String filePath, int result) {
		QRomLog.d(TAG, "handleInstallResult() packageName is : " + mPackageName+", result = "+result+", filePath = "+filePath);
		QRomDownloadData downloadData = mStoreData.getDownloadData();
		if (result == 1) { // 安装成功
            notifyStoreTaskStatusChanged(StoreTaskStatus.INSTALL_STATE_COMPLETE);
            
            sendAppStatusBroadcast(APP_INSTALLED_SUCCESS, mPackageName);
            
            QStatExecutor.triggerUserActionCntByWifi("TWS_DM_WIFI_COUNT_59");
        } else { // 安装失败，删除下载任务
            if (downloadData != null) {
                QRomDownloadManager.getInstance(mContext).deleteTask(downloadData.getId(), false);
            }

            if (result == -3) {
                notifyErrorEvent(StoreTaskStatus.INSTALL_STATE_FAILED, StoreError.ERROR_FILE_PATH_ERROR);
            } else if (result == -1) {
                notifyErrorEvent(StoreTaskStatus.INSTALL_STATE_FAILED, StoreError.ERROR_APK_FILE_ILLEGAL);
            } else if (result == 3) {
                notifyErrorEvent(StoreTaskStatus.INSTALL_STATE_FAILED, StoreError.ERROR_APK_FILE_ILLEGAL);
            }
        }
	}

}
