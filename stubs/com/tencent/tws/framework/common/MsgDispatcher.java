// Stand-in for the host app's framework: hands commands from the watch to the handlers plug-ins
// registered for their command ids.
package com.tencent.tws.framework.common;

import android.util.Log;
import android.util.SparseArray;

public class MsgDispatcher {
    private static final String TAG = "MsgDispatcher";
    private static final MsgDispatcher INSTANCE = new MsgDispatcher();
    private final SparseArray<CommandHandler> mHandlers = new SparseArray<CommandHandler>();

    public static MsgDispatcher getInstance() {
        return INSTANCE;
    }

    public synchronized void appendPluginRecvMsg(SparseArray<CommandHandler> handlers) {
        for (int i = 0; i < handlers.size(); i++) {
            mHandlers.put(handlers.keyAt(i), handlers.valueAt(i));
        }
    }

    /** Whether a plug-in registered a handler for this command id. */
    public synchronized boolean hasPluginHandler(int cmd) {
        return mHandlers.get(cmd) != null;
    }

    /** A command arrived from the watch; false when no handler is registered for it. */
    public boolean dispatch(int cmd, byte[] body) {
        CommandHandler handler;
        synchronized (this) {
            handler = mHandlers.get(cmd);
        }
        if (handler == null) {
            Log.w(TAG, "no handler for command " + cmd);
            return false;
        }
        handler.doCommand(new TwsMsg(cmd, body), DevMgr.getInstance().lastConnectedDev());
        return true;
    }
}
