// Stand-in for the host app's Bluetooth data channel: pausing and resuming the host's own data
// traffic while a transfer runs (nothing else uses the simulated link, so only logged).
package com.tencent.tws.pipe.ios.client;

import android.util.Log;

public class ConnectionHandler {
    private static final String TAG = "ConnectionHandler";

    public static void stopBTDataTrasf() {
        Log.d(TAG, "host data traffic paused");
    }

    public static void reStartBTDataTrasf() {
        Log.d(TAG, "host data traffic resumed");
    }
}
