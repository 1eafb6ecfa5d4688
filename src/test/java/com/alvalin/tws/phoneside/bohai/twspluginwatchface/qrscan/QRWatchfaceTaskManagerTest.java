/*
 * Checks that a face handed in through QRWatchfaceTaskManager, as after a QR scan, is downloaded,
 * installed on the simulated watch and reported to the server. Meanwhile an open
 * MyWatchfaceActivity must show its downloading tip and then hide it. The StoreWatchfaceBaseInfo
 * is filled by hand with the fields the download needs, pointing at the test server's package and
 * icon paths. StoreFlow opens the screen, and after the test it closes every screen it opened.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.qrscan;

import android.view.View;

import com.alvalin.protocal.SimulatedWatch;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.PluginTestBase;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.R;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.fragment.StoreFlow;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StoreWatchfaceBaseInfo;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.screens.MyWatchfaceActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J14: the host hands over a face read from a QR code. */
@RunWith(RobolectricTestRunner.class)
public class QRWatchfaceTaskManagerTest extends PluginTestBase {

    @After
    public void leave() {
        StoreFlow.closeAll();
    }

    @Test
    public void qrFaceInstallsWhileMyWatchfacesShowsTheDownloadingTip() throws Exception {
        // Each chunk is delayed so the download runs long enough for the tip to be seen as VISIBLE
        // before it ends.
        mServer.setChunkDelayMs(100);
        MyWatchfaceActivity my = StoreFlow.open(MyWatchfaceActivity.class, null);
        View tip = my.findViewById(R.id.downloading_layout);
        // The tip starts INVISIBLE, so the later wait proves that the task itself turned it on.
        assertEquals(View.INVISIBLE, tip.getVisibility());

        StoreWatchfaceBaseInfo info = new StoreWatchfaceBaseInfo();
        info.setId(9);
        info.setName("Classic");
        info.setPackageName("com.realtime.bohai.9");
        info.setVerCode(1);
        info.setApkSize(168 * 1024);
        info.setDownloadUrl(mServer.getBaseUrl() + "/package/com.realtime.bohai.9.apk");
        info.setIconUrl(mServer.getBaseUrl() + "/icon/9.png");
        info.setDmMinVer("1.0");
        info.setRomMinVer("1.0");
        QRWatchfaceTaskManager.getInstance().addQRWatchfaceTask(info);

        // The waits must pass in this order: tip shown, face 9 on the watch, tip hidden, install
        // reported.
        waitFor("the downloading tip", () -> tip.getVisibility() == View.VISIBLE);
        waitFor("Classic on the watch", () -> SimulatedWatch.get().getFaceIds().contains(9));
        waitFor("the tip gone", () -> tip.getVisibility() == View.INVISIBLE);
        waitFor("the install reported", () -> !mServer.getReportedActions().isEmpty());
        assertEquals("com.realtime.bohai.9", mServer.getReportedActions().get(0).getSPackageName());
    }
}
