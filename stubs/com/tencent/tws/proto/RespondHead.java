// Stand-in for the host's watch protocol structs (JCE, on the com.qq.taf.jce replacement): the head of a watch reply naming the
// phone command id it answers (tag 0).
package com.tencent.tws.proto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RespondHead extends JceStruct {

    public long CmdIdRespondTo = 0;

    public RespondHead() {
    }

    public long getCmdIdRespondTo() {
        return CmdIdRespondTo;
    }

    public void writeTo(JceOutputStream os) {
        os.write(CmdIdRespondTo, 0);
    }

    public void readFrom(JceInputStream is) {
        CmdIdRespondTo = is.read(CmdIdRespondTo, 0, false);
    }
}
