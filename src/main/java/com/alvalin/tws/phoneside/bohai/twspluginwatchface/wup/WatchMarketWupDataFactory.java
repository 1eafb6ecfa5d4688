/*
 * Builds request UniPackets for the watch-market service through one lazily created shared
 * instance. The first overload fixes the encoding to UTF8 and hands off to the second, which sets
 * the encoding, servant and function names and stores the request struct under the given key.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.wup;

import com.qq.jce.wup.UniPacket;

public class WatchMarketWupDataFactory {

    private static volatile WatchMarketWupDataFactory INSTANCE = null;

    private static final byte[] gSyncCode = new byte[]{};

    /**
     * Double-checked locking on the static gSyncCode array; INSTANCE is volatile, so a second
     * thread never sees a half-built object.
     */
    public static WatchMarketWupDataFactory getInstance() {
        if (INSTANCE == null) {
            synchronized (gSyncCode) {
                if (INSTANCE == null) {
                    INSTANCE = new WatchMarketWupDataFactory();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 构建UTF8编码的请求数据包
     */
    public UniPacket createReqUnipackage(String serverName, String functionName, String reqName,
                                         Object reqData) {
        return createReqUnipackage(WatchMarketWupManager.CHARSET_UTF8, serverName, functionName, reqName, reqData);
    }

    /**
     * 按指定编码构建请求数据包, reqData为空时返回null
     */
    public UniPacket createReqUnipackage(String encode, String serverName, String functionName,
                                         String reqName, Object reqData) {
        UniPacket unipacket = null;
        // A null request yields null rather than an empty packet, so callers check the result
        // before sending.
        if (reqData == null) {
            unipacket = null;
        } else {
            unipacket = new UniPacket();
            unipacket.setEncodeName(encode);//UTF8 GBK等类型
            unipacket.setServantName(serverName);
            unipacket.setFuncName(functionName);
            unipacket.put(reqName, reqData);
        }
        return unipacket;
    }
}
