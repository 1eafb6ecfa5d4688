/*
 * Acts as the single shared hub between store UI code and the store network layer, for two store
 * types: watchfaces and apps. Requests go out through StoreWupManager, either directly for banners
 * and details or through two paged data sources of 12 items per page for home lists. Results
 * return on the StoreDataChangedObserver callbacks, which wrap their arguments in a Message and
 * post it to mUIHandler. handleMessage then routes each message by code and store type to the
 * paged sources or to the registered banner and detail handlers, and detail results arriving with
 * no handler set are dropped.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.datamodel;

import android.os.Handler;
import android.os.Message;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.StoreDataSourceProvider;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.observer.StoreDataChangedObserver;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StoreAppBaseInfo;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StoreBannerInfo;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StoreBannerInfoList;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StoreDetailInfo;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StoreWatchfaceBaseInfo;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StoreWupManager;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.views.list.PagedData;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.views.list.PagedDataModel;
import com.tencent.tws.handler.UIHandler;

import java.util.ArrayList;
import java.util.List;

import qrom.component.log.QRomLog;

/**
 * Implements Handler.Callback so that mUIHandler, built with this object, hands every posted
 * message back to handleMessage.
 */
public class StoreDataModel implements StoreDataChangedObserver, Handler.Callback {

    private static final String TAG = "StoreDataModel";

    /**
     * Page size for the app home list, also used as the count for the app banner request.
     */
    private static final int APP_NUM_PER_PAGE = 12;

    /**
     * Page size for the watchface home list and its PagedData, also used as the count for the
     * watchface banner request.
     */
    private static final int WATCH_NUM_PER_PAGE = 12;

    private StoreWatchDataSource mStoreWatchsDataSource;

    private StoreAppDataSource mStoreAppsDataSource;

    /**
     * Message codes posted by the observer callbacks and dispatched in handleMessage;
     * cleanPagedDataSource removes pending messages by these codes.
     */
    private static final int MSG_STORE_HOME_WATCHFACE_LIST_LOADED = 1;

    private static final int MSG_STORE_HOME_APP_LIST_LOADED = 2;

    private static final int MSG_STORE_HOME_WATCHFACE_UPDATE = 3;

    private static final int MSG_STORE_HOME_APP_UPDATE = 4;

    private static final int MSG_STORE_DETAIL_LOADED = 5;

    private static final int MSG_STORE_DETAIL_UPDATE = 6;

    private static final int MSG_STORE_HOME_BANNER_LOADED = 7;

    private static final int MSG_STORE_EROOR = 8;

    /**
     * Built with this object as its callback, so each message sent here is processed in
     * handleMessage after being queued, not inside the sending callback.
     */
    private UIHandler<Handler.Callback> mUIHandler = new UIHandler<Handler.Callback>(this);

    private BannerDataHandler mStoreAppBannerDataHandler;

    private BannerDataHandler mStoreWatchBannerDataHandler;

    private DetailDataHandler mStoreAppDetailDataHandler;

    private DetailDataHandler mStoreWatchDetailDataHandler;

    /**
     * Banner caches per store type, created lazily, replaced wholesale on each banner load and
     * returned as the same list object by getBannerDatas.
     */
    private List<StoreBannerInfo> mStoreWatchBannerDatas;

    private List<StoreBannerInfo> mStoreAppBannerDatas;

    /**
     * Eager singleton: building it runs the constructor, which registers this object as the
     * data-change observer of StoreDataSourceProvider.
     */
    private static final StoreDataModel instance = new StoreDataModel();

    public static StoreDataModel getInstance() {
        return instance;
    }

    private StoreDataModel() {
        PagedData<StoreWatchfaceBaseInfo> pagedWatchDataSource = new PagedData<StoreWatchfaceBaseInfo>(
                WATCH_NUM_PER_PAGE);
        PagedData<StoreAppBaseInfo> pagedAppDataSource = new PagedData<StoreAppBaseInfo>(
                APP_NUM_PER_PAGE);
        mStoreWatchsDataSource = new StoreWatchDataSource(
                pagedWatchDataSource);
        mStoreAppsDataSource = new StoreAppDataSource(
                pagedAppDataSource);
        // Registers this model with the provider so that the observer methods below are the ones
        // the provider calls with results.
        StoreDataSourceProvider.getInstance().setStoreDataChangedObserver(this);
    }

    // Store type: 1 = watchface store, 2 = app store
    public void setStoreListDataHandler(int storeType,
            PagedDataModel.PagedDataHandler handler) {
        // Unknown types fall through to default and the handler is ignored; every type switch in
        // this class treats unknown types the same way.
        switch (storeType) {
        case StoreWupManager.STORE_TYPE_WATCHFACE:
            mStoreWatchsDataSource.setPagedDataHandler(handler);
            break;
        case StoreWupManager.STORE_TYPE_APP:
            mStoreAppsDataSource.setPagedDataHandler(handler);
            break;
        default:
            break;
        }
    }

    /**
     * Only one banner handler is kept per store type; a new call replaces the previous one, and
     * with null the banners are still cached but not delivered.
     */
    public void setBannerDataHandler(int type, BannerDataHandler handler) {
        switch (type) {
        case StoreWupManager.STORE_TYPE_WATCHFACE:
            mStoreWatchBannerDataHandler = handler;
            break;
        case StoreWupManager.STORE_TYPE_APP:
            mStoreAppBannerDataHandler = handler;
            break;
        default:
            break;
        }
    }

    /**
     * One detail handler per store type receives loaded, updated and error results for both the
     * id-based and the package-name-based queries.
     */
    public void setDetailDataHandler(int type, DetailDataHandler handler) {
        switch (type) {
        case StoreWupManager.STORE_TYPE_WATCHFACE:
            mStoreWatchDetailDataHandler = handler;
            break;
        case StoreWupManager.STORE_TYPE_APP:
            mStoreAppDetailDataHandler = handler;
            break;
        default:
            break;
        }
    }

    /**
     * Results arrive later through onStoreHomeWatchfaceList or onStoreHomeAppList, or through
     * onError with a list operation type.
     */
    public void queryFirstPageListData(int type) {
        switch (type) {
        case StoreWupManager.STORE_TYPE_WATCHFACE:
            doQueryWatchListData();
            break;
        case StoreWupManager.STORE_TYPE_APP:
            doQueryAppFirstPageListData();
            break;
        default:
            break;
        }
    }

    private void doQueryAppFirstPageListData() {
        mStoreAppsDataSource.queryFirstPage();
    }

    private void doQueryWatchListData() {
        mStoreWatchsDataSource.queryFirstPage();
    }

    /**
     * The start offset for the next page comes from the PagedData held by that data source.
     */
    public void queryNextPageListData(int type) {
        switch (type) {
        case StoreWupManager.STORE_TYPE_WATCHFACE:
            doQueryWatchNextListData();
            break;
        case StoreWupManager.STORE_TYPE_APP:
            doQueryAppNextPageListData();
            break;
        default:
            break;
        }
    }

    private void doQueryAppNextPageListData() {
        mStoreAppsDataSource.queryNextPage();
    }

    private void doQueryWatchNextListData() {
        mStoreWatchsDataSource.queryNextPage();
    }

    public void queryBannerData(int type) {
        switch (type) {
        case StoreWupManager.STORE_TYPE_WATCHFACE:
            doQueryWatchBannerData();
            break;
        case StoreWupManager.STORE_TYPE_APP:
            doQueryAppBannerData();
            break;
        default:
            break;
        }
    }

    /**
     * Banners are always requested from offset 0 with the page size, e.g.
     * reqWatchfaceBannerList(0, 12); there is no paging for banners.
     */
    private void doQueryWatchBannerData() {
        StoreWupManager.getInstance().reqWatchfaceBannerList(0,
                WATCH_NUM_PER_PAGE);
    }

    private void doQueryAppBannerData() {
        StoreWupManager.getInstance().reqAppBannerList(0, APP_NUM_PER_PAGE);
    }

    /**
     * Results arrive asynchronously through onStoreDetail, or through onError with a detail
     * operation type.
     */
    public void queryDetailData(int type, int id) {
        switch (type) {
        case StoreWupManager.STORE_TYPE_WATCHFACE:
            doQueryWatchDetailData(id);
            break;
        case StoreWupManager.STORE_TYPE_APP:
            doQueryAppDetailData(id);
            break;
        default:
            break;
        }
    }

    private void doQueryWatchDetailData(int id) {
        StoreWupManager.getInstance().reqWatchfaceDetail(id);
    }

    private void doQueryAppDetailData(int id) {
        StoreWupManager.getInstance().reqAppDetail(id);
    }

    /**
     * Looks up a detail by package name and version code instead of id; success and failure reach
     * the same detail handler as queryDetailData.
     */
    public void queryDetailDataByPkgName(int type, String pkgName, int versionCode) {
        switch (type) {
        case StoreWupManager.STORE_TYPE_WATCHFACE:
            doQueryWatchDetailData(pkgName, versionCode);
            break;
        case StoreWupManager.STORE_TYPE_APP:
            doQueryAppDetailData(pkgName, versionCode);
            break;
        default:
            break;
        }
    }

    private void doQueryWatchDetailData(String pkgName, int versionCode) {
        StoreWupManager.getInstance().reqWatchfaceDetailByPkgName(pkgName,
                versionCode);
    }

    private void doQueryAppDetailData(String pkgName, int versionCode) {
        StoreWupManager.getInstance().reqAppDetailByPkgName(pkgName,
                versionCode);
    }

    @Override
    public void onStoreHomeWatchfaceList(int total,
            List<StoreWatchfaceBaseInfo> baseInfoList) {
        // The observer callbacks only package their arguments into a Message and post it, so the
        // actual handling runs later in handleMessage on mUIHandler's looper.
        Message msg = mUIHandler.obtainMessage();
        msg.what = MSG_STORE_HOME_WATCHFACE_LIST_LOADED;
        // arg1 carries the total item count reported with the list, which the paged source
        // receives alongside the items.
        msg.arg1 = total;
        msg.obj = baseInfoList;
        mUIHandler.sendMessage(msg);
    }

    @Override
    public void onStoreHomeWatchfaceListUpdate(
            StoreWatchfaceBaseInfo storeWatchfaceBaseInfo) {
        Message msg = mUIHandler.obtainMessage();
        msg.what = MSG_STORE_HOME_WATCHFACE_UPDATE;
        msg.obj = storeWatchfaceBaseInfo;
        mUIHandler.sendMessage(msg);
    }

    @Override
    public void onStoreHomeAppList(int total, List<StoreAppBaseInfo> baseInfoList) {
        Message msg = mUIHandler.obtainMessage();
        msg.what = MSG_STORE_HOME_APP_LIST_LOADED;
        msg.arg1 = total;
        msg.obj = baseInfoList;
        mUIHandler.sendMessage(msg);
    }

    @Override
    public void onStoreHomeAppListUpdate(StoreAppBaseInfo storeAppBaseInfo) {
        Message msg = mUIHandler.obtainMessage();
        msg.what = MSG_STORE_HOME_APP_UPDATE;
        msg.obj = storeAppBaseInfo;
        mUIHandler.sendMessage(msg);
    }

    @Override
    public void onStoreBannerList(int storeType, int total,
            StoreBannerInfoList bannerInfoList) {
        Message msg = mUIHandler.obtainMessage();
        msg.what = MSG_STORE_HOME_BANNER_LOADED;
        // Store type goes in arg1 and total in arg2 so that handleStoreBannerLoaded can route by
        // type.
        msg.arg1 = storeType;
        msg.arg2 = total;
        msg.obj = bannerInfoList;
        mUIHandler.sendMessage(msg);
    }

    @Override
    public void onStoreDetail(int storeType, StoreDetailInfo detailInfo) {
        Message msg = mUIHandler.obtainMessage();
        msg.what = MSG_STORE_DETAIL_LOADED;
        msg.arg1 = storeType;
        msg.obj = detailInfo;
        mUIHandler.sendMessage(msg);
    }

    @Override
    public void onStoreDetailUpdate(int storeType, StoreDetailInfo updateInfo) {
        Message msg = mUIHandler.obtainMessage();
        msg.what = MSG_STORE_DETAIL_UPDATE;
        msg.arg1 = storeType;
        msg.obj = updateInfo;
        mUIHandler.sendMessage(msg);
    }

    @Override
    public void onError(int operType, int errorCode) {
        Message msg = mUIHandler.obtainMessage();
        msg.what = MSG_STORE_EROOR;
        // operType names the failed request; handleStoreError maps it back to a store type and a
        // target.
        msg.arg1 = operType;
        msg.arg2 = errorCode;
        mUIHandler.sendMessage(msg);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Casts msg.obj back to the type each code was posted with, so every code and its payload
        // type must stay paired with the senders above.
        switch (msg.what) {
        case MSG_STORE_HOME_APP_LIST_LOADED:
            handleApplistLoaded(msg.arg1, (List<StoreAppBaseInfo>) msg.obj);
            break;
        case MSG_STORE_HOME_WATCHFACE_LIST_LOADED:
            handleWatchfaceListLoaded(msg.arg1,
                    (List<StoreWatchfaceBaseInfo>) msg.obj);
            break;
        case MSG_STORE_HOME_WATCHFACE_UPDATE:
            handleWatchfaceListUpdate((StoreWatchfaceBaseInfo) msg.obj);
            break;
        case MSG_STORE_HOME_APP_UPDATE:
            handleAppListUpdate((StoreAppBaseInfo) msg.obj);
            break;
        case MSG_STORE_DETAIL_LOADED:
            handleStoreDetailLoaded(msg.arg1, (StoreDetailInfo) msg.obj);
            break;
        case MSG_STORE_DETAIL_UPDATE:
            handleStoreDetailUpdate(msg.arg1, (StoreDetailInfo) msg.obj);
            break;
        case MSG_STORE_HOME_BANNER_LOADED:
            handleStoreBannerLoaded(msg.arg1, msg.arg2,
                    (StoreBannerInfoList) msg.obj);
            break;
        case MSG_STORE_EROOR:
            handleStoreError(msg.arg1, msg.arg2);
            break;
        default:
            break;
        }
        // Returning false lets the Handler's own handleMessage also run, as the Handler.Callback
        // contract defines.
        return false;
    }


    private void handleWatchfaceListLoaded(int total,
            List<StoreWatchfaceBaseInfo> baseInfoList) {
        // baseInfoList is iterated directly for logging, so the callback must deliver a non-null
        // list.
        for (StoreWatchfaceBaseInfo info : baseInfoList) {
            QRomLog.i(TAG,
                    "Load watchfaceList total = " + total
                            + ", storeWatchfaceBaseInfo = "
                            + info.toString());
        }
        mStoreWatchsDataSource.onRequestSuc(baseInfoList, total);
    }


    private void handleApplistLoaded(int total,
            List<StoreAppBaseInfo> baseInfoList) {
        for (StoreAppBaseInfo info : baseInfoList) {
            QRomLog.i(TAG,
                    "Load appList total = " + total
                            + ", storeAppBaseInfo = " + info.toString());
        }
        mStoreAppsDataSource.onRequestSuc(baseInfoList, total);
    }

    private void handleWatchfaceListUpdate(
            StoreWatchfaceBaseInfo storeWatchfaceBaseInfo) {
        QRomLog.i(TAG,
                "watchface update , storeWatchfaceBaseInfo = "
                        + storeWatchfaceBaseInfo.toString());
        // A single-item update goes to the paged source instead of reloading the whole page.
        mStoreWatchsDataSource.updateDataItem(storeWatchfaceBaseInfo);
    }


    private void handleAppListUpdate(StoreAppBaseInfo storeAppBaseInfo) {
        QRomLog.i(TAG,
                "app update , storeAppBaseInfo = "
                        + storeAppBaseInfo.toString());
        mStoreAppsDataSource.updateDataItem(storeAppBaseInfo);
    }


    private void handleStoreDetailLoaded(int storeType, StoreDetailInfo detailInfo) {
        // detailInfo.toString() is called before routing, so the detail must be non-null here.
        QRomLog.i(TAG,
                "Load store detail , storeType =" + storeType + ", detailInfo = " + detailInfo.toString());
        switch (storeType) {
        case StoreWupManager.STORE_TYPE_WATCHFACE:
            handleWatchDetailDataLoaded(detailInfo);
            break;
        case StoreWupManager.STORE_TYPE_APP:
            handleAppDetailDataLoaded(detailInfo);
            break;
        default:
            break;
        }
    }


    private void handleWatchDetailDataLoaded(StoreDetailInfo detailInfo) {
        // With no handler registered, the detail is neither delivered nor cached, unlike banners.
        if (mStoreWatchDetailDataHandler != null) {
            mStoreWatchDetailDataHandler.onDetailDataLoaded(detailInfo);
        }
    }


    private void handleAppDetailDataLoaded(StoreDetailInfo detailInfo) {
        if (mStoreAppDetailDataHandler != null) {
            mStoreAppDetailDataHandler.onDetailDataLoaded(detailInfo);
        }
    }


    private void handleStoreDetailUpdate(int storeType,
            StoreDetailInfo updateInfo) {
        QRomLog.i(TAG,
                "Store detail update , storeType =" + storeType + ", detailInfo = " + updateInfo.toString());
        switch (storeType) {
        case StoreWupManager.STORE_TYPE_WATCHFACE:
            handleWatchDetailDataUpdated(updateInfo);
            break;
        case StoreWupManager.STORE_TYPE_APP:
            handleAppDetailDataUpdated(updateInfo);
            break;
        default:
            break;
        }
    }


    private void handleWatchDetailDataUpdated(StoreDetailInfo detailInfo) {
        if (mStoreWatchDetailDataHandler != null) {
            mStoreWatchDetailDataHandler.onDetailDataUpdated(detailInfo);
        }
    }


    private void handleAppDetailDataUpdated(StoreDetailInfo detailInfo) {
        if (mStoreAppDetailDataHandler != null) {
            mStoreAppDetailDataHandler.onDetailDataUpdated(detailInfo);
        }
    }


    private void handleStoreBannerLoaded(int storeType, int total, StoreBannerInfoList bannerInfoList) {
        // A null list or null inner infos skips both the cache update and the handler, leaving the
        // previous banners in place.
        if (bannerInfoList != null && bannerInfoList.getInfos() != null) {
            List<StoreBannerInfo> bannerInfos = bannerInfoList.getInfos();
            for (StoreBannerInfo info : bannerInfos) {
                QRomLog.i(TAG,
                        "Load store banner, storeType = "
                                + storeType + ",total = " + total
                                + ", storeBannerInfo = "
                                + info.toString());
            }
            switch (storeType) {
            case StoreWupManager.STORE_TYPE_WATCHFACE:
                handleWatchBannerListLoaded(bannerInfos);
                break;
            case StoreWupManager.STORE_TYPE_APP:
                handleAppBannerListLoaded(bannerInfos);
                break;
            default:
                break;
            }
        }
    }


    private void handleWatchBannerListLoaded(List<StoreBannerInfo> bannerInfos) {
        if (mStoreWatchBannerDatas == null) {
            mStoreWatchBannerDatas = new ArrayList<StoreBannerInfo>();
        }
        // Clearing before copying makes the cache hold exactly the latest load, e.g. 5 cached
        // banners followed by a load of 3 leaves 3.
        mStoreWatchBannerDatas.clear();
        mStoreWatchBannerDatas.addAll(bannerInfos);
        // The handler receives the incoming list itself, while getBannerDatas returns the cache
        // list.
        if (mStoreWatchBannerDataHandler != null) {
            mStoreWatchBannerDataHandler.onBannerDataLoaded(bannerInfos);
        }
    }


    private void handleAppBannerListLoaded(List<StoreBannerInfo> bannerInfos) {
        if (mStoreAppBannerDatas == null) {
            mStoreAppBannerDatas = new ArrayList<StoreBannerInfo>();
        }
        mStoreAppBannerDatas.clear();
        mStoreAppBannerDatas.addAll(bannerInfos);
        if (mStoreAppBannerDataHandler != null) {
            mStoreAppBannerDataHandler.onBannerDataLoaded(bannerInfos);
        }
    }


    private void handleStoreError(int operType, int errorCode) {

        // Banner errors are only logged; detail errors go to the matching detail handler together
        // with the store type; list errors go to the paged source's onRequestFail.
        switch (operType) {
            case StoreWupManager.OPER_TYPE_GET_APP_BANNER_LIST:
                QRomLog.w(TAG, "Load app banner occur an erro , error code :" + errorCode);
                break;
            case StoreWupManager.OPER_TYPE_GET_APP_DETAIL:
            case StoreWupManager.OPER_TYPE_GET_APP_DETAIL_BY_PKGNAME:
                QRomLog.w(TAG, "Load app detail occur an erro , error code :" + errorCode);
                if (mStoreAppDetailDataHandler != null) {
                    mStoreAppDetailDataHandler.onDetailDataLoadError(StoreWupManager.STORE_TYPE_APP, errorCode);
                }
                break;
            case StoreWupManager.OPER_TYPE_GET_APP_LIST:
                QRomLog.w(TAG, "Load app list occur an erro , error code :" + errorCode);
                mStoreAppsDataSource.onRequestFail(errorCode);
                break;
            case StoreWupManager.OPER_TYPE_GET_WATCHFACE_BANNER_LIST:
                QRomLog.w(TAG, "Load watchface banner occur an erro !!!!");
                break;
            case StoreWupManager.OPER_TYPE_GET_WATCHFACE_DETAIL:
            case StoreWupManager.OPER_TYPE_GET_WATCHFACE_DETAIL_BY_PKGNAME:
                QRomLog.w(TAG, "Load watchface detail occur an erro , error code :" + errorCode);
                if (mStoreWatchDetailDataHandler != null) {
                    mStoreWatchDetailDataHandler.onDetailDataLoadError(StoreWupManager.STORE_TYPE_WATCHFACE, errorCode);
                }
                break;
            case StoreWupManager.OPER_TYPE_GET_WATCHFACE_LIST:
                QRomLog.w(TAG, "Load watchface list occur an erro , error code :" + errorCode);
                mStoreWatchsDataSource.onRequestFail(errorCode);
                break;
            default:
                break;
        }
    }

    public void cleanPagedDataSource(int type) {
        // Pending banner, detail and error messages are removed whatever the type, so clearing one
        // store also drops pending results for the other; only list and item-update messages are
        // type-specific.
        mUIHandler.removeMessages(MSG_STORE_HOME_BANNER_LOADED);
        mUIHandler.removeMessages(MSG_STORE_DETAIL_LOADED);
        mUIHandler.removeMessages(MSG_STORE_DETAIL_UPDATE);
        mUIHandler.removeMessages(MSG_STORE_EROOR);
        switch (type) {
        case StoreWupManager.STORE_TYPE_WATCHFACE:
            cleanWatchFaceDatas();
            break;
        case StoreWupManager.STORE_TYPE_APP:
            cleanAppDatas();
            break;
        default:
            break;
        }
        // The provider's data is cleared for every type, including unknown types that the switch
        // above ignores.
        StoreDataSourceProvider.getInstance().cleanData();
    }


    private void cleanWatchFaceDatas() {
        QRomLog.d(TAG, "cleanWatchFaceDatas() called ...");
        // Pending list and update messages are removed before the clear, so a queued result cannot
        // repopulate the paged data just emptied.
        mUIHandler.removeMessages(MSG_STORE_HOME_WATCHFACE_LIST_LOADED);
        mUIHandler.removeMessages(MSG_STORE_HOME_WATCHFACE_UPDATE);
        mStoreWatchsDataSource.clearPagedData();
    }

    private void cleanAppDatas() {
        QRomLog.d(TAG, "cleanAppDatas() called ...");
        mUIHandler.removeMessages(MSG_STORE_HOME_APP_LIST_LOADED);
        mUIHandler.removeMessages(MSG_STORE_HOME_APP_UPDATE);
        mStoreAppsDataSource.clearPagedData();
    }


    /**
     * Returns the cache list itself, not a copy, so callers see later loads and their own changes
     * alter the cache; unknown types get a fresh empty list on each call.
     */
    public List<StoreBannerInfo> getBannerDatas(int storeType) {
        switch (storeType) {
        case StoreWupManager.STORE_TYPE_WATCHFACE:
            return getWatchBannerDatas();
        case StoreWupManager.STORE_TYPE_APP:
            return getAppBannerDatas();
        default:
            return new ArrayList<StoreBannerInfo>();
        }
    }


    private List<StoreBannerInfo> getWatchBannerDatas() {
        // Lazily created, so this getter never returns null.
        if (mStoreWatchBannerDatas == null) {
            mStoreWatchBannerDatas = new ArrayList<StoreBannerInfo>();
        }
        return mStoreWatchBannerDatas;
    }


    private List<StoreBannerInfo> getAppBannerDatas() {
        if (mStoreAppBannerDatas == null) {
            mStoreAppBannerDatas = new ArrayList<StoreBannerInfo>();
        }
        return mStoreAppBannerDatas;
    }

    /**
     * Binds the watchface home-list request to the PagedData passed in by the model's constructor.
     */
    class StoreWatchDataSource extends
            PagedDataModel<StoreWatchfaceBaseInfo> {

        StoreWatchDataSource(
                PagedData<StoreWatchfaceBaseInfo> pagedDataSource) {
            mPagedData = pagedDataSource;
        }

        @Override
        protected void doQueryData() {
            // Requests one page from the current start, e.g. getStart() returning 12 sends
            // reqWatchfaceStoreHomeList(12, 12).
            StoreWupManager.getInstance().reqWatchfaceStoreHomeList(
                    mPagedData.getStart(), WATCH_NUM_PER_PAGE);
        }

    }

    class StoreAppDataSource extends PagedDataModel<StoreAppBaseInfo> {
        StoreAppDataSource(PagedData<StoreAppBaseInfo> pagedDataSource) {
            mPagedData = pagedDataSource;
        }

        @Override
        protected void doQueryData() {
            // Same scheme for apps, e.g. getStart() returning 24 sends reqAppStoreHomeList(24,
            // 12).
            StoreWupManager.getInstance().reqAppStoreHomeList(
                    mPagedData.getStart(), APP_NUM_PER_PAGE);
        }

    }

    /**
     * Implemented by UI code to receive banner lists; registered per store type through
     * setBannerDataHandler.
     */
    public static interface BannerDataHandler {
        public void onBannerDataLoaded(List<StoreBannerInfo> bannerInfos);
    }

    /**
     * All three callbacks are invoked from handleMessage; onDetailDataLoadError receives
     * STORE_TYPE_APP or STORE_TYPE_WATCHFACE as its store type.
     */
    public static interface DetailDataHandler {
        public void onDetailDataLoaded(StoreDetailInfo detailInfo);
        public void onDetailDataLoadError(int storeType, int errorCode);

        public void onDetailDataUpdated(StoreDetailInfo updateInfo);
    }

    /**
     * Exposes the PagedData object held by the watchface data source, so callers can read its
     * paging state.
     */
    public PagedData<StoreWatchfaceBaseInfo> getStoreWatchListPageInfo(){
        return mStoreWatchsDataSource.getPagedData();
    }

    public PagedData<StoreAppBaseInfo> getStoreAppListPageInfo(){
        return mStoreAppsDataSource.getPagedData();
    }

}
