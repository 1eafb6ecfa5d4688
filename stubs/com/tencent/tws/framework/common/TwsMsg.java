// Stand-in for the host app's framework: one command from the watch, its body JCE-encoded.
package com.tencent.tws.framework.common;

import com.qq.taf.jce.JceInputStream;

public class TwsMsg {
    private final int mCmd;
    private final byte[] mBody;

    TwsMsg(int cmd, byte[] body) {
        mCmd = cmd;
        mBody = body;
    }

    public int cmd() {
        return mCmd;
    }

    public JceInputStream getInputStreamUTF8() {
        JceInputStream in = new JceInputStream(mBody);
        in.setServerEncoding("UTF-8");
        return in;
    }
}
