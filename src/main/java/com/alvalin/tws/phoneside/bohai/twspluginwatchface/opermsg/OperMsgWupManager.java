/*
 * Sends operation-message requests asynchronously to the watchMarketLogic WUP servant and hands
 * each result to a single registered listener. Calls go through the singleton: reqOperMsg passes
 * the request to the stub together with a new response callback. The stub later calls
 * onGetOperationMsgCallback, which uses the error code to pick the success or error handler. Each
 * handler forwards the response only if a listener is set, so the listener should be registered
 * before requesting.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.opermsg;

import TRom.GetOperationMsgReq;
import TRom.GetOperationMsgRsp;
import TRom.WatchMarketLogicStubAndroid;

import qrom.component.log.QRomLog;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupHandle;
import qrom.component.wup.apiv2.WupOption;

public class OperMsgWupManager {
    private static final String TAG = OperMsgWupManager.class.getSimpleName();

    private static final String SERVANT_NAME = "watchMarketLogic";

    private WatchMarketLogicStubAndroid mWatchMarketLogicStubAndroid = new WatchMarketLogicStubAndroid(SERVANT_NAME);
    /**
     * One stub and one option object are shared by every request this manager sends.
     */
    private AsyncWupOption mAsyncWupOption = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST,null) ;

    /**
     * Holds one listener only; setting another replaces it, and results arriving while it is null
     * are dropped.
     */
    private IOperMsgReqResultCallback mOperMsgReqResultCallback;

    public static OperMsgWupManager getInstance(){
        return SingletonHolder.INSTANCE;
    }

    /**
     * The instance is created on the first getInstance call, and JVM class initialization makes
     * that creation happen once even across threads.
     */
    private static class  SingletonHolder{
        private static final OperMsgWupManager INSTANCE = new OperMsgWupManager();
    }

    private OperMsgWupManager(){
    }

    public void reqOperMsg(GetOperationMsgReq msgReq){
        handleReqOperMsg(msgReq);
    }

    public void setIOperMsgReqResultCallback(IOperMsgReqResultCallback operMsgReqResultCallback){
        mOperMsgReqResultCallback = operMsgReqResultCallback;
    }

    public interface IOperMsgReqResultCallback{
        void onReqOperMsgSuc(GetOperationMsgRsp msgRsp);
        void onReqOperMsgError(GetOperationMsgRsp msgRsp);
    }
    /**
     * A new instance is created for each request; the request id appears only in the log.
     */
    private class GetOperationMsgCallbackImpl implements WatchMarketLogicStubAndroid.IGetOperationMsgCallback{
        @Override
        public void onGetOperationMsgCallback(WatchMarketLogicStubAndroid.GetOperationMsgResult getOperationMsgResult) {
            int errCode = getOperationMsgResult.getErrorCode();
            int ret = getOperationMsgResult.getRet();
            long reqId = getOperationMsgResult.getRequestId();
            GetOperationMsgRsp msgRsp = getOperationMsgResult.getStRsp();
            QRomLog.d(TAG, "[GetOperationMsgCallbackImpl] errCode=" + errCode + "ret=" + ret + "reqId=" + reqId + "msgRsp=" + msgRsp);
            // Only the error code decides the outcome; ret is just logged, so a nonzero ret with
            // errCode 0 still goes to onReqOperMsgSuc.
            if (errCode == 0){
                handleOperMsgCallbackSuc(msgRsp);
            }else{
                handleOperMsgCallbackErr(msgRsp);
            }
        }
    }

    private void handleReqOperMsg(GetOperationMsgReq msgReq){
        try {
            WupHandle wupHandle;
            // If this throws WupException, only a stack trace is printed and the listener is never
            // called for this request.
            wupHandle= mWatchMarketLogicStubAndroid.asyncGetOperationMsg(msgReq,new GetOperationMsgCallbackImpl(),mAsyncWupOption);
            long reqId = wupHandle.getRequestId();
            QRomLog.d(TAG, "[handleReqOperMsg] reqId=" + reqId);
        } catch (WupException e) {
            e.printStackTrace();
        }
    }

    private void handleOperMsgCallbackSuc(GetOperationMsgRsp msgRsp){
        if (mOperMsgReqResultCallback != null){
            mOperMsgReqResultCallback.onReqOperMsgSuc(msgRsp);
        }
    }

    private void handleOperMsgCallbackErr(GetOperationMsgRsp msgRsp){
        if (mOperMsgReqResultCallback != null){
            mOperMsgReqResultCallback.onReqOperMsgError(msgRsp);
        }
    }
}
