// Stand-in for the host's watch protocol structs (JCE, on the com.qq.taf.jce replacement): the watch's delete result (cmd 47): head
// naming the request (tag 0, kept as is when absent), error code (1), deleted packages (2).
package com.tencent.tws.proto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class WatchfaceDeleteRsp extends JceStruct {

    public RespondHead internalRespondHead = new RespondHead();
    public int enumErrCode = 0;
    public ArrayList<String> pkgNameList = null;

    static RespondHead cache_internalRespondHead;
    static ArrayList<String> cache_pkgNameList;

    public WatchfaceDeleteRsp() {
    }

    public RespondHead getInternalRespondHead() {
        return internalRespondHead;
    }

    public int getEnumErrCode() {
        return enumErrCode;
    }

    public ArrayList<String> getPkgNameList() {
        return pkgNameList;
    }

    public void writeTo(JceOutputStream os) {
        os.write(internalRespondHead, 0);
        os.write(enumErrCode, 1);
        os.write(pkgNameList, 2);
    }

    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        if (cache_internalRespondHead == null) {
            cache_internalRespondHead = new RespondHead();
            cache_pkgNameList = new ArrayList<String>();
            cache_pkgNameList.add("");
        }
        RespondHead head = (RespondHead) is.read(cache_internalRespondHead, 0, false);
        if (head != null) internalRespondHead = head;
        enumErrCode = is.read(enumErrCode, 1, false);
        pkgNameList = (ArrayList<String>) is.read(cache_pkgNameList, 2, false);
    }
}
