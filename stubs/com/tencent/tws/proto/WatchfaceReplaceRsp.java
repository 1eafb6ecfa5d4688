// Stand-in for the host's watch protocol structs (JCE, on the com.qq.taf.jce replacement): the watch's result of switching the face in
// use (cmd 45): id of the request (tag 0), error code (1), package now in use (2).
package com.tencent.tws.proto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WatchfaceReplaceRsp extends JceStruct {

    public long rspMsgId = 0;
    public int errCode = 0;
    public String pkgName = "";

    public WatchfaceReplaceRsp() {
    }

    public long getRspMsgId() {
        return rspMsgId;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void writeTo(JceOutputStream os) {
        os.write(rspMsgId, 0);
        os.write(errCode, 1);
        os.write(pkgName, 2);
    }

    public void readFrom(JceInputStream is) {
        rspMsgId = is.read(rspMsgId, 0, false);
        errCode = is.read(errCode, 1, false);
        pkgName = is.readString(2, false);
    }
}
