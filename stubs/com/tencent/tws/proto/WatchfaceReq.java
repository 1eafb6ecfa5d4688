// Stand-in for the host's watch protocol structs (JCE, on the com.qq.taf.jce replacement): ask the watch for its faces (cmd 42) or,
// from the watch, ask the phone to fetch them (cmd 53). reqType (tag 0): 0 with icons, 1 without,
// 2 watch asks phone.
package com.tencent.tws.proto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WatchfaceReq extends JceStruct {

    public int reqType = 0;

    public WatchfaceReq() {
    }

    public WatchfaceReq(int reqType) {
        this.reqType = reqType;
    }

    public int getReqType() {
        return reqType;
    }

    public void writeTo(JceOutputStream os) {
        os.write(reqType, 0);
    }

    public void readFrom(JceInputStream is) {
        reqType = is.read(reqType, 0, false);
    }
}
