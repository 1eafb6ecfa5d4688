// Stand-in for the host app's device manager for the watch: reads the simulated watch. The ROM
// version is known only while the watch is connected ("" otherwise).
package com.tencent.tws.phoneside.controller;

import android.util.Log;

import com.alvalin.blecore.exception.BleException;
import com.alvalin.future.Future;
import com.alvalin.future.Promise;
import com.alvalin.protocal.SimulatedWatch;
import com.alvalin.protocal.model.version.Versions;

public class PaceDeviceManager {
    private static final String TAG = "PaceDeviceManager";
    private static final PaceDeviceManager INSTANCE = new PaceDeviceManager();

    public static PaceDeviceManager getInstance() {
        return INSTANCE;
    }

    public boolean isConnected() {
        return SimulatedWatch.get().isConnected();
    }

    public String getRomVersion() {
        return isConnected() ? SimulatedWatch.get().getRomVersion() : "";
    }

    public String getMacAddress() {
        return SimulatedWatch.get().getMacAddress();
    }

    /** Asks for the link; a watch that is out of reach (disconnected) stays so. */
    public void connect() {
        Log.d(TAG, "connect, watch connected=" + isConnected());
    }

    public Future<Versions> readDeviceVersion() {
        Promise<Versions> promise = new Promise<Versions>();
        if (isConnected()) {
            promise.resolve(new Versions());
        } else {
            promise.reject(new BleException("watch not connected"));
        }
        return promise.getFuture();
    }

    /** listener: the host's firmware-update state listener; the plug-in only clears it. */
    public void setOnOtaStateListener(Object listener) {
    }
}
