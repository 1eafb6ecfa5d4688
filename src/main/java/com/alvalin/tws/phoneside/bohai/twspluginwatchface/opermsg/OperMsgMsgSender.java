/*
 * Sends the operation-message answer to the watch as command 9201 through MsgSender, targeting
 * whichever device DevMgr reports as connected. It returns -1 when no device is connected and
 * otherwise returns the message id from sendCmd. It is a singleton with no state of its own.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.opermsg;

import TRom.OperationMsgRspForWatch;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgSender;

import qrom.component.log.QRomLog;

/**
 * 将请求获得运营消息发送给手表端
 */
public class OperMsgMsgSender {

    private static final String TAG = OperMsgMsgSender.class.getSimpleName();

    private static class SingletonHolder {
        private static final OperMsgMsgSender INSTANCE = new OperMsgMsgSender();
    }

    /**
     * 请使用单例获取
     *
     * @return
     */
    public static OperMsgMsgSender getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private OperMsgMsgSender() {

    }

    /**
     * 发送运营消息
     *
     * @param operationMsgRspForWatch
     */
    public long sendOperMsgRspMsg(OperationMsgRspForWatch operationMsgRspForWatch) {
        // Stays -1 when nothing is sent, so callers can tell a missing device from a sent message.
        long ret = -1l;
        Device connectedDev = DevMgr.getInstance().connectedDev();
        if (connectedDev == null) {
            QRomLog.e(TAG, "[sendOperMsgReqMsg] connectedDev is null");
        } else {
            // 9201: 运营消息应答命令
            ret = MsgSender.getInstance().sendCmd(connectedDev, 9201, operationMsgRspForWatch, null);
            QRomLog.d(TAG, "[sendOperMsgRspMsg] msgId=" + ret);
        }
        return ret;
    }
}
