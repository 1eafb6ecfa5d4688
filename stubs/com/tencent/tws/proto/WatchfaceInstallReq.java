// Stand-in for the host's watch protocol structs (JCE, on the com.qq.taf.jce replacement): install the face file already sent to the
// watch (cmd 50); watchfacePath (tag 0).
package com.tencent.tws.proto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WatchfaceInstallReq extends JceStruct {

    public String watchfacePath = "";

    public WatchfaceInstallReq() {
    }

    public WatchfaceInstallReq(String watchfacePath) {
        this.watchfacePath = watchfacePath;
    }

    public void writeTo(JceOutputStream os) {
        os.write(watchfacePath, 0);
    }

    public void readFrom(JceInputStream is) {
        watchfacePath = is.readString(0, false);
    }
}
