/*
 * Talks to the watch-market WUP service for watch-face data: it builds request structs, sends them
 * asynchronously through one shared stub and option, and handles the answers in callbacks. Three
 * request paths exist. The icon request reports a single URL to a per-call
 * WatchFaceDownloaderObserver. The store-list request parses and converts the returned bytes but
 * only logs the result. The default-dial-config request hands the returned list to the observer
 * registered with setReceiveObserver. Each request carries device info from getDeviceBaseInfo, and
 * the list request also needs a logged-in account.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.wup;

import TRom.DeviceBaseInfo;
import TRom.E_WATCHMARKET_RTN_CODE;
import TRom.E_WATCH_REQUEST_TYPE;
import TRom.E_WATCH_RESPONSE_TYPE;
import TRom.GetDefaultWatchDialConfigReq;
import TRom.GetDefaultWatchDialConfigRsp;
import TRom.GetDefaultWatchDialICONReq;
import TRom.GetDefaultWatchDialICONRsp;
import TRom.GetWatchListReq;
import TRom.GetWatchListRsp;
import TRom.RomAccountInfo;
import TRom.RomBaseInfo;
import TRom.UserAuthInfo;
import TRom.WatchDialBaseInfo;
import TRom.WatchDialListInfo;
import TRom.WatchDialSimpleInfo;
import TRom.WatchMarketLogicStubAndroid;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StoreInfoConvertFromJceUtils;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StoreWatchfaceBaseInfo;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.WatchFaceDownloaderObserver;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.screens.WatchfaceDataProcessor;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.util.RomInfoUitls;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import qrom.component.log.QRomLog;
import qrom.component.wup.QRomWupDataBuilder;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.RomBaseInfoBuilder;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupHandle;
import qrom.component.wup.apiv2.WupOption;

public class WatchfaceWupManager {
    private static final String TAG = "rick_Print:WatchfaceWupManager";
    /**
     * WUP interface name.
     */
    private static final String SERVANT_NAME = "watchMarketLogic";

    /**
     * get app detail info by _id
     */
    public static final int OPER_TYPE_GET_APP_DETAIL = 5;
    /**
     * get watchface detail info by _id
     */
    public static final int OPER_TYPE_GET_WATCHFACE_DETAIL = 6;
    /**
     * get app detail info by pkgname
     */
    public static final int OPER_TYPE_GET_APP_DETAIL_BY_PKGNAME = 7;
    /**
     * get watchface detail info by pkgname
     */
    public static final int OPER_TYPE_GET_WATCHFACE_DETAIL_BY_PKGNAME = 8;

    /**
     * Get watchface package info in batch.
     */
    public static final int OPERATE_TYPE_GET_WATCHFACE_PKG_INFO_BATCH = 9;

    /**
     * Get app package info in batch.
     */
    public static final int OPERATE_TYPE_GET_APP_PKG_INFO_BATCH = 10;


    /**
     * Get app list info.
     * call getWatchList
     */
    public static final int OPER_TYPE_GET_APP_LIST = 1;
    /**
     * Get watchface list info.
     * call getWatchList
     */
    public static final int OPER_TYPE_GET_WATCHFACE_LIST = 2;
    /**
     * call getWatchList banner
     */
    public static final int OPER_TYPE_GET_APP_BANNER_LIST = 3;
    /**
     * call getWatchList banner
     */
    public static final int OPER_TYPE_GET_WATCHFACE_BANNER_LIST = 4;

    /**
     * Error code return to external calling method, mean the is not exist.
     */
    public static final int ERR_DETAIL_NOT_EXIST = 1;

    /**
     * Error code return to external calling method, mean the list is no more data.
     */
    public static final int ERR_LIST_NOMORE = 2;

    /**
     * Error code return to external calling method, mean other error.
     */
    public static final int ERR_OTHER = 3;

    /**
     * Error code return to external calling method, mean wup error.
     */
    public static final int ERR_WUP_ERROR = 4;

    /**
     * Error code when auth invalid
     */
    public static final int ERR_AUTH = 5;


    /**
     * Receive server return data Observer.
     */
    private WatchfaceReceiveObserver mObserver = null;

    /**
     * WUP proxy library.
     */
    private WatchMarketLogicStubAndroid mWatchMarketLogicStubAndroid = null;

    /**
     * WUP option.
     */
    private AsyncWupOption mAsyncWupOption = null;

    /**
     * private constructer method.
     */
    private WatchfaceWupManager() {
        // Every async call in this class goes through this one stub, bound to the service name
        // above.
        mWatchMarketLogicStubAndroid = new WatchMarketLogicStubAndroid(
                SERVANT_NAME);
        // A single option object is shared by all three request paths, so they are all sent as
        // normal WUP requests.
        mAsyncWupOption = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST, null);
    }

    /**
     * The holder's static field is set up by JVM class initialization the first time getInstance
     * touches it, so one manager is created lazily and shared.
     */
    private static class SingletonHolder {
        private static WatchfaceWupManager INSTANCE = new WatchfaceWupManager();
    }

    /**
     * get instance interface.
     * @return
     */
    public static WatchfaceWupManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Set receive data Observer.
     *
     * @param observer
     */
    public void setReceiveObserver(WatchfaceReceiveObserver observer) {
        // Replaces any previous observer. Only the default-dial-config path reads it, and it
        // dereferences it without a null check, so it must be set before that response arrives.
        mObserver = observer;
    }

    /**
     * get watch dial icon url
     */
    private GetDefaultWatchDialICONReq buildDefaultWatchDialICON(ArrayList<String> pkgs) {
        GetDefaultWatchDialICONReq reqData = new GetDefaultWatchDialICONReq();

        // If either the phone or the watch ROM info is missing this is null, and the request is
        // still built with a null base info.
        DeviceBaseInfo stBaseInfo = getDeviceBaseInfo();
        reqData.setStBaseInfo(stBaseInfo);
        reqData.setVPkgNameList(pkgs);
        return reqData;
    }

    /**
     * build connect network interface
     *
     * @param watchFaceDownloaderObserver
     */
    public void reqWatchFaceNetworkPull(final ArrayList<String> pkgs, final WatchFaceDownloaderObserver watchFaceDownloaderObserver) {

        QRomLog.d(TAG, "start reqWatchFaceNetworkPull");
        // A null or empty list returns without invoking either observer method, so the caller gets
        // no callback at all.
        if (pkgs == null || pkgs.size() == 0) {
            return;
        }
        GetDefaultWatchDialICONReq inStReq = buildDefaultWatchDialICON(pkgs);
        try {
            WupHandle wupHandle = mWatchMarketLogicStubAndroid.asyncGetDefaultWatchDialICON(inStReq,
                    new WatchMarketLogicStubAndroid.IGetDefaultWatchDialICONCallback() {

                        @Override
                        public void onGetDefaultWatchDialICONCallback(
                                WatchMarketLogicStubAndroid.GetDefaultWatchDialICONResult result) {
                            int ret = result.getRet();
                            result.getRequestId();
                            int errorCode = result.getErrorCode();
                            String errorMsg = result.getErrorMsg();
                            QRomLog.d(TAG, "reqWatchFaceNetworkPull ret:" + ret + "," + "reqWatchFaceNetworkPull errorCode:" + errorCode);
                            QRomLog.d(TAG, "errorMsg:" + errorMsg);
                            // A result counts as success only when the transport error code and
                            // the service return value are both 0.
                            if (errorCode == 0 && ret == 0) {
                                GetDefaultWatchDialICONRsp rsp = result.getStRsp();
                                Map<String, String> mapIcon = rsp.getMICON();
                                if (watchFaceDownloaderObserver != null) {
                                    // Only the first package's URL is reported; the rest are just
                                    // logged. Map.get yields null if the server left that package
                                    // out, and the null is passed on as is.
                                    String pathULR = mapIcon.get(pkgs.get(0));
                                    for (int i = 0; i < pkgs.size(); i++) {
                                        QRomLog.d(TAG, "pkgs.get(i):" + pkgs.get(i) + "iconurl:" + mapIcon.get(pkgs.get(i)));
                                    }
                                    watchFaceDownloaderObserver.onWatchFaceDownloadSuccess(pathULR);
                                }

                            } else {
                                if (watchFaceDownloaderObserver != null) {
                                    // On failure the observer receives the first package name
                                    // rather than a URL.
                                    watchFaceDownloaderObserver.onWatchFaceDownloadError(pkgs.get(0));
                                }
                            }
                        }
                    }, mAsyncWupOption);
            wupHandle.getRequestId();
        } catch (WupException e) {
            e.printStackTrace();
        }

    }


    /**
     * Get watchface list.
     *
     * @param startPosition get list index of watchface list.
     * @param pullSize      get list pull size.
     */
    public void reqWatchfaceStoreHomeList(int startPosition, int pullSize) {
        // Asks for the dial market list type with operation type 2; the operation type is carried
        // into the callback through IGetWatchListCallbackImpl.
        getWatchList(E_WATCH_REQUEST_TYPE._EWREQT_WATCHDIALMARKETLIST, startPosition, pullSize, OPER_TYPE_GET_WATCHFACE_LIST);
    }


    /**
     * get watch list
     *
     * @param reqType       request type,for example:home page list type, my page list type.
     * @param startPosition get list index of watchface list.
     * @param pullSize      get list pull size.
     * @param operType
     */
    private void getWatchList(int reqType, int startPosition, int pullSize, int operType) {
        // Building the request calls getUserAuthInfo, which throws NullPointerException when no
        // account is logged in; the catch below only covers WupException, so that exception
        // reaches the caller.
        GetWatchListReq reqData = buildGetWatchListReq(reqType, startPosition, pullSize);

        try {
            WupHandle wupHandle = mWatchMarketLogicStubAndroid.asyncGetWatchList(reqData, new IGetWatchListCallbackImpl(operType), mAsyncWupOption);
            long requestId = wupHandle.getRequestId();
            QRomLog.v(TAG, "getWatchList requestId = " + requestId + ", operType = " + operType);
        } catch (WupException e) {

            e.printStackTrace();
        }

    }

    /**
     * handle Error date
     *
     * @param operType
     * @param ret
     * @param requestId
     * @param errorCode
     * @param errorMsg
     */
    private void handleError(int operType, int ret, long requestId, int errorCode,
                             String errorMsg) {
        QRomLog.e(TAG, "handleError operType = " + operType + ", requestId = " + requestId
                + ", ret = " + ret + ", errorCode = " + errorCode + ", errorMsg = " + errorMsg);

        // Auth failures get one extra log line; every other return code is only logged by the
        // statement above, and no observer is told.
        switch (ret) {
            case E_WATCHMARKET_RTN_CODE._EWRC_AUTH_ILLEGAL:
            case E_WATCHMARKET_RTN_CODE._EWRC_AUTH_INVALID:
                QRomLog.e(TAG, "handleError ret = " + ret);
                break;
        }
    }

    /**
     * handle success date
     *
     * @param reqId
     * @param operType
     * @param rsp
     */
    private void handleGetListData(long reqId, int operType, GetWatchListRsp rsp) {

        if (null == rsp) {
            QRomLog.w(TAG, "handleSucceedData struct is NULL");
        } else {
            int iRet = rsp.getIRet();
            int total = rsp.getITotal();
            int rspType = rsp.getERspType();
            byte[] data = rsp.getVData();
            // Stops here whenever the return code is nonzero or the payload is null or empty;
            // otherwise data is known to be non-null for the log and the parse below.
            if (handleReceiveAllDataError(iRet, data, rspType, operType)) {
                return;
            }

            QRomLog.v(TAG, "handleGetListData iRet = " + iRet + ", total = " + total
                    + ", rspType = " + rspType + ", data.length = " + data.length
                    + ", operType = " + operType);
            // Only the dial-list response type is decoded. The converted list is logged and not
            // passed to any observer; every other type just logs a warning.
            switch (rspType) {
                case E_WATCH_RESPONSE_TYPE._EWRSPT_WATCHDIALLISTINFO: {
                    WatchDialListInfo watchfaceInfos = new WatchDialListInfo();
                    // Decodes the raw bytes into a fresh struct using the UTF-8 charset name from
                    // WupUtils; the returned object is cast back to WatchDialListInfo before
                    // conversion.
                    WatchDialListInfo watchfaceInfos1 = (WatchDialListInfo) QRomWupDataBuilder.parseBytesToJceStruct(data, watchfaceInfos, WupUtils.CHARSET_UTF8);
                    List<StoreWatchfaceBaseInfo> watchBaseInfos = StoreInfoConvertFromJceUtils.toWatchfaceBaseInfos(watchfaceInfos1);
                    QRomLog.d(TAG, "watchBaseInfos:" + watchBaseInfos.toString());
                }
                break;

                default:
                    QRomLog.w(TAG, "handleGetListData rspType " + rspType + " is NOT define.");
                    break;
            }
        }
    }


    /**
     * if this method return true, mean receive data is error.
     *
     * @param iRet
     * @param rspType
     * @param data
     * @param operType
     * @return
     */
    private boolean handleReceiveAllDataError(int iRet, byte[] data, int rspType, int operType) {
        boolean ret = false;
        // Returns true if the return code is nonzero, or if it is 0 but the payload is null or
        // empty. For example, iRet 0 with a 0-length array still returns true. The switch below
        // only picks which message is logged.
        if ((0 != iRet) || (null == data) || (data.length <= 0)) {

            ret = true;
            QRomLog.w(TAG, "handleReceiveAllDataError iRet = " + iRet + ", rspType = " + rspType
                    + ", operType = " + operType);
            switch (iRet) {
                case E_WATCHMARKET_RTN_CODE._EWRC_SYS_ERR:
                    QRomLog.e(TAG, "handleReceiveAllDataError iRet = " + iRet + " SYS ERROR");

                    break;

                case E_WATCHMARKET_RTN_CODE._EWRC_AUTH_ILLEGAL:
                    QRomLog.e(TAG, "handleReceiveAllDataError iRet = " + iRet + " AUTH ILLEGAL");

                    break;

                case E_WATCHMARKET_RTN_CODE._EWRC_AUTH_INVALID:
                    QRomLog.e(TAG, "handleReceiveAllDataError iRet = " + iRet + " AUTH INVALID");

                    break;

                case E_WATCHMARKET_RTN_CODE._EWRC_ERR_PARAM:
                    QRomLog.e(TAG, "handleReceiveAllDataError iRet = " + iRet + " error PARAM");

                    break;

                case E_WATCHMARKET_RTN_CODE._EWRC_LIST_NOMORE:
                    QRomLog.w(TAG, "handleReceiveAllDataError iRet = " + iRet + " NO MORE LIST");

                    break;

                case E_WATCHMARKET_RTN_CODE._EWRC_DETAIL_NOT_EXIST:
                    QRomLog.e(TAG, "handleReceiveAllDataError iRet = " + iRet + " this ID is NOT EXIST");

                    break;

                case E_WATCHMARKET_RTN_CODE._EWRC_NOT_FIND_DEVINCE_INFO:
                    QRomLog.e(TAG, "handleReceiveAllDataError iRet = " + iRet + " not find DEVICE INFO");

                    break;

                default:

                    // Reached for return codes without their own case; adds a separate message
                    // when the payload is missing.
                    if ((null == data) || (data.length <= 0)) {
                        QRomLog.e(TAG, "handleReceiveAllDataError iRet = " + iRet + ", rspType = "
                                + rspType + ", operType = " + operType + ", data is EMPTY!");
                    }
                    break;
            }
        }

        return ret;
    }


    /**
     * request get watchface list
     */
    public void reqDefaultWatchDialConfig() {
        // Public entry point for the config request; the result is delivered through the
        // registered WatchfaceReceiveObserver.
        getDefaultWatchDialConfig();
    }

    /**
     * Get GetDefaultWatchDialConfigReq  list.
     */
    private void getDefaultWatchDialConfig() {
        QRomLog.i(TAG, "getWatchfaceList");

        GetDefaultWatchDialConfigReq reqData = buildGetDefaultWatchDialConfigReq();

        try {
            WupHandle wupHandle = mWatchMarketLogicStubAndroid.asyncGetDefaultWatchDialConfig(
                    reqData, new IGetDefaultWatchDialConfigCallbackImpl(), mAsyncWupOption);
            long requestId = wupHandle.getRequestId();
            QRomLog.v(TAG, "getWatchfaceList requestId = " + requestId);
        } catch (WupException e) {

            e.printStackTrace();
        }
    }

    /**
     * Build default watch dial config request data.
     *
     * @return GetDefaultWatchDialConfigReq request data.
     */
    private GetDefaultWatchDialConfigReq buildGetDefaultWatchDialConfigReq() {

        GetDefaultWatchDialConfigReq req = new GetDefaultWatchDialConfigReq();
        DeviceBaseInfo stBaseInfo = getDeviceBaseInfo();
        req.setStBaseInfo(stBaseInfo);

        // Only logs each ID the data processor holds. The same list is then placed into the
        // request as is.
        if (WatchfaceDataProcessor.getInstance().getIDs().size() != 0 && WatchfaceDataProcessor.getInstance().getIDs() != null) {
            for (int i = 0; i < WatchfaceDataProcessor.getInstance().getIDs().size(); i++) {
                QRomLog.d(TAG, "getid:" + WatchfaceDataProcessor.getInstance().getIDs().get(i));
            }
        }

        req.setVId(WatchfaceDataProcessor.getInstance().getIDs());
        return req;
    }

    /**
     * Build a placeholder watch rom base info.
     *
     * @return RomBaseInfo.
     */
    public static RomBaseInfo getWatchRomBaseInfo() {
        // Fills a RomBaseInfo from fixed literal fields, the ROM QUA string and an empty GUID.
        // Nothing in this class calls it.
        RomBaseInfo watchRomBaseInfo = new RomBaseInfo();
        watchRomBaseInfo.setSIMEI("123456");

        watchRomBaseInfo.setSLC("ABCDEFG");
        watchRomBaseInfo.setSQUA(RomInfoUitls.getRomQua());
        watchRomBaseInfo.setVGUID(new byte[]{});


        QRomLog.d(TAG, "watchRomBaseInfo" + watchRomBaseInfo.toString());

        return watchRomBaseInfo;
    }

    /**
     * Combines the phone ROM info built by RomBaseInfoBuilder with the watch ROM info from
     * RomInfoUitls.buildRomInfo. Both are built and logged before either is checked, and it
     * returns null if either one is missing.
     */
    public static DeviceBaseInfo getDeviceBaseInfo() {
        DeviceBaseInfo stDeviceBaseInfo = null;

        RomBaseInfo stPhoneBaseInfo = new RomBaseInfoBuilder().build();
        QRomLog.d(TAG, "stPhoneBaseInfo:" + stPhoneBaseInfo);
        QRomLog.d(TAG, "testtttt");
        RomBaseInfo stWatchBaseInfo = RomInfoUitls.buildRomInfo();
        QRomLog.d(TAG, "stWatchBaseInfo:" + stWatchBaseInfo);
        if (null == stPhoneBaseInfo) {
            QRomLog.i(TAG, "getDeviceBaseInfo stPhoneBaseInfo is NULL");
            return null;
        }

        if (null == stWatchBaseInfo) {
            QRomLog.i(TAG, "getDeviceBaseInfo stWatchBaseInfo is NULL");
            return null;
        }

        stDeviceBaseInfo = new DeviceBaseInfo(stPhoneBaseInfo, stWatchBaseInfo);
        QRomLog.i(TAG, "phone: " + stPhoneBaseInfo.getSQUA());
        QRomLog.i(TAG, "watch: " + stWatchBaseInfo.getSQUA());
        return stDeviceBaseInfo;
    }


    /**
     * Build app or watchface list request data.
     *
     * @param reqType       request type,for example:home page list type, my page list type.
     * @param startPosition get list index of watchface list.
     * @param pullSize      get list pull size.
     * @return GetWatchListReq request data.
     */
    private GetWatchListReq buildGetWatchListReq(int reqType, int startPosition, int pullSize) {
        GetWatchListReq reqData = new GetWatchListReq();
        // The category is fixed at 1 for every list request.
        int categoryId = 1;
        DeviceBaseInfo stBaseInfo = getDeviceBaseInfo();
        reqData.setStBaseInfo(stBaseInfo);

        // Throws NullPointerException when no account is logged in, so no list request can be
        // built without a login.
        UserAuthInfo stAuthInfo = getUserAuthInfo();
        reqData.setStAuthInfo(stAuthInfo);

        reqData.setEReqType(reqType);
        reqData.setICategoryId(categoryId);
        reqData.setIStartPos(startPosition);
        reqData.setIPageSize(pullSize);

        return reqData;
    }

    /**
     * Get request user auth info.
     *
     * @return WupUserAuthInfo.
     */
    public static UserAuthInfo getUserAuthInfo() {
        RomAccountInfo stRomAccountInfo = AccountManager.getInstance().getLoginAccountIdInfo();

        if (null == stRomAccountInfo) {
            // Fails fast rather than returning null, so callers never receive a UserAuthInfo
            // without an account.
            throw new NullPointerException("getUserAuthInfo stRomAccountInfo is NULL");
        }

        UserAuthInfo stAuthInfo = new UserAuthInfo(stRomAccountInfo);

        return stAuthInfo;
    }


    /**
     * One instance is made per request, so each callback knows the operation type that the request
     * was started with.
     */
    private class IGetWatchListCallbackImpl implements WatchMarketLogicStubAndroid.IGetWatchListCallback {

        private int mOperType;

        private IGetWatchListCallbackImpl(int operType) {
            mOperType = operType;
        }

        @Override
        public void onGetWatchListCallback(WatchMarketLogicStubAndroid.GetWatchListResult result) {
            int ret = result.getRet();
            long requestId = result.getRequestId();
            int errorCode = result.getErrorCode();
            String errorMsg = result.getErrorMsg();

            // The same success rule as the icon request applies: both codes must be 0 before the
            // response struct is read.
            if (0 == errorCode && 0 == ret) {
                GetWatchListRsp rsp = result.getStRsp();
                handleGetListData(requestId, mOperType, rsp);
            } else {
                handleError(mOperType, ret, requestId, errorCode, errorMsg);
            }
        }
    }

    private class IGetDefaultWatchDialConfigCallbackImpl implements WatchMarketLogicStubAndroid.IGetDefaultWatchDialConfigCallback {

        @Override
        public void onGetDefaultWatchDialConfigCallback(WatchMarketLogicStubAndroid.GetDefaultWatchDialConfigResult result) {
            QRomLog.i(TAG, "IGetWatchfaceListCallbackImpl::onGetWatchfaceCallback");
            int ret = result.getRet();
            long requestId = result.getRequestId();
            int errorCode = result.getErrorCode();
            String errorMsg = result.getErrorMsg();
            QRomLog.i(TAG, "IGetWatchfaceListCallbackImpl::onGetWatchfaceCallback ret=" + ret
                    + " errorCode=" + errorCode);
            // These calls use the two-argument overloads below, which need no operation type.
            if (0 == errorCode && 0 == ret) {
                GetDefaultWatchDialConfigRsp rsp = result.getStRsp();
                handleGetListData(requestId, rsp);
            } else {
                handleError(ret, requestId, errorCode, errorMsg);
            }
        }
    }

    private void handleGetListData(long reqId, GetDefaultWatchDialConfigRsp rsp) {
        QRomLog.i(TAG, "handleGetListData reqId=" + reqId + " rsp=" + rsp);

        if (null == rsp) {
            QRomLog.w(TAG, "handleSucceedData struct is NULL");
        } else {
            // A non-null list is passed straight to the observer. If the list is null the observer
            // gets ERR_OTHER instead. A null response only logs a warning and reaches no observer.
            if (null != rsp && null != rsp.vList) {
                mObserver.onWatchfaceList(rsp.vList);
            } else {
                QRomLog.w(TAG, "watchfaceBaseInfos is NULL");
                mObserver.onError(ERR_OTHER);
            }
        }
    }

    /**
     * Only logs; the registered observer gets no onError for a failed config request.
     */
    private void handleError(int ret, long requestId, int errorCode, String errorMsg) {
        QRomLog.i(TAG, "handleError ret=" + ret + " requestId=" + requestId + " errorCode="
                + errorCode + " errorMsg=" + errorMsg);
    }

    /**
     * Receive server return data Observer.
     */
    public interface WatchfaceReceiveObserver {

        /**
         * get watchface list callback
         *
         * @param watchDialSimpleInfos get watchface list call back
         */
        void onWatchfaceList(ArrayList<WatchDialSimpleInfo> watchDialSimpleInfos);

        /**
         * get watchface detail callback
         * @param operType
         * @param watchDialBaseInfo
         */
        void onWatchfaceDetail(int operType, WatchDialBaseInfo watchDialBaseInfo);

        /**
         * handle Error date
         * @param errorCode
         */
        void onError(int errorCode);

    }
}
