// Stand-in for the host's watch protocol structs (JCE, on the com.qq.taf.jce replacement): ask the watch for the named faces (cmd 48).
// reqType (tag 0): 0 with icons, 1 without; pkgNameList (tag 1).
package com.tencent.tws.proto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class WatchfaceGetSpecifiedPkgReq extends JceStruct {

    public int reqType = 0;
    public ArrayList<String> pkgNameList = null;

    static ArrayList<String> cache_pkgNameList;

    public WatchfaceGetSpecifiedPkgReq() {
    }

    public WatchfaceGetSpecifiedPkgReq(int reqType, ArrayList<String> pkgNameList) {
        this.reqType = reqType;
        this.pkgNameList = pkgNameList;
    }

    public void writeTo(JceOutputStream os) {
        os.write(reqType, 0);
        os.write(pkgNameList, 1);
    }

    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        if (cache_pkgNameList == null) {
            cache_pkgNameList = new ArrayList<String>();
            cache_pkgNameList.add("");
        }
        reqType = is.read(reqType, 0, false);
        pkgNameList = (ArrayList<String>) is.read(cache_pkgNameList, 1, false);
    }
}
