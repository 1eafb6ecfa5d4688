/*
 * Robolectric tests that open MainActivity against the simulated watch and the test server, then
 * read each grid cell's label, picture and in-use mark through small helpers. Each test starts
 * with open(), changes the watch's connection state where it needs to, and taps cells through
 * tap(). leave() tears the activity down after every test. A picture is matched to a server icon
 * by comparing only the centre pixel of the two bitmaps.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.screens;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvalin.protocal.SimulatedWatch;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.PluginTestBase;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.R;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.wup.WatchfaceWupManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10: MainActivity's grid of the watch's default faces (0, 1, 3, 5 in cells 0 to 3). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends PluginTestBase {

    private final SimulatedWatch mWatch = SimulatedWatch.get();
    private ActivityController<MainActivity> mController;
    private GridView mGrid;

    @After
    public void leave() {
        // Every test calls open() first, so mController is set by the time this runs.
        mController.pause().stop().destroy();
    }

    @Test
    public void j10DefaultFacesNamedAndPicturedByTheServerAndTapSetsTheFace() throws Exception {
        open();
        // Cell 2 holds face 3, so its picture is compared with server icon 3. The English name in
        // cell 3 shows that the server's answer has arrived and been applied.
        waitFor("names and pictures from the server",
                () -> "Yue Multifunctional".equals(label(3)) && sameColour(serverIcon(3), picture(2)));

        String inUse = mController.get().getString(R.string.watchface_in_use);
        // The cell of the face in use shows the in-use text instead of the face's name.
        assertEquals(inUse, label(0));
        assertEquals("Aurum", label(2));
        assertTrue(inUseMark(0));

        tap(2);
        waitFor("cell 2 in use", () -> inUseMark(2));
        // Tapping cell 2 switches the watch to face 3. Cell 0 then gets its own name back, and
        // cell 2 takes the in-use text.
        assertEquals(3, mWatch.getFaceInUse());
        assertEquals(inUse, label(2));
        assertEquals("Roadster", label(0));
        assertTrue(!inUseMark(0));
    }

    /**
     * Watch disconnected: the code's own default faces and pictures; a tap gives the disconnect
     * toast; a getDefaultWatchDialConfig answer arriving now still names and pictures them.
     */
    @Test
    public void disconnectedWatchShowsTheDefaultsAndRefusesTheSwitch() throws Exception {
        mWatch.setConnected(false);
        open();
        assertEquals("Aurum", label(2));
        // With no server answer, cell 3 keeps the name built into the code.
        assertEquals("悦动多功能", label(3));
        // The resource id proves that the picture was loaded from the app's own drawable and not
        // from the server.
        assertEquals(R.drawable.aurum, shadowOf(picture(2)).getCreatedFromResId());
        assertEquals(R.drawable.yue_multifunctional, shadowOf(picture(3)).getCreatedFromResId());

        tap(1);
        waitForToast(mController.get().getString(R.string.break_connection));
        // The refused tap leaves face 0 in use on the watch.
        assertEquals(0, mWatch.getFaceInUse());
        assertTrue(inUseMark(0));

        // The request is sent directly because the disconnected screen does not fetch the config
        // itself. Cell 3 holds face 5, so its picture is checked against icon 5.
        WatchfaceWupManager.getInstance().reqDefaultWatchDialConfig();
        waitFor("names and pictures from the server",
                () -> "Yue Multifunctional".equals(label(3)) && sameColour(serverIcon(5), picture(3)));
    }

    /**
     * The watch drops while the screen comes back, so the defaults show face 0 in use; once it is
     * back, a tap on face 3 (still on the watch) moves the mark there.
     */
    @Test
    public void afterTheDefaultsAreShownATapMovesTheMarkToTheFaceStillOnTheWatch() throws Exception {
        open();
        tap(2);
        waitFor("cell 2 in use", () -> inUseMark(2));

        mWatch.setConnected(false);
        // Resuming while disconnected makes the screen fall back to the defaults, with face 0
        // marked.
        mController.pause().resume();
        waitFor("the defaults with cell 0 in use", () -> inUseMark(0) && !inUseMark(2));

        mWatch.setConnected(true);
        // Face 3 is still set on the watch, and the tap still moves the mark back to cell 2.
        tap(2);
        waitFor("cell 2 in use again", () -> inUseMark(2) && !inUseMark(0));
        assertEquals(3, mWatch.getFaceInUse());
    }

    private void open() throws Exception {
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        mGrid = (GridView) mController.get().findViewById(R.id.gridView);
        // The wait lets the grid finish laying out; the helpers below read cells by index.
        waitFor("the 4 default faces", () -> mGrid.getChildCount() == 4);
    }

    private void tap(int cell) throws InterruptedException {
        // WatchfaceAdapter ignores a tap within 500 ms of real time after the last (BtnClickUtils), a test's before it too.
        Thread.sleep(500);
        mGrid.getChildAt(cell).performClick();
    }

    private String label(int cell) {
        return ((TextView) mGrid.getChildAt(cell).findViewById(R.id.wactchface_status)).getText().toString();
    }

    private Drawable picture(int cell) {
        return ((ImageView) mGrid.getChildAt(cell).findViewById(R.id.watchface_image)).getDrawable();
    }

    private boolean inUseMark(int cell) {
        return mGrid.getChildAt(cell).findViewById(R.id.watchface_in_use_flag_img).getVisibility() == View.VISIBLE;
    }

    private Bitmap serverIcon(int faceId) {
        // Fetches the icon from the test server's /icon/<id>.png path. Any fetch or decode error
        // becomes an AssertionError that fails the test.
        try (InputStream in = new URL(mServer.getBaseUrl() + "/icon/" + faceId + ".png").openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static boolean sameColour(Bitmap expected, Drawable shown) {
        // A drawable that is not a bitmap counts as no match, so the caller's wait keeps polling.
        if (!(shown instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) shown).getBitmap();
        // Only the centre pixel is compared. For a 64×64 bitmap, that is the pixel at (32, 32).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2)
                == expected.getPixel(expected.getWidth() / 2, expected.getHeight() / 2);
    }
}
