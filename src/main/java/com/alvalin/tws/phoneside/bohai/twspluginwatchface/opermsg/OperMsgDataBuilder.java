/*
 * Builds fallback OperationMsgRspForWatch objects for the watch. Both set iconInfosUrl to the icon
 * directory plus the OperationMsgIconInfos simple name. The first forwards the server response as
 * given, and the second carries a new response whose iRet is -101.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.opermsg;

import TRom.GetOperationMsgRsp;
import TRom.OperationMsgIconInfos;
import TRom.OperationMsgRspForWatch;

/**
 * 构建运营消息发送给手表端的数据
 */
public final class OperMsgDataBuilder {

    /**
     * 构建一个默认OperationMsgRspForWatch
     * @param rsp
     * @return
     */
    public static OperationMsgRspForWatch buildDefRsp(GetOperationMsgRsp rsp) {
        OperationMsgRspForWatch ret = new OperationMsgRspForWatch();
        ret.rsp = rsp;
        // Points at the expected file name, even though no transfer has happened on this path.
        ret.iconInfosUrl = OperMsgConstants.OperMsgIconInfosPath + OperationMsgIconInfos.class.getSimpleName();
        return ret;
    }

    /**
     * 构建一个请求icon失败是的OperationMsgRspForWatch
     * @return
     */
    public static OperationMsgRspForWatch buildReqIconsErrRsp() {
        OperationMsgRspForWatch ret = new OperationMsgRspForWatch();
        GetOperationMsgRsp defRsp = new GetOperationMsgRsp();
        // Fixed code marking an icon-stage failure, distinct from any forwarded server response.
        defRsp.iRet = -101;
        ret.rsp = defRsp;
        ret.iconInfosUrl = OperMsgConstants.OperMsgIconInfosPath + OperationMsgIconInfos.class.getSimpleName();
        return ret;
    }
}
