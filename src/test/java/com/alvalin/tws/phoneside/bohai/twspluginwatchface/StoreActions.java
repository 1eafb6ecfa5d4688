/*
 * Plays one store job, given as <job>:<face>, on a screen that is already open, and waits for the
 * server to record an install report. Each job clicks the face's store button, or queues a QR
 * task, then waits for a visible sign of progress and prints the screen's texts. After the switch,
 * every job waits for the server's first reported action and settles for two seconds. It then
 * prints the simulated watch's faces and every report. The returned activity is the input screen,
 * except for follow, which returns the transfer screen it opened.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface;

import android.app.Activity;
import android.view.View;

import com.alvalin.protocal.SimulatedWatch;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.fragment.StoreFlow;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StoreWatchfaceBaseInfo;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.qrscan.QRWatchfaceTaskManager;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.screens.BoHaiWatchfaceTransferActivity;

import TRom.PackageInfo;
import market.MarketServer;

import static com.alvalin.tws.phoneside.bohai.twspluginwatchface.PluginTestBase.settle;
import static com.alvalin.tws.phoneside.bohai.twspluginwatchface.PluginTestBase.waitFor;
import static com.alvalin.tws.phoneside.bohai.twspluginwatchface.fragment.StoreFlow.storeButton;
import static com.alvalin.tws.phoneside.bohai.twspluginwatchface.fragment.StoreFlow.texts;
import static org.robolectric.Shadows.shadowOf;

/**
 * The store jobs for the start runner's -Daction=<job>:<face>, played as the user and the host:
 * download, pause and follow on the store screen (-Dscreen=WatchfaceStoreActivity, face by name),
 * qr on My watch faces (face by id). Prints what shows on the way; returns the screen to show.
 */
final class StoreActions {

    private StoreActions() {
    }

    static Activity run(Activity screen, String action, MarketServer server) throws Exception {
        // Without -Daction, the runner shows the screen as built and the server is left untouched.
        if (action == null) {
            return screen;
        }
        String job = action.split(":")[0];
        // Example: pause:Ocean gives job pause and face Ocean, download alone gives face Ocean,
        // and qr:12 gives face 12. Only the first ':' splits, so a face name may itself contain
        // colons.
        String face = action.contains(":") ? action.substring(action.indexOf(':') + 1) : "Ocean";
        // Slows the server's chunks, set before any job starts a download, so the waits below can
        // catch a download while it is still running.
        server.setChunkDelayMs(100);
        Activity shown = screen;
        switch (job) {
            case "download":
                storeButton(screen, face).performClick();
                // A label ending in % shows that the download is running.
                waitFor("download progress", () -> storeButton(screen, face).getText().toString().endsWith("%"));
                System.out.println("== downloading: " + texts(screen.getWindow().getDecorView()));
                break;
            case "pause":
                storeButton(screen, face).performClick();
                waitFor("download progress", () -> storeButton(screen, face).getText().toString().endsWith("%"));
                // The second click pauses the download, after which the button shows the 继续 label.
                storeButton(screen, face).performClick();
                waitFor("paused", () -> "继续".contentEquals(storeButton(screen, face).getText()));
                System.out.println("== paused: " + texts(screen.getWindow().getDecorView()));
                // The third click resumes the download, so it can finish and the install report
                // awaited below can arrive.
                storeButton(screen, face).performClick();
                break;
            case "follow":
                storeButton(screen, face).performClick();
                View panel = screen.findViewById(R.id.watchface_progress);
                // The panel is only clicked once its text shows the face count.
                waitFor("the transfer panel", () -> texts(panel).contains("个表盘"));
                panel.performClick();
                // Clicking the panel starts an activity. Its intent is taken from the shadow,
                // StoreFlow.open builds the transfer screen from it, and run returns that screen.
                shown = StoreFlow.open(BoHaiWatchfaceTransferActivity.class,
                        shadowOf(screen).getNextStartedActivity());
                Activity transfer = shown;
                waitFor("progress", () -> texts(transfer.getWindow().getDecorView()).contains("蓝牙"));
                System.out.println("== transferring: " + texts(transfer.getWindow().getDecorView()));
                break;
            case "qr":
                // Bypasses the store screen: a face record is built from the id and queued
                // directly. face must be a number, or parseInt throws NumberFormatException.
                StoreWatchfaceBaseInfo info = new StoreWatchfaceBaseInfo();
                info.setId(Integer.parseInt(face));
                info.setName("QR face " + face);
                info.setPackageName("com.realtime.bohai." + face);
                info.setVerCode(1);
                // The download and icon URLs point at the replacement server, so it is the server
                // that serves them.
                info.setDownloadUrl(server.getBaseUrl() + "/package/com.realtime.bohai." + face + ".apk");
                info.setIconUrl(server.getBaseUrl() + "/icon/" + face + ".png");
                info.setDmMinVer("1.0");
                info.setRomMinVer("1.0");
                QRWatchfaceTaskManager.getInstance().addQRWatchfaceTask(info);
                waitFor("the tip", () -> texts(screen.getWindow().getDecorView()).contains("有表盘正在下载"));
                System.out.println("== downloading: " + texts(screen.getWindow().getDecorView()));
                break;
            default:
                throw new IllegalArgumentException("unknown action " + action);
        }
        // Every job ends here: wait until the server has recorded at least one user action, then
        // give in-flight work two more seconds before the watch's faces are printed.
        waitFor("the install report", () -> !server.getReportedActions().isEmpty());
        settle(2000);
        System.out.println("== watch faces: " + SimulatedWatch.get().getFaceIds());
        // Lists every report the server received, with its action type.
        for (PackageInfo report : server.getReportedActions()) {
            System.out.println("== reported: " + report.getSPackageName() + " action " + report.getEActionType());
        }
        return shown;
    }
}
