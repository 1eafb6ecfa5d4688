/*
 * Drives store downloads and installs through StoreFlow against the test market server mServer and
 * the simulated watch. Each test reads the face's button label, the transfer panel's text, the
 * face ids on the watch, the install actions the server recorded and the local face table. A
 * per-chunk server delay slows downloads enough for progress, pausing and disconnects to be seen
 * mid-way, and setting it to 0 lets the rest finish quickly. Screens are closed after each test
 * because StoreFlow keeps them in a static list.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.fragment;

import android.view.View;
import android.widget.ProgressBar;

import com.alvalin.protocal.SimulatedWatch;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.PluginTestBase;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.R;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.table.WatchDataProviderManager;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.my.watchface.WatchfaceEntity;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.screens.BoHaiWatchfaceTransferActivity;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.screens.MyWatchfaceActivity;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.screens.WatchfaceStoreActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import TRom.PackageInfo;
import market.MarketServer;

import static com.alvalin.tws.phoneside.bohai.twspluginwatchface.fragment.StoreFlow.storeButton;
import static com.alvalin.tws.phoneside.bohai.twspluginwatchface.fragment.StoreFlow.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J5 download and install store faces, J6 pause and resume, and the error paths they and J7 rest
 * on: a failed download, the watch disconnected, a failed transfer retried. A tall screen shows
 * the first page's faces without scrolling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class StoreJobsTest extends PluginTestBase {

    /**
     * Without this, screens left open would remain in StoreFlow's static list for the next test.
     */
    @After
    public void leave() {
        StoreFlow.closeAll();
    }

    /**
     * The button's text must equal the expected label exactly, not merely contain it.
     */
    private static boolean shows(WatchfaceStoreActivity store, String face, String button) {
        return button.contentEquals(storeButton(store, face).getText());
    }

    /** The face's button shows its download progress, e.g. "45%". */
    private static boolean downloading(WatchfaceStoreActivity store, String face) {
        // The pattern needs a positive whole number with no leading zero followed by %, so "0%"
        // does not match. The wait therefore passes only after some progress is counted.
        return storeButton(store, face).getText().toString().matches("[1-9]\\d*%");
    }

    /**
     * Returns the package names of recorded actions with type 1, in the order the server received
     * them.
     */
    private List<String> reportedInstalls() {
        List<String> pkgs = new ArrayList<>();
        for (PackageInfo info : mServer.getReportedActions()) {
            if (info.getEActionType() == 1) {
                pkgs.add(info.getSPackageName());
            }
        }
        return pkgs;
    }

    @Test
    public void twoStoreFacesDownloadAndInstallOneAfterTheOther() throws Exception {
        // A 100 ms delay per chunk keeps Ocean's download running long enough to see the
        // percentage and the transfer panel before it finishes.
        mServer.setChunkDelayMs(100);
        MyWatchfaceActivity my = StoreFlow.open(MyWatchfaceActivity.class, null);
        WatchfaceStoreActivity store = StoreFlow.openStore(my);
        View panel = store.findViewById(R.id.watchface_progress);

        storeButton(store, "Ocean").performClick();
        waitFor("download progress", () -> downloading(store, "Ocean"));
        waitFor("the transfer panel", () -> texts(panel).contains("正在传输1个表盘"));
        waitFor("Ocean installed", () -> shows(store, "Ocean", "使用"));
        assertTrue(texts(panel).contains("传输成功"));

        storeButton(store, "Midnight").performClick();
        waitFor("Midnight installed", () -> shows(store, "Midnight", "使用"));
        waitFor("both reported", () -> reportedInstalls().size() == 2);

        // After the two installs the watch must list exactly ids 0 to 5 in order. The server must
        // have received the two packages in the order the faces were tapped.
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5), SimulatedWatch.get().getFaceIds());
        assertEquals(Arrays.asList("com.realtime.bohai.2", "com.realtime.bohai.4"), reportedInstalls());
        List<String> saved = new ArrayList<>();
        for (WatchfaceEntity face : WatchDataProviderManager.getWatchfaceInfos(RuntimeEnvironment.getApplication())) {
            saved.add(face.getPkgName());
        }
        // Every reported package must also be saved in the local face table.
        assertTrue(saved.toString(), saved.containsAll(reportedInstalls()));
        // Popping the store resumes My watch faces, whose grid must then show both new faces by
        // name.
        StoreFlow.backTo(my);
        View myFaces = my.findViewById(R.id.my_watchface_gridview);
        waitFor("My watch faces", () -> texts(myFaces).contains("Ocean") && texts(myFaces).contains("Midnight"));
    }

    @Test
    public void downloadPausesAndResumesToTheWatch() throws Exception {
        // Three taps on the same button: the first starts the download, the second pauses it while
        // it runs, and the third resumes it. The delay drops to 0 before the resume so the rest
        // arrives quickly.
        mServer.setChunkDelayMs(150);
        WatchfaceStoreActivity store = StoreFlow.openStoreFromMyWatchfaces();
        storeButton(store, "Sunrise").performClick();
        waitFor("download progress", () -> downloading(store, "Sunrise"));
        storeButton(store, "Sunrise").performClick();
        waitFor("paused", () -> shows(store, "Sunrise", "继续"));
        mServer.setChunkDelayMs(0);
        storeButton(store, "Sunrise").performClick();
        waitFor("Sunrise installed", () -> shows(store, "Sunrise", "使用"));
        assertTrue(SimulatedWatch.get().getFaceIds().contains(6));
    }

    @Test
    public void failedDownloadGoesOnWhenTappedAgain() throws Exception {
        mServer.setChunkDelayMs(150);
        WatchfaceStoreActivity store = StoreFlow.openStoreFromMyWatchfaces();
        storeButton(store, "Forest").performClick();
        waitFor("download progress", () -> downloading(store, "Forest"));
        // The greedy pattern removes everything up to and including the last colon of the base
        // URL, leaving the port. The new server is started on the same port so the store's saved
        // address reaches it again.
        int port = Integer.parseInt(mServer.getBaseUrl().replaceAll(".*:", ""));
        mServer.stop();
        waitFor("download failed", () -> shows(store, "Forest", "继续"));
        mServer = new MarketServer();
        mServer.start(port);
        storeButton(store, "Forest").performClick();
        waitFor("Forest installed", () -> shows(store, "Forest", "使用"));
        assertTrue(SimulatedWatch.get().getFaceIds().contains(7));
    }

    @Test
    public void disconnectedWatchGetsTheFaceOnceConnected() throws Exception {
        WatchfaceStoreActivity store = StoreFlow.openStoreFromMyWatchfaces();
        SimulatedWatch.get().setConnected(false);
        storeButton(store, "Neon").performClick();
        // The download completes while the watch is disconnected, and the button then offers
        // install instead of reaching the installed state.
        waitFor("downloaded", () -> shows(store, "Neon", "安装"));
        storeButton(store, "Neon").performClick();
        // The toast is checked without waiting, so it must be shown during the click itself. Face
        // id 8 must not reach the watch.
        assertEquals("手表未连接，无法安装表盘", ShadowToast.getTextOfLatestToast());
        assertFalse(SimulatedWatch.get().getFaceIds().contains(8));

        SimulatedWatch.get().setConnected(true);
        // After reconnecting, the same tap installs the already downloaded face.
        storeButton(store, "Neon").performClick();
        waitFor("Neon installed", () -> shows(store, "Neon", "使用"));
        assertTrue(SimulatedWatch.get().getFaceIds().contains(8));
    }

    @Test
    public void failedTransferShowsFailPanelAndRetrySendsAgain() throws Exception {
        WatchfaceStoreActivity store = StoreFlow.openStoreFromMyWatchfaces();
        storeButton(store, "Galaxy").performClick();
        View panel = store.findViewById(R.id.watchface_progress);
        waitFor("the transfer panel", () -> texts(panel).contains("正在传输1个表盘"));
        // Tapping the panel starts the transfer screen; it is opened from the recorded intent.
        panel.performClick();
        BoHaiWatchfaceTransferActivity screen = StoreFlow.open(BoHaiWatchfaceTransferActivity.class,
                shadowOf(store).getNextStartedActivity());
        ProgressBar progress = screen.findViewById(R.id.progress);
        // The watch is disconnected only after some progress, so the failure happens mid-transfer
        // and brings up the fail panel.
        waitFor("progress", () -> progress.getProgress() > 0);
        SimulatedWatch.get().setConnected(false);
        View fail = screen.findViewById(R.id.fail_transfer);
        waitFor("the fail panel", () -> fail.getVisibility() == View.VISIBLE);
        SimulatedWatch.get().setConnected(true);
        // Retry is tapped after reconnecting, so the resend must reach the watch and show the
        // success panel with face id 14 present.
        fail.findViewById(R.id.fail_button_retry).performClick();
        View success = screen.findViewById(R.id.success_transfer);
        waitFor("the success panel", () -> success.getVisibility() == View.VISIBLE);
        assertTrue(SimulatedWatch.get().getFaceIds().contains(14));
    }
}
