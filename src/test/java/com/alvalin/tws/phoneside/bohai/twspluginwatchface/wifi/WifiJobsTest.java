/*
 * Covers moving a running Bluetooth face transfer to Wi-Fi and sending the phone's Wi-Fi to the
 * watch for music, along with the cases that are refused. A transfer test starts a download from
 * the store, opens the transfer screen and taps its Wi-Fi link. It then builds WifiGuideActivity
 * and WifiSetActivity from the intents each one started, and passes results back by hand with
 * receiveResult. run() advances the main looper's clock, so transfer ticks and delayed messages
 * run without real waiting. Before each test the simulated watch learns the phone's SSID with
 * PASSWORD, which is what lets a connect with that password succeed.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.wifi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvalin.protocal.SimulatedWatch;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.HostSetup;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.PluginTestBase;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.R;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StoreWatchfaceBaseInfo;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.screens.BoHaiWatchfaceTransferActivity;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.screens.WatchfaceStoreActivity;
import com.tencent.tws.filetransfermanager.protoband.main.MainTransferManagerV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J8 (move a running transfer to Wi-Fi) and J9 (the watch's Wi-Fi for music), with their mistakes. */
@RunWith(RobolectricTestRunner.class)
public class WifiJobsTest extends PluginTestBase {

    /**
     * The password the simulated watch holds for the phone's SSID; other text, as in the
     * wrong-password test, fails to join.
     */
    private static final String PASSWORD = "secret12";

    private final Context mApp = RuntimeEnvironment.getApplication();
    private final SimulatedWatch mWatch = SimulatedWatch.get();
    /**
     * Set only by startBluetoothTransfer, so leave() tears it down only when a test used it.
     */
    private ActivityController<BoHaiWatchfaceTransferActivity> mTransfer;
    /** The face the store's first item downloads. */
    private int mFaceId;

    @Before
    public void watchKnowsThePhoneWifi() {
        // Runs before every test, including the one that never reaches the watch.
        mWatch.addKnownWifi(HostSetup.PHONE_SSID, PASSWORD);
    }

    @After
    public void leave() {
        if (mTransfer != null) {
            mTransfer.pause().stop().destroy();
        }
    }

    @Test
    public void j8RunningTransferMovesToWifi() throws Exception {
        Activity transfer = startBluetoothTransfer();
        Intent guideIntent = tapChangeToWifi(transfer);
        // The guide is built from the intent the transfer screen started, so it gets the same
        // extras.
        Activity guide = Robolectric.buildActivity(WifiGuideActivity.class, guideIntent).setup().get();
        guide.findViewById(R.id.tv_bottom_button).performClick();
        // The guide starts WifiSetActivity for a result, and this intent is reused when that
        // result is fed back.
        Intent setIntent = shadowOf(guide).getNextStartedActivityForResult().intent;
        WifiSetActivity set = Robolectric.buildActivity(WifiSetActivity.class, setIntent).setup().get();
        assertEquals(HostSetup.PHONE_SSID, text(set, R.id.tv_wifi_name));

        // After a successful join the set screen ends with RESULT_OK and a result intent carrying
        // port 8899.
        connect(set, PASSWORD);
        assertEquals(HostSetup.PHONE_SSID, mWatch.getJoinedWifi());
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        assertEquals(8899, shadowOf(set).getResultIntent().getIntExtra("port", 0));
        // Results are delivered by hand: the set screen's result goes to the guide, which then
        // finishes, and the guide's own result goes to the transfer screen.
        shadowOf(guide).receiveResult(setIntent, Activity.RESULT_OK, shadowOf(set).getResultIntent());
        assertTrue(guide.isFinishing());
        shadowOf(transfer).receiveResult(guideIntent, shadowOf(guide).getResultCode(), shadowOf(guide).getResultIntent());

        // Three seconds of main-looper time let the transfer switch to Wi-Fi and finish.
        run(Duration.ofSeconds(3));
        assertTrue(MainTransferManagerV2.getInstance().isWifiType());
        assertEquals(mApp.getString(R.string.ota_pushing_rom_by_wifi), text(transfer, R.id.tansfer_title));
        assertTrue(mWatch.getFaceIds().contains(mFaceId));
        assertEquals(View.VISIBLE, transfer.findViewById(R.id.success_transfer).getVisibility());
    }

    @Test
    public void wrongPasswordShowsErrorThenCancelGoesBackToBluetooth() throws Exception {
        Activity transfer = startBluetoothTransfer();
        Intent guideIntent = tapChangeToWifi(transfer);
        Activity guide = Robolectric.buildActivity(WifiGuideActivity.class, guideIntent).setup().get();
        guide.findViewById(R.id.tv_bottom_button).performClick();
        WifiSetActivity set = Robolectric.buildActivity(WifiSetActivity.class,
                shadowOf(guide).getNextStartedActivityForResult().intent).setup().get();

        // The watch does not know this password, so the join fails, Bluetooth sending stays halted
        // and an error dialog shows. The password field is also cleared and the screen stays open
        // for another try.
        connect(set, "wrong-pw");
        assertNull(mWatch.getJoinedWifi());
        assertTrue("Bluetooth sending halted", MainTransferManagerV2.getInstance().isStopTransfer());
        assertEquals(mApp.getString(R.string.wifi_watch_connect_error_tip),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals("", text(set, R.id.et_wifi_password));
        assertFalse(set.isFinishing());

        set.getTwsActionBar().getCloseView(false).performClick();
        ((WifiGuideActivity) guide).getTwsActionBar().getCloseView(false).performClick();
        assertTrue(set.isFinishing() && guide.isFinishing());
        // A cancelled result with no data sends the transfer back to Bluetooth, and the transfer
        // still completes.
        shadowOf(transfer).receiveResult(guideIntent, Activity.RESULT_CANCELED, null);
        run(Duration.ofSeconds(3));
        assertFalse(MainTransferManagerV2.getInstance().isWifiType());
        assertEquals(mApp.getString(R.string.ota_pushing_rom), text(transfer, R.id.tansfer_title));
        assertTrue(mWatch.getFaceIds().contains(mFaceId));
    }

    @Test
    public void phoneWifiOffOrOn5GhzIsRefused() {
        WifiManager wifi = (WifiManager) mApp.getSystemService(Context.WIFI_SERVICE);
        // With Wi-Fi off the guide refuses to go on: it shows the tip dialog and starts nothing.
        wifi.setWifiEnabled(false);
        Activity guide = Robolectric.buildActivity(WifiGuideActivity.class).setup().get();
        guide.findViewById(R.id.tv_bottom_button).performClick();
        assertEquals(mApp.getString(R.string.wifi_not_connect_guide_tip),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(shadowOf(guide).getNextStartedActivity());

        wifi.setWifiEnabled(true);
        // A connection on 5180 MHz, a 5 GHz channel, makes WifiSetActivity show the 5 GHz tip and
        // disable its confirm button.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home5G");
        shadowOf(info).setFrequency(5180);
        shadowOf(wifi).setConnectionInfo(info);
        WifiSetActivity set = Robolectric.buildActivity(WifiSetActivity.class).setup().get();
        assertEquals(mApp.getString(R.string.wifi_5G_tip), text(set, R.id.tv_wifi_connect_tip));
        assertFalse(set.getTwsActionBar().getMultiChoiceView(false).isEnabled());
    }

    @Test
    public void j9MusicWifiIsSentToWatchAndPasswordKept() {
        // TYPE_MUSIC opens the set screen for the music case, with no transfer behind it.
        Intent music = new Intent(mApp, WifiSetActivity.class)
                .putExtra(WifiSetActivity.EXTRA_TYPE, WifiSetActivity.TYPE_MUSIC);
        WifiSetActivity set = Robolectric.buildActivity(WifiSetActivity.class, music).setup().get();
        // The first screen has no saved password; after a successful connect, the second screen
        // fills it in.
        assertEquals("", text(set, R.id.et_wifi_password));
        connect(set, PASSWORD);
        assertEquals(HostSetup.PHONE_SSID, mWatch.getJoinedWifi());

        WifiSetActivity again = Robolectric.buildActivity(WifiSetActivity.class, music).setup().get();
        // A zero duration still runs the work already due, letting the saved password load into
        // the new screen.
        run(Duration.ZERO);
        assertEquals(PASSWORD, text(again, R.id.et_wifi_password));
    }

    /** As the store does: the first item's button downloads a face, which then goes over Bluetooth. */
    private Activity startBluetoothTransfer() throws InterruptedException {
        Activity store = Robolectric.buildActivity(WatchfaceStoreActivity.class).setup().get();
        View root = store.getWindow().getDecorView();
        // The store's items come from the server, so the button appears only after the list has
        // loaded.
        waitFor("the store's first item", () -> find(root, R.id.watch_face_action_button) != null);
        View button = find(root, R.id.watch_face_action_button);
        // The button's tag is the item's StoreWatchfaceBaseInfo, which gives the id to look for on
        // the watch later.
        mFaceId = ((StoreWatchfaceBaseInfo) button.getTag()).getId();
        button.performClick();
        waitFor("Bluetooth transfer running", () -> !MainTransferManagerV2.getInstance().isStopTransfer());
        // isStopTransfer being false means Bluetooth sending is running.
        assertFalse("Bluetooth transfer running", MainTransferManagerV2.getInstance().isStopTransfer());
        mTransfer = Robolectric.buildActivity(BoHaiWatchfaceTransferActivity.class).setup();
        // 200 ms lets the transfer screen show its Bluetooth title while the face is not yet on
        // the watch, so any switch happens mid-transfer.
        run(Duration.ofMillis(200));
        assertEquals(mApp.getString(R.string.ota_pushing_rom), text(mTransfer.get(), R.id.tansfer_title));
        assertFalse(mWatch.getFaceIds().contains(mFaceId));
        return mTransfer.get();
    }

    /** Taps the link part of tv_bottom_wifi; returns the intent it started for a result. */
    private static Intent tapChangeToWifi(Activity transfer) {
        TextView link = transfer.findViewById(R.id.tv_bottom_wifi);
        Spanned text = (Spanned) link.getText();
        // The link is the first ClickableSpan in the text, and calling its onClick stands in for a
        // tap on that part.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(link);
        Intent intent = shadowOf(transfer).getNextStartedActivityForResult().intent;
        assertEquals(WifiGuideActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void connect(WifiSetActivity set, String password) {
        ((TextView) set.findViewById(R.id.et_wifi_password)).setText(password);
        set.getTwsActionBar().getMultiChoiceView(false).performClick();
        // The confirm button's work finishes on the main looper, so it is run before the caller
        // checks the result.
        run(Duration.ZERO);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View find(View view, int id) {
        // Depth-first search by id that returns the first match, or null.
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Main-Looper time passing (transfer ticks, delayed messages). */
    private static void run(Duration duration) {
        // idleFor advances the clock and runs what falls due, then idle() runs any work those
        // tasks posted for the current time.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
