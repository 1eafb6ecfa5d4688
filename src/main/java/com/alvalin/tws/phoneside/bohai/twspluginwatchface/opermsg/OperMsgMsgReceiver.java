/*
 * Handles commands arriving from the watch and acts only on 9200, the operation-message request.
 * It decodes the payload into a GetOperationMsgReq, logs its sLatestMD5, and passes it to the
 * OperMsgReqManager singleton, which answers later and asynchronously. doCommand returns false for
 * every command, handled or not.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.opermsg;

import TRom.GetOperationMsgReq;

import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;

import qrom.component.log.QRomLog;

/**
 * 处理手表端发送来的获取运营消息请求
 */
public class OperMsgMsgReceiver implements ICommandHandler {

    private static final String TAG = OperMsgMsgReceiver.class.getSimpleName();

    @Override
    public boolean doCommand(TwsMsg oMsg, Device oDeviceFrom) {
        // Any other command code falls through the switch and is ignored.
        final int cmd = oMsg.cmd();
        QRomLog.v(TAG, "[doCommand] cmd = " + cmd);
        switch (cmd) {
            case 9200: // 手表请求运营消息
                handleOperMsgReq(oMsg, oDeviceFrom);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 处理手表请求运营消息请求, 这里首先直接调用WUP请求
     * 最新运营消息, 如果服务器返回有效更新则需要同时
     * 同iconurl转换为icon bitmap data, 最后在打包发送给手表
     *
     * @param oMsg
     * @param oDeviceFrom
     */
    private void handleOperMsgReq(TwsMsg oMsg, Device oDeviceFrom) {
        GetOperationMsgReq operationMsgReq = new GetOperationMsgReq();
        // Decodes the request from the message body as a UTF-8 stream before it is handed on.
        operationMsgReq.readFrom(oMsg.getInputStreamUTF8());
        QRomLog.d(TAG, "[handleOperMsgReq] md5=" + operationMsgReq.sLatestMD5);
        OperMsgReqManager.getInstance().handleOperMsgReq(operationMsgReq);
    }
}
