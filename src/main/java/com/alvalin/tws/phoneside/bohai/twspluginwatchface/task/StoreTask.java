/*
 * Runs the download-then-install flow for one store item described by a StoreTaskData record,
 * which is the state shared by every step. startTask or resumeDownload builds or reuses a
 * QRomDownloadData and hands it to QRomDownloadManager together with an inner observer. That
 * observer turns each download state change into a status update, which is persisted through
 * StoreTaskDataProviderManager and pushed to the StoreTaskListener. On completion, install()
 * resolves the file path, checks that the file is a non-empty APK, and calls the subclass's
 * performInstall. Subclasses supply the install step and the download network rule.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.task;

import android.content.Context;
import android.text.TextUtils;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.StoreError;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.StoreTaskStatus;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.StoreTaskUtils;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.table.StoreTaskData;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.table.StoreTaskDataProviderManager;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.download.StringUtil;
import com.tencent.tws.phoneside.download.store.OptUtil;
import com.tencent.tws.phoneside.download.store.QRomDownloadManager;
import com.tencent.tws.util.FileUtils;
import com.tencent.tws.util.QRomDownloadUtils;

import java.io.File;
import java.util.Locale;

import qrom.component.download.QRomDownloadData;
import qrom.component.download.QRomDownloadTaskObserver;
import qrom.component.log.QRomLog;
import qrom.component.statistic.QStatExecutor;

public abstract class StoreTask {
    private static final String TAG = "StoreTask";

    public static final int TASK_TYPE_WATCH_FACE = 1;

    public static final int TASK_TYPE_WATCH_APP = 2;

    public static final int TASK_TYPE_PHONE_APP = 3;

    /**
     * checkStoreTaskType accepts an apk type only if it appears in this array, so a new task type
     * must be added here or every download for it fails the precondition check.
     */
    public static final int[] TASK_TYPS = { TASK_TYPE_WATCH_FACE, TASK_TYPE_WATCH_APP, TASK_TYPE_PHONE_APP };

    private StoreTaskListener mStoreTaskListener;

    protected Context mContext;

    /**
     * The same record is mutated by every notify method, persisted after changes and handed to the
     * listener, so it always reflects the latest status and error.
     */
    protected StoreTaskData mStoreData;

    protected String mPackageName;

    /**
     * These two fields are static and written by install(); a subclass reads mFilePath when it
     * matches install callbacks against the file it installed.
     */
    public static String mFileName = null;

    public static String mFilePath = null;

    /**
     * Registered with the download manager in performDownload; each state change updates
     * mStoreData and maps the manager's numeric status to a StoreTaskStatus notification.
     */
    private QRomDownloadTaskObserver mQRomDownloadTaskObserver = new QRomDownloadTaskObserver() {

        @Override
        public void onTaskStateChanged(QRomDownloadData downloadData) {
            if (downloadData == null) {
                QRomLog.w(TAG, "onTaskStateChanged() downloadData is NULL");
                return;
            }

            dispatchDownload(downloadData);
        }

        private void dispatchDownload(QRomDownloadData downloadData) {
            String fileName = downloadData.getFileName();
            int status = downloadData.getStatus();
            // The latest download data is stored before the switch, so listeners see current
            // progress even for statuses the switch ignores.
            mStoreData.setDownloadData(downloadData);
            // The manager's fraction is scaled to a percentage only for the log line, e.g. 0.42
            // becomes 42.
            int progress = (int)(QRomDownloadUtils.getProgress(downloadData)*100);
            QRomLog.i(TAG, "onTaskStateChanged() status is : " + status+", progress = "+progress+", fileName = "+fileName);
            switch (status) {
            case 0:
                notifyStoreTaskStatusChanged(StoreTaskStatus.DOWNLOAD_STATE_START);
                // The record is inserted into the provider only when the download starts; later
                // statuses use update on the same record.
                StoreTaskDataProviderManager.insert(mContext, mStoreData);
                break;
            case 2:
                notifyStoreTaskStatusChanged(StoreTaskStatus.DOWNLOAD_STATE_PROGRESS);
                break;
            case 3:
                notifyStoreTaskStatusChanged(StoreTaskStatus.DOWNLOAD_STATE_COMPLETE);
                // Statistics run before install(), so they are counted even when the install
                // checks then fail.
                triggerStatistics();
                install();
                // After completion or failure the observer is removed by task id; on pause it is
                // removed by id and this observer instance instead.
                QRomDownloadManager.getInstance(mContext).removeTaskObserver(downloadData.getId());
                break;
            case 4:
                notifyErrorEvent(StoreTaskStatus.DOWNLOAD_STATE_FAILED, StoreError.ERROR_DOWNLOAD_FAILED);
                QRomDownloadManager.getInstance(mContext).removeTaskObserver(downloadData.getId());
                break;
            case 5:
                notifyStoreTaskStatusChanged(StoreTaskStatus.DOWNLOAD_STATE_PAUSE);
                QRomDownloadManager.getInstance(mContext).removeTaskObserver(downloadData.getId(),this);
                break;
            case 6:
                notifyStoreTaskStatusChanged((byte) 0);
                break;
            default:
                break;
            }
        }
    };

    public StoreTask(Context context, StoreTaskData storeData) {
        mContext = context;
        mStoreData = storeData;
        mPackageName = storeData.getPackageName();
    }

    public void setTaskListener(StoreTaskListener storeTaskListener) {
        mStoreTaskListener = storeTaskListener;
    }

    /**
     * Sets the error flag, error status and error type, then always writes the record, even when
     * the status is unchanged.
     */
    protected void notifyErrorEvent(byte errorStatus, int errorType) {
        QRomLog.i(TAG, "notifyErrorEvent errorStatus: " + errorStatus +", errorType: " + errorType +", mStoreData: "+mStoreData);
        mStoreData.setError(true);
        mStoreData.setStatus(errorStatus);
        mStoreData.setErrorType(errorType);
        StoreTaskDataProviderManager.update(mContext, mStoreData);
        triggerListenerEvent();
    }

    /**
     * Clears any earlier error before notifying, so a status change after a failure resets the
     * error flag and error type.
     */
    public void notifyStoreTaskStatusChanged(byte status) {
        QRomLog.v(TAG, "notifyStoreTaskStatusChanged status: " + status +", mStoreData: "+mStoreData);
        int oldStatus = mStoreData.getStatus();
        mStoreData.setStatus(status);
        mStoreData.setError(false);
        mStoreData.setErrorType(StoreError.SUC);
        // The provider is written only when the status actually changes, e.g. repeated progress
        // events with the same status reach the listener but do not rewrite the record.
        if (oldStatus != status) {
            StoreTaskDataProviderManager.update(mContext, mStoreData);
        }
        triggerListenerEvent();
    }

    private void triggerListenerEvent() {
        if (mStoreTaskListener != null) {
            mStoreTaskListener.onTaskStateChanged(mStoreData);
        }
    }

    /**
     * Downloads only when the stage is created or download; in any other stage nothing is thrown,
     * and the RuntimeException only supplies the log text.
     */
    public void startTask() {
        int status = mStoreData.getStatus();
        final int curState = mStoreData.getStage();
        
        if (curState != StoreTaskStatus.STAGE_CREATED && curState != StoreTaskStatus.STAGE_DOWNLOAD) {
            QRomLog.d(TAG, "current status is " + new RuntimeException(" " + status));
        } else {
            download();
        }
    }

    /**
     * Unlike startTask, this path skips the stage check.
     */
    public void resumeDownload() {
        download();
    }

    private void download() {
        performDownload();
    }

    /**
     * createAndSetDownloadData throws NullPointerException on invalid data, in which case no task
     * is added to the manager.
     */
    private void performDownload() {
        QRomDownloadData downloadData = createAndSetDownloadData();
        QRomDownloadManager.getInstance(mContext).addNewTask(downloadData, mQRomDownloadTaskObserver);

    }

    /**
     * The path comes from the folder and file names that createAndSetDownloadData copied into
     * mStoreData, so install() relies on a download having been set up first.
     */
    public void install() {
        String fileName = mStoreData.getFileName();
        mFilePath = StoreTaskUtils.getFilePath(mStoreData.getFolderName(), fileName);
        mFileName = fileName;

        if (checkBeforeInstall()) {
            performInstall();
        }
    }

    /**
     * Returns true only for an existing, non-empty file with an apk extension; each failure
     * records TRANSFER_STATE_FAILED with its own error type.
     */
    private boolean checkBeforeInstall() {
        boolean isBeforeInstall = false;
        if (FileUtils.isFileExist(mFilePath) && FileUtils.getFileSize(mFilePath) > 0) {
            // 先看一下是不是apk
            if (!FileUtils.getFileExtension(mFilePath).equalsIgnoreCase("apk")) {
                QRomLog.d(TAG, "not apk");
                notifyErrorEvent(StoreTaskStatus.TRANSFER_STATE_FAILED, StoreError.ERROR_APK_FILE_ILLEGAL);
            } else {
                isBeforeInstall = true;
            }
        } else {
            QRomLog.d(TAG, "mfilePath is null");
            notifyErrorEvent(StoreTaskStatus.TRANSFER_STATE_FAILED, StoreError.ERROR_FILE_PATH_ERROR);
        }
    
        return isBeforeInstall;
    }

    protected abstract boolean suitableVersion();

    /**
     * Called by install() only after checkBeforeInstall passes.
     */
    protected abstract void performInstall();

    public void cancel() {

    }

    /**
     * Watch faces trigger two events, watch apps trigger one, and phone apps and any other type
     * trigger none.
     */
    private void triggerStatistics() {
        StoreTaskData data = mStoreData;
        if (data != null) {
            int type = data.getApkType();
            switch (type) {
            case TASK_TYPE_WATCH_FACE:
                QStatExecutor.triggerUserActionCntByWifi("TWS_DM_WIFI_COUNT_56");
                QStatExecutor.triggerUserStateNewByWifi("TWS_DM_WIFI_STATE_82", createStateDataFor82(data));
                break;
            case TASK_TYPE_WATCH_APP:
                QStatExecutor.triggerUserActionCntByWifi("TWS_DM_WIFI_COUNT_57");
                break;

            }
        }
    }

    /**
     * Joins version code and package name with an underscore, e.g. 12 and com.example.face give
     * "12_com.example.face".
     */
    private String createStateDataFor82(StoreTaskData data) {
        String value = data.getVersionCode() + "_" + data.getPackageName();
        return value;
    }

    protected abstract int getDownloadNetWorkRule();

    /**
     * 在此处设置 mStoreData 的 downloadData
     * */
    private QRomDownloadData createAndSetDownloadData() {
        // 1. 获取到 qromdownloaddata
        QRomDownloadData downloadData = createDownloadData();
        // Both checks throw instead of returning, so a task with no folder or file name never
        // reaches the download manager.
        if (downloadData == null) {
            throw new NullPointerException("createAndSetDownloadData() return value can not be null");
        }
        String fileFolder = downloadData.getFileFolder();
        String fileName = downloadData.getFileName();
        QRomLog.v(TAG, "createStoreTask() fileFolder = " + fileFolder + ", fileName = " + fileName);
        if (TextUtils.isEmpty(fileFolder) || TextUtils.isEmpty(fileName)) {
            throw new NullPointerException("createAndSetDownloadData() fileFolder or fileName can not be EMPTY");
        }
        // 2. 设置downloadData 到 mStoreData 中
        mStoreData.setFolderName(fileFolder);
        mStoreData.setFileName(fileName);
        mStoreData.setDownloadData(downloadData);
        
        return downloadData;
    }

    /**
     * 创建下载任务data
     */
    private QRomDownloadData createDownloadData() {
        // Validates the record, then reuses an existing download for the same URL when
        // checkHasDownloaded accepts it; otherwise it builds new download data.
        String appWatchFaceName = mStoreData.getAppName();
        String pkgName = mStoreData.getPackageName(); // 应用或表盘的包名，如：com.tencent.mm
        String url = mStoreData.getDownloadUrl(); // app | watch's download url
        int marketType = mStoreData.getApkType();
        QRomLog.v(TAG, "start addDownload(), pkgName = " + pkgName + ", marketType = " + marketType
                + ", appWatchFaceName = " + appWatchFaceName + ", url = " + url);

        if (!checkDownloadPreCondition(mContext, url, pkgName, marketType, appWatchFaceName)) {
            throw new NullPointerException("checkDownloadPreCondition() has NUll param");
        }

        QRomDownloadData taskData = checkHasDownloaded(mContext, url, pkgName);
        if (taskData == null) {
            taskData = initQRomDownloadData();
            // The new task is built with auto-rename off, so a leftover file at the target path is
            // deleted first; a reused task skips this step.
            File file = new File(taskData.getFileFolder(), taskData.getFileName());
            if (file.exists()) {
                QRomLog.e(TAG, "addDownload() file exists, delete this file, file is " + file.getPath() + ", url is "
                        + url);
                file.delete();
            }
            QRomLog.v(TAG, "addNewTask(), pkgName = " + pkgName + ", marketType = " + marketType
                    + ", appWatchFaceName = " + appWatchFaceName + ", url = " + url);
        }
        return taskData;
    }

    /**
     * The checks run in order and the first failure is the one logged; all five must pass for the
     * method to return true.
     */
    private static boolean checkDownloadPreCondition(Context context, String url, String pkgName, int marketType,
            String appWatchFaceName) {
        boolean flag = false;

        if (context == null) {
            QRomLog.e(TAG, "checkDownloadPreCondition() context is NULL");
        } else if (TextUtils.isEmpty(url)) {
            QRomLog.e(TAG, "checkDownloadPreCondition() url is NULL");
        } else if (TextUtils.isEmpty(pkgName)) {
            QRomLog.e(TAG, "checkDownloadPreCondition() pkgName is NULL");
        } else if (!checkStoreTaskType(marketType)) {
            QRomLog.e(TAG, "checkDownloadPreCondition() marketType is " + marketType);
        } else if (TextUtils.isEmpty(appWatchFaceName)) {
            QRomLog.e(TAG, "checkDownloadPreCondition() appWatchFaceName is NULL");
        } else {
            flag = true;
        }

        return flag;
    }

    /**
     * A linear search over TASK_TYPS, e.g. 2 returns true and 4 returns false.
     */
    private static boolean checkStoreTaskType(int apkType) {
        boolean flag = false;
        for (int i = 0; i < TASK_TYPS.length; i++) {
            if (TASK_TYPS[i] == apkType) {
                flag = true;
                break;
            }
        }

        return flag;
    }

    /**
     * Reuses a download already known for this URL only if its total size is known, matches the
     * size stored in mStoreData, and its file name ends in .apk. A task that fails the size or
     * name check is deleted from the manager, and null is returned so a fresh download is built.
     * For example, a stored size of 1000 against a task size of 900 deletes the task.
     */
    private QRomDownloadData checkHasDownloaded(Context context, String url, String pkgName) {

        QRomDownloadData taskData = QRomDownloadManager.getInstance(context).getTaskDataByUrl(url);
        QRomLog.i(TAG, "checkHasDownloaded() taskData1 = " + taskData);
        if (taskData == null) {
            return null;
        }
        long totalSize = taskData.getTotalSize();
        if (totalSize == 0) {
            return null;
        }
        if (totalSize != mStoreData.getTotalSize()) {
            QRomDownloadManager.getInstance(context).deleteTask(taskData.getId(), false);
            return null;
        }

        String fileName = taskData.getFileName();
        if (!fileName.toLowerCase(Locale.getDefault()).endsWith(".apk")) {
            QRomDownloadManager.getInstance(context).deleteTask(taskData.getId(), false);
            return null;
        }
        return taskData;
    }

    /**
     * A fresh QRomDownloadData has its folder filled with the store download directory when none
     * is set; the network rule comes from the subclass.
     */
    private QRomDownloadData initQRomDownloadData() {
        QRomDownloadData taskData = new QRomDownloadData();

        if (TextUtils.isEmpty(taskData.getFileFolder())) {
            taskData.setFileFolder(OptUtil.getDownloadDir().getAbsolutePath());
        }

        String url = mStoreData.getDownloadUrl();
        String fileName = getFileNameFromUrl(url);
        // When the URL yields no file name, the MD5 of the URL plus ".apk" is used, so the same URL
        // always maps to the same file and passes the ".apk" check when it is reused.
        if (TextUtils.isEmpty(fileName)) {
            fileName = StringUtil.stringMD5(url) + ".apk";
        }

        QRomLog.v(TAG, "getFileNameFromUrl() fileName is " + fileName + ", url is " + url);

        taskData.setUrl(url);
        taskData.setTitle(fileName);
        taskData.setFileName(fileName);
        taskData.setIsAutoRename(false);
        taskData.setTaskType(101);
        taskData.setIsPatch(true);
        taskData.setNetWorkRule(getDownloadNetWorkRule());

        return taskData;
    }

    /**
     * Protected so that a subclass can derive the file name differently; an empty result makes the
     * caller fall back to the URL hash.
     */
    protected String getFileNameFromUrl(String url) {
        String fileName = FileUtils.getFileName(url);
        return fileName;
    }

}
