// Stand-in for the host's watch protocol structs (JCE, on the com.qq.taf.jce replacement): the watch's install result (cmd 51):
// errCode (tag 0), id of the install request (1), the installed face (2).
package com.tencent.tws.proto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WatchfaceInstallRsp extends JceStruct {

    public int errCode = 0;
    public long rspMsgId = 0;
    public WatchfaceItem watchfaceItem = null;

    static WatchfaceItem cache_watchfaceItem;

    public WatchfaceInstallRsp() {
    }

    public int getErrCode() {
        return errCode;
    }

    public long getRspMsgId() {
        return rspMsgId;
    }

    public WatchfaceItem getWatchfaceItem() {
        return watchfaceItem;
    }

    public void writeTo(JceOutputStream os) {
        os.write(errCode, 0);
        os.write(rspMsgId, 1);
        os.write(watchfaceItem, 2);
    }

    public void readFrom(JceInputStream is) {
        if (cache_watchfaceItem == null) {
            cache_watchfaceItem = new WatchfaceItem();
        }
        errCode = is.read(errCode, 0, false);
        rspMsgId = is.read(rspMsgId, 1, false);
        watchfaceItem = (WatchfaceItem) is.read(cache_watchfaceItem, 2, false);
    }
}
