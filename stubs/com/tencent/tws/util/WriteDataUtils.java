// Replacement for outside code that can't be had: the host's small watch commands, sent through
// the watch's protocol (SmartBle).
package com.tencent.tws.util;

import android.util.Log;

import com.alvalin.SmartBle;
import com.alvalin.future.Future;

public class WriteDataUtils {
    private static final String TAG = "WriteDataUtils";
    private static final WriteDataUtils INSTANCE = new WriteDataUtils();

    public static WriteDataUtils getInstance() {
        return INSTANCE;
    }

    /** Tells the watch to leave its Wi-Fi network. */
    public void writeWifiDisconnect() {
        SmartBle.getInstance().getProtocal().writeWifiDisconnect();
    }

    /** The watch's battery level in percent. */
    public Future<Integer> readPower() {
        return SmartBle.getInstance().getProtocal().readPower();
    }

    /** Marks the start and end of a face transfer; only logged here. */
    public void setOta(boolean ota) {
        Log.d(TAG, "setOta " + ota);
    }
}
