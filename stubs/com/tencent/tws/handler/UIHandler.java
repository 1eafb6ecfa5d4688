// Stand-in for the host app's framework: a Handler on the main thread that passes messages to a
// Handler.Callback.
package com.tencent.tws.handler;

import android.os.Handler;
import android.os.Looper;

public class UIHandler<T extends Handler.Callback> extends Handler {
    public UIHandler(T callback) {
        super(Looper.getMainLooper(), callback);
    }
}
