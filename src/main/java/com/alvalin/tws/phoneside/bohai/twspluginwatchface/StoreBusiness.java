/*
 * Keeps the phone's lists of apps and watch faces installed on the connected watch, loading them
 * from the local database and reconciling them with the watch's replies and with store download
 * and install tasks. Each change is reported to registered StoreBusinessObserver instances. Public
 * getters post messages to a private HandlerThread, whose callback runs the database loads and the
 * requests to the watch. Replies arrive through listeners registered in init: the watch-face
 * manager, the app manager, WatchfaceDataProcessor and StoreTaskManager. mAppList and
 * mWatchfaceList are shared across these paths and guarded by lockObjectOfApp and
 * lockObjectOfWatchface. Connect and disconnect broadcasts reset installing states and start a
 * resync.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface;

import TRom.WatchDialBaseInfo;
import TRom.WatchDialSimpleInfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.UinSqliteOpenHelperManager;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.table.StoreTaskData;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.table.StoreTaskDataProviderManager;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.table.WatchDataProviderManager;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.datamodel.StoreDataModel;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.manager.WatchfaceManagerBusiness;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.manager.WatchfaceReqObserver;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.manager.WatchfaceResultModule;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.my.CommonEntity;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.my.watchface.AppEntity;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.my.watchface.WatchfaceEntity;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StoreWupManager;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.WatchfaceInfo;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.screens.WatchfaceDataProcessor;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.task.StoreTask;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.task.StoreTaskListener;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.task.StoreTaskManager;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.wup.WatchfaceWupManager;
import com.tencent.tws.assistant.support.v4.util.LongSparseArray;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.common.WatchDeviceInfo;
import com.tencent.tws.packagemanager.AppDeleteListener;
import com.tencent.tws.packagemanager.module.AppItemInfo;
import com.tencent.tws.phoneside.account.WatchDeviceInfoHelper;
import com.tencent.tws.phoneside.download.store.QRomDownloadManager;
import com.tencent.tws.util.FilePathConstant;
import com.tencent.tws.util.FileUtils;
import com.tencent.tws.util.QRomDownloadUtils;
import com.tencent.tws.util.StringUtils;

import java.io.File;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import qrom.component.download.QRomDownloadData;
import qrom.component.download.core.QRomDownloadProviderManager;
import qrom.component.log.QRomLog;
import qrom.component.statistic.QStatExecutor;

/**
 * Acts as a store-task observer and registers itself with WatchfaceDataProcessor for watch-face
 * lists and ids. Its two anonymous fields near the end serve as the watch-face request observer
 * and the app delete listener. init registers all four, so every callback in this class can fire
 * from the first getInstance call on.
 */
public class StoreBusiness implements StoreTaskListener, WatchfaceWupManager.WatchfaceReceiveObserver,
        WatchfaceDataProcessor.WatchfaceIdObserver {
    private static final String TAG = "StoreBusiness";

    /**
     * Message codes for mWorkHandler. mCallback maps each code to exactly one method, so a new
     * code needs both a constant here and a case there. The two SPECIFIED codes carry a package
     * name in msg.obj, and MSG_GET_WATCHFACE_INFO_FROM_SERVER carries a WatchDialSimpleInfo list.
     */
    private final int MSG_GET_APP_LIST_FROM_DB = 1;
    private final int MSG_GET_WATCHFACE_LIST_FROM_DB = 2;
    private final int MSG_GET_ALL_APP_INFO_FROM_WATCH_WITHOUT_ICON = 3;
    private final int MSG_GET_ALL_WATCHFACE_INFO_FROM_WATCH_WITHOUT_ICON = 4;
    private final int MSG_GET_SPECIFIED_WATCHFACE_WITH_ICON = 5;
    private final int MSG_GET_WATCHFACE_LIST_FROM_WATCH = 6;
    private final int MSG_GET_WATCHFACE_INFO_FROM_SERVER = 7;

    private final int MSG_GET_SPECIFIED_APP_WITH_ICON = 10;

    private SyncWhenBtConnectedListener mSyncWhenBtConnectedListener;
    /**
     * volatile is what makes the double-checked locking in getInstance publish a fully constructed
     * object to other threads.
     */
    private static volatile StoreBusiness mStoreBusiness;
    private Context mContext;
    /**
     * A copy-on-write list lets every send* loop iterate a snapshot, so an observer may add or
     * remove observers from inside its callback without a ConcurrentModificationException.
     */
    private List<StoreBusinessObserver> mObserverList = new CopyOnWriteArrayList<StoreBusinessObserver>();
    /**
     * Bound to the looper of mHandlerThread in init. Messages posted here run one at a time, in
     * posting order or at their due time, on that single thread.
     */
    private Handler mWorkHandler;
    private HandlerThread mHandlerThread;

    /**
     * Holds the id of the latest full app request without icons. handleAppWithoutIconRsp drops any
     * reply whose id differs, so after two quick requests only the answer to the second is used.
     */
    private long mGetAllAppInfosWithoutIconReqId;
    private long mGetAllWatchfaceInfosWithoutIconReqId;
    private LongSparseArray<String> mSentReqIdFilePathList;

    // 内部数据，已安装的files
    public ArrayList<WatchfaceEntity> mWatchfaceList = new ArrayList<WatchfaceEntity>();
    public ArrayList<WatchfaceInfo> mWatchfacInfo = new ArrayList<WatchfaceInfo>();
    /**
     * These lists are public and get replaced wholesale by the database and watch loads. Outside
     * code should re-read the field instead of keeping the list, and should hold the matching lock
     * object while iterating.
     */
    public ArrayList<AppEntity> mAppList = new ArrayList<AppEntity>();
    /**
     * Public so that other classes can synchronize on the same monitors as this class when
     * touching mWatchfaceList or mAppList. Both locks are reentrant Java monitors, which the
     * nested synchronized blocks in the sort helpers rely on.
     */
    public final Object lockObjectOfWatchface = new Object();
    public final Object lockObjectOfApp = new Object();
    private final String WORK_THREAD = "storebusiness_work_thread";
    private DeviceConnectReceiver mDeviceConnectReceiver;
    /**
     * Set on each disconnect to the device id current at that moment. The next connect compares it
     * with the new id to decide whether the cached watch-face list belongs to another watch.
     */
    private String mLastDeviceId;
    /**
     * Null until the first connect broadcast, so the first connection never triggers the
     * paged-store cleanup, only later qua changes do.
     */
    private String mLastConnectedWatchQua;
    // 是否已经从手表同步数据到手机
    public boolean syncWatchfaceFromWatchDone = false;
    /**
     * Both flags are cleared on disconnect and set once a full reply without icons has been
     * reconciled. The database loads fetch missing icons only while the matching flag is set.
     */
    public boolean syncAppFromWatchDone = false;

    /**
     * One listener at a time, set through setSyncWhenBtConnectedListener. syncAppResult fires
     * after a full app reply is merged, and syncWatchfaceResult fires after a watch-face reload or
     * a full watch-face reply.
     */
    public interface SyncWhenBtConnectedListener {
        void syncAppResult();

        void syncWatchfaceResult();
    }

    /**
     * Runs on storebusiness_work_thread for every message posted to mWorkHandler. Returning false
     * lets Handler.handleMessage run afterwards, which a plain Handler leaves empty.
     */
    private Handler.Callback mCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_GET_APP_LIST_FROM_DB:
                    asyncGetAppListFromDb();
                    break;
                case MSG_GET_WATCHFACE_LIST_FROM_DB:
                    asyncGetWatchfaceListFromDb();
                    break;
                case MSG_GET_ALL_APP_INFO_FROM_WATCH_WITHOUT_ICON:
                    asyncGetAllAppInfoFromWatchWithoutIcon();
                    break;
                case MSG_GET_ALL_WATCHFACE_INFO_FROM_WATCH_WITHOUT_ICON:
                    asyncGetAllWatchfaceInfosFromWatchWithoutIcon();
                    break;
                case MSG_GET_SPECIFIED_WATCHFACE_WITH_ICON:
                    fetchWatchfaceInfoWithIconFromWatch((String) msg.obj);
                    break;
                case MSG_GET_SPECIFIED_APP_WITH_ICON:
                    fetchAppInfoWithIconFromWatch((String) msg.obj);
                    break;
                case MSG_GET_WATCHFACE_LIST_FROM_WATCH:
                    asyncGetWatchfaceListFromWatch();
                    break;
                case MSG_GET_WATCHFACE_INFO_FROM_SERVER:
                    // The unchecked cast holds because onGetWatchfaceList is the only place that
                    // posts this code, and it stores exactly this list type.
                    handleGetWatchfaceList((ArrayList<WatchDialSimpleInfo>) msg.obj);
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    /**
     * Registered in init for three actions. A disconnect resets the per-connection state, and a
     * connect requests fresh lists without icons from the watch.
     */
    private class DeviceConnectReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Read before the action is examined. On a disconnect this is the id still reported as
            // current at that moment, and it becomes mLastDeviceId.
            String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
            QRomLog.d(TAG, "deviceId = " + deviceId + ", Action = "
                    + (intent == null ? "intent NULL" : intent.getAction()));
            if (null != intent) {
                if (intent.getAction().equals("Action.Tws.device_active_disconnected")
                        || intent.getAction().equals("Action.Tws.device_passive_disconnected")) {
                    QRomLog.d(TAG, "device disConnected");
                    mLastDeviceId = deviceId;
                    syncWatchfaceFromWatchDone = false;
                    syncAppFromWatchDone = false;
                    // Any entry left in STATUS_INSTALLING goes back to STATUS_NORMAL with its
                    // update flag cleared. Without this, a transfer cut off by the disconnect
                    // would show as installing forever.
                    setWatchfaceInstallingStateToNormal();
                    setAppInstallingStateToNormal();
                } else if (intent.getAction().equals("Action.Tws.device_connected")) {
                    QRomLog.d(TAG, "device connected");
                    // Clears the cached watch faces only when a different watch connects. For
                    // example, a last id "A" and a current id "B" clear the list, while an empty
                    // mLastDeviceId (no disconnect seen yet) or a case-only difference keeps it.
                    if (!TextUtils.isEmpty(mLastDeviceId) && !mLastDeviceId.equalsIgnoreCase(deviceId)) {
                        synchronized (lockObjectOfWatchface) {
                            mWatchfaceList.clear();
                        }
                    }
                    WatchDeviceInfo watchDeviceInfo = WatchDeviceInfoHelper.getInstance
                            ().getLastConnectedWatchDeviceInfo();
                    String qua = watchDeviceInfo.m_strQua;
                    // 手表qua变化时清理本地数据并重新查询
                    if (mLastConnectedWatchQua != null && !mLastConnectedWatchQua.equals(qua)) {
                        StoreDataModel.getInstance().cleanPagedDataSource(StoreWupManager.STORE_TYPE_APP);
                        StoreDataModel.getInstance().cleanPagedDataSource(StoreWupManager.STORE_TYPE_WATCHFACE);
                        StoreDataModel.getInstance().queryFirstPageListData(StoreWupManager.STORE_TYPE_APP);
                        StoreDataModel.getInstance().queryFirstPageListData(StoreWupManager.STORE_TYPE_WATCHFACE);
                    }
                    mLastConnectedWatchQua = qua;
                    // Called for its effect, and its return value is ignored. It runs before the
                    // fetches below, which read and write the per-user databases.
                    UinSqliteOpenHelperManager.getInstance().getCurrentUinHelper(mContext);
                    // The app request goes out at once, while the watch-face request is posted
                    // with the 5 s delay built into getAllWatchfaceInfosFromWatchWithoutIcon.
                    getAllAppInfosFromWatchWithoutIcon();
                    getAllWatchfaceInfosFromWatchWithoutIcon();
                }
            }
        }
    }

    @Override
    public void onWatchfaceList(ArrayList<WatchDialSimpleInfo> watchDialSimpleInfos) {
        onGetWatchfaceList(watchDialSimpleInfos);
    }

    /**
     * Moves the server list onto the work thread, where handleGetWatchfaceList consumes it. init
     * assigns mWorkHandler only after registering this object with WatchfaceDataProcessor, so this
     * throws if a list arrives before init finishes.
     */
    private void onGetWatchfaceList(ArrayList<WatchDialSimpleInfo> watchDialSimpleInfos) {
        if (mWorkHandler == null) {
            throw new RuntimeException("UIHandler not inited ...");
        }
        Message msg = mWorkHandler.obtainMessage();
        msg.what = MSG_GET_WATCHFACE_INFO_FROM_SERVER;
        msg.obj = watchDialSimpleInfos;
        mWorkHandler.sendMessage(msg);
    }

    @Override
    public void onWatchfaceDetail(int storeType, WatchDialBaseInfo detailInfo) {

    }

    @Override
    public void onError(int errorCode) {

    }

    /**
     * Rebuilds the list from WatchfaceDataProcessor and sorts it under the lock, merges it into the
     * database, then notifies observers outside the lock. An empty string stands in for a missing
     * device id.
     */
    @Override
    public void onGetWatchfaceId() {

        String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            QRomLog.d(TAG, "deviceId is empty");
            deviceId = "";
        }
        QRomLog.d(TAG, "onGetWatchfaceId");
        synchronized (lockObjectOfWatchface) {
            // The list is replaced by a fresh one from the processor rather than merged.
            // References to the old mWatchfaceList held elsewhere stop seeing updates.
            mWatchfaceList = WatchfaceDataProcessor.getInstance().getWatchfaceEntityFormInfos();
            performWatchfaceListSort();
        }
        WatchfaceResultModule.getInstance().handleGetAllWatchfacesRsp(mWatchfaceList);
        // 发送给UI更新
        sendWatchfaceListInWatch(deviceId);

    }

    /**
     * Replaces any previous listener, and passing null stops the sync callbacks.
     */
    public void setSyncWhenBtConnectedListener(SyncWhenBtConnectedListener l) {
        QRomLog.i(TAG, "setSyncWhenBtConnectedListener" + l);
        mSyncWhenBtConnectedListener = l;

    }

    /**
     * 设备断开时，把正在安装的应用状态恢复为正常
     */
    private void setAppInstallingStateToNormal() {
        // sendAppListChanged is called inside the lock, so observers run while lockObjectOfApp is
        // held. An observer that blocks on another thread which waits for this lock would stall
        // both.
        synchronized (lockObjectOfApp) {
            boolean needNotify = false;
            int cnt = mAppList.size();
            for (int i = 0; i < cnt; i++) {
                AppEntity appEntity = mAppList.get(i);
                if (appEntity.getStatus() == CommonEntity.STATUS_INSTALLING) {
                    appEntity.setStatus(CommonEntity.STATUS_NORMAL);
                    appEntity.setHaveUpdate(false);
                    needNotify = true;
                }
            }
            if (needNotify) {
                sendAppListChanged(false);
            }
        }
    }

    public void logout() {
    }

    /**
     * 设备断开时，把正在安装的表盘状态恢复为正常
     */
    private void setWatchfaceInstallingStateToNormal() {
        // Mirrors setAppInstallingStateToNormal for watch faces. Observers are notified while
        // lockObjectOfWatchface is held.
        synchronized (lockObjectOfWatchface) {
            boolean needNotify = false;
            int cnt = mWatchfaceList.size();
            for (int i = 0; i < cnt; i++) {
                WatchfaceEntity watchfaceEntity = mWatchfaceList.get(i);
                if (watchfaceEntity.getStatus() == CommonEntity.STATUS_INSTALLING) {
                    watchfaceEntity.setStatus(CommonEntity.STATUS_NORMAL);
                    watchfaceEntity.setHaveUpdate(false);
                    needNotify = true;
                }
            }
            if (needNotify) {
                sendWatchfaceListChanged(false);
            }
        }
    }

    /**
     * Listens for the two disconnect actions and the connect action that DeviceConnectReceiver
     * tells apart.
     */
    private void registerDeviceConnectReceiver() {
        mDeviceConnectReceiver = new DeviceConnectReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("Action.Tws.device_active_disconnected");
        filter.addAction("Action.Tws.device_passive_disconnected");
        filter.addAction("Action.Tws.device_connected");
        mContext.registerReceiver(mDeviceConnectReceiver, filter);
    }

    /**
     * Runs on the work thread. getMyWatchfaceListFromWatch clears mWatchfaceList now and queues
     * MSG_GET_WATCHFACE_LIST_FROM_WATCH, which runs after this message returns, once the processor
     * holds the updated list.
     */
    private void handleGetWatchfaceList(ArrayList<WatchDialSimpleInfo> watchfaceList) {
        WatchfaceDataProcessor.getInstance().saveCacheIconUrl(watchfaceList);
        WatchfaceDataProcessor.getInstance().updateWatchface(watchfaceList);
        // 手表数据的返回以手表为准
        getMyWatchfaceListFromWatch();
    }

    /**
     * Work-thread load. It replaces mAppList from the database and sorts it, then tells observers
     * the database list is ready. After that it requests missing icons (only after a watch sync),
     * and finally overlays pending download and install task states, notifying again for each pass
     * that changed something.
     */
    private void asyncGetAppListFromDb() {
        String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            QRomLog.d(TAG, "deviceId is empty");
            deviceId = "";
        }

        synchronized (lockObjectOfApp) {
            // The cast requires getMyAppInfos to return an ArrayList, because mAppList is declared
            // as one and is later cloned as one.
            mAppList = (ArrayList<AppEntity>) WatchDataProviderManager.getMyAppInfos(mContext);
            performAppListSort();
        }

        sendAppListInDb(deviceId);

        // 先把数据展示出来，再处理icon，下载任务等
        if (syncAppFromWatchDone) {
            getAppIconIfNotHave();
        }

        // The download pass runs before the installing pass. When both passes touch the same entry
        // and its task status matches an installing case, the installing pass overwrites the
        // download status and resets progress to 0.
        if (handleAppNotCompletedDownloadData()) {
            sendAppListChanged(false);
        }

        if (handleAppInstallingData()) {
            sendAppListChanged(false);
        }

    }

    /**
     * 获得应用ICON
     */
    private void getAppIconIfNotHave() {
        // Runs with lockObjectOfApp held, but it only posts messages. Each fetch runs later on the
        // work thread, where fetchAppInfoWithIconFromWatch checks the canonical icon path again
        // and may skip the request.
        synchronized (lockObjectOfApp) {
            int cnt = mAppList.size();
            for (int i = 0; i < cnt; i++) {
                AppEntity appEntity = mAppList.get(i);
                String appPkgName = appEntity.getPkgName();
                if (TextUtils.isEmpty(appPkgName)) {
                    QRomLog.d(TAG, "getAppIconIfNotHave, appPkgName is null");
                    continue;
                }
                String iconPath = appEntity.getIconPath();
                if (TextUtils.isEmpty(iconPath) || !FileUtils.isFileExist(iconPath)) {
                    QRomLog.d(TAG, "getAppIconIfNotHave, appPkgName : " + appPkgName + "'s icon dont exist, to get from watch");
                    getAppInfoWithIconFromWatch(appPkgName);
                }
            }
        }
    }

    /**
     * 获得正在安装的应用
     */
    private boolean handleAppInstallingData() {
        // Makes one task-database query per entry while holding the lock. It returns true as soon
        // as any entry has a task record, even when that record's status matches none of the cases
        // and the entry is left unchanged.
        boolean haveChanged = false;
        synchronized (lockObjectOfApp) {
            int appCnt = mAppList.size();
            for (int i = 0; i < appCnt; i++) {
                AppEntity appEntity = mAppList.get(i);
                String pkgName = appEntity.getPkgName();
                StoreTaskData data = StoreTaskDataProviderManager.query(mContext, StoreTask.TASK_TYPE_WATCH_APP, pkgName);
                if (data == null) {
                    QRomLog.e(TAG, "this pkgName : " + pkgName + ", data is NULl");
                    continue;
                } else {

                    haveChanged = true;
                    int status = data.getStatus();
                    switch (status) {
                        case StoreTaskStatus.TRANSFER_STATE_START:
                        case StoreTaskStatus.TRANSFER_STATE_PROGRESS:
                        case StoreTaskStatus.INSTALL_STATE_START:
                            appEntity.setStatus(CommonEntity.STATUS_INSTALLING);
                            appEntity.setProgress(0);
                            break;
                        case StoreTaskStatus.TRANSFER_STATE_FAILED:
                        case StoreTaskStatus.INSTALL_STATE_FAILED:
                            appEntity.setStatus(CommonEntity.STATUS_INSTALLING_PAUSE);
                            appEntity.setProgress(0);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return haveChanged;
    }

    /**
     * 获得需要继续下载的应用
     */
    private boolean handleAppNotCompletedDownloadData() {
        boolean haveChanged = false;
        synchronized (lockObjectOfApp) {
            int appCnt = mAppList.size();
            for (int i = 0; i < appCnt; i++) {
                AppEntity appEntity = mAppList.get(i);
                String pkgName = appEntity.getPkgName();
                StoreTaskData data = StoreTaskDataProviderManager.query(mContext, StoreTask.TASK_TYPE_WATCH_APP, pkgName);
                if (data == null) {
                    QRomLog.e(TAG, "this pkgName : " + pkgName + ", data is NULL");
                    continue;
                } else {
                    QRomDownloadData qRomDownloadData = QRomDownloadProviderManager.getDownloadDataByUrl(mContext,
                            data.getDownloadUrl());
                    if (qRomDownloadData == null) {
                        // 未处于下载状态
                        QRomLog.e(TAG, "this pkgName : " + pkgName + ", do not in downloading status");
                        continue;
                    } else {
                        int stage = data.getStage();
                        if (stage == StoreTaskStatus.STAGE_DOWNLOAD) {
                            haveChanged = true;
                            mergeTaskDataWhenDownload(qRomDownloadData, appEntity);
                        }
                    }
                }
            }
        }

        return haveChanged;
    }

    /**
     * Watch-face counterpart of asyncGetAppListFromDb, with the same order of steps: load and
     * sort, notify, request icons, then overlay the download and install task states.
     */
    private void asyncGetWatchfaceListFromDb() {
        String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            QRomLog.d(TAG, "deviceId is empty");
            deviceId = "";
        }

        synchronized (lockObjectOfWatchface) {
            mWatchfaceList = (ArrayList<WatchfaceEntity>) WatchDataProviderManager.getWatchfaceInfos(mContext);
            performWatchfaceListSort();
        }

        // 发送给UI更新
        sendWatchfaceListInDb(deviceId);

        // 再处理从手表获取数据
        if (syncWatchfaceFromWatchDone) {
            getWatchfaceIconIfNotHave();
        }

        if (handleWatchfaceNotCompletedDownloadData()) {
            sendWatchfaceListChanged(false);
        }

        if (handleWatchfaceInstallingData()) {
            sendWatchfaceListChanged(false);
        }
    }

    /**
     * The list is read from WatchfaceDataProcessor right after getIdFromWatch, before the watch
     * answers. onGetWatchfaceId repeats the same reload and notification with the watch's answer
     * and only then merges the list into the database.
     */
    private void asyncGetWatchfaceListFromWatch() {

        String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            QRomLog.d(TAG, "deviceId is empty");
            deviceId = "";
        }

        WatchfaceDataProcessor.getInstance().getIdFromWatch();

        synchronized (lockObjectOfWatchface) {
            mWatchfaceList = WatchfaceDataProcessor.getInstance().getWatchfaceEntityFormInfos();
            performWatchfaceListSort();
        }

        // 发送给UI更新
        sendWatchfaceListInWatch(deviceId);
        // The listener is told the watch-face sync finished even though the ids requested above
        // may not have arrived yet. onGetWatchfaceId later repeats the reload without calling the
        // listener.
        if (mSyncWhenBtConnectedListener != null) {
            mSyncWhenBtConnectedListener.syncWatchfaceResult();
        }

    }

    /**
     * 获得表盘icon
     */
    public void getWatchfaceIconIfNotHave() {
        // Public, and runs on the caller's thread. Unlike the loaders, it stops when the device id
        // is empty. An entry without a path gets the canonical one, for example device "D1" and
        // package "p" give PRIVATE_STORAGE_DIRECTORY_WATCHFACE + "D1" + separator + "p.png".
        String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            QRomLog.d(TAG, "deviceId is empty");
            return;
        }
        synchronized (lockObjectOfWatchface) {
            int cnt = mWatchfaceList.size();
            for (int i = 0; i < cnt; i++) {
                WatchfaceEntity watchfaceEntity = mWatchfaceList.get(i);
                String watchfacePkgName = watchfaceEntity.getPkgName();
                if (TextUtils.isEmpty(watchfacePkgName)) {
                    QRomLog.d(TAG, "getWatchfaceIconIfNotHave, watchfacePkgName is empty");
                    continue;
                }
                String iconPath = watchfaceEntity.getIconPath();
                if ( TextUtils.isEmpty(iconPath) ){
                    iconPath = FilePathConstant.PRIVATE_STORAGE_DIRECTORY_WATCHFACE + deviceId
                           + File.separator + watchfacePkgName + ".png";
                    watchfaceEntity.setIconPath(iconPath);
                }
                if (!FileUtils.isFileExist(iconPath)) {
                    QRomLog.d(TAG, "getWatchfaceIconIfNotHave, watchfacePkgName : " + watchfacePkgName
                            + "'s icon dont exist, to get from watch, iconPath = " + iconPath);
                    // Only queues the fetch. The queued fetch rechecks the path using the
                    // last-connected watch's m_strDevId, which can differ from the
                    // DeviceModelHelper id used to build iconPath here.
                    getWatchfaceInfoWithIconFromWatch(watchfacePkgName);
                }
            }
        }
    }

    /**
     * 获得正在安装的表盘
     */
    private boolean handleWatchfaceInstallingData() {
        // Same rules as handleAppInstallingData, applied to the TASK_TYPE_WATCH_FACE records.
        boolean haveChanged = false;
        synchronized (lockObjectOfWatchface) {
            int cnt = mWatchfaceList.size();
            for (int i = 0; i < cnt; i++) {
                WatchfaceEntity watchfaceEntity = mWatchfaceList.get(i);
                String pkgName = watchfaceEntity.getPkgName();
                StoreTaskData data = StoreTaskDataProviderManager.query(mContext, StoreTask.TASK_TYPE_WATCH_FACE, pkgName);
                if (data == null) {
                    QRomLog.e(TAG, "this pkgName : " + pkgName + ", data is NULl");
                    continue;
                } else {

                    haveChanged = true;
                    int status = data.getStatus();
                    switch (status) {
                        case StoreTaskStatus.TRANSFER_STATE_START:
                        case StoreTaskStatus.TRANSFER_STATE_PROGRESS:
                        case StoreTaskStatus.INSTALL_STATE_START:
                            watchfaceEntity.setStatus(CommonEntity.STATUS_INSTALLING);
                            watchfaceEntity.setProgress(0);
                            break;
                        case StoreTaskStatus.TRANSFER_STATE_FAILED:
                        case StoreTaskStatus.INSTALL_STATE_FAILED:
                            watchfaceEntity.setStatus(CommonEntity.STATUS_INSTALLING_PAUSE);
                            watchfaceEntity.setProgress(0);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return haveChanged;
    }

    /**
     * 获得需要继续下载的表盘
     */
    private boolean handleWatchfaceNotCompletedDownloadData() {
        // Same three conditions as handleAppNotCompletedDownloadData, applied to the
        // TASK_TYPE_WATCH_FACE records.
        boolean haveChanged = false;
        synchronized (lockObjectOfWatchface) {
            int cnt = mWatchfaceList.size();
            for (int i = 0; i < cnt; i++) {
                WatchfaceEntity watchfaceEntity = mWatchfaceList.get(i);
                String pkgName = watchfaceEntity.getPkgName();
                StoreTaskData data = StoreTaskDataProviderManager.query(mContext, StoreTask.TASK_TYPE_WATCH_FACE, pkgName);
                if (data == null) {
                    QRomLog.e(TAG, "this pkgName : " + pkgName + ", data is NULL");
                    continue;
                } else {
                    QRomDownloadData qRomDownloadData = QRomDownloadProviderManager.getDownloadDataByUrl(mContext,
                            data.getDownloadUrl());
                    if (qRomDownloadData == null) {
                        // 未处于下载状态
                        QRomLog.e(TAG, "this pkgName : " + pkgName + ", do not in downloading status");
                        continue;
                    } else {
                        int stage = data.getStage();
                        if (stage == StoreTaskStatus.STAGE_DOWNLOAD) {
                            haveChanged = true;
                            mergeTaskDataWhenDownload(qRomDownloadData, watchfaceEntity);
                        }
                    }
                }
            }
        }

        return haveChanged;
    }

    /**
     * Like every send* helper below, this calls observers on whatever thread invoked it, which can
     * be the work thread or a listener callback.
     */
    private void sendWatchfaceListInDb(String deviceId) {
        if (mObserverList == null || mObserverList.size() == 0) {
            return;
        }
        for (StoreBusinessObserver observer : mObserverList) {
            observer.onRspWatchfaceListInDb(deviceId);
        }
    }

    private void sendWatchfaceListInWatch(String deviceId){
        if (mObserverList == null || mObserverList.size() == 0) {
            return;
        }
        for (StoreBusinessObserver observer : mObserverList) {
            observer.onRspWatchfaceListInWatch(deviceId);
        }
    }

    private void sendAppListInDb(String deviceId) {
        if (mObserverList == null || mObserverList.size() == 0) {
            return;
        }
        for (StoreBusinessObserver observer : mObserverList) {
            observer.onRspAppListInDb(deviceId);
        }
    }

    /**
     * The false argument asks for watch faces without icons. The full reply is handled in
     * mWatchfaceReqObserver.onGetAllWatchfacesRsp, which init registered with the same
     * WatchfaceManagerBusiness.
     */
    private void asyncGetAllWatchfaceInfosFromWatchWithoutIcon() {
        mGetAllWatchfaceInfosWithoutIconReqId = WatchfaceManagerBusiness.getInstance(mContext)
                .reqAllWatchfaces(false);
    }

    /**
     * Storing the returned id lets handleAppWithoutIconRsp ignore answers to superseded requests.
     * The reply reaches mAppDeleteListener.onAppListReceived as a full list without icons.
     */
    private void asyncGetAllAppInfoFromWatchWithoutIcon() {
        mGetAllAppInfosWithoutIconReqId = AppManagerBusiness.getInstance().fetchAppInfo(AppManagerBusiness.FLAG_WITHOUT_ICON);
    }

    // ------------------------------ 外部接口-------------------------------
    public static StoreBusiness getInstance(Context ctx) {
        if (mStoreBusiness == null) {
            synchronized (StoreBusiness.class) {
                if (mStoreBusiness == null) {
                    mStoreBusiness = new StoreBusiness(ctx);
                }
            }
        }
        return mStoreBusiness;
    }

    private StoreBusiness(Context ctx) {
        mContext = ctx;
        init(ctx);
    }

    /**
     * Listeners are registered before the work thread and handler exist. A message-posting
     * callback arriving in that window finds mWorkHandler null, and onGetWatchfaceList throws in
     * that case.
     */
    private void init(Context ctx) {
        QRomLog.d(TAG, "[StoreBusiness.init]");
        AppManagerBusiness.getInstance().setAppDeleteListener(mAppDeleteListener);
        WatchfaceManagerBusiness.getInstance(ctx).setObserver(mWatchfaceReqObserver);
        StoreTaskManager.getInstance().addTaskObserver(this);
        WatchfaceDataProcessor.getInstance().setReceiveObserver(this);
        registerDeviceConnectReceiver();
        mHandlerThread = new HandlerThread(WORK_THREAD);
        mHandlerThread.start();
        mWorkHandler = new Handler(mHandlerThread.getLooper(), mCallback);
        mSentReqIdFilePathList = new LongSparseArray<String>();
    }

    /**
     * Null is ignored, and contains() uses equals(), so adding the same observer twice leaves one
     * entry and one callback per event.
     */
    public void addStoreObserver(StoreBusinessObserver observer) {
        if (observer == null) {
            return;
        }
        QRomLog.i(TAG, "addStoreObserver - observer = " + observer);
        if (!mObserverList.contains(observer)) {
            mObserverList.add(observer);
        }
    }

    public void removeStoreObserver(StoreBusinessObserver observer) {
        if (mObserverList != null) {
            mObserverList.remove(observer);
        }
    }

    /**
     * Used by onDestroy. After it, no observer receives events until one is added again.
     */
    private void removeAllStoreObserver() {
        if (mObserverList != null) {
            mObserverList.clear();
        }
    }

    private void sendPackageDeletedObserverEvent(String fileName, int returnCode) {
        if (mObserverList == null || mObserverList.size() == 0) {
            return;
        }
        for (StoreBusinessObserver observer : mObserverList) {
            observer.packageDeleted(fileName, returnCode);
        }
    }

    private void sendReplaceWatchfaceObserverEvent(long rspMsgId, int errCode, String pkgName) {
        if (mObserverList == null || mObserverList.size() == 0) {
            return;
        }
        for (StoreBusinessObserver observer : mObserverList) {
            observer.onReplaceWatchfaceRsp(rspMsgId, errCode, pkgName);
        }
    }

    private void sendGetSpecifiedPkgWatchfacesObserverEvent(long rspMsgId, int reqType, ArrayList<WatchfaceEntity> watchfaceList) {
        if (mObserverList == null || mObserverList.size() == 0) {
            return;
        }
        for (StoreBusinessObserver observer : mObserverList) {
            observer.onGetSpecifiedPkgWatchfacesRsp(rspMsgId, reqType, watchfaceList);
        }
    }

    private void sendGetAllWatchfacesObserverEvent(ArrayList<WatchfaceEntity> watchfaceList) {
        if (mObserverList == null || mObserverList.size() == 0) {
            return;
        }
        for (StoreBusinessObserver observer : mObserverList) {
            observer.onGetAllWatchfacesRsp(watchfaceList);
        }
    }

    private void sendDeleteWatchfacesObserverEvent(long rspMsgId, int errCode, ArrayList<String> pkgNameList) {
        if (mObserverList == null || mObserverList.size() == 0) {
            return;
        }
        for (StoreBusinessObserver observer : mObserverList) {
            observer.onDeleteWatchfacesRsp(rspMsgId, errCode, pkgNameList);
        }
    }

    private void sendAppListChanged(boolean mustRefresh) {
        if (mObserverList == null || mObserverList.size() == 0) {
            return;
        }
        for (StoreBusinessObserver observer : mObserverList) {
            observer.onAppListChanged(mustRefresh);
        }
    }

    private void sendWatchfaceListChanged(boolean mustRefresh) {
        if (mObserverList == null || mObserverList.size() == 0) {
            return;
        }
        for (StoreBusinessObserver observer : mObserverList) {
            observer.onWatchfaceListChanged(mustRefresh);
        }
    }

    public void cancelDownload(int taskId) {
        QRomDownloadManager.getInstance(mContext).cancelTask(taskId);
    }

    public QRomDownloadData getTaskDataByUrl(String url) {
        return QRomDownloadManager.getInstance(mContext).getTaskDataByUrl(url);
    }

    /**
     * The outcome comes back through mAppDeleteListener.packageDeleted, which updates mAppList and
     * the database when returnCode is 1.
     */
    public void deleteApp(String packageName) {
        AppManagerBusiness.getInstance().delete(packageName);
    }

    /**
     * 批量删除表盘
     *
     * @param deleteList
     * @return 返回reqId
     */
    public long reqDeleteWatchfaces(ArrayList<String> deleteList) {
        return WatchfaceManagerBusiness.getInstance(mContext).reqDeleteWatchfaces(deleteList);
    }

    /**
     * Every watch-side entity is written to the database, then matched against remainInPhoneList.
     * Example: phone [a, b, c] and watch [b, d] leave remainInPhoneList [a, c] and
     * dontHaveInPhoneOrNoIconList [d].
     */
    private void handleWatchfaceOnlyWatchHaveAndGetOnlyPhoneHave(ArrayList<WatchfaceEntity> watchfaceList,
                                                                 String deviceId, ArrayList<WatchfaceEntity> remainInPhoneList,
                                                                 ArrayList<String> dontHaveInPhoneOrNoIconList) {
        int watchsideCnt = watchfaceList.size();
        for (int i = 0; i < watchsideCnt; i++) {
            WatchfaceEntity watchfaceEntity = watchfaceList.get(i);
            WatchDataProviderManager.insert(mContext, watchfaceEntity);
            handleTheWatchfaceOnlyWatchHaveAndGetOnlyPhoneHave(watchfaceEntity, remainInPhoneList,
                    dontHaveInPhoneOrNoIconList, deviceId);
        }
    }

    /**
     * Matches by package name and removes only the first matching phone entry. The in-use flag is
     * copied across, while version and name are copied only when they differ or the phone entry
     * lacks an icon file.
     */
    private void handleTheWatchfaceOnlyWatchHaveAndGetOnlyPhoneHave(WatchfaceEntity watchfaceEntity,
                                                                    ArrayList<WatchfaceEntity> remainInPhoneList,
                                                                    ArrayList<String> dontHaveInPhoneOrNoIconList,
                                                                    String deviceId) {
        String watchsidePkgName = watchfaceEntity.getPkgName();
        boolean haveInPhone = false;

        int uiCnt = remainInPhoneList.size();
        // 遍历我的表盘，每个表盘都要更新或添加
        for (int j = 0; j < uiCnt; j++) {
            WatchfaceEntity uiSideWatchfaceEntity = remainInPhoneList.get(j);
            if (uiSideWatchfaceEntity.getPkgName().equals(watchsidePkgName)) {
                QRomLog.d(TAG, "phone and watch both have pkg : " + watchsidePkgName + ", verCode is : " + watchfaceEntity.getVersionCode());
                haveInPhone = true;
                // Removing at j is safe because the loop breaks right after, so the stale uiCnt
                // never indexes past the shortened list.
                remainInPhoneList.remove(j);
                int remainCnt = remainInPhoneList.size();
                // 固件同步后设置是否在用
                uiSideWatchfaceEntity.setUse(watchfaceEntity.isUse());
                // 版本号或名称不一致，或图标不存在时，更新版本号和名称
                if (uiSideWatchfaceEntity.getVersionCode() != watchfaceEntity.getVersionCode()
                        || !uiSideWatchfaceEntity.getWatchfaceName().equalsIgnoreCase(watchfaceEntity.getWatchfaceName())
                        || TextUtils.isEmpty(uiSideWatchfaceEntity.getIconPath())
                        || !FileUtils.isFileExist(uiSideWatchfaceEntity.getIconPath())) {
                    uiSideWatchfaceEntity.setVersionCode(watchfaceEntity.getVersionCode());
                    uiSideWatchfaceEntity.setWatchfaceName(watchfaceEntity.getWatchfaceName());
                }
                break;
            }
        }

        // 手机缺少表盘，加入列表
        if (!haveInPhone) {
            QRomLog.e(TAG, "watch side watchface pkgName : " + watchsidePkgName + " donot have in phone, add to list");
            dontHaveInPhoneOrNoIconList.add(watchsidePkgName);
        }
    }

    /**
     * Runs fetchWatchfaceInfoWithIconFromWatch on the work thread, after every message already
     * queued there.
     */
    private void getWatchfaceInfoWithIconFromWatch(String watchsidePkgName) {
        Message msg = Message.obtain(mWorkHandler, MSG_GET_SPECIFIED_WATCHFACE_WITH_ICON,
                watchsidePkgName);
        mWorkHandler.sendMessage(msg);
    }

    /**
     * 删除手机上有但手表上没有的表盘
     */
    private void deletePhoneWatchfaceDontExistInWatch(String deviceId, ArrayList<WatchfaceEntity> remainInPhoneList) {
        // The caller holds lockObjectOfWatchface. Each leftover package is deleted from the
        // database even when mWatchfaceList has no matching entry. A match is removed from the
        // list, and its icon file is deleted too.
        if (remainInPhoneList == null) {
            QRomLog.e(TAG, "remainInPhoneList is null");
            return;
        }

        int remainCnt = remainInPhoneList.size();
        if (remainCnt == 0) {
            QRomLog.e(TAG, "remainInPhoneList count is 0, igore");
            return;
        }

        QRomLog.d(TAG, "phone have watchface num " + remainCnt + " that dont exist in watch");
        for (int i = 0; i < remainCnt; i++) {
            WatchfaceEntity remainWatchfaceEntity = remainInPhoneList.get(i);
            int uiCnt = mWatchfaceList.size();
            // 删除需要从数据库删除
            WatchDataProviderManager.delete(mContext, remainWatchfaceEntity.getPkgName());
            for (int j = 0; j < uiCnt; j++) {
                WatchfaceEntity uiWatchfaceEntity = mWatchfaceList.get(j);
                String uiPkgName = uiWatchfaceEntity.getPkgName();
                if (uiPkgName.equals(remainWatchfaceEntity.getPkgName())) {
                    QRomLog.d(TAG, "phone have watchface : " + uiPkgName + " that dont exist in watch");
                    mWatchfaceList.remove(j);
                    FileUtils.deleteFile(uiWatchfaceEntity.getIconPath());
                    break;
                }
            }
        }
    }

    /**
     * Reached from onAppListReceived with a non-empty list. It first deletes the app task records
     * that the watch has caught up with: a task at version 5 and a watch at 5 or 6 delete it,
     * while a task at 6 and a watch at 5 keep it.
     */
    protected void handleAppWithoutIconRsp(long reqId, ArrayList<AppEntity> appEntityList, String deviceId) {
        if (mGetAllAppInfosWithoutIconReqId != reqId) {
            QRomLog.e(TAG, "mGetAllAppInfosWithoutIconReqId != reqId");
            return;
        } else {
            if (appEntityList != null) {
                for (int i = 0; i < appEntityList.size(); i++) {
                    CommonEntity ce = appEntityList.get(i);
                    StoreTaskData data = StoreTaskDataProviderManager.query(mContext,
                            StoreTask.TASK_TYPE_WATCH_APP, ce.getPkgName());
                    if (data != null && data.getVersionCode() <= ce.getVersionCode()) {
                        StoreTaskDataProviderManager.deleteNotifyChange(mContext,
                                StoreTask.TASK_TYPE_WATCH_APP, ce.getPkgName());
                    }
                }
            }

            synchronized (lockObjectOfApp) {
                int uiCnt = mAppList.size();
                // An empty list means nothing loaded yet, for example right after
                // getMyAppListFromDb cleared it. In that case the reply is taken whole, and
                // getAppWithIcon writes each app to the database and requests the missing icons
                // one package at a time.
                if (uiCnt == 0) {
                    // 若UI app库为空，全部添加到UI， 通知UI更新
                    QRomLog.d(TAG, "ui app list size is 0, add list from watch rsp to uiList whose size is "
                            + appEntityList.size() + " notify ui update, and to get icon from watch");
                    mAppList.addAll(appEntityList);
                    performAppListSort();
                    sendAppListChanged(true);
                    syncAppFromWatchDone = true;
                    getAppWithIcon(mAppList, deviceId, AppManagerBusiness.FLAG_WITH_ICON);
                    if (mSyncWhenBtConnectedListener != null) {
                        mSyncWhenBtConnectedListener.syncAppResult();
                    }
                    return;
                }

                // 手机和手表都有的应用：更新信息，缺图标时从手表获取
                // 手表有、手机没有的应用：从手表获取图标
                // 手机有、手表没有的应用：从UI列表和数据库删除
                List<AppEntity> remainInPhoneList = (ArrayList<AppEntity>) mAppList
                        .clone();
                ArrayList<String> dontHaveInPhoneOrNoIconList = new ArrayList<String>();

                // 1. 获得UI上不存在，需要添加到UI，再从手表获得图标的
                handleAppOnlyWatchHaveAndGetOnlyPhoneHave(appEntityList, deviceId,
                        (ArrayList<AppEntity>) remainInPhoneList,
                        dontHaveInPhoneOrNoIconList);
                // 2.删除UI有，手表没有的
                deletePhoneAppDontExistInWatch(deviceId, (ArrayList<AppEntity>) remainInPhoneList);
            }

            // Reached only through the reconcile branch, after the lock is released. Observers get
            // mustRefresh true because entries may have been removed.
            syncAppFromWatchDone = true;
            sendAppListChanged(true);
            if (mSyncWhenBtConnectedListener != null) {
                mSyncWhenBtConnectedListener.syncAppResult();
            }
        }

    }

    /**
     * 删除手机上有但手表上没有的应用
     */
    private void deletePhoneAppDontExistInWatch(String deviceId, ArrayList<AppEntity> remainInPhoneList) {
        int remainCnt = remainInPhoneList.size();
        if (remainCnt > 0) {
            QRomLog.d(TAG, "phone have app num " + remainCnt + " that dont exist in watch");
            for (int i = 0; i < remainCnt; i++) {
                AppEntity remainAppEntity = remainInPhoneList.get(i);
                int uiCnt = mAppList.size();
                for (int j = 0; j < uiCnt; j++) {
                    AppEntity uiAppEntity = mAppList.get(j);
                    String uiPkgName = uiAppEntity.getPkgName();

                    // 跳过 com.wear.fantasy
                    if (uiPkgName.equals("com.wear.fantasy")) {
                        continue;
                    }

                    if (uiPkgName.equals(remainAppEntity.getPkgName())) {
                        QRomLog.d(TAG, "phone have app : " + uiPkgName + " that dont exist in watch");
                        mAppList.remove(j);
                        WatchDataProviderManager.delete(mContext, uiPkgName);
                        FileUtils.deleteFile(uiAppEntity.getIconPath());
                        break;
                    }
                }
            }
        }
    }

    /**
     * Like the watch-face version, it writes every reported app to the database and strips matches
     * from remainInPhoneList. It also queues an icon fetch for new apps and for changed or
     * iconless ones.
     */
    private void handleAppOnlyWatchHaveAndGetOnlyPhoneHave(ArrayList<AppEntity> appEntityList,
                                                           String deviceId, ArrayList<AppEntity> remainInPhoneList,
                                                           ArrayList<String> dontHaveInPhoneOrNoIconList) {
        int watchsideCnt = appEntityList.size();
        for (int i = 0; i < watchsideCnt; i++) {
            AppEntity appEntity = appEntityList.get(i);
            WatchDataProviderManager.insert(mContext, appEntity);
            handleTheAppOnlyWatchHaveAndGetOnlyPhoneHave(appEntity, remainInPhoneList,
                    dontHaveInPhoneOrNoIconList, deviceId);
        }
    }

    /**
     * Unlike the watch-face match, names are not compared here, and only the version is copied
     * onto the phone entry.
     */
    private void handleTheAppOnlyWatchHaveAndGetOnlyPhoneHave(AppEntity appEntity,
                                                              ArrayList<AppEntity> remainInPhoneList,
                                                              ArrayList<String> dontHaveInPhoneOrNoIconList,
                                                              String deviceId) {
        String watchsidePkgName = appEntity.getPkgName();
        boolean haveInPhone = false;

        int uiCnt = remainInPhoneList.size();
        for (int j = 0; j < uiCnt; j++) {
            AppEntity uiSideAppEntity = remainInPhoneList.get(j);
            if (uiSideAppEntity.getPkgName().equals(watchsidePkgName)) {
                QRomLog.d(TAG, "phone and watch both have pkg : " + watchsidePkgName + ", verCode is : " + appEntity.getVersionCode());
                haveInPhone = true;
                remainInPhoneList.remove(j);
                int remainCnt = remainInPhoneList.size();

                if ((uiSideAppEntity.getVersionCode() != appEntity
                        .getVersionCode())
                        || TextUtils.isEmpty(uiSideAppEntity.getIconPath())
                        || !FileUtils.isFileExist(uiSideAppEntity.getIconPath())) {
                    uiSideAppEntity.setVersionCode(appEntity.getVersionCode());
                    // 下面这句并没有实际作用，只是代表在dontHaveInPhoneOrNoIconList中有数据，需要去取图标
                    dontHaveInPhoneOrNoIconList.add(watchsidePkgName);
                    getAppInfoWithIconFromWatch(watchsidePkgName);
                }
                break;
            }
        }

        // The app is not added to mAppList here. It joins the list when its with-icon reply
        // reaches the else branch of handleAppWithIconRsp.
        if (!haveInPhone) {
            QRomLog.e(TAG, "watch side app pkgName : " + watchsidePkgName + " donot have in phone, add to list");
            dontHaveInPhoneOrNoIconList.add(watchsidePkgName);
            getAppInfoWithIconFromWatch(watchsidePkgName);
        }
    }

    /**
     * Public, and posts to the work thread. Because fetchAppInfoWithIconFromWatch skips apps whose
     * icon file exists, repeated calls for one package are harmless once its icon has been saved.
     */
    public void getAppInfoWithIconFromWatch(String watchsidePkgName) {
        Message msg = Message.obtain(mWorkHandler, MSG_GET_SPECIFIED_APP_WITH_ICON,
                watchsidePkgName);
        mWorkHandler.sendMessage(msg);
    }

    /**
     * Runs on the caller's thread under lockObjectOfApp. A fresh list is built on each pass, so
     * each request carries exactly one package. Example: three apps, one with an icon on disk,
     * make two requests.
     */
    private void getAppWithIcon(ArrayList<AppEntity> appList, String deviceId,
                                int flagWithIcon) {
        int cnt = appList.size();
        for (int i = 0; i < cnt; i++) {
            ArrayList<String> pkgNameList = new ArrayList<String>();
            AppEntity appEntity = appList.get(i);
            WatchDataProviderManager.insert(mContext, appEntity);
            String pkgName = appEntity.getPkgName();
            if (isAppIconExist(pkgName)) {
                QRomLog.v(TAG, "getAppWithIcon pkgName = " + pkgName + " icon is exist, ignore fetch request.");
                continue;
            }
            pkgNameList.add(pkgName);
            AppManagerBusiness.getInstance().fetchAppInfoByPkgNames(pkgNameList, AppManagerBusiness.FLAG_WITH_ICON); // 带icon
        }
    }

    /**
     * Uses only the first entity of a with-icon reply. Every list entry with that package takes
     * the new icon path, and a package not yet listed is appended and the list re-sorted.
     */
    private void handleAppWithIconRsp(long reqId, ArrayList<AppEntity> appEntityList, String deviceId) {
        AppEntity watchsideEntity = appEntityList.get(0);
        WatchDataProviderManager.insert(mContext, watchsideEntity);

        synchronized (lockObjectOfApp) {
            boolean haveInPhone = false;
            int uiCnt = mAppList.size();
            for (int i = 0; i < uiCnt; i++) {
                AppEntity uiAppEntity = mAppList.get(i);
                if (uiAppEntity.getPkgName().equals(watchsideEntity.getPkgName())) {
                    haveInPhone = true;
                    uiAppEntity.setIconPath(watchsideEntity.getIconPath());
                }
            }

            if (haveInPhone) {
                sendAppListChanged(false);
            } else {
                mAppList.add(watchsideEntity);
                performAppListSort();
                sendAppListChanged(true);
            }
        }
    }

    /**
     * Entries whose flag is 1 are dropped, so a reply made only of such entries yields an empty
     * list, which onAppListReceived then ignores.
     */
    private ArrayList<AppEntity> getAppEntityList(int withIcon, List<AppItemInfo> list, String deviceId) {
        ArrayList<AppEntity> appEntityList = new ArrayList<AppEntity>();
        int listCnt = list.size();
        for (int i = 0; i < listCnt; i++) {
            AppItemInfo appItemInfo = list.get(i);
            if (appItemInfo.getFlag() == 1) {
                QRomLog.d(TAG, "app pkgname is : " + appItemInfo.getAppPackageName() + ", this is system app");
                continue;
            }
            AppEntity appEntity = convertData(appItemInfo, deviceId, withIcon);
            appEntityList.add(appEntity);
        }
        return appEntityList;
    }

    /**
     * The icon path is set whether or not bytes were written. A reply without icons therefore
     * points at a file that may not exist yet, which is why callers test the file before trusting
     * it.
     */
    private AppEntity convertData(AppItemInfo appItemInfo, String deviceId, int withIcon) {
        AppEntity appEntity = new AppEntity();
        appEntity.setPkgName(appItemInfo.getAppPackageName()); // 包名
        appEntity.setAppName(appItemInfo.getAppName());// 应用名称
        appEntity.setVersionCode(appItemInfo.getAppVersionCode());
        appEntity.setHaveUpdate(false);
        appEntity.setProgress(0);
        appEntity.setSelectedForDelete(false);
        appEntity.setAppType(appItemInfo.getFlag());

        // 带icon时保存应用ICON
        if (withIcon == AppManagerBusiness.FLAG_WITH_ICON) {
            byte[] iconBytes = appItemInfo.getAppIcon();
            FileUtils.getFile(iconBytes,
                    FilePathConstant.PRIVATE_STORAGE_DIRECTORY_APP + deviceId + File.separator,
                    appEntity.getPkgName() + ".png");
        }
        String iconPath = FilePathConstant.PRIVATE_STORAGE_DIRECTORY_APP + deviceId
                + File.separator + appEntity.getPkgName() + ".png";
        appEntity.setIconPath(iconPath);
        printAppInfoReceived(appEntity);
        return appEntity;
    }

    private void printAppInfoReceived(AppEntity appEntity) {
        QRomLog.d(TAG, "appInfoReceived: \n" + appEntity.toString());
    }

    /**
     * 保存从手表侧获得的表盘信息
     */
    private void saveAllWatchface(ArrayList<WatchfaceEntity> getWatchfaceIconList, String deviceId, int reqType) {
        int cnt = getWatchfaceIconList.size();
        QRomLog.d(TAG, "cnnnt:" + cnt);
        if (cnt == 0) {
            return;
        }

        for (int i = 0; i < cnt; i++) {
            WatchfaceEntity watchfaceEntity = getWatchfaceIconList.get(i);
            // 以新的数据为标准，更新数据
            WatchDataProviderManager.insert(mContext, watchfaceEntity);
            dealFantasy(watchfaceEntity);
        }
    }

    /**
     * String.replace swaps every occurrence of "myWatchfaceIcon" in the icon path for "myAppIcon"
     * and leaves a path without it unchanged. The app row gets type 0 and file size 0.
     */
    private void dealFantasy(WatchfaceEntity watchfaceEntity) {
        // 获得 com.wear.fantasy 表盘时,插入app数据库用以显示
        if (watchfaceEntity.getPkgName().equals("com.wear.fantasy")) {
            AppEntity appEntity = new AppEntity();
            appEntity.setAppName(watchfaceEntity.getWatchfaceName());
            appEntity.setAppType(0);
            appEntity.setPkgName(watchfaceEntity.getPkgName());
            appEntity.setFileSize(0L);
            appEntity.setIconPath(
                    watchfaceEntity.getIconPath().replace("myWatchfaceIcon", "myAppIcon"));
            appEntity.setVersionCode(watchfaceEntity.getVersionCode());
            WatchDataProviderManager.insert(mContext, appEntity);
        }
    }

    /**
     * 把请求异步到工作线程
     */
    public void getMyAppListFromDb() {
        synchronized (lockObjectOfApp) {
            mAppList.clear();
        }
        mWorkHandler.sendEmptyMessage(MSG_GET_APP_LIST_FROM_DB);
    }

    /**
     * 把请求异步到工作线程
     */
    public void getMyWatchfaceListFromDb() {
        // Clearing here also changes later reply handling: a full watch-face reply that arrives
        // while the list is empty takes the add-all branch of onGetAllWatchfacesRsp.
        synchronized (lockObjectOfWatchface) {
            mWatchfaceList.clear();
        }
        mWorkHandler.sendEmptyMessage(MSG_GET_WATCHFACE_LIST_FROM_DB);
    }

    /**
     * 把请求异步到工作线程
     */
    public void getMyWatchfaceListFromWatch() {
        synchronized (lockObjectOfWatchface) {
            mWatchfaceList.clear();
        }
        mWorkHandler.sendEmptyMessage(MSG_GET_WATCHFACE_LIST_FROM_WATCH);
    }

    /**
     * 从手表端获得应用列表（无ICON）
     */
    public void getAllAppInfosFromWatchWithoutIcon() {
        // Goes through the work thread so the returned request id is stored before the reply can
        // be matched against it.
        mWorkHandler.sendEmptyMessage(MSG_GET_ALL_APP_INFO_FROM_WATCH_WITHOUT_ICON);
    }

    /**
     * 延迟5秒从手表端获得我的表盘列表（无ICON）
     */
    public void getAllWatchfaceInfosFromWatchWithoutIcon() {
        mWorkHandler.sendEmptyMessageDelayed(MSG_GET_ALL_WATCHFACE_INFO_FROM_WATCH_WITHOUT_ICON, 5000L);
    }

    /**
     * 设置用户正在使用的表盘
     */
    private void setWatchfaceListInUse(final WatchfaceEntity newEntity, String pkgName) {
        if (newEntity == null) {
            QRomLog.w(TAG, "setWatchfaceListInUse newEntity is NULL");
            return;
        }

        String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
        boolean isUse = newEntity.isUse();
        WatchfaceEntity tempEntity = null;
        synchronized (lockObjectOfWatchface) {
            boolean isUiHave = false;
            int uiCnt = mWatchfaceList.size();
            for (int i = 0; i < uiCnt; i++) {
                WatchfaceEntity uiWatchfaceEntity = mWatchfaceList.get(i);
                String uiPkgName = uiWatchfaceEntity.getPkgName();
                if (isUse) {
                    if (uiPkgName.equals(pkgName)) {
                        uiWatchfaceEntity.setStatus(CommonEntity.STATUS_NORMAL);
                        uiWatchfaceEntity.setUse(true);
                        isUiHave = true;
                        tempEntity = uiWatchfaceEntity;
                    } else {
                        uiWatchfaceEntity.setUse(false);
                    }
                } else {
                    if (uiPkgName.equals(pkgName)) {
                        uiWatchfaceEntity.setStatus(CommonEntity.STATUS_NORMAL);
                        isUiHave = true;
                        tempEntity = uiWatchfaceEntity;
                    }
                }
            }

            // 设置在用的情况下，其他表盘都不在用
            if (isUse) {
                WatchDataProviderManager.resetWatchfaceToNotInUse(mContext);
            }
            WatchDataProviderManager.insert(mContext, newEntity);

            if (isUiHave) {
                if (tempEntity != null) {
                    int index = mWatchfaceList.indexOf(tempEntity);
                    if (index != -1) {
                        mWatchfaceList.set(index, newEntity);
                    }
                }
            } else {
                mWatchfaceList.add(newEntity);
            }
            performWatchfaceListSort();
        }
        sendWatchfaceListChanged(true);
    }

    /**
     * Clears observers and drops the request map. The singleton, its work thread and the broadcast
     * receiver stay in place.
     */
    public void onDestroy() {
        removeAllStoreObserver();
        if (mSentReqIdFilePathList != null) {
            mSentReqIdFilePathList.clear();
            mSentReqIdFilePathList = null;
        }
    }

    /**
     * Updates the in-memory entity first, then notifies. A completed watch-face install goes
     * through setWatchfaceListInUse, which notifies by itself. A completed app install triggers a
     * refresh and an icon fetch that runs on the calling thread. Both write to the database and
     * report the install, even when no entity was found.
     */
    @Override
    public void onTaskStateChanged(StoreTaskData storeData) {
        String pkgName = storeData.getPackageName();
        int storeType = storeData.getApkType();
        QRomLog.d(TAG, "onTaskStateChanged====pkgName==" + pkgName + "storeType==" + storeType);
        // 先更新UI内部数据逻辑
        CommonEntity entity = null;
        if (storeType == StoreTask.TASK_TYPE_WATCH_FACE) {
            entity = queryWatchfaceByPkgName(pkgName);
        } else if (storeType == StoreTask.TASK_TYPE_WATCH_APP) {
            entity = queryAppByPkgName(pkgName);
        }

        int status = storeData.getStatus();
        int stage = storeData.getStage();
        // The error check comes first, so a failed task in STAGE_DOWNLOAD gets its error status,
        // not a download progress.
        if (storeData.isError() && entity != null) {
            entity.setStatus(mergeTaskDataWhenError(storeData));
        } else if (stage == StoreTaskStatus.STAGE_CREATED && entity != null) {
            entity.setStatus(CommonEntity.STATUS_NORMAL);
        } else if (stage == StoreTaskStatus.STAGE_DOWNLOAD && entity != null) {
            mergeTaskDataWhenDownload(storeData, entity);
        } else if (stage == StoreTaskStatus.STAGE_TRANSFER && entity != null) {
            entity.setStatus(CommonEntity.STATUS_INSTALLING);
        } else if (stage == StoreTaskStatus.STAGE_INSTALL && entity != null) {
            entity.setStatus(mergeTaskDataWhenInstall(storeData));
        }

        // 通知UI更新
        if (storeType == StoreTask.TASK_TYPE_WATCH_FACE) {
            if (status == StoreTaskStatus.INSTALL_STATE_COMPLETE) {
                setWatchfaceListInUse(storeData.getWatchfaceEntity(), pkgName);
                insertToMyWatchfaceDB(storeData);
                StoreWupManager.getInstance().reportWatchfaceInstall(pkgName, storeData.getVersionCode());
            } else if (entity != null) {
                sendWatchfaceListChanged(false);
            }
        } else if (storeType == StoreTask.TASK_TYPE_WATCH_APP) {
            if (status == StoreTaskStatus.INSTALL_STATE_COMPLETE) {
                sendAppListChanged(true);
                fetchAppInfoWithIconFromWatch(pkgName);
                insertToMyAppDB(storeData);
                StoreWupManager.getInstance().reportWatchAppInstall(pkgName, storeData.getVersionCode());
            } else if (entity != null) {
                sendAppListChanged(false);
            }
        }
    }

    /**
     * Maps install states to entity states: complete and unknown give STATUS_NORMAL, failed gives
     * STATUS_INSTALLING_PAUSE, and start gives STATUS_INSTALLING.
     */
    private int mergeTaskDataWhenInstall(StoreTaskData storeData) {
        int status = storeData.getStatus();
        int appStatus = CommonEntity.STATUS_NORMAL;

        switch (status) {
            case StoreTaskStatus.INSTALL_STATE_COMPLETE:
                appStatus = CommonEntity.STATUS_NORMAL;
                break;
            case StoreTaskStatus.INSTALL_STATE_FAILED:
                appStatus = CommonEntity.STATUS_INSTALLING_PAUSE;
                break;
            case StoreTaskStatus.INSTALL_STATE_START:
                appStatus = CommonEntity.STATUS_INSTALLING;
                break;
            default:
                appStatus = CommonEntity.STATUS_NORMAL;
                break;
        }

        return appStatus;
    }

    /**
     * Looks up the download record by the task's URL. With no record, the entity keeps its current
     * status and progress.
     */
    private void mergeTaskDataWhenDownload(StoreTaskData data, CommonEntity entity) {
        if (data == null || entity == null) {
            return;
        }
        String downUrl = data.getDownloadUrl();
        QRomDownloadData qRomDownloadData = QRomDownloadProviderManager.getDownloadDataByUrl(mContext,
                downUrl);
        if (qRomDownloadData != null) {
            mergeTaskDataWhenDownload(qRomDownloadData, entity);
        }
    }

    /**
     * 下载任务merge到Entity
     */
    private void mergeTaskDataWhenDownload(QRomDownloadData downloadData, CommonEntity entity) {
        int status = downloadData.getStatus();
        int appStatus = CommonEntity.STATUS_NORMAL;
        int progress = 0;
        switch (status) {
            case 0:
            case 1:
            case 2:
                appStatus = CommonEntity.STATUS_UPDATING;
                float appProgress = QRomDownloadUtils.getProgress(downloadData);
                progress = (int) (100 * appProgress);
                break;
            case 3:
                appStatus = CommonEntity.STATUS_INSTALLING_PAUSE;
                break;
            case 4:
            case 5:
            case 6:
                appStatus = CommonEntity.STATUS_UPDATING_PAUSE;
                break;
            default:
                break;
        }

        entity.setStatus(appStatus);
        entity.setProgress(progress);
    }

    /**
     * Download, file and transfer failures all pause the entry so the user can retry. SUC, a
     * too-low ROM version and unknown error types leave it STATUS_NORMAL.
     */
    private int mergeTaskDataWhenError(StoreTaskData storeData) {

        int errorType = storeData.getErrorType();
        int appStatus = CommonEntity.STATUS_NORMAL;

        switch (errorType) {
            case StoreError.SUC:
                appStatus = CommonEntity.STATUS_NORMAL;
                break;
            case StoreError.ERROR_DOWNLOAD_FAILED:
            case StoreError.ERROR_APK_FILE_ILLEGAL:
            case StoreError.ERROR_FILE_PATH_ERROR:
                appStatus = CommonEntity.STATUS_INSTALLING_PAUSE;
                break;
            case StoreError.ERROR_BLUETOOTH_NOT_CONNECTED:
            case StoreError.ERROR_TRANSFER_ERROR:
            case StoreError.ERROR_WATCH_NOT_ENOUGH_SPACE_FLASH_ROM:
            case StoreError.ERROR_APP_CERT_NOT_MATCHED:
            case StoreError.ERROR_BT_BREAK_WHEN_INSTALLING:
                appStatus = CommonEntity.STATUS_INSTALLING_PAUSE;
                break;
            case StoreError.ERROR_ROM_VERSION_LOW_THAN_WANT_INSTALL:
                appStatus = CommonEntity.STATUS_NORMAL;
                break;
            default:
                break;
        }
        return appStatus;
    }

    /**
     * Returns the live object from mAppList, or null for a blank name or no match.
     * onTaskStateChanged mutates it after the lock is released.
     */
    private AppEntity queryAppByPkgName(String pkgName) {
        if (StringUtils.isBlank(pkgName)) {
            return null;
        }

        synchronized (lockObjectOfApp) {
            for (AppEntity entity : mAppList) {
                if (pkgName.equals(entity.getPkgName())) {
                    return entity;
                }
            }
        }

        return null;
    }

    private WatchfaceEntity queryWatchfaceByPkgName(String pkgName) {
        if (StringUtils.isBlank(pkgName)) {
            return null;
        }

        synchronized (lockObjectOfWatchface) {
            for (WatchfaceEntity entity : mWatchfaceList) {
                if (pkgName.equals(entity.getPkgName())) {
                    return entity;
                }
            }
        }

        return null;
    }

    /**
     * 应用安装成功后，保存到我的应用中
     */
    private void insertToMyAppDB(StoreTaskData storeData) {
        AppEntity entity = new AppEntity();
        entity.setPkgName(storeData.getPackageName());
        entity.setVersionCode(storeData.getVersionCode());
        entity.setAppName(storeData.getAppName());

        String deviceId = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo().m_strDevId;
        if (TextUtils.isEmpty(deviceId)) {
            QRomLog.e(TAG, "insertToMyAppDB deviceId is empty");
            return;
        }
        // 保存到数据库
        WatchDataProviderManager.insert(mContext, entity);
    }

    /**
     * 表盘安装成功后，保存到我的表盘中
     */
    private void insertToMyWatchfaceDB(StoreTaskData storeData) {
        WatchfaceEntity entity = new WatchfaceEntity();
        entity.setPkgName(storeData.getPackageName());
        entity.setVersionCode(storeData.getVersionCode());
        entity.setWatchfaceName(storeData.getAppName());

        String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            QRomLog.e(TAG, "insertToMyWatchfaceDB deviceId is empty");
            return;
        }
        // 保存到数据库
        WatchDataProviderManager.insert(mContext, entity);
    }

    /**
     * Sends a one-package request with icon unless the icon file is already on disk. The reply
     * reaches mAppDeleteListener.onAppListReceived and then handleAppWithIconRsp.
     */
    private void fetchAppInfoWithIconFromWatch(String pkgName) {
        if (isAppIconExist(pkgName)) {
            QRomLog.v(TAG, "fetchAppInfoWithIconFromWatch pkgName = " + pkgName + " icon is exist, ignore fetch request.");
            return;
        }
        ArrayList<String> pkgList = new ArrayList<String>();
        pkgList.add(pkgName);
        long reqId = AppManagerBusiness.getInstance().fetchAppInfoByPkgNames(pkgList, AppManagerBusiness.FLAG_WITH_ICON);
        QRomLog.d(TAG, "fetchAppInfoWithIconFromWatch : " + pkgName + ", request id is : " + reqId);
    }

    /**
     * 判断某应用Icon是否存在，deviceId或包名为空时视为存在
     */
    private boolean isAppIconExist(String pkgName){
        String deviceId = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo().m_strDevId;
        if(TextUtils.isEmpty(deviceId)){
            QRomLog.w(TAG, "isAppIconExist deviceId is EMPTY.");
            return true;
        }
        if(TextUtils.isEmpty(pkgName)){
            QRomLog.w(TAG, "isAppIconExist pkgName is EMPTY.");
            return true;
        }
        String iconPath = FilePathConstant.PRIVATE_STORAGE_DIRECTORY_APP + deviceId
                + File.separator + pkgName + ".png";
        QRomLog.w(TAG, "isAppIconExist iconPath: " + iconPath);
        return FileUtils.isFileExist(iconPath);
    }

    /**
     * Runs on the work thread when reached through getWatchfaceInfoWithIconFromWatch. The reply is
     * handled by mWatchfaceReqObserver.onGetSpecifiedPkgWatchfacesRsp.
     */
    protected void fetchWatchfaceInfoWithIconFromWatch(String pkgName) {
        // 仅在本地不存在icon时从手表拉取
        if (isWatchfaceIconExist(pkgName)) {
            QRomLog.v(TAG, "fetchWatchfaceInfoWithIconFromWatch pkgName = " + pkgName + " icon is exist, ignore fetch request.");
            return;
        }
        ArrayList<String> pkgList = new ArrayList<String>();
        pkgList.add(pkgName);
        WatchfaceManagerBusiness.getInstance(mContext).reqSpecifiedWatchfaces(pkgList, true);
    }

    /**
     * 判断某表盘Icon是否存在，deviceId或包名为空时视为存在
     */
    private boolean isWatchfaceIconExist(String pkgName) {
        String deviceId = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo().m_strDevId;
        if (TextUtils.isEmpty(deviceId)) {
            QRomLog.w(TAG, "isWatchfaceIconExist deviceId is EMPTY.");
            return true;
        }
        if (TextUtils.isEmpty(pkgName)) {
            QRomLog.w(TAG, "isWatchfaceIconExist pkgName is EMPTY.");
            return true;
        }
        String iconPath = FilePathConstant.PRIVATE_STORAGE_DIRECTORY_WATCHFACE + deviceId
                + File.separator + pkgName + ".png";
        QRomLog.w(TAG, "isWatchfaceIconExist iconPath: " + iconPath);
        return FileUtils.isFileExist(iconPath);
    }

    /**
     * Callers already hold lockObjectOfWatchface, and the monitor is reentrant. In-use entries
     * come first, then non-default before asset-default, then names in CHINA collation. value
     * starts at -1, which is what the non-default branch and any pair with an empty name return.
     */
    private void performWatchfaceListSort() {
        synchronized (lockObjectOfWatchface) {
            if (mWatchfaceList == null || mWatchfaceList.isEmpty()) {
                QRomLog.w(TAG, "performWatchfaceListSort mWatchfaceList is NULL or EMPTY.");
                return;
            }
            long time = System.currentTimeMillis();
            QRomLog.d(TAG, "performWatchfaceListSort ------------>");
            Collections.sort(mWatchfaceList, new Comparator<WatchfaceEntity>() {
                @Override
                public int compare(WatchfaceEntity e1,
                                   WatchfaceEntity e2) {
                    int value = -1;
                    boolean isSystemE1 = e1.isAssetDefault();
                    boolean isSystemE2 = e2.isAssetDefault();
                    boolean isUseE1 = e1.isUse();
                    boolean isUseE2 = e2.isUse();
                    String nameE1 = e1.getWatchfaceName();
                    String nameE2 = e2.getWatchfaceName();
                    if (isUseE1 && !isUseE2) {
                        // 在用的表盘排在前面
                        return -1;
                    }else if (!isUseE1 && isUseE2) {
                        return 1;
                    } else if (isSystemE1 && !isSystemE2) {
                        // 系统表盘排在非系统表盘之后
                        QRomLog.v(TAG, "performWatchfaceListSort 1--nameE1[" + nameE1 + "] isSystem = " + isSystemE1
                                + " nameE2[" + nameE2 + "] isSystem = " + isSystemE2 + " return 1");
                        return 1;
                    } else if (!isSystemE1 && isSystemE2) {
                        QRomLog.v(TAG, "performWatchfaceListSort 2--nameE1[" + nameE1 + "] isSystem = " + isSystemE1
                                + " nameE2[" + nameE2 + "] isSystem = " + isSystemE2 + " return -1");
                    } else if (!TextUtils.isEmpty(nameE1) && !TextUtils.isEmpty(nameE2)) {
                        value = Collator.getInstance(Locale.CHINA).compare(nameE1, nameE2);
                        QRomLog.v(TAG, "performWatchfaceListSort 3--nameE1[" + nameE1 + "] isSystem = " + isSystemE1
                                + " nameE2[" + nameE2 + "] isSystem = " + isSystemE2 + " return " + value);
                    }
                    return value;
                }
            });
            QRomLog.d(TAG, "performWatchfaceListSort <------------ sort time = "
                    + (System.currentTimeMillis() - time) + "ms");
        }
    }

    /**
     * Collections.sort is stable, so apps with equal or empty names keep their previous relative
     * order. A Collator is fetched on every comparison.
     */
    private void performAppListSort() {
        synchronized (lockObjectOfApp) {
            if (mAppList == null || mAppList.isEmpty()) {
                QRomLog.w(TAG, "performmAppListSort mAppList is NULL or EMPTY.");
                return;
            }
            long time = System.currentTimeMillis();
            QRomLog.d(TAG, "performmAppListSort ------------>");
            // 名称为空时视为相等
            Collections.sort(mAppList, new Comparator<AppEntity>() {
                @Override
                public int compare(AppEntity e1, AppEntity e2) {
                    int value = 0;
                    String nameE1 = e1.getAppName();
                    String nameE2 = e2.getAppName();
                    if (!TextUtils.isEmpty(nameE1) && !TextUtils.isEmpty(nameE2)) {
                        value = Collator.getInstance(Locale.CHINA).compare(nameE1, nameE2);
                        QRomLog.v(TAG, "performmAppListSort nameE1[" + nameE1 + "] nameE2[" + nameE2
                                + "] return " + value);
                    }
                    return value;
                }
            });
            QRomLog.d(TAG, "performmAppListSort <------------ sort time = "
                    + (System.currentTimeMillis() - time) + "ms");
        }
    }

    /**
     * Returns the package of the first in-use entry in current list order, or "" when there is
     * none or the list is empty.
     */
    public String getCurrentInUseWatchface() {
        synchronized (lockObjectOfWatchface) {
            if (mWatchfaceList == null) {
                return "";
            }
            if (mWatchfaceList.size() > 0) {
                for (WatchfaceEntity watchfaceEntity : mWatchfaceList) {
                    if (watchfaceEntity.isUse()) {
                        return watchfaceEntity.getPkgName();
                    }
                }
            }
            return "";
        }
    }

    /**
     * Receives the replies from WatchfaceManagerBusiness. Each handler forwards the raw event to
     * observers first, and only then checks the device id and updates the list and database.
     */
    private WatchfaceReqObserver mWatchfaceReqObserver = new WatchfaceReqObserver() {
        @Override
        public void onReplaceWatchfaceRsp(long rspMsgId, int errCode, String pkgName) {
            QRomLog.d(TAG, "onReplaceWatchfaceRsp, thread id is : " + Thread.currentThread().getId());
            sendReplaceWatchfaceObserverEvent(rspMsgId, errCode, pkgName);
            // 1. 获得deviceId
            String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
            if (TextUtils.isEmpty(deviceId)) {
                QRomLog.d(TAG, "deviceId is empty");
                return;
            }

            synchronized (lockObjectOfWatchface) {
                int uiCnt = mWatchfaceList.size();
                for (int i = 0; i < uiCnt; i++) {
                    WatchfaceEntity uiWatchfaceEntity = mWatchfaceList.get(i);
                    if (uiWatchfaceEntity.getPkgName().equals(pkgName)) {
                        uiWatchfaceEntity.setUse(true);

                    } else {
                        uiWatchfaceEntity.setUse(false);
                    }
                    QRomLog.d(TAG, "replaceWatchface:" + uiWatchfaceEntity.toString());
                    WatchDataProviderManager.insert(mContext, uiWatchfaceEntity);
                }
            }

            sendWatchfaceListChanged(false);
        }

        /**
         * 指定表盘回包：deviceId存在且为带icon回包时，更新数据库和UI数据，通知UI
         * @param rspMsgId
         * @param reqType
         * @param watchfaceList
         */
        @Override
        public void onGetSpecifiedPkgWatchfacesRsp(long rspMsgId, int reqType,
                                                   ArrayList<WatchfaceEntity> watchfaceList) {
            sendGetSpecifiedPkgWatchfacesObserverEvent(rspMsgId, reqType, watchfaceList);
            // 1. 获得deviceId
            String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
            if (TextUtils.isEmpty(deviceId)) {
                QRomLog.d(TAG, "deviceId is empty");
                return;
            }

            // 2. 验证是否是获得icon回包，非icon回包无需更新UI
            if (reqType == 1) {
                QRomLog.d(TAG, "onGetSpecifiedPkgWatchfacesRsp, no icon, dont notify ui of (myWatchAndApp)");
                return;
            }

            if (watchfaceList == null || watchfaceList.size() == 0) {
                QRomLog.e(TAG, "onGetSpecifiedPkgWatchfacesRsp, watchfaceList is empty");
                return;
            }

            WatchfaceEntity watchsideEntity = watchfaceList.get(0);
            // 保存数据到数据库
            WatchDataProviderManager.insert(mContext, watchsideEntity);
            synchronized (lockObjectOfWatchface) {
                boolean haveInPhone = false;
                int uiCnt = mWatchfaceList.size();
                for (int i = 0; i < uiCnt; i++) {
                    WatchfaceEntity uiWatchfaceEntity = mWatchfaceList.get(i);
                    if (uiWatchfaceEntity.getPkgName().equals(watchsideEntity.getPkgName())) {
                        // The path is rebuilt from the DeviceModelHelper id instead of being
                        // copied from the reply, while the database receives the reply entity as
                        // it arrived.
                        String iconPath = FilePathConstant.PRIVATE_STORAGE_DIRECTORY_WATCHFACE + deviceId
                                + File.separator + uiWatchfaceEntity.getPkgName() + ".png";
                        uiWatchfaceEntity.setIconPath(iconPath);
                        haveInPhone = true;
                    }
                }

                if (haveInPhone) {
                    sendWatchfaceListChanged(false);
                } else {
                    mWatchfaceList.add(watchsideEntity);
                    performWatchfaceListSort();
                    sendWatchfaceListChanged(true);
                }
            }
        }

        @Override
        public void onGetAllWatchfacesRsp(ArrayList<WatchfaceEntity> watchfaceList) {
            if (watchfaceList == null || watchfaceList.size() == 0) {
                QRomLog.d(TAG, "watchfaceList rsp from watch is empty, return");
                return;
            }
            QRomLog.d(TAG, "watchfacelist size = " + watchfaceList.size());
            sendGetAllWatchfacesObserverEvent(watchfaceList);

            QRomLog.d(TAG, "onGetAllWatchfacesRsp, thread id is : " + Thread.currentThread().getId());
            // 1. 获得deviceId
            String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
            if (TextUtils.isEmpty(deviceId)) {
                QRomLog.d(TAG, "deviceId is empty");
                return;
            }

            int count = watchfaceList.size();
            QRomLog.v(TAG, "watchface count: " + count);
            QStatExecutor.triggerUserStateNewByWifi("TWS_DM_WIFI_STATE_54",
                    String.valueOf(count));
            // This loop only logs task and watch versions side by side. No task record is deleted
            // here.
            if (null != watchfaceList) {
                for (int i = 0; i < watchfaceList.size(); i++) {
                    CommonEntity ce = watchfaceList.get(i);
                    StoreTaskData data = StoreTaskDataProviderManager.query(mContext,
                            StoreTask.TASK_TYPE_WATCH_FACE, ce.getPkgName());
                    if (data != null) {
                        QRomLog.v(TAG, "onGetAllWatchfacesRsp data.getVersionCode(): " + data.getVersionCode()
                                + ", ce.getVersionCode(): " + ce.getVersionCode()
                                + ", packageName: " + ce.getPkgName());
                    }
                }
            }

            synchronized (lockObjectOfWatchface) {
                int uiCnt = mWatchfaceList.size();
                // An empty list, as after getMyWatchfaceListFromWatch, takes the reply whole,
                // sorts it and saves it to the database.
                if (uiCnt == 0) {
                    // 若UI表盘列表为空，全部添加到UI， 通知UI更新
                    QRomLog.d(TAG, "ui watchface list size is 0, add list from watch rsp to uiList whose size is "
                            + watchfaceList.size() + " notify ui update, and to get icon from watch");
                    mWatchfaceList.addAll(watchfaceList);
                    performWatchfaceListSort();
                    sendWatchfaceListChanged(true);
                    saveAllWatchface(mWatchfaceList, deviceId, 1);
                    syncWatchfaceFromWatchDone = true;
                    QRomLog.d(TAG, "syncWatchfaceFromWatchDone = true");
                    if (mSyncWhenBtConnectedListener != null) {
                        mSyncWhenBtConnectedListener.syncWatchfaceResult();
                    }
                    return;
                }

                // 以数据库中的表盘为准，与手表回包比较
                ArrayList<WatchfaceEntity> remainInPhoneList = (ArrayList<WatchfaceEntity>) WatchDataProviderManager.getWatchfaceInfos(mContext);
                ArrayList<String> dontHaveInPhoneOrNoIconList = new ArrayList<String>();

                // 1. 保存手表侧表盘，并找出手机上没有的
                handleWatchfaceOnlyWatchHaveAndGetOnlyPhoneHave(watchfaceList, deviceId,
                        remainInPhoneList, dontHaveInPhoneOrNoIconList);
                // 2.删除手机有，手表没有的
                deletePhoneWatchfaceDontExistInWatch(deviceId, remainInPhoneList);
            }
            QRomLog.i(TAG, "mSyncWhenBtConnectedListener is null ? " + (mSyncWhenBtConnectedListener == null));
            QRomLog.d(TAG, "syncWatchfaceFromWatchDone = true");
            syncWatchfaceFromWatchDone = true;
            // 通知UI更新
            sendWatchfaceListChanged(true);
            if (mSyncWhenBtConnectedListener != null) {
                mSyncWhenBtConnectedListener.syncWatchfaceResult();
            }
        }

        @Override
        public void onDeleteWatchfacesRsp(long rspMsgId, int errCode,
                                          ArrayList<String> pkgNameList) {
            sendDeleteWatchfacesObserverEvent(rspMsgId, errCode, pkgNameList);
            // 1. 获得deviceId
            String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
            if (TextUtils.isEmpty(deviceId)) {
                QRomLog.d(TAG, "deviceId is empty");
                return;
            }

            if (pkgNameList == null) {
                QRomLog.e(TAG, "onDeleteWatchfacesRsp, pkgNameList is empty");
                return;
            }

            boolean needNotifyUi = false;
            int watchsideCnt = pkgNameList.size();
            for (int i = 0; i < watchsideCnt; i++) {
                String pkgName = pkgNameList.get(i);
                WatchDataProviderManager.delete(mContext, pkgName);

                StoreWupManager.getInstance().reportWatchfaceUninstall(pkgName);
                QStatExecutor.triggerUserActionCntByWifi("TWS_DM_WIFI_COUNT_60");

                synchronized (lockObjectOfWatchface) {
                    int uiCnt = mWatchfaceList.size();
                    for (int j = 0; j < uiCnt; j++) {
                        WatchfaceEntity uiWatchfaceEntity = mWatchfaceList.get(j);
                        if (uiWatchfaceEntity.getPkgName().equals(pkgName)) {
                            mWatchfaceList.remove(j);
                            needNotifyUi = true;
                            break;
                        }
                    }
                }
            }

            if (needNotifyUi) {
                sendWatchfaceListChanged(false);
            }
        }

        @Override
        public void onRecvGetAllWatchfaceReqFromWatch() {
            QRomLog.d(TAG, "onRecvGetAllWatchfaceReqFromWatch, getAllWatchfaceInfosFromWatchWithoutIcon");
            getAllWatchfaceInfosFromWatchWithoutIcon();
        }

    };

    /**
     * Serves two roles: it receives the results of app deletion and the app-list replies that
     * AppManagerBusiness sends after fetchAppInfo and fetchAppInfoByPkgNames.
     */
    private AppDeleteListener mAppDeleteListener = new AppDeleteListener() {
        @Override
        public void packageDeleted(String pkgName, int returnCode) {
            QRomLog.i(TAG, "packageDeleted pkgName = " + pkgName + ", returnCode = " + returnCode);
            // Only returnCode 1 updates the database, the list and the observers. Every other code
            // is just logged.
            if (returnCode == 1) {
                QStatExecutor.triggerUserActionCntByWifi("TWS_DM_WIFI_COUNT_61");
                sendPackageDeletedObserverEvent(pkgName, returnCode);

                String deviceId = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo()
                        .m_strDevId;
                if (TextUtils.isEmpty(deviceId)) {
                    QRomLog.d(TAG, "deviceId is empty");
                    return;
                }

                if (TextUtils.isEmpty(pkgName)) {
                    QRomLog.e(TAG, "packageDeleted, pkgName is empty");
                    return;
                }

                boolean needNotifyUi = false;
                WatchDataProviderManager.delete(mContext, pkgName);
                StoreWupManager.getInstance().reportWatchAppUninstall(pkgName);
                // 1. 外部通知，删除内部数据
                synchronized (lockObjectOfApp) {
                    int uiCnt = mAppList.size();
                    for (int i = 0; i < uiCnt; i++) {
                        AppEntity uiAppEntity = mAppList.get(i);
                        if (uiAppEntity.getPkgName().equals(pkgName)) {
                            mAppList.remove(i);
                            FileUtils.deleteFile(uiAppEntity.getIconPath());
                            needNotifyUi = true;
                            break;
                        }
                    }
                }

                // 2. 通知UI更新
                if (needNotifyUi) {
                    sendAppListChanged(false);
                }
            } else {
                QRomLog.e(TAG, "packageDeleted2 pkgName = " + pkgName + ", returnCode = " + returnCode);
            }
        }

        @Override
        public void onAppListReceived(long reqId, int flag, int withIcon, List<AppItemInfo> list) {
            QRomLog.d(TAG, "onAppListReceived, thread id is : " + Thread.currentThread().getId());
            String deviceId = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo()
                    .m_strDevId;
            if (TextUtils.isEmpty(deviceId)) {
                QRomLog.e(TAG, "deviceId is empty");
                return;
            }

            if (flag == AppManagerBusiness.FLAG_ALL_APPS) {
                int count = list == null ? 0 : list.size();
                QRomLog.v(TAG, "app count: " + count);
                QStatExecutor.triggerUserStateNewByWifi("TWS_DM_WIFI_STATE_55",
                        String.valueOf(count));
            }

            // An empty full list wipes the app list, the app rows and this device's icon
            // directory, then marks the sync as done without calling mSyncWhenBtConnectedListener.
            // An empty partial list is ignored.
            if (list == null || list.size() == 0) {
                QRomLog.e(TAG, "onAppListReceived, list is empty");
                if (flag == AppManagerBusiness.FLAG_ALL_APPS) {
                    synchronized (lockObjectOfApp) {
                        mAppList.clear();
                    }
                    WatchDataProviderManager.deleteAllAppData(mContext);
                    FileUtils.deleteFile(FilePathConstant.PRIVATE_STORAGE_DIRECTORY_APP + deviceId);
                    // 通知更新我的应用
                    sendAppListChanged(true);
                    syncAppFromWatchDone = true;
                }
                return;
            }
            QRomLog.d(TAG, "onAppListReceived, rspMsgId = " + reqId + ", flag = " + flag
                    + ", withIcon = " + withIcon + "applist size = " + list.size());
            ArrayList<AppEntity> appEntityList = getAppEntityList(withIcon, list, deviceId);

            if (appEntityList == null || appEntityList.isEmpty()) {
                QRomLog.e(TAG, "appEntityList is empty");
                return;
            }

            QRomLog.d(TAG, "flag : " + flag + "(0 all app; 1 partical app), "
                    + "withIcon : " + withIcon + "(0 without icon; 1 with icon)");
            // A full list without icons is reconciled, and a reply with icons updates a single
            // entity whatever its flag. A partial reply without icons is converted and then
            // dropped.
            if (withIcon == AppManagerBusiness.FLAG_WITHOUT_ICON
                    && flag == AppManagerBusiness.FLAG_ALL_APPS) {
                handleAppWithoutIconRsp(reqId, appEntityList, deviceId);
            } else if (withIcon == AppManagerBusiness.FLAG_WITH_ICON) {
                // 部分，带icon
                handleAppWithIconRsp(reqId, appEntityList, deviceId);
            }
        }
    };
}
