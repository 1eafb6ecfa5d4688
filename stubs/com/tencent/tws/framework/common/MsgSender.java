// Stand-in for the host app's framework: sends a command with a JCE body to the watch (the
// simulated watch) and returns the message id, or -1 when the watch is not reachable.
package com.tencent.tws.framework.common;

import android.util.Log;

import com.alvalin.protocal.SimulatedWatch;
import com.qq.taf.jce.JceStruct;

import java.util.concurrent.atomic.AtomicLong;

public class MsgSender {
    private static final String TAG = "MsgSender";
    private static final MsgSender INSTANCE = new MsgSender();
    private final AtomicLong mMsgId = new AtomicLong();

    public static MsgSender getInstance() {
        return INSTANCE;
    }

    /** callback: the host's send-result callback; the plug-in passes none. */
    public long sendCmd(Device device, int cmd, JceStruct body, Object callback) {
        if (device == null || !SimulatedWatch.get().isConnected()) {
            Log.w(TAG, "command " + cmd + " not sent: watch not connected");
            return -1;
        }
        long msgId = mMsgId.incrementAndGet();
        SimulatedWatch.get().onPhoneCommand(msgId, cmd, body.toByteArray("UTF-8"));
        return msgId;
    }
}
