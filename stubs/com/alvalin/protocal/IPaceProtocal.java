// Stand-in for the watch's protocol library: the calls the phone makes on the watch. Each answer
// arrives through the returned Future; a call on a disconnected watch fails with BleException.
package com.alvalin.protocal;

import com.alvalin.future.Future;
import com.alvalin.protocal.model.watchid.WatchFaceIdList;

public interface IPaceProtocal {

    enum WifiAuth {
        WLM_WPA_AUTH_DISABLED, WLM_WPA_AUTH_PSK, WLM_WPA2_AUTH_PSK, WLM_WPA_WPA2_AUTH_PSK
    }

    enum WifiEncryption {
        WLM_ENCRYPT_WEP, WLM_ENCRYPT_TKIP, WLM_ENCRYPT_AES, WLM_ENCRYPT_TKIP_AES
    }

    Future<WatchFaceIdList> readAllWatchfaceId();

    /** The id of the face in use. */
    Future<Integer> readHomePlate();

    /** Makes the face with this id the one in use. */
    Future<Void> writeHomePlate(int id);

    /** ids[0] is the count of face ids that follow; length is ids' used length. */
    Future<Void> removePlates(int[] ids, int length);

    /** Tells the watch that a face transfer starts (true) or ends (false). */
    Future<Void> writePlatesTransFlag(boolean transferring);

    Future<Void> writeDfuRequest();

    /** Asks the watch to join a Wi-Fi network; the result comes to SimpleANotificationListener. */
    Future<Void> writeWifiConnection(String ssid, String password, WifiEncryption encryption,
                                     WifiAuth auth, int reserved);

    /** As writeWifiConnection, with encryption and auth as numbers (0 for an open network). */
    Future<Void> writeWifiConnectionEx(String ssid, String password, int encryption, int auth,
                                       int reserved);

    /** Asks the watch to leave its Wi-Fi network. */
    Future<Void> writeWifiDisconnect();

    /** Battery level in percent. */
    Future<Integer> readPower();
}
