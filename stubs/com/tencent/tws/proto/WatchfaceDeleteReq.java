// Stand-in for the host's watch protocol structs (JCE, on the com.qq.taf.jce replacement): delete these faces from the watch (cmd 46);
// pkgNameList (tag 0).
package com.tencent.tws.proto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class WatchfaceDeleteReq extends JceStruct {

    public ArrayList<String> pkgNameList = null;

    static ArrayList<String> cache_pkgNameList;

    public WatchfaceDeleteReq() {
    }

    public WatchfaceDeleteReq(ArrayList<String> pkgNameList) {
        this.pkgNameList = pkgNameList;
    }

    public void writeTo(JceOutputStream os) {
        os.write(pkgNameList, 0);
    }

    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        if (cache_pkgNameList == null) {
            cache_pkgNameList = new ArrayList<String>();
            cache_pkgNameList.add("");
        }
        pkgNameList = (ArrayList<String>) is.read(cache_pkgNameList, 0, false);
    }
}
