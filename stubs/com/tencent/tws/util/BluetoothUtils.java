// Replacement for outside code that can't be had: the host's Bluetooth helper.
package com.tencent.tws.util;

import android.bluetooth.BluetoothAdapter;

public class BluetoothUtils {

    /** Whether the phone's Bluetooth is switched on. */
    public static boolean isBluetoothOpened() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
