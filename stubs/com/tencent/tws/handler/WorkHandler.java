// Stand-in for the host app's framework: a Handler on its own worker thread that passes messages
// to a WorkHandler.Callback.
package com.tencent.tws.handler;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

public class WorkHandler<T extends WorkHandler.Callback> extends Handler {

    public interface Callback {
        void handleWorkMessage(Message msg);
    }

    private final T mCallback;

    private WorkHandler(Looper looper, T callback) {
        super(looper);
        mCallback = callback;
    }

    public static <T extends Callback> WorkHandler<T> build(String name, T callback) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return new WorkHandler<T>(thread.getLooper(), callback);
    }

    @Override
    public void handleMessage(Message msg) {
        mCallback.handleWorkMessage(msg);
    }
}
