// Stand-in for the host's watch protocol structs (JCE, on the com.qq.taf.jce replacement): the watch's face list (cmd 49): head naming
// the request (tag 0, kept as is when absent), the request's reqType (1), the faces (2).
package com.tencent.tws.proto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class WatchfaceGetAllRsp extends JceStruct {

    public RespondHead internalRespondHead = new RespondHead();
    public int reqType = 0;
    public ArrayList<WatchfaceItem> watchfaceList = new ArrayList<WatchfaceItem>();

    static RespondHead cache_internalRespondHead;
    static ArrayList<WatchfaceItem> cache_watchfaceList;

    public WatchfaceGetAllRsp() {
    }

    public int getReqType() {
        return reqType;
    }

    public ArrayList<WatchfaceItem> getWatchfaceList() {
        return watchfaceList;
    }

    public void writeTo(JceOutputStream os) {
        os.write(internalRespondHead, 0);
        os.write(reqType, 1);
        os.write(watchfaceList, 2);
    }

    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        if (cache_internalRespondHead == null) {
            cache_internalRespondHead = new RespondHead();
            cache_watchfaceList = new ArrayList<WatchfaceItem>();
            cache_watchfaceList.add(new WatchfaceItem());
        }
        RespondHead head = (RespondHead) is.read(cache_internalRespondHead, 0, false);
        if (head != null) internalRespondHead = head;
        reqType = is.read(reqType, 1, false);
        ArrayList<WatchfaceItem> list = (ArrayList<WatchfaceItem>) is.read(cache_watchfaceList, 2, false);
        watchfaceList = list != null ? list : new ArrayList<WatchfaceItem>();
    }
}
