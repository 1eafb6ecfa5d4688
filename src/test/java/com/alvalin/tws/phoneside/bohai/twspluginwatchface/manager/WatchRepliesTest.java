/*
 * Feeds watch replies through the simulated watch and checks that StoreBusiness and the database
 * follow them. Requesting specific faces stores them with icons and marks the home-plate face in
 * use, and reply 45 moves the in-use mark. A delete removes the row and list entry and is reported
 * to the server with action 3. An install request by file path leads to a preview PNG under the
 * device's directory. Two 53 replies in a row lead to just one face-list request, even after six
 * seconds of idling.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.manager;

import android.content.Context;

import com.alvalin.protocal.SimulatedWatch;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.PluginTestBase;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.StoreBusiness;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.table.WatchDataProviderManager;
import com.tencent.tws.proto.WatchfaceReplaceRsp;
import com.tencent.tws.proto.WatchfaceReq;
import com.tencent.tws.util.FilePathConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import TRom.PackageInfo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13: the watch's replies 45, 47, 49, 51 and 53 reach StoreBusiness through WatchfaceResultModule. */
@RunWith(RobolectricTestRunner.class)
public class WatchRepliesTest extends PluginTestBase {

    private static final String FACE_8 = "com.realtime.bohai.8";
    private static final String FACE_7 = "com.realtime.bohai.7";

    @Test
    public void listsAndDatabaseFollowTheWatchReplies() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SimulatedWatch watch = SimulatedWatch.get();
        StoreBusiness business = StoreBusiness.getInstance(app);
        // Faces 7 and 8 are added and 8 is written as home plate before the requests, so the
        // replies carry 8 as the face in use.
        watch.addFace(7, "Face 7");
        watch.addFace(8, "Face 8");
        watch.writeHomePlate(8);

        // Two separate requests of one package each; the wait needs both rows saved.
        WatchfaceManagerBusiness.getInstance(app).reqSpecifiedWatchfaces(list(FACE_7), true);
        WatchfaceManagerBusiness.getInstance(app).reqSpecifiedWatchfaces(list(FACE_8), true);
        waitFor("49: faces kept", () -> WatchDataProviderManager.getWatchfaceInfos(app).size() == 2);
        assertTrue(new File(WatchDataProviderManager.queryWatchface(app, FACE_7).getIconPath()).isFile());
        assertEquals(FACE_8, business.getCurrentInUseWatchface());

        // The home plate is changed before reply 45 is sent, so the watch's state agrees with the
        // reply naming face 7.
        watch.writeHomePlate(7);
        WatchfaceReplaceRsp replaced = new WatchfaceReplaceRsp();
        replaced.pkgName = FACE_7;
        watch.sendToPhone(45, replaced);
        waitFor("45: face 7 in use", () -> WatchDataProviderManager.queryWatchface(app, FACE_7).isUse());
        assertFalse(WatchDataProviderManager.queryWatchface(app, FACE_8).isUse());
        assertEquals(FACE_7, business.getCurrentInUseWatchface());

        business.reqDeleteWatchfaces(list(FACE_8));
        waitFor("47: face 8 deleted", () -> WatchDataProviderManager.queryWatchface(app, FACE_8) == null);
        assertEquals(1, business.mWatchfaceList.size());
        // The delete must also be reported to the server as action 3 for face 8.
        waitFor("uninstall reported", () -> reported(FACE_8, 3));

        // A one-byte file is put on the watch at this path, and the install request names the same
        // path. The preview is expected as the package name plus .png in the directory for the
        // watch's device id.
        watch.receiveFile("/sdcard/tws/com.realtime.bohai.9.apk", new byte[] {1});
        WatchfaceReqLogic.getInstance().reqInstallWatchface("/sdcard/tws/com.realtime.bohai.9.apk");
        File preview = new File(FilePathConstant.PRIVATE_STORAGE_DIRECTORY_WATCHFACE + watch.getDeviceId(),
                "com.realtime.bohai.9.png");
        waitFor("51: preview saved", preview::isFile);

        // Two 53 replies with reqType 1 and 2 are sent back to back. Exactly one command 42 must
        // follow, and it must still be the only one after the main looper idles six seconds, so no
        // delayed task sends another.
        watch.sendToPhone(53, new WatchfaceReq(1));
        watch.sendToPhone(53, new WatchfaceReq(2));
        waitFor("53: face list asked", () -> watch.getCommandsFromPhone(42).size() == 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, watch.getCommandsFromPhone(42).size());
    }

    /**
     * True when any recorded action has this package name and this action type.
     */
    private boolean reported(String pkg, int action) {
        for (PackageInfo info : mServer.getReportedActions()) {
            if (info.sPackageName.equals(pkg) && info.eActionType == action) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a mutable ArrayList holding the one package, not the fixed list from
     * Collections.singletonList.
     */
    private static ArrayList<String> list(String pkg) {
        return new ArrayList<>(Collections.singletonList(pkg));
    }
}
