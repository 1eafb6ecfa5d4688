/*
 * Drives one operation-message request from the watch through its stages: a WUP request via
 * OperMsgWupManager, icon download via OperMsgIconsReqManager, saving the icon bundle to a file,
 * and sending that file to the watch via FileTransferManager. The singleton registers itself as
 * callback of both managers when it is created, and each stage's callback starts the next stage.
 * Failures go to handleErrRsp, which picks a fallback response by stage, and a matching completed
 * transfer goes to handleSucRsp. Each ending sends one OperationMsgRspForWatch through
 * OperMsgMsgSender.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.opermsg;

import TRom.GetOperationMsgReq;
import TRom.GetOperationMsgRsp;
import TRom.OperationMsgIconInfo;
import TRom.OperationMsgIconInfos;
import TRom.OperationMsgRspForWatch;

import com.tencent.tws.filetransfermanager.FileTransferManager;
import com.tencent.tws.filetransfermanager.listener.FileTransferListener;
import com.tencent.tws.util.SeqGeneratorUtils;

import java.util.ArrayList;
import java.util.List;

import qrom.component.log.QRomLog;

/**
 * 处理来自手表端请求消息
 */
public class OperMsgReqManager implements OperMsgWupManager.IOperMsgReqResultCallback,
        OperMsgIconsReqManager.IOperMsgIconsReqResultCallback, FileTransferListener {

    private static final String TAG = OperMsgReqManager.class.getSimpleName();

    /**
     * Server response kept from onReqOperMsgSuc until the transfer completes, when it is sent with
     * the file path.
     */
    private GetOperationMsgRsp mMsgRsp;
    /**
     * Id of the transfer started last; onTransferComplete accepts only this id.
     */
    private long mCurFileTransferId;

    /**
     * 数据请求错误类型
     */
    private static final int ERR_WUP = 0;//wup 请求失败, 服务器返回系统错误
    /**
     * Stage codes for handleErrRsp: WUP and no-new-message errors forward the server response,
     * while the icon, save and transfer stages send the fixed icon-error response.
     */
    private static final int ERR_NO_NEW_MSG = 1;//请求成功, 但没有新消息返回
    private static final int ERR_REQ_ICONS = 2;//运营消息请求运营图标请求失败
    private static final int ERR_SAVE_ICONS = 3;//运营消息图标请求成功, 保存失败
    private static final int ERR_FILE_TRANS = 4;//运营消息图标请求成功, 保存成功, 文件传输失败

    private static class SingletonHolder {
        private static final OperMsgReqManager INSTANCE = new OperMsgReqManager();
    }

    /**
     * 请使用单例获取
     * @return
     */
    public static OperMsgReqManager getInstance() {
        return OperMsgReqManager.SingletonHolder.INSTANCE;
    }

    private OperMsgReqManager() {
        initVars();
    }

    /**
     * Runs in the constructor, so both callbacks are wired before the first request can produce
     * results.
     */
    private void initVars() {
        OperMsgWupManager.getInstance().setIOperMsgReqResultCallback(this);
        OperMsgIconsReqManager.getInstance().setIOperMsgIconsReqResultCallback(this);
    }

    /**
     * 运营消息请求入口
     * @param operationMsgReq
     */
    public void handleOperMsgReq(GetOperationMsgReq operationMsgReq) {
        // Device details are written into the request before it goes to the server.
        OperMsgUtils.updateDeviceBaseInfo(operationMsgReq);
        OperMsgWupManager.getInstance().reqOperMsg(operationMsgReq);
        QRomLog.d(TAG, "[handleOperMsgReq] request operation msg");
    }

    @Override
    public void onReqOperMsgError(GetOperationMsgRsp msgRsp) {
        handleErrRsp(ERR_WUP, msgRsp);
        QRomLog.d(TAG, "[onReqOperMsgError] occured err when request oper msg");
    }

    @Override
    public void onReqOperMsgSuc(GetOperationMsgRsp msgRsp) {
        // iRet 0 is the only value treated as new messages; any other value is forwarded to the
        // watch as the no-new-message answer.
        if (msgRsp.iRet == 0) {
            QRomLog.d(TAG, "[onReqOperMsgSuc] has new oper msg, now to request icons");
            OperMsgIconsReqManager.getInstance().reqIcons(msgRsp.vMsgList);
            mMsgRsp = msgRsp;
        } else {
            QRomLog.d(TAG, "[onReqOperMsgSuc] no new oper msg, send default OperationMsgRspForWatch");
            handleErrRsp(ERR_NO_NEW_MSG, msgRsp);
        }
    }

    @Override
    public void onReqIconsError(ArrayList<OperationMsgIconInfo> operMsgIconInfos) {
        QRomLog.d(TAG, "[onReqIconsError] request icons failed, send response");
        handleErrRsp(ERR_REQ_ICONS, null);
    }

    @Override
    public void onReqIconsSuc(ArrayList<OperationMsgIconInfo> operMsgIconInfos) {
        QRomLog.d(TAG, "[onReqIconsSuc] request oper msg icons success");
        // Wraps the downloaded list so it can be saved to a single file; a null path means saving
        // failed.
        OperationMsgIconInfos operMsgIconInfos1 = new OperationMsgIconInfos();
        operMsgIconInfos1.vInfoList = operMsgIconInfos;
        String absolutePath = OperMsgUtils.saveOperationMsgIconInfos(operMsgIconInfos1);
        QRomLog.d(TAG, "[onReqOperMsgIcons] save OperationMsgIconInfos done filePath="
                + absolutePath);
        if (absolutePath == null) {
            handleErrRsp(ERR_SAVE_ICONS, null);
        } else {
            QRomLog.d(TAG, "[onReqOperMsgIcons] start transfer icons");
            performTransferIcos(operMsgIconInfos, absolutePath);
        }
    }

    private void performTransferIcos(List<OperationMsgIconInfo> iconInfoList, String iconInfosPath) {
        // The listener is set before sendFile, so callbacks raised during the send are not missed.
        FileTransferManager.getInstance().setFileTransferListener(this);
        // A fresh sequence number per transfer lets onTransferComplete ignore other tasks.
        mCurFileTransferId = SeqGeneratorUtils.getInstance().genSeq();
        long id = FileTransferManager.getInstance().sendFile(mCurFileTransferId, iconInfosPath,
                OperMsgConstants.OperMsgIconInfosPath, true);
        // -1 means the transfer did not start, so the listener is removed here and an error answer
        // is sent at once.
        if (id == -1) {
            QRomLog.d(TAG, "[performTransferIcos] invalide file path, response err");
            FileTransferManager.getInstance().unRegisterTransferListener(this);
            handleErrRsp(ERR_FILE_TRANS, null);
        }
    }

    @Override
    public void onTransferProgress(long taskId, String fileName, long downloadedLenght) {
        // not support
    }

    @Override
    public void onTransferError(long taskId, String fileName, int errCode) {
        QRomLog.d(TAG, "[onTransferError] fileName="+ fileName + "taskId=" + taskId + "errorCode=" + errCode);
        FileTransferManager.getInstance().unRegisterTransferListener(this);
        handleErrRsp(ERR_FILE_TRANS, null);
    }

    @Override
    public void onTransferComplete(long taskId, String filePath) {
        QRomLog.d(TAG, "[onTransferComplete] taskId=" + taskId +
                "mCurFileTransferId=" + mCurFileTransferId + "filePath=" + filePath);
        // Completions for other task ids are ignored and leave the listener registered.
        if (mCurFileTransferId == taskId) {
            FileTransferManager.getInstance().unRegisterTransferListener(this);
            handleSucRsp(filePath, mMsgRsp);
        }
    }

    @Override
    public void onTransferCancel(long taskId, int reason) {
        QRomLog.d(TAG, "[onTransferCancel] taskId=" + taskId + "reason=" + reason);
        FileTransferManager.getInstance().unRegisterTransferListener(this);
        handleErrRsp(ERR_FILE_TRANS, null);
    }

    /**
     * The msgRsp argument is used only by the ERR_WUP and ERR_NO_NEW_MSG cases; the others pass
     * null.
     */
    private void handleErrRsp(int error, GetOperationMsgRsp msgRsp) {
        switch (error) {
            case ERR_WUP:
            case ERR_NO_NEW_MSG:
                OperMsgMsgSender.getInstance().sendOperMsgRspMsg(OperMsgDataBuilder.buildDefRsp(msgRsp));
                break;
            case ERR_REQ_ICONS:
            case ERR_SAVE_ICONS:
            case ERR_FILE_TRANS:
                OperMsgMsgSender.getInstance().sendOperMsgRspMsg(OperMsgDataBuilder.buildReqIconsErrRsp());
                break;
            default:
                break;
        }
    }

    /**
     * The success answer carries the file path reported by the transfer together with the stored
     * server response.
     */
    private void handleSucRsp(String filePath, GetOperationMsgRsp msgRsp) {
        OperationMsgRspForWatch resultRsp = new OperationMsgRspForWatch();
        resultRsp.iconInfosUrl = filePath;
        resultRsp.rsp = msgRsp;
        OperMsgMsgSender.getInstance().sendOperMsgRspMsg(resultRsp);
    }
}
