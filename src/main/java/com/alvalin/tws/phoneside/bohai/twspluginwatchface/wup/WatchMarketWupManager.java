/*
 * Sends watch-market requests through the WUP component and turns their replies into listener
 * callbacks on one background thread. The single instance is created on the first getInstance
 * call. It starts the base manager, spawns a HandlerThread whose looper backs WorkerHandler, and
 * registers an account observer. onReceiveAllData hands each reply's bytes and operation type to
 * WorkerHandler, which decodes a UTF8 UniPacket, reads the stRsp struct and switches on the type.
 * Failed detail-URL requests are posted to the same handler, so listeners set through the setters
 * see replies and failures on one thread, in queue order.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.wup;

import TRom.DeviceBaseInfo;
import TRom.E_WATCH_REQUEST_TYPE;
import TRom.E_WATCH_RESPONSE_TYPE;
import TRom.GetDetailURLReq;
import TRom.GetDetailURLRsp;
import TRom.GetPkgInfoBatchRsp;
import TRom.GetWatchListRsp;
import TRom.PushWhiteLisRsp;
import TRom.ReportUserActionRsp;
import TRom.RomAccountInfo;
import TRom.SettingInfo;
import TRom.WatchAppListInfo;
import TRom.WatchDialListInfo;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.qq.jce.wup.UniPacket;
import com.qq.taf.jce.JceInputStream;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.wechat.WeChatUserInfo;
import com.tencent.tws.phoneside.wup.device.DeviceInfoWupDataFactory;

import java.util.ArrayList;
import java.util.UUID;

import qrom.component.log.QRomLog;
import qrom.component.wup.QRomComponentWupManager;
import qrom.component.wup.QRomWupReqExtraData;
import qrom.component.wup.QRomWupRspExtraData;

public class WatchMarketWupManager extends QRomComponentWupManager {

    private static final String TAG = WatchMarketWupManager.class.getSimpleName();

    /**
     * Written once under gSyncCode; volatile, so the double check in getInstance never sees a
     * half-built instance.
     */
    private static volatile WatchMarketWupManager INSTANCE = null;

    public static final String CHARSET_UTF8 = "UTF8";

    public static final String CHARSET_GBK = "GBK";

    /**
     * Key used as reqName when the detail URL request is packed; RSP_KEY, below, is where
     * WorkerHandler reads the reply struct in every case.
     */
    public static final String REQ_KEY = "stReq";

    public static final String RSP_KEY = "stRsp";

    /**
     * Operation types travel as iFuncMask and become msg.arg1. WorkerHandler handles 2, 4, 6, 7
     * and 10, and every other value reaches its default branch.
     */
    public static final int OPERATE_TYPE_GET_MORE_INFO = 1;

    public static final int OPERATE_TYPE_GET_WATCH_LIST = 2;

    public static final int OPERATE_TYPE_GET_WATCH_DETAIL = 3;

    public static final int OPERATE_TYPE_REPORT_USER_ACTION = 4;

    public static final int OPERATE_TYPE_GET_PKG_RELATE = 5;

    public static final int OPERATE_TYPE_GET_PKG_INFO_BATCH = 6;

    public static final int OPERATE_TYPE_SYNC_PUSH_WHITE_LIST = 7;

    public static final int OPERATE_TYPE_GET_DETAIL_URL = 10;

    public static final int ERT_OPEN_TOKEN_TIMEOUT = -101;

    // server return code meaning the requested package is unknown
    private static final int RET_DOES_NOT_EXIST = -6;

    public static final String TAG_DOES_NOT_EXIST = "does_not_exist";

    /**
     * Kept in a field for the manager's lifetime; it forwards token refresh results to
     * mResponseListener.
     */
    private AccountManager.IAccountObserver iAccountListener;

    /**
     * Runs on the HandlerThread started in the constructor; it stays null when getLooper returns
     * null.
     */
    WorkerHandler workerHandler;

    /**
     * Each slot holds one listener: a later setter call replaces the earlier one, and null turns
     * that callback off.
     */
    private DetailUrlResponseListener mDetailUrlResponseListener;
    private DetailUrlRetryResponseListener mDetailUrlRetryResponseListener;

    PackageInfoBatchResponseListener mResponseListener;

    /**
     * Set by requestWatchList to the id it was given; the request id reported to listeners comes
     * from the decoded reply packet instead.
     */
    private volatile int requestId;

    private static final byte[] gSyncCode = new byte[]{};

    /**
     * The first call constructs the manager, which also starts its worker thread and registers
     * with AccountManager, so that first caller bears the setup.
     */
    public static WatchMarketWupManager getInstance() {
        if (INSTANCE == null) {
            synchronized (gSyncCode) {
                if (INSTANCE == null) {
                    INSTANCE = new WatchMarketWupManager();
                }
            }
        }
        return INSTANCE;
    }

    private WatchMarketWupManager() {
        // Starts the base WUP manager with the application context before the instance is
        // published.
        super.startup(GlobalObj.g_appContext);

        HandlerThread ht = new HandlerThread(TAG);
        ht.start();

        if (ht.getLooper() != null)
            workerHandler = new WorkerHandler(ht.getLooper());

        addAccountObserver();
    }

    private void addAccountObserver() {
        // Only the QQ token refresh and the WeChat access-token result are forwarded; every other
        // account event is ignored here.
        iAccountListener = new AccountManager.IAccountObserver() {
            @Override
            public void onQQRefreshToken() {
                if (mResponseListener != null)
                    mResponseListener.onAccountTokenRefreshSuc();
            }

            @Override
            public void onWXGetAccessTokenResult(long lReqId, boolean bSuc) {
                // Calls onAccountTokenRefreshSuc whatever bSuc is, so a failed WeChat token fetch
                // also reaches the listener.
                if (mResponseListener != null)
                    mResponseListener.onAccountTokenRefreshSuc();
            }

            @Override
            public void onWXCanGetATokenWithNewAccount(String strAccountOpenId) {

            }

            @Override
            public void onWXAccountChanged() {

            }

            @Override
            public void onWXGetUserInfoSuc(WeChatUserInfo info) {

            }

            @Override
            public void onWXRevMsgNotSupport() {

            }

            @Override
            public void onLogout() {

            }

            @Override
            public void onFirstLoginSuccess(int loginType) {

            }

            @Override
            public void onAccountUpdate(String strAccount) {

            }

            @Override
            public void onQQLoginFail(String strDesc) {

            }

            @Override
            public void onNeedRelogin(int iReloginMsgType) {

            }

            @Override
            public void onWXRTokenExpireOfMsg() {
            }
        };

        AccountManager.getInstance().addAccountObserver(iAccountListener);
    }

    public void setDetailUrlResponseListener(DetailUrlResponseListener listener) {
        mDetailUrlResponseListener = listener;
    }

    public void setDetailUrlRetryResponseListener(DetailUrlRetryResponseListener listener) {
        mDetailUrlRetryResponseListener = listener;
    }

    public void setPackageInfoBatchResponseListener(PackageInfoBatchResponseListener listener) {
        mResponseListener = listener;
    }

    @Override
    public void onGuidChanged(byte[] newGuid) {
        // DO NOTHING!
    }

    @Override
    public void onReceiveAllData(int id, int iSeqID, int iFuncMask, QRomWupReqExtraData reqIn,
                                    QRomWupRspExtraData rspIn, String strBusID, byte[] vRspData) {
        // msgDispatch process goes here...
        QRomLog.i(TAG, String.format("onReceiveAllData===>fromModelType: %d, reqId: %d, operType: %d",
                id, iSeqID, iFuncMask));
        // Only the raw bytes, the operation type and the model id cross to the worker thread;
        // iSeqID, the extra data and strBusID are logged or dropped.
        workerHandler.msgDispatch(vRspData, iFuncMask, id);
    }

    @Override
    public void onReceiveError(int id, int iSeqID, int iFuncMask, QRomWupReqExtraData reqIn,
                                  QRomWupRspExtraData rspIn, String strBusID, int iRespCode, String strDesc) {
        // A failed detail URL request reaches both detail listeners, on the worker thread as a
        // reply does, with a null package and URL.
        QRomLog.e(TAG, String.format("onReceiveError()===>fromModelType: %d, reqId: %d, operType: %d",
                id, iSeqID, iFuncMask));
        // Errors for any other operation type are only logged, and no listener is called for them.
        if (iFuncMask == OPERATE_TYPE_GET_DETAIL_URL) {
            // Posting instead of calling directly keeps failures on the worker thread, behind any
            // replies already queued there.
            workerHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != mDetailUrlResponseListener) {
                        mDetailUrlResponseListener.onDetailUrlReceived(iSeqID, null, null);
                    }
                    if (null != mDetailUrlRetryResponseListener) {
                        mDetailUrlRetryResponseListener.onDetailUrlOnDetailUIReceived(iSeqID, null, null);
                    }
                }
            });
        }
    }

    @Override
    public void release() {
        super.release();
    }

    /**
     * 请求表盘列表
     */
    public int requestWatchList(int id, int type, UniPacket unipacket) {
        // Stores the caller's id, then sends once without retry and returns the base manager's
        // result unchanged.
        this.requestId = id;
        return super.requestWupNoRetry(id, type, unipacket);
    }

    /**
     * The same no-retry send as requestWatchList, but it leaves requestId untouched.
     */
    int requestWatchDetail(int id, int type, UniPacket unipacket) {
        return super.requestWupNoRetry(id, type, unipacket);
    }

    /**
     * Builds a GetDetailURLReq for one package and version, tags its packet with a random id and
     * sends it as OPERATE_TYPE_GET_DETAIL_URL. Returns that id, or -1 when no account is logged in
     * and nothing is sent. Replies reach the detail listeners on the worker thread with the id
     * read from the reply packet.
     */
    public static int sendGetDetailUrlReqToServer(String packageName, int iVersionCode) {
        QRomLog.v(TAG, "sendGetDetailUrlReqToServer pkgName = " + packageName + ", iVersionCode = " + iVersionCode);
        // A random 32-bit value taken from a UUID hash; it may be negative.
        int requestId = UUID.randomUUID().hashCode();
        DeviceBaseInfo dvInfo = new DeviceBaseInfo(WatchMarketWupManager.getInstance().getRomBaseInfo(),
                DeviceInfoWupDataFactory.getInstance().getWatchRomBaseInfo());
        RomAccountInfo userInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        // Without a logged-in account no request is built; the caller gets -1 and no listener is
        // called.
        if (null == userInfo) {
            QRomLog.e(TAG, "romAccountInfo is null");
            requestId = -1;
        } else {
            GetDetailURLReq request = new GetDetailURLReq(dvInfo, E_WATCH_REQUEST_TYPE._EWREQT_WATCHAPPDETAILURL, packageName, iVersionCode);
            UniPacket unipacket = WatchMarketWupDataFactory.getInstance()
                    .createReqUnipackage("watchMarketLogic", "getDetailURL", REQ_KEY, request);
            // The factory returns null only for null request data, so with the request just built
            // this branch always sends.
            if (unipacket != null) {
                QRomLog.d(TAG, "unipacket != null");
                QRomLog.d(TAG, "requestId = " + requestId);
                unipacket.setRequestId(requestId);
                // Sent through requestWatchList, which also stores the first argument in the
                // requestId field.
                WatchMarketWupManager.getInstance().requestWatchList(131313,
                        OPERATE_TYPE_GET_DETAIL_URL, unipacket);
            }
        }
        return requestId;
    }

    /**
     * 解析返回的数据包
     */
    private UniPacket decodePacket(byte[] b) {
        // Replies are always decoded as UTF8. Any decode exception yields null, which
        // WorkerHandler treats as a message to drop.
        UniPacket unipacket = new UniPacket();
        unipacket.setEncodeName(CHARSET_UTF8);
        try {
            unipacket.decode(b);
        } catch (Exception e) {
            unipacket = null;
            QRomLog.d(TAG, e.getMessage());
        }
        return unipacket;
    }

    /**
     * Processes one reply at a time on the manager's HandlerThread, so listeners are called in the
     * order replies were queued.
     */
    private class WorkerHandler extends Handler {

        static final int MSG_DISPATCH = 1;

        public WorkerHandler(Looper looper) {
            super(looper);
        }

        public void msgDispatch(byte[] b, int type, int requestId) {
            // arg1 carries the operation type the switch uses, arg2 the model id, and obj the raw
            // reply bytes.
            obtainMessage(MSG_DISPATCH, type, requestId, b).sendToTarget();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            byte[] b = (byte[]) msg.obj;

            // Missing or empty bytes, and packets that fail to decode, are dropped with no
            // listener call, so a caller waiting on a detail URL hears nothing in that case.
            if (b == null || b.length == 0) return;

            UniPacket unipacket = decodePacket(b);

            if (unipacket == null) return;

            // The id given to listeners is the one carried in the reply packet, not msg.arg2.
            int requestId = unipacket.getRequestId();

            switch (msg.arg1) {
                // 表盘列表
                case OPERATE_TYPE_GET_WATCH_LIST:
                    GetWatchListRsp mGetWatchListRsp = (GetWatchListRsp) unipacket.get(RSP_KEY);
                    QRomLog.d(TAG, "===============================");
                    if (mGetWatchListRsp != null) {
                        QRomLog.d(TAG, "GetWatchListRsp: " + mGetWatchListRsp.toString());
                    }
                    break;

                case OPERATE_TYPE_REPORT_USER_ACTION:
                    ReportUserActionRsp mReportUserActionRsp = (ReportUserActionRsp) unipacket.get(RSP_KEY);
                    QRomLog.d(TAG, "===============================");
                    // This branch and the push white list branch return early on a missing struct;
                    // neither branch calls any listener.
                    if (mReportUserActionRsp == null) {
                        QRomLog.e(TAG, "GetPkgInfoBatchRsp is null");
                        return;
                    }
                    QRomLog.i(TAG, "ReportUserActionRsp = " + mReportUserActionRsp.getIRet());
                    break;

                case OPERATE_TYPE_GET_DETAIL_URL:
                    // A missing struct is only logged; unlike onReceiveError, no null callback is
                    // sent.
                    GetDetailURLRsp getDetailURLRsp = (GetDetailURLRsp) unipacket.get(RSP_KEY);
                    if (getDetailURLRsp == null) {
                        QRomLog.e(TAG, "getDetailURLRsp is null");
                    } else {
                        int getDetailUrlRspiRet = getDetailURLRsp.getIRet();
                        String pkgName = getDetailURLRsp.getSPackageName();
                        String detailUrl = getDetailURLRsp.getSDetailUrl();
                        QRomLog.v(TAG, "getDetailUrlRspiRet = " + getDetailUrlRspiRet + ", pkgName = "
                                + pkgName + ", detailUrl = " + detailUrl);
                        // Example: iRet -6 with any URL gives listeners TAG_DOES_NOT_EXIST. Any
                        // other iRet, including other negative values, passes the server's URL
                        // through unchanged.
                        if (RET_DOES_NOT_EXIST == getDetailUrlRspiRet) {
                            detailUrl = TAG_DOES_NOT_EXIST;
                        }
                        // Both listeners get the same id, package and URL, the plain listener
                        // first.
                        if (null != mDetailUrlResponseListener) {
                            mDetailUrlResponseListener.onDetailUrlReceived(requestId, pkgName, detailUrl);
                        }
                        if (null != mDetailUrlRetryResponseListener) {
                            mDetailUrlRetryResponseListener.onDetailUrlOnDetailUIReceived(requestId, pkgName, detailUrl);
                        }
                    }
                    break;

                case OPERATE_TYPE_GET_PKG_INFO_BATCH:
                    GetPkgInfoBatchRsp mGetPkgInfoBatchRsp = (GetPkgInfoBatchRsp) unipacket.get(RSP_KEY);
                    QRomLog.d(TAG, "===============================");
                    if (mGetPkgInfoBatchRsp == null) {
                        QRomLog.e(TAG, "GetPkgInfoBatchRsp is null");
                        return;
                    }

                    int iRet = mGetPkgInfoBatchRsp.getIRet();
                    QRomLog.d(TAG, "get version info, iRet = " + iRet);
                    // A negative iRet is taken as an invalid token. A token refresh is started and
                    // no data reaches the listener; the observer from addAccountObserver calls
                    // onAccountTokenRefreshSuc on the QQ refresh and WeChat token callbacks.
                    if (iRet < 0) {
                        QRomLog.e(TAG, "get version info, account token invalid");
                        AccountManager.getInstance().refreshLoginAccessToken();
                    } else {
                        // vData holds a second JCE-encoded struct whose kind is given by the
                        // response type. It is decoded into a dial list (listener type 1) or an
                        // app list (type 2), and any other response type reaches no listener.
                        if (mGetPkgInfoBatchRsp.getERspType() == E_WATCH_RESPONSE_TYPE._EWRSPT_WATCHDIALLISTINFO) {
                            WatchDialListInfo dialInfos = new WatchDialListInfo();
                            JceInputStream input = new JceInputStream(mGetPkgInfoBatchRsp.getVData());
                            // The nested data is read as UTF8, matching the outer packet.
                            input.setServerEncoding("UTF8");
                            dialInfos.readFrom(input);

                            for (int i = 0; i < dialInfos.getVDialList().size(); i++) {
                                QRomLog.d(TAG, "WatchDialListInfo  ="
                                        + dialInfos.getVDialList().get(i).getSPkgName());
                            }

                            if (mResponseListener != null) {
                                // iRet is passed along and is zero or positive here.
                                mResponseListener.onPackageInfoBatchResponseReceived(1, dialInfos, iRet);
                            }

                        } else if (mGetPkgInfoBatchRsp.getERspType() == E_WATCH_RESPONSE_TYPE._EWRSPT_WATCHAPPLISTINFO) {
                            WatchAppListInfo appInfos = new WatchAppListInfo();
                            JceInputStream input = new JceInputStream(mGetPkgInfoBatchRsp.getVData());
                            input.setServerEncoding("UTF8");
                            appInfos.readFrom(input);

                            if (mResponseListener != null) {
                                // For app lists the listener is called before the entries are
                                // logged; for dial lists it is called after.
                                mResponseListener.onPackageInfoBatchResponseReceived(2, appInfos, iRet);
                            }

                            for (int i = 0; i < appInfos.getVAppList().size(); i++) {
                                QRomLog.d(TAG,
                                        String.format("appInfos: FileName = %s, packageName = %s version = %d",
                                                appInfos.getVAppList().get(i).getSName(),
                                                appInfos.getVAppList().get(i).getSWatchPkgName(),
                                                appInfos.getVAppList().get(i).getIWatchVerCode()));
                            }
                        }
                    }
                    break;

                case OPERATE_TYPE_SYNC_PUSH_WHITE_LIST:
                    PushWhiteLisRsp mPushWhiteLisRsp = (PushWhiteLisRsp) unipacket.get(RSP_KEY);
                    QRomLog.d(TAG, "===============================");
                    if (mPushWhiteLisRsp == null) {
                        QRomLog.e(TAG, "GetPkgInfoBatchRsp is null");
                        return;
                    }

                    // Each returned SettingInfo's status and package name are logged; the result
                    // reaches no listener.
                    ArrayList<SettingInfo> vList = mPushWhiteLisRsp.getVList();
                    QRomLog.i(TAG, "PushWhiteLisRsp = " + mPushWhiteLisRsp.getIRet());
                    for (SettingInfo mSettingInfo : vList) {
                        QRomLog.i(TAG, "PushWhiteLisRsp status = " + mSettingInfo.getIStatus() + ",pn = " + mSettingInfo.getSPkgName());
                    }
                    break;
                // Types 1, 3 and 5, and any unknown type, end here with no further action after
                // decoding.
                default:
                    break;
            }
        }
    }
}
