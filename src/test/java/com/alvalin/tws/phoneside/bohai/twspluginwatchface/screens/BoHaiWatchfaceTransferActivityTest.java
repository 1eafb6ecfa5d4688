/*
 * Follows one face transfer on BoHaiWatchfaceTransferActivity as the user sees it. The screen is
 * first opened from MainActivity's title with nothing queued, to check the zero count and its
 * cancel button. It is opened again from the store's progress panel once the Retro download
 * starts. StoreFlow supplies the store, the activity launches and the button and text lookups. The
 * slowed chunks leave time to observe progress, a time-left estimate and, at the end, the success
 * panel, the installed face and the server report.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.screens;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvalin.protocal.SimulatedWatch;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.PluginTestBase;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.R;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.fragment.StoreFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import TRom.PackageInfo;

import static com.alvalin.tws.phoneside.bohai.twspluginwatchface.fragment.StoreFlow.storeButton;
import static com.alvalin.tws.phoneside.bohai.twspluginwatchface.fragment.StoreFlow.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J7: follow a transfer on BoHaiWatchfaceTransferActivity (its failure and Retry are in
 * StoreJobsTest). Alone in its JVM, so the transfer screen opens before any download. A tall
 * screen shows the first page's faces without scrolling; a larger face takes long enough for a
 * time-left estimate.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class BoHaiWatchfaceTransferActivityTest extends PluginTestBase {

    @After
    public void leave() {
        StoreFlow.closeAll();
    }

    /**
     * The screen, opened from MainActivity's title and closed again before the download, then
     * from the store's panel while the face goes to the watch, follows the transfer to its end.
     */
    @Test
    public void transferScreenShowsCountProgressTimeAndSuccess() throws Exception {
        // Each chunk is delayed 100 ms so progress reports arrive apart in real time and the
        // estimate has an interval to measure.
        mServer.setChunkDelayMs(100);
        WatchfaceStoreActivity store = StoreFlow.openStoreFromMyWatchfaces();
        MainActivity main = StoreFlow.open(MainActivity.class, null);
        // Tapping the title only records the next activity start; StoreFlow.open then builds the
        // screen from that intent.
        main.getTwsActionBar().getActionBarView().getTitleView().performClick();
        BoHaiWatchfaceTransferActivity early = StoreFlow.open(BoHaiWatchfaceTransferActivity.class,
                shadowOf(main).getNextStartedActivity());
        assertEquals("0个表盘，", ((TextView) early.findViewById(R.id.watchface_num)).getText().toString());
        early.findViewById(R.id.dialog_cancle).performClick();
        // Both screens are left before the download starts, so the second transfer screen is a new
        // instance with its own count.
        StoreFlow.leave(early);
        StoreFlow.leave(main);

        storeButton(store, "Retro").performClick();
        View panel = store.findViewById(R.id.watchface_progress);
        waitFor("the transfer panel", () -> texts(panel).contains("正在传输1个表盘"));
        // Same pattern as the title: the panel tap records an intent, and the second screen is
        // built from it.
        panel.performClick();
        BoHaiWatchfaceTransferActivity screen = StoreFlow.open(BoHaiWatchfaceTransferActivity.class,
                shadowOf(store).getNextStartedActivity());
        assertEquals("1个表盘，", ((TextView) screen.findViewById(R.id.watchface_num)).getText().toString());
        ProgressBar progress = screen.findViewById(R.id.progress);
        TextView time = screen.findViewById(R.id.watchface_time);
        // The time left is estimated from the real time between progress reports.
        waitFor("progress and time left", () -> progress.getProgress() > 0
                && time.getText().toString().matches("预计耗时 .*\\d.*"));
        View success = screen.findViewById(R.id.success_transfer);
        waitFor("the success panel", () -> success.getVisibility() == View.VISIBLE);
        // Face 15 is the id the watch gets for Retro, matching the package name reported below.
        assertTrue(SimulatedWatch.get().getFaceIds().contains(15));
        // The store button shows the use text only once the store knows the face is installed.
        waitFor("Retro installed", () -> "使用".contentEquals(storeButton(store, "Retro").getText()));
        // Index 0 is used because this is the only install reported in this test's JVM.
        PackageInfo report = mServer.getReportedActions().get(0);
        assertEquals("com.realtime.bohai.15", report.getSPackageName());
    }
}
