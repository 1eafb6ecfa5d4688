/*
 * Sends watch-market requests for watch faces and watch apps through the WUP stub and hands the
 * decoded results to registered observers. Each public req method picks a request-type constant
 * and an operation code. A build method fills a JCE request with device info and, for most
 * requests, user auth info, then an async stub call is made with the shared AsyncWupOption. A
 * per-call callback keeps the operation code, checks the transport result, the inner iRet and the
 * payload, decodes the bytes into JCE structs, converts them and calls the matching
 * StoreReceiveObserver method, or onError with an ERR_ code. Usage reports take the same path but
 * their replies are only logged.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol;

import TRom.DeviceBaseInfo;
import TRom.E_USER_ACTION_TYPE;
import TRom.E_WATCHMARKET_RTN_CODE;
import TRom.E_WATCH_REQUEST_TYPE;
import TRom.E_WATCH_RESPONSE_TYPE;
import TRom.GetDefaultWatchDialICONReq;
import TRom.GetDefaultWatchDialICONRsp;
import TRom.GetPkgInfoBatchReq;
import TRom.GetPkgInfoBatchRsp;
import TRom.GetWatchDetailByPkgNameReq;
import TRom.GetWatchDetailByPkgNameRsp;
import TRom.GetWatchDetailReq;
import TRom.GetWatchDetailRsp;
import TRom.GetWatchListReq;
import TRom.GetWatchListRsp;
import TRom.PackageInfo;
import TRom.PkgVerInfo;
import TRom.ReportUserActionReq;
import TRom.ReportUserActionRsp;
import TRom.UserAuthInfo;
import TRom.WatchAppDetail;
import TRom.WatchAppListInfo;
import TRom.WatchBannerInfo;
import TRom.WatchBannerListInfo;
import TRom.WatchDialDetail;
import TRom.WatchDialListInfo;
import TRom.WatchMarketLogicStubAndroid;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.my.watchface.AppEntity;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.my.watchface.WatchfaceEntity;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.wup.WatchfaceWupManager;
import com.qq.taf.jce.JceInputStream;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import qrom.component.log.QRomLog;
import qrom.component.wup.QRomWupDataBuilder;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupHandle;
import qrom.component.wup.apiv2.WupOption;

/**
 * Process-wide singleton reached through getInstance(); the stub, the async option and both
 * observers live on this one instance, so any caller that sets an observer replaces it for every
 * caller.
 */
public class StoreWupManager {
    private static final String TAG = "StoreWupManager";
    /**
     * Servant name given to the stub constructor; every request in this class goes to this single
     * servant.
     */
    private static final String SERVANT_NAME = "watchMarketLogic";
    
    /**
     * Created once in the constructor and reused for every async call, so all request kinds share
     * one stub.
     */
    private WatchMarketLogicStubAndroid mWatchMarketLogicStubAndroid;
    /**
     * Shared by every async call; built as a normal WUP request with a null second argument.
     */
    private AsyncWupOption mAsyncWupOption;
    
    /**
     * Error codes passed as the second argument of StoreReceiveObserver.onError. ERR_WUP_ERROR is
     * used when the transport call itself failed; ERR_AUTH, ERR_LIST_NOMORE and
     * ERR_DETAIL_NOT_EXIST mirror specific server return codes; ERR_OTHER covers the rest,
     * including conversion failures.
     */
    public static final int ERR_DETAIL_NOT_EXIST = 1;
    public static final int ERR_LIST_NOMORE = 2;
    public static final int ERR_OTHER = 3;
    public static final int ERR_WUP_ERROR = 4;
    public static final int ERR_AUTH = 5;
    
    /**
     * Store kind passed to onStoreBannerList and onStoreDetail so the observer can tell a
     * watch-face result from an app result.
     */
    public static final int STORE_TYPE_WATCHFACE = 1;
    public static final int STORE_TYPE_APP = 2;
    
    /**
     * Operation codes stored by each callback and passed back as the first argument of onError, so
     * a failure can be matched to the request that caused it; some response handlers also branch
     * on them.
     */
    public static final int OPER_TYPE_GET_APP_LIST = 1;
    public static final int OPER_TYPE_GET_WATCHFACE_LIST = 2;
    public static final int OPER_TYPE_GET_APP_BANNER_LIST = 3;
    public static final int OPER_TYPE_GET_WATCHFACE_BANNER_LIST = 4;
    public static final int OPER_TYPE_GET_APP_DETAIL = 5;
    public static final int OPER_TYPE_GET_WATCHFACE_DETAIL = 6;
    public static final int OPER_TYPE_GET_APP_DETAIL_BY_PKGNAME = 7;
    public static final int OPER_TYPE_GET_WATCHFACE_DETAIL_BY_PKGNAME = 8;
    public static final int OPERATE_TYPE_GET_WATCHFACE_PKG_INFO_BATCH = 9;
    public static final int OPERATE_TYPE_GET_APP_PKG_INFO_BATCH = 10;
    
    /**
     * Receives every list, banner, detail and batch result and every error. It must be set before
     * any response arrives, because the handlers call it without a null check.
     */
    private StoreReceiveObserver mStoreReceiveObserver;
    /**
     * Used only by handleGetDefaultWatchDialICONR; reqWatchFaceNetworkPull reports to the observer
     * passed in as its argument instead.
     */
    private WatchFaceDownloaderObserver mWatchFaceDownloaderObserver;
    
    public void setReceiveObserver(StoreReceiveObserver observer) {
    	mStoreReceiveObserver = observer;
    }
    public void setWatchFaceDownloaderObserver(WatchFaceDownloaderObserver observer) {
    	mWatchFaceDownloaderObserver = observer;
    }
    
    /**
     * Holder-class idiom: INSTANCE is created when SingletonHolder is first initialised, which
     * happens on the first getInstance() call, and JVM class initialisation makes that creation
     * happen once.
     */
    private static class SingletonHolder {
        private static StoreWupManager INSTANCE = new StoreWupManager();
    }
    
    public static StoreWupManager getInstance() {
        return SingletonHolder.INSTANCE;
    }
    
    /**
     * Private so that instances come only from the holder.
     */
    private StoreWupManager() {
        mWatchMarketLogicStubAndroid = new WatchMarketLogicStubAndroid(SERVANT_NAME);
        mAsyncWupOption = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST, null);
    }
    
    //主页批量拉取手表面盘信息
    public void reqWatchfaceStoreHomeList(int startPosition, int pullSize) {
    	// Fetches one page of the watch-face market list; startPosition and pullSize go straight
    	// into the request as start offset and page size.
    	getWatchList(E_WATCH_REQUEST_TYPE._EWREQT_WATCHDIALMARKETLIST, startPosition, pullSize, OPER_TYPE_GET_WATCHFACE_LIST);
    }
    
    //主页批量拉取APP信息
    public void reqAppStoreHomeList(int startPosition, int pullSize) {
    	getWatchList(E_WATCH_REQUEST_TYPE._EWREQT_WATCHAPPMARKETLIST, startPosition, pullSize, OPER_TYPE_GET_APP_LIST);
    }
    /**
     * Asks the server for default watch-face icons. The whole package list is sent, but only the
     * first package is used in the reply: on success the icon URL mapped to pkgs.get(0) is
     * reported, and on failure that package name is passed to onWatchFaceDownloadError.
     */
    public void reqWatchFaceNetworkPull(final ArrayList<String> pkgs, WatchFaceDownloaderObserver watchFaceDownloaderObserver) {
        // A null or empty list returns at once, with no request and no observer call, so
        // pkgs.get(0) below always has an element.
        if(pkgs==null || pkgs.size()==0) {
            return;
        }

        // The request carries device info and the package list only; no auth info is attached.
        GetDefaultWatchDialICONReq inStReq = buildDefaultWatchDialICON(pkgs);
        try {
            // The callback object is anonymous and captures pkgs and the observer argument, so
            // each call reports to the observer it was given rather than to
            // mWatchFaceDownloaderObserver.
            WupHandle handle = mWatchMarketLogicStubAndroid.asyncGetDefaultWatchDialICON(inStReq,new WatchMarketLogicStubAndroid.IGetDefaultWatchDialICONCallback() {
                
                @Override
                public void onGetDefaultWatchDialICONCallback(WatchMarketLogicStubAndroid.GetDefaultWatchDialICONResult result) {
                    int ret = result.getRet();
                    long reqId = result.getRequestId();
                    int errorCode = result.getErrorCode();
                    String errorMessage = result.getErrorMsg();
                    QRomLog.d(TAG,"ret:"+ret+",errorCode:"+errorCode);
                    // Success needs both a zero transport errorCode and a zero ret; for example
                    // errorCode 0 with ret 1 takes the error branch.
                    boolean isSucceed = (errorCode == 0 && ret == 0);
                    if(isSucceed) {
                            GetDefaultWatchDialICONRsp rsp = result.getStRsp();
                            Map<String, String> mapIcon = rsp.getMICON();
                            if(watchFaceDownloaderObserver != null) {
                                // Map.get returns null when the server sent no icon for this
                                // package, and that null is then passed to
                                // onWatchFaceDownloadSuccess.
                                String pathULR = mapIcon.get(pkgs.get(0));
                                watchFaceDownloaderObserver.onWatchFaceDownloadSuccess(pathULR);
                            }
                    } else {
                        if(watchFaceDownloaderObserver != null) {
                            watchFaceDownloaderObserver.onWatchFaceDownloadError(pkgs.get(0));
                        }
                    }
                }
            }, mAsyncWupOption);
            long requestId = handle.getRequestId();
        } catch (WupException e) {
            e.printStackTrace();
        }
    }
    /**
     * Looks up the icon for key in the response map and reports it to the field observer; a
     * missing key yields null, as in the callback above.
     */
    private void handleGetDefaultWatchDialICONR(String key,GetDefaultWatchDialICONRsp rsp) {
        Map<String, String> mapIcon = rsp.getMICON();
        if(mWatchFaceDownloaderObserver != null) {
            String pathULR = mapIcon.get(key);
            mWatchFaceDownloaderObserver.onWatchFaceDownloadSuccess(pathULR);
        }
    }
    
    /**
     * Builds the icon request from StoreWupUtils device info and the caller's list, which is set
     * directly on the request.
     */
    private GetDefaultWatchDialICONReq buildDefaultWatchDialICON(ArrayList<String> pkgs) {
        GetDefaultWatchDialICONReq reqData = new GetDefaultWatchDialICONReq();
        DeviceBaseInfo stBaseInfo = StoreWupUtils.getDeviceBaseInfo();
        reqData.setStBaseInfo(stBaseInfo);
        reqData.setVPkgNameList(pkgs);
        return reqData;
    }
    
    //批量拉取Banner信息主页
    public void reqAppBannerList(int startPosition, int pullSize) {
        // App banner page. The operation code chosen here later makes handleGetBannerList report
        // STORE_TYPE_APP.
        getWatchList(E_WATCH_REQUEST_TYPE._EWREQT_WATCHBANNERLIST, startPosition, pullSize, OPER_TYPE_GET_APP_BANNER_LIST);
    }
    public void reqWatchfaceBannerList(int startPosition, int pullSize) {
        getWatchList(E_WATCH_REQUEST_TYPE._EWREQT_WATCHDIALBANNERLIST, startPosition, pullSize, OPER_TYPE_GET_WATCHFACE_BANNER_LIST);
    }
    
    //批量拉取Banner或List信息
    private void getWatchList(int reqType, int startPosition, int pullSize, final int operType) {
        // Shared path for the market lists and both banner lists: reqType tells the server what to
        // return, and operType travels with the callback to pick the observer method or error tag.
        GetWatchListReq reqData = buildGetWatchListReq(reqType, startPosition, pullSize);
        
        try {
            // The call returns a handle at once; the result arrives later through
            // IGetWatchListCallbackImpl. A WupException here is only printed, so neither observer
            // hears of the failure.
            WupHandle handle = mWatchMarketLogicStubAndroid.asyncGetWatchList(reqData, new IGetWatchListCallbackImpl(operType), mAsyncWupOption);
            long requestId = handle.getRequestId();
            QRomLog.v(TAG, "getWatchList requestId = " + requestId + ", operType = " + operType);
        } catch (WupException e) {
            e.printStackTrace();
        }
    }

    /**
     * List requests take device info from WatchfaceWupManager, while the detail and report
     * builders use StoreWupUtils.
     */
    private GetWatchListReq buildGetWatchListReq(int reqType, int startPosition, int pullSize) {
        final GetWatchListReq reqData = new GetWatchListReq();
        
        // The return value is discarded; the call only makes sure the WatchfaceWupManager
        // singleton exists before its static getDeviceBaseInfo is read.
        WatchfaceWupManager.getInstance();
        DeviceBaseInfo stBaseInfo = WatchfaceWupManager.getDeviceBaseInfo();
        reqData.setStBaseInfo(stBaseInfo);
        
        UserAuthInfo stAuthInfo = StoreWupUtils.getUserAuthInfo();
        reqData.setStAuthInfo(stAuthInfo);
        
        reqData.setEReqType(reqType);
        // The category is fixed at 1 for every list and banner request; no caller can choose
        // another.
        reqData.setICategoryId(1);		//当前分类ID
        reqData.setIStartPos(startPosition);    //数据起始位置
        reqData.setIPageSize(pullSize);  //大批量数据
        
        return reqData;
    }
    
    /**
     * One instance per request, holding the operation code so that a shared handler can tell which
     * list or banner the response belongs to.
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
            String errorMessage = result.getErrorMsg();
            QRomLog.d(TAG,"result::"+result);
            // Transport-level check: both errorCode and ret must be zero, otherwise handleError
            // maps ret to ERR_AUTH or ERR_WUP_ERROR.
            boolean isSucceed = (errorCode == 0 && ret == 0);
            
            if(isSucceed) {
                GetWatchListRsp rsp = result.getStRsp();
                // The inner server status and the payload are checked later, in handleGetListData.
                handleGetListData(requestId, mOperType, rsp);
                QRomLog.d(TAG,"rsp:"+rsp);
            } else {
                handleError(mOperType, ret, requestId, errorCode, errorMessage);
            }
        }
        
    }
    
    /**
     * Decodes a list response. The inner iRet and payload are checked first, then the response
     * type chooses between app list, watch-face list and banner decoding. Each branch ends in
     * exactly one observer call, except an unknown type, which is only logged.
     */
    private void handleGetListData(long reqId, int operType, GetWatchListRsp rsp) {
        // A null response is logged and dropped with no observer call.
        if (rsp == null) {
            QRomLog.w(TAG, "handleSucceedData struct is NULL");
            return;
        }
        
        int iRet = rsp.getIRet();
        int total = rsp.getITotal();
        int rspType = rsp.getERspType();
        byte[] data = rsp.getVData();
        // A true result means the error, if any, has already been reported, so nothing is decoded.
        if (handleReceiveAllDataError(iRet, data, rspType, operType)) {
            return;
        }
        QRomLog.v(TAG, "handleGetListData iRet = " + iRet
                + ", total = " + total
                + ", rspType = " + rspType + ", data.length = " + data.length
                + ", operType = " + operType);
        // Branches on the type the server reports, not on operType; a watch-face list request
        // answered with an app list still reaches onStoreHomeAppList.
        switch (rspType) {
            case E_WATCH_RESPONSE_TYPE._EWRSPT_WATCHAPPLISTINFO:
            	//常规接口
                final WatchAppListInfo appInfos0 = new WatchAppListInfo();
                // Decodes the payload bytes as UTF-8 into a WatchAppListInfo, using the empty
                // instance as the target struct.
                final WatchAppListInfo appInfos = (WatchAppListInfo) QRomWupDataBuilder.parseBytesToJceStruct(data, appInfos0, "utf8");
                final List<StoreAppBaseInfo> appBaseInfos = StoreInfoConvertFromJceUtils.toAppBaseInfos(appInfos);
                // A null result from the converter is reported as ERR_OTHER with the operation
                // code.
                if (appBaseInfos == null) {
                    QRomLog.w(TAG, "appBaseInfos is NULL");
                    mStoreReceiveObserver.onError(operType, ERR_OTHER);
                    break;
                }
                for(StoreAppBaseInfo storeInfo:appBaseInfos) {
                    QRomLog.w(TAG,"storeInfo===Name==="+storeInfo.getName()+"=====LocalStatus=="+storeInfo.getLocalStatus());
                }
                // total is the server's total count, passed on with this page so the observer can
                // judge whether more pages exist.
                mStoreReceiveObserver.onStoreHomeAppList(total, appBaseInfos);
                break;
            case E_WATCH_RESPONSE_TYPE._EWRSPT_WATCHDIALLISTINFO:
            	//常规接口
                final WatchDialListInfo watchfaceInfos0 = new WatchDialListInfo();
                final WatchDialListInfo watchfaceInfos = (WatchDialListInfo) QRomWupDataBuilder.parseBytesToJceStruct(data, watchfaceInfos0, "utf8");
                QRomLog.d(TAG,"watchfaceInfos:"+watchfaceInfos);
                final List<StoreWatchfaceBaseInfo> watchfaceBaseInfos = StoreInfoConvertFromJceUtils.toWatchfaceBaseInfos(watchfaceInfos);
                if (watchfaceBaseInfos == null) {
                    QRomLog.w(TAG, "watchfaceBaseInfos is NULL");
                    mStoreReceiveObserver.onError(operType, ERR_OTHER);
                    break;
                }
                mStoreReceiveObserver.onStoreHomeWatchfaceList(total, watchfaceBaseInfos);
                break;
            // Both app and watch-face banners arrive with this one type; handleGetBannerList tells
            // them apart through operType.
            case E_WATCH_RESPONSE_TYPE._EWRSPT_WATCHBANNERLISTINFO:
                handleGetBannerList(operType, rspType, total, data);
                break;
            // An undefined response type is only logged; the observer gets neither data nor an
            // error.
            default:
                QRomLog.w(TAG, "handleGetListData rspType " + rspType + " is NOT define.");
        }
    }
    
    /**
     * Decodes a banner list and reports it with a store type taken from operType:
     * OPER_TYPE_GET_APP_BANNER_LIST (3) gives STORE_TYPE_APP (2), and any other code, such as 4,
     * gives STORE_TYPE_WATCHFACE (1).
     */
    private void handleGetBannerList(int operType, int rspType, int total, byte[] data) {
        if (rspType == E_WATCH_RESPONSE_TYPE._EWRSPT_WATCHBANNERLISTINFO) {
            int storeType = STORE_TYPE_WATCHFACE;
            if (operType == OPER_TYPE_GET_APP_BANNER_LIST) {
                storeType = STORE_TYPE_APP;
            }
            // The banner list is read straight from a JceInputStream with UTF-8 server encoding,
            // rather than through QRomWupDataBuilder as the other lists are.
            JceInputStream jceStream = new JceInputStream(data);
            jceStream.setServerEncoding("utf8");
            
            final WatchBannerListInfo bannerInfos= new WatchBannerListInfo();
            bannerInfos.readFrom(jceStream);
            
            QRomLog.i(TAG, "storeType = " + storeType
                    + ", data.length = " + data.length);
            // The two branches only log; an empty banner list still goes on to conversion and may
            // reach the observer.
            if (bannerInfos.getVBannerList() != null
                    && bannerInfos.getVBannerList().size() > 0) {
                for (WatchBannerInfo info : bannerInfos.getVBannerList()) {
                    QRomLog.w(TAG, "storeType = " + storeType
                            + ", info bannerType = " + info.getEBannerType()
                            + ", id " + info.getId()
                            + ", picUrl = " + info.getSPicUrl()
                    );
                }
            } else {
                QRomLog.w(TAG, "storeType = " + storeType
                        + ", bannerInfos = " + bannerInfos.getITotal()
                        + ", bannerInfos.getVBannerList() is NULL or EMPTY");
            }
            // Only a null conversion result becomes ERR_OTHER; anything else goes to
            // onStoreBannerList with the store type worked out above.
            final StoreBannerInfoList banner = StoreInfoConvertFromJceUtils.toBannerInfoList(bannerInfos);
            if (banner == null) {
                QRomLog.w(TAG, "watchfaceBannerList is NULL");
                mStoreReceiveObserver.onError(operType, ERR_OTHER);
                return;
            }
            QRomLog.i(TAG, "storeType = " + storeType + ", total = " + total
                    + ", watchfaceBannerList ---- " + banner.toString());
            mStoreReceiveObserver.onStoreBannerList(storeType, total, banner);
        }
    }
    
    //APP详情页
    public void reqWatchfaceDetail(int id) {
        // Detail by numeric id; the reply comes back through IGetWatchDetailCallbackImpl and ends
        // in handleGetDetailData.
        getWatchDetail(E_WATCH_REQUEST_TYPE._EWREQT_WATCHDIALDETAIL, id, OPER_TYPE_GET_WATCHFACE_DETAIL);
    }
    public void reqAppDetail(int id) {
        getWatchDetail(E_WATCH_REQUEST_TYPE._EWREQT_WATCHAPPDETAIL, id, OPER_TYPE_GET_APP_DETAIL);
    }
    
    //拉取信息详情
    private void getWatchDetail(int reqType, int id, final int operType) {
        // The same shape as getWatchList: build, async call, and a WupException only printed.
        GetWatchDetailReq reqData = buildGetWatchDetailReq(reqType, id);
        
        try {
            WupHandle handle = mWatchMarketLogicStubAndroid.asyncGetWatchDetail(reqData, new IGetWatchDetailCallbackImpl(operType), mAsyncWupOption);
            long requestId = handle.getRequestId();
            QRomLog.v(TAG, "getWatchDetail requestId = " + requestId + ", operType = " + operType);
        } catch (WupException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Detail requests carry device info, auth info, the request type and the id.
     */
    private GetWatchDetailReq buildGetWatchDetailReq(int reqType, int id) {
        final GetWatchDetailReq reqData = new GetWatchDetailReq();
        
        DeviceBaseInfo stBaseInfo = StoreWupUtils.getDeviceBaseInfo();
        reqData.setStBaseInfo(stBaseInfo);
        
        UserAuthInfo stAuthInfo = StoreWupUtils.getUserAuthInfo();
        reqData.setStAuthInfo(stAuthInfo);
        
        reqData.setEReqType(reqType);
        reqData.setId(id);
        
        return reqData;
    }
    
    /**
     * Unpacks the detail response into iRet, type and bytes so that handleGetDetailData can be
     * shared with the by-package path.
     */
    private class IGetWatchDetailCallbackImpl implements WatchMarketLogicStubAndroid.IGetWatchDetailCallback {
        private int mOperType;
        
        private IGetWatchDetailCallbackImpl(int operType) {
            mOperType = operType;
        }

        @Override
        public void onGetWatchDetailCallback(WatchMarketLogicStubAndroid.GetWatchDetailResult result) {
            int ret = result.getRet();
            long requestId = result.getRequestId();
            int errorCode = result.getErrorCode();
            String errorMessage = result.getErrorMsg();
            
            boolean isSucceed = (errorCode == 0 && ret == 0);
            // Both errorCode and ret must be zero before the response struct is read.
            if(isSucceed) {
                
                GetWatchDetailRsp rsp = result.getStRsp();
                int iRet = rsp.getIRet();
                int rspType = rsp.getERspType();
                byte[] data = rsp.getVData();
                handleGetDetailData(requestId, mOperType, iRet, data, rspType);
            } else {
                handleError(mOperType, ret, requestId, errorCode, errorMessage);
            }
        }
    }
    
    /**
     * Detail by package name and version code; this request carries no auth info, unlike the
     * id-based one.
     */
    public void reqAppDetailByPkgName(String pkgname, int versioncode) {
        getWatchDetailByPkgName(E_WATCH_REQUEST_TYPE._EWREQT_WATCHAPPDETIALBYPKG, OPER_TYPE_GET_APP_DETAIL_BY_PKGNAME, pkgname , versioncode);
    }
    public void reqWatchfaceDetailByPkgName(String pkgname, int versioncode) {
        getWatchDetailByPkgName(E_WATCH_REQUEST_TYPE._EWREQT_WATCHDIALDETAILBYPKG, OPER_TYPE_GET_WATCHFACE_DETAIL_BY_PKGNAME, pkgname , versioncode);
    }
    
    /**
     * Only device info, request type, package name and version code are set.
     */
    private GetWatchDetailByPkgNameReq buildGetWatchDetailByPkgNameReq(int reqType, String pkgname, int versioncode) {
    	final GetWatchDetailByPkgNameReq reqData = new GetWatchDetailByPkgNameReq();
        
        DeviceBaseInfo stBaseInfo = StoreWupUtils.getDeviceBaseInfo();
        reqData.setStBaseInfo(stBaseInfo);
        
        reqData.setEReqType(reqType);
        reqData.setSPackageName(pkgname);
        reqData.setIVerCode(versioncode);
        
        return reqData;
    }
    
    /**
     * Same build-and-send pattern as the other requests, with IGetWatchDetailByPkgNameCallbackImpl
     * forwarding into handleGetDetailData.
     */
    private void getWatchDetailByPkgName(int reqType, final int operType, String pkgname, int versioncode) {
    	GetWatchDetailByPkgNameReq reqData = buildGetWatchDetailByPkgNameReq(reqType, pkgname, versioncode);
        
        try {
            WupHandle handle = mWatchMarketLogicStubAndroid.asyncGetWatchDetailByPkgName(reqData, new IGetWatchDetailByPkgNameCallbackImpl(operType), mAsyncWupOption);
            long requestId = handle.getRequestId();
            QRomLog.v(TAG, "getWatchDetailByPkgName requestId = " + requestId + ", operType = " + operType);
        } catch (WupException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Reuses handleGetDetailData, so a detail found by package name reaches the observer exactly
     * as one found by id.
     */
    private class IGetWatchDetailByPkgNameCallbackImpl implements WatchMarketLogicStubAndroid.IGetWatchDetailByPkgNameCallback {
        private int mOperType;
        
        private IGetWatchDetailByPkgNameCallbackImpl(int operType) {
            mOperType = operType;
        }

		@Override
		public void onGetWatchDetailByPkgNameCallback(
				WatchMarketLogicStubAndroid.GetWatchDetailByPkgNameResult result) {
			int ret = result.getRet();
            long requestId = result.getRequestId();
            int errorCode = result.getErrorCode();
            String errorMessage = result.getErrorMsg();
            
            // Transport success needs zero errorCode and zero ret; any other pair goes to
            // handleError.
            boolean isSucceed = (errorCode == 0 && ret == 0);
            if(isSucceed) {
            	GetWatchDetailByPkgNameRsp rsp = result.getStRsp();
                int iRet = rsp.getIRet();
                int rspType = rsp.getERspType();
                byte[] data = rsp.getVData();
                handleGetDetailData(requestId, mOperType, iRet, data, rspType);
            } else {
                handleError(mOperType, ret, requestId, errorCode, errorMessage);
            }
		}
    }
    
    /**
     * Shared detail decoder for both lookups: validates iRet and the payload, then decodes
     * according to rspType, not operType.
     */
    private void handleGetDetailData(long reqId, int operType, int iRet, byte[] data, int rspType) {
        if (handleReceiveAllDataError(iRet, data, rspType, operType)) {
            return;
        }
        QRomLog.v(TAG, "handleGetDetailData iRet = " + iRet
                + ", rspType = " + rspType + ", data.length = " + data.length);
        
        // One stream serves both branches; at most one of them runs, because rspType can match
        // only one constant.
        final JceInputStream jceStream = new JceInputStream(data);
        jceStream.setServerEncoding("utf8");
        StoreDetailInfo info = null;
        // Stays -1 when rspType matches neither detail type; info is then null and ERR_OTHER is
        // reported.
        int storeType = -1;
        if (rspType == E_WATCH_RESPONSE_TYPE._EWRSPT_WATCHDIALDETAILINFO) {
            final WatchDialDetail watchfaceDetail = new WatchDialDetail();
            watchfaceDetail.readFrom(jceStream);
            info = StoreInfoConvertFromJceUtils.toWatchfaceDetailInfo(watchfaceDetail);
            storeType = STORE_TYPE_WATCHFACE;
        }
        // A separate if rather than else-if; the two constants differ, so this still selects at
        // most one decoder.
        if (rspType == E_WATCH_RESPONSE_TYPE._EWRSPT_WATCHAPPDETAILINFO) {
            final WatchAppDetail appDetail = new WatchAppDetail();
            appDetail.readFrom(jceStream);
            info = StoreInfoConvertFromJceUtils.toAppDetailInfo(appDetail);
            storeType = STORE_TYPE_APP;
        }
        // Covers both an unknown rspType and a null conversion result.
        if (info == null) {
            QRomLog.w(TAG, "info is NULL, storeType = " + storeType);
            mStoreReceiveObserver.onError(operType, ERR_OTHER);
            return;
        }
        mStoreReceiveObserver.onStoreDetail(storeType, info);
    }
    
    /**
     * Returns true when the reply must not be decoded, that is when iRet is nonzero or data is
     * null or empty. Example: iRet 0 with 20 bytes returns false; iRet 0 with no bytes returns
     * true after reporting.
     */
    private boolean handleReceiveAllDataError(int iRet, byte[] data, int rspType, int operType) {
        // The conditions are ORed, so a zero iRet still fails on an empty payload.
        final boolean isError = (iRet != 0 || data == null || data.length <= 0);
        if (!isError) {
            return false;
        }
        QRomLog.w(TAG, "handleReceiveAllDataError iRet = " + iRet
                + ", rspType = " + rspType + ", operType = " + operType);
        //返回结果非0、空或者消息为空的情况
        switch(iRet) {
            // Known server codes are mapped to observer error codes here: both auth codes give
            // ERR_AUTH, the list-end code gives ERR_LIST_NOMORE, a missing id gives
            // ERR_DETAIL_NOT_EXIST, and the parameter, system and device-info codes give
            // ERR_OTHER.
            case E_WATCHMARKET_RTN_CODE._EWRC_AUTH_INVALID:
                QRomLog.e(TAG, "handleReceiveAllDataError iRet = " + iRet + " AUTH INVALID");
                mStoreReceiveObserver.onError(operType, ERR_AUTH);
                break;
            case E_WATCHMARKET_RTN_CODE._EWRC_ERR_PARAM:
                QRomLog.e(TAG, "handleReceiveAllDataError iRet = " + iRet + " error PARAM");
                mStoreReceiveObserver.onError(operType, ERR_OTHER);
                break;
            case E_WATCHMARKET_RTN_CODE._EWRC_AUTH_ILLEGAL:
                QRomLog.e(TAG, "handleReceiveAllDataError iRet = " + iRet + " AUTH ILLEGAL");
                mStoreReceiveObserver.onError(operType, ERR_AUTH);
                break;
            case E_WATCHMARKET_RTN_CODE._EWRC_LIST_NOMORE:
                QRomLog.w(TAG, "handleReceiveAllDataError iRet = " + iRet + " NO MORE LIST");
                mStoreReceiveObserver.onError(operType, ERR_LIST_NOMORE);
                break;
            case E_WATCHMARKET_RTN_CODE._EWRC_DETAIL_NOT_EXIST:
                QRomLog.e(TAG, "handleReceiveAllDataError iRet = " + iRet + " this ID is NOT EXIST");
                mStoreReceiveObserver.onError(operType, ERR_DETAIL_NOT_EXIST);
                break;
            case E_WATCHMARKET_RTN_CODE._EWRC_SYS_ERR:
                QRomLog.e(TAG, "handleReceiveAllDataError iRet = " + iRet + " SYS ERROR");
                mStoreReceiveObserver.onError(operType, ERR_OTHER);
                break;
            case E_WATCHMARKET_RTN_CODE._EWRC_NOT_FIND_DEVINCE_INFO:
                QRomLog.e(TAG, "handleReceiveAllDataError iRet = " + iRet + " not find DEVICE INFO");
                mStoreReceiveObserver.onError(operType, ERR_OTHER);
                break;
            // Reached for a code outside the list. The observer gets ERR_OTHER only when data is
            // null or empty; with data present it gets no call, yet the method still returns true.
            default:
                if (data != null && data.length != 0) {
                    break;
                }
                QRomLog.e(TAG, "handleReceiveAllDataError iRet = " + iRet
                        + ", rspType = " + rspType + ", operType = " + operType
                        + ", data is EMPTY!");
                mStoreReceiveObserver.onError(operType, ERR_OTHER);
                break;
        }
        return true;
    }
    
    /**
     * Handles transport-level failures for every request kind except reports and icons. ret
     * selects the code: either auth value gives ERR_AUTH (5), anything else gives ERR_WUP_ERROR
     * (4), and onError is always called once.
     */
    private void handleError(int operType, int ret, long requestId, int errorCode, String errorMsg) {
        QRomLog.e(TAG, "handleError operType = " + operType + ", requestId = " + requestId
                + ", ret = " + ret + ", errorCode = " + errorCode
                + ", errorMsg = " + errorMsg);
        
        int errCode = ERR_WUP_ERROR;
        // Switches on ret only; errorCode is logged but never changes the code sent to the
        // observer.
        switch(ret) {
            case E_WATCHMARKET_RTN_CODE._EWRC_AUTH_INVALID:
            case E_WATCHMARKET_RTN_CODE._EWRC_AUTH_ILLEGAL:
                errCode = ERR_AUTH;
                QRomLog.e(TAG, "handleError ret = " + ret);
                break;
            default:
                break;
        }
        mStoreReceiveObserver.onError(operType, errCode);
    }
    
    
    
    
    
    /**************************************************************
     * @function: 批量转换watchface 或 app 的 包名＋版本号
     *************************************************************/
    public void reqWatchfaceInfoBatch(ArrayList<PkgVerInfo> versionInfos){
    	// The caller's package and version pairs are sent as they are; the reply is decoded as a
    	// watch-face list in handleGetPkgInfoBatchData.
    	getPkgInfoBatch(E_WATCH_REQUEST_TYPE._EWREQT_WATCHDIALBATCH, versionInfos ,OPERATE_TYPE_GET_WATCHFACE_PKG_INFO_BATCH);
    }
    public void reqAppInfoBatch(ArrayList<PkgVerInfo> versionInfos){
    	getPkgInfoBatch(E_WATCH_REQUEST_TYPE._EWREQT_WATCHAPPBATCH, versionInfos ,OPERATE_TYPE_GET_APP_PKG_INFO_BATCH);
    }
    /**
     * Batch lookup path: build the request, send it async, and let IGetPkgInfoBatchImpl pass the
     * unpacked response to handleGetPkgInfoBatchData.
     */
    private void getPkgInfoBatch(int type, ArrayList<PkgVerInfo> versionInfos, final int operType) {

        GetPkgInfoBatchReq reqData = buildGetWatchfaceInfoBatchReq(type, versionInfos);
        QRomLog.d(TAG,"getPkgInfoBatchReq:"+reqData);
        try {
            WupHandle handle = mWatchMarketLogicStubAndroid.asyncGetPkgInfoBatch(reqData, new IGetPkgInfoBatchImpl(operType), mAsyncWupOption);
            long requestId = handle.getRequestId();
            QRomLog.v(TAG, "getWatchfaceInfosBatch requestId = " + requestId + ", operType = " + operType);
        } catch (WupException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Like list requests, batch requests take device info from WatchfaceWupManager and auth info
     * from StoreWupUtils.
     */
    private GetPkgInfoBatchReq buildGetWatchfaceInfoBatchReq(int reqType, ArrayList<PkgVerInfo> versionInfos) {
        final GetPkgInfoBatchReq reqData = new GetPkgInfoBatchReq();
        
        WatchfaceWupManager.getInstance();
        DeviceBaseInfo stBaseInfo = WatchfaceWupManager.getDeviceBaseInfo();
        reqData.setStBaseInfo(stBaseInfo);
        
        UserAuthInfo stAuthInfo = StoreWupUtils.getUserAuthInfo();
        reqData.setStAuthInfo(stAuthInfo);
        
        // The list object is set directly; a null or empty list is not checked here.
        reqData.setVPkgList(versionInfos);
        reqData.setEReqType(reqType);
        
        return reqData;
    }
    
    /**
     * Holds the operation code, which alone decides, in handleGetPkgInfoBatchData, whether the
     * payload is read as a watch-face list or an app list.
     */
    private class IGetPkgInfoBatchImpl implements WatchMarketLogicStubAndroid.IGetPkgInfoBatchCallback {
        private int mOperType;
        
        private IGetPkgInfoBatchImpl(int operType) {
            mOperType = operType;
        }
        @Override
        public void onGetPkgInfoBatchCallback(WatchMarketLogicStubAndroid.GetPkgInfoBatchResult result) {
            int ret = result.getRet();
            long requestId = result.getRequestId();
            int errorCode = result.getErrorCode();
            String errorMessage = result.getErrorMsg();
            boolean isSucceed = (errorCode == 0 && ret == 0);
            
            if(isSucceed) {
                GetPkgInfoBatchRsp rsp = result.getStRsp();
                int iRet = rsp.getIRet();
                int rspType = rsp.getERspType();
                byte[] data = rsp.getVData();
                QRomLog.d(TAG,"onGetPkgInfoBatchCallback iRet:"+iRet+" rspType:"+rspType+" data:"+data);
                handleGetPkgInfoBatchData(requestId, mOperType,iRet,data, rspType);
            } else {
                handleError(mOperType, ret, requestId, errorCode, errorMessage);
            }
            
        }
        
    }
    /**
     * Decodes a batch reply after the shared iRet and payload check. The operation code, not
     * rspType, selects the struct; an operation code matching neither batch constant produces no
     * observer call.
     */
    private void handleGetPkgInfoBatchData(long reqId, int operType, int iRet, byte[] data, int rspType) {
        if (handleReceiveAllDataError(iRet, data, rspType, operType)) {
            return;
        }
        
        // The watch-face batch is decoded as WatchDialListInfo and handed to the observer without
        // conversion.
        if (operType == OPERATE_TYPE_GET_WATCHFACE_PKG_INFO_BATCH) {
            WatchDialListInfo dialInfos = new WatchDialListInfo();;
            final JceInputStream jceInputStream = new JceInputStream(data);
            jceInputStream.setServerEncoding("utf8");
            dialInfos.readFrom(jceInputStream);

            QRomLog.d(TAG,"getVDialList:"+dialInfos.getVDialList().size());
            for(int i = 0 ; i < dialInfos.getVDialList().size() ; i++){
	            QRomLog.d(TAG,"WatchDialListInfo  ="+dialInfos.getVDialList().get(i).getSPkgName());
            }
            QRomLog.d(TAG,"dialInfos:"+dialInfos);
            //通知检测的方法
            mStoreReceiveObserver.onWatchfacePkgInfoBatch(dialInfos);
        }
        
        // The app batch is decoded as WatchAppListInfo; each entry is logged before the whole
        // struct goes to onAppPkgInfoBatch.
        if (operType == OPERATE_TYPE_GET_APP_PKG_INFO_BATCH) {
            WatchAppListInfo appInfos = new WatchAppListInfo();;
            final JceInputStream jceInputStream = new JceInputStream(data);
            jceInputStream.setServerEncoding("utf8");
            appInfos.readFrom(jceInputStream);
            
            for(int i = 0;i<appInfos.getVAppList().size();i++)
            QRomLog.d(TAG,String.format("appInfos: FileName = %s, packageName = %s version = %d",appInfos.getVAppList().get(i).getSName(),appInfos.getVAppList().get(i).getSWatchPkgName(),appInfos.getVAppList().get(i).getIWatchVerCode()));
            
            mStoreReceiveObserver.onAppPkgInfoBatch(appInfos);
        }
    }
    
    //用户使用轨迹上报接口
    public void reportWatchfaceInstall(String pkgname, int versioncode) {
    	// Each single report wraps one PackageInfo in a list and sends it through
    	// performReportUserAction; no observer is told the outcome.
    	reportUserAction(pkgname, versioncode, E_USER_ACTION_TYPE._EUAT_INSTALL_DAIL);
        	
    }
    public void reportWatchAppInstall(String pkgname, int versioncode) {
    	reportUserAction(pkgname, versioncode, E_USER_ACTION_TYPE._EUAT_INSTALL_APP);
    }
    public void reportWatchfaceUninstall(String pkgname) {
    	// Uninstall reports send version code 0, since only the package name is known.
    	reportUserAction(pkgname, 0 , E_USER_ACTION_TYPE._EUAT_UNSTALL_DAIL);
    }
    public void reportWatchAppUninstall(String pkgnames) {
    	// The action type is given as a raw value here instead of an E_USER_ACTION_TYPE constant.
    	reportUserAction(pkgnames, 0 , 3);
    }
    /**
     * Builds a one-element package list for a single action and sends it.
     */
    private void reportUserAction(String pkgname, int versioncode, int type) {
    	ArrayList<PackageInfo> dataList = new ArrayList<PackageInfo>();
    	
        PackageInfo info = createPackageInfo(pkgname ,versioncode, type);
        dataList.add(info);
        performReportUserAction(dataList);
    }
    /**
     * Reports a whole list of watch faces as install actions in one request; a null or empty list
     * is logged and sends nothing.
     */
    public void reportWatchfaceDatas(ArrayList<WatchfaceEntity> datas) {
    	if (datas == null || datas.isEmpty()) {
    		QRomLog.w(TAG, "reportWatchfaceDatas list is NULL or EMPTY");
    		return;
    	}
        ArrayList<PackageInfo> dataList = buildWatchfacePackgaeList(datas);
        performReportUserAction(dataList);
    }
    public void reportWatchAppDatas(ArrayList<AppEntity> datas) {
    	if (datas == null || datas.isEmpty()) {
    		QRomLog.w(TAG, "reportWatchAppDatas list is NULL or EMPTY");
    		return;
    	}
        ArrayList<PackageInfo> dataList = buildWatchAppPackgaeList(datas);
        performReportUserAction(dataList);
    }
    
    /**
     * Every entry is tagged with the watch-face install action type, whatever the entity's state,
     * so the output list matches the input in size and order.
     */
    private ArrayList<PackageInfo> buildWatchfacePackgaeList(ArrayList<WatchfaceEntity> datas) {
        ArrayList<PackageInfo> dataList = new ArrayList<PackageInfo>();
        int size = datas.size();
        for (int i = 0; i < size; i++) {
        	WatchfaceEntity item = datas.get(i);
            int type = E_USER_ACTION_TYPE._EUAT_INSTALL_DAIL;
            PackageInfo info = createPackageInfo(item.getPkgName(), item.getVersionCode(), type);
            dataList.add(info);
        }
        return dataList;
    }
    private ArrayList<PackageInfo> buildWatchAppPackgaeList(ArrayList<AppEntity> datas) {
        ArrayList<PackageInfo> dataList = new ArrayList<PackageInfo>();
        int size = datas.size();
        for (int i = 0; i < size; i++) {
        	AppEntity item = datas.get(i);
            int type = E_USER_ACTION_TYPE._EUAT_INSTALL_APP;
            PackageInfo info = createPackageInfo(item.getPkgName(), item.getVersionCode(), type);
            dataList.add(info);
        }
        return dataList;
    }
    
    /**
     * A PackageInfo carries one package name, one version code and one action type.
     */
    private PackageInfo createPackageInfo(String pkgName, int versionCode, int type) {
        final PackageInfo info = new PackageInfo();
        info.setSPackageName(pkgName);
        info.setIVerCode(versionCode);
        info.setEActionType(type);
        return info;
    }
    
    /**
     * Report requests carry device and auth info from StoreWupUtils plus the package list.
     */
    private ReportUserActionReq buildReportUserActionReq(ArrayList<PackageInfo> vPackgaeList) {
        final ReportUserActionReq req = new ReportUserActionReq();
        
        DeviceBaseInfo stBaseInfo = StoreWupUtils.getDeviceBaseInfo();
        req.setStBaseInfo(stBaseInfo);
        
        UserAuthInfo stAuthInfo = StoreWupUtils.getUserAuthInfo();
        req.setStAuthInfo(stAuthInfo);
        
        req.setVPackgaeList(vPackgaeList);
        
        return req;
    }
    /**
     * Every report path ends here: build the request, then send it async.
     */
    private void performReportUserAction(ArrayList<PackageInfo> dataList) {
        final ReportUserActionReq req = buildReportUserActionReq(dataList);
        asyncReportUserAction(req);
    }
    /**
     * One callback instance is shared by every report request; it only logs and never notifies an
     * observer.
     */
    private WatchMarketLogicStubAndroid.IReportUserActionCallback mIReportUserActionCallback = new WatchMarketLogicStubAndroid.IReportUserActionCallback() {

        @Override
        public void onReportUserActionCallback(WatchMarketLogicStubAndroid.ReportUserActionResult result) {
            ReportUserActionReq req = result.getStReq();
            long requestId = result.getRequestId();
            // A null request struct in the result is logged with its error code and message;
            // otherwise ret and the inner iRet are logged.
            if (req == null) {
                int errorCode = result.getErrorCode();
                String errorMessage = result.getErrorMsg();
                QRomLog.w(TAG, "onReportUserActionCallback errorCode = " + errorCode + ", requestId = " + requestId + ", errorMessage = " + errorMessage);
                // 返回包解析失败
            } else {
                int ret = result.getRet();
                
                ReportUserActionRsp rsp = result.getStRsp();
                int rspRet = rsp.getIRet();
                QRomLog.v(TAG, "onReportUserActionCallback ret = " + ret + ", rspRet = " + rspRet);
            }
        }
        
    };
    /**
     * A WupException is printed and swallowed, so a report that fails to send leaves no other
     * trace.
     */
    private void asyncReportUserAction(ReportUserActionReq inStReq) {
        try {
            WupHandle handle = mWatchMarketLogicStubAndroid.asyncReportUserAction(inStReq, mIReportUserActionCallback, mAsyncWupOption);
            long requestId =handle.getRequestId();
            QRomLog.v(TAG, "asyncReportUserAction requestId = " + requestId);
        } catch (WupException e) {
            e.printStackTrace();
        }
    }
    
}
