/*
 * Drives MyWatchfaceActivity through listing the watch's faces, switching the face in use and
 * deleting faces. It checks the grid, the simulated watch, the app's database and the server's
 * action reports together. open() builds the activity and blocks until the grid lists as many
 * faces as the watch holds and every looper and the Wup transport are idle. It waits that long
 * because later answers rebuild the grid entries and would clear a selection made too early. Faces
 * are found by package name: position() maps a package to its adapter position and cell() maps
 * that to the visible child. tap, longPress and deleteAndConfirm call the grid's and dialog's
 * listeners and idle the main looper after each.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.screens;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.alvalin.protocal.SimulatedWatch;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.PluginTestBase;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.R;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.table.WatchDataProviderManager;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.my.watchface.WatchfaceEntity;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.views.StatusButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import TRom.E_USER_ACTION_TYPE;
import TRom.PackageInfo;
import qrom.component.wup.WupTransport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1 (my watch faces), J2 (switch the face in use) and J3 (delete faces) on MyWatchfaceActivity. */
@RunWith(RobolectricTestRunner.class)
public class MyWatchfaceJobsTest extends PluginTestBase {

    /**
     * A face's package is this prefix plus its id, so face 7 is PKG + 7.
     */
    private static final String PKG = SimulatedWatch.FACE_PKG_PREFIX;

    private final SimulatedWatch mWatch = SimulatedWatch.get();
    /**
     * Set only by open(), so leave() skips the teardown when a test fails before opening.
     */
    private ActivityController<MyWatchfaceActivity> mController;
    private MyWatchfaceActivity mActivity;
    private GridView mGrid;

    @After
    public void leave() {
        if (mController != null) {
            mController.pause().stop().destroy();
        }
    }

    @Test
    public void j1ShowsStoreEntryAndTheWatchFacesNamedByTheServer() throws Exception {
        // The face is added before open() so the first list read already holds face 7; the server
        // then names it Forest in place of the watch's own name.
        mWatch.addFace(7, "Face 7");
        open();
        waitFor("face 7 named and pictured",
                () -> "Forest".equals(label(PKG + 7)) && icon(PKG + 7) instanceof BitmapDrawable);

        assertEquals(mActivity.getString(R.string.home_watchface_market), label(0));
        // The grid puts the face in use first, then the added face, then the remaining defaults;
        // the database list below is sorted, so its order is not checked.
        assertEquals(faces(PKG + 0, PKG + 7, PKG + 3, PKG + 1, PKG + 5), gridPackages());
        assertEquals(mActivity.getString(R.string.store_in_use), label(PKG + 0));
        assertTrue(inUseMark(PKG + 0) && !inUseMark(PKG + 7) && !inUseMark(PKG + 3));
        assertEquals("Aurum", label(PKG + 3));
        // Face 3 keeps its built-in name and drawable, unlike face 7, whose picture comes from the
        // server as a bitmap.
        assertEquals(R.drawable.aurum, shadowOf(icon(PKG + 3)).getCreatedFromResId());
        assertEquals(faces(PKG + 0, PKG + 1, PKG + 3, PKG + 5, PKG + 7), databasePackages());
    }

    @Test
    public void j2TapMakesTheFaceTheOneInUse() throws Exception {
        open();
        tap(PKG + 3);
        waitFor("face 3 in use", () -> inUseMark(PKG + 3));

        assertEquals(3, mWatch.getFaceInUse());
        assertFalse(inUseMark(PKG + 0));
        // The face put in use moves to the first face position, right after the store entry.
        assertEquals(PKG + 3, gridPackages().get(0));
    }

    @Test
    public void switchWithTheWatchDisconnectedIsRefused() throws Exception {
        open();
        // The watch is disconnected after open() so the grid is already filled; the tap must then
        // be refused with a toast and change nothing.
        mWatch.setConnected(false);
        tap(PKG + 3);
        waitForToast(mActivity.getString(R.string.disconnect_cannot_replace));

        assertEquals(0, mWatch.getFaceInUse());
        assertTrue(inUseMark(PKG + 0));
    }

    @Test
    public void j3DeleteTwoSelectedFaces() throws Exception {
        mWatch.addFace(7, "Face 7");
        mWatch.addFace(8, "Face 8");
        open();
        // The long press starts selection and selects face 7, and the tap then adds face 8 to the
        // selection.
        longPress(PKG + 7);
        tap(PKG + 8);
        deleteAndConfirm();
        // The wait needs both conditions, face 7 gone from the grid and two reports received,
        // before the checks below.
        waitFor("faces 7 and 8 deleted and reported",
                () -> !gridPackages().contains(PKG + 7) && mServer.getReportedActions().size() == 2);

        assertEquals(faces(0, 1, 3, 5), mWatch.getFaceIds());
        assertEquals(faces(PKG + 0, PKG + 3, PKG + 1, PKG + 5), gridPackages());
        assertEquals(faces(PKG + 0, PKG + 1, PKG + 3, PKG + 5), databasePackages());
        List<String> reported = new ArrayList<String>();
        for (PackageInfo info : mServer.getReportedActions()) {
            reported.add(info.sPackageName + " " + info.eActionType);
        }
        // Reports are sorted so their arrival order does not matter; each entry is the package and
        // the action type joined by a space.
        Collections.sort(reported);
        int uninstall = E_USER_ACTION_TYPE._EUAT_UNSTALL_DAIL;
        assertEquals(faces(PKG + "7 " + uninstall, PKG + "8 " + uninstall), reported);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    /** Delete with nothing selected (the list reloaded under the selection), then with the watch gone. */
    @Test
    public void deleteMistakesAreRefused() throws Exception {
        mWatch.addFace(7, "Face 7");
        open();
        longPress(PKG + 7);
        // Keeps the entity the long press selected so the wait below can tell when the adapter has
        // replaced it.
        WatchfaceEntity selected = (WatchfaceEntity) mGrid.getAdapter().getItem(position(PKG + 7));
        // Pausing and resuming reads the watch's list again and creates new entries, so the old
        // selection matches no item any more.
        mController.pause().resume();
        waitFor("the list reloaded",
                () -> position(PKG + 7) > 0 && mGrid.getAdapter().getItem(position(PKG + 7)) != selected && answersApplied());
        deleteAndConfirm();
        // With no item selected, delete is refused with the nothing-selected toast.
        assertEquals(mActivity.getString(R.string.not_select_any_wf), ShadowToast.getTextOfLatestToast());

        // Closing the action bar leaves selection mode, and the editor menu item then starts it
        // again with nothing selected.
        mActivity.getTwsActionBar().getCloseView().performClick();
        shadowOf(mActivity).getOptionsMenu().performIdentifierAction(R.id.action_editor, 0);
        // Gives the editor mode time to set up before face 7 is tapped.
        settle(100);
        tap(PKG + 7);
        // Disconnecting after the selection makes the delete fail on the connection check, so face
        // 7 stays both on the watch and in the grid.
        mWatch.setConnected(false);
        deleteAndConfirm();
        waitForToast(mActivity.getString(R.string.disconnect_cannot_delete));
        assertTrue(mWatch.getFaceIds().contains(7));
        assertTrue(gridPackages().contains(PKG + 7));
    }

    // ---------------------------------------------------------------- helpers

    private void open() throws Exception {
        mController = Robolectric.buildActivity(MyWatchfaceActivity.class).setup();
        mActivity = mController.get();
        mGrid = (GridView) mActivity.findViewById(R.id.my_watchface_gridview);
        waitFor("My watch faces", () -> gridPackages().size() == mWatch.getFaceIds().size() && label(PKG + 1) != null
                && answersApplied());
    }

    /**
     * Opening reads the watch's list on create and on resume and asks the server about each list: a list answer
     * makes new entries and a server answer clears their selection, so the tests select only after the last answer.
     */
    private static boolean answersApplied() {
        // Any live looper other than the main one with pending work means an answer is still being
        // handled; loopers whose thread has died are skipped because their queue can never run.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper() && looper.getThread().isAlive() && !shadowOf(looper).isIdle()) {
                return false;
            }
        }
        // The Wup request transport and the main looper must also be idle.
        return WupTransport.isIdle() && shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** Face packages in grid order, after cell 0 (the store entry). */
    private List<String> gridPackages() {
        List<String> pkgs = new ArrayList<String>();
        // Starts at 1 to skip the store entry at position 0.
        for (int i = 1; i < mGrid.getAdapter().getCount(); i++) {
            pkgs.add(((WatchfaceEntity) mGrid.getAdapter().getItem(i)).getPkgName());
        }
        return pkgs;
    }

    private List<String> databasePackages() {
        List<String> pkgs = new ArrayList<String>();
        for (Object entity : WatchDataProviderManager.getWatchfaceInfos(mActivity)) {
            pkgs.add(((WatchfaceEntity) entity).getPkgName());
        }
        // Sorted because the database's order is not the grid's order.
        Collections.sort(pkgs);
        return pkgs;
    }

    /** The grid position of the face, or -1. */
    private int position(String pkg) {
        int index = gridPackages().indexOf(pkg);
        // Adds 1 back for the store entry, so index 0 in the face list becomes grid position 1,
        // while a missing face stays at -1.
        return index < 0 ? -1 : index + 1;
    }

    private View cell(int position) {
        // The GridView's children are only its visible cells, so the adapter position is shifted
        // by the first visible position; a cell that is not laid out gives null.
        return mGrid.getChildAt(position - mGrid.getFirstVisiblePosition());
    }

    private String label(Object pkgOrPosition) {
        // Takes either a package name or a raw position, so label(0) reads the store entry's cell.
        int position = pkgOrPosition instanceof String ? position((String) pkgOrPosition) : (Integer) pkgOrPosition;
        // An unknown package or a cell that is not laid out gives null, which the waits in open()
        // and the tests treat as not ready yet.
        View cell = position < 0 ? null : cell(position);
        return cell == null ? null : ((StatusButton) cell.findViewById(R.id.my_watch_face_action_button)).getText().toString();
    }

    private Drawable icon(String pkg) {
        View cell = position(pkg) < 0 ? null : cell(position(pkg));
        return cell == null ? null : ((ImageView) cell.findViewById(R.id.my_watchface_image_normal_view)).getDrawable();
    }

    private boolean inUseMark(String pkg) {
        // Unlike label, this expects the face to be present and laid out.
        return cell(position(pkg)).findViewById(R.id.my_watchface_in_use_flag_img).getVisibility() == View.VISIBLE;
    }

    private void tap(String pkg) {
        int position = position(pkg);
        // Goes through the grid's item-click listener with both the position and the id set to the
        // adapter position.
        mGrid.performItemClick(cell(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void longPress(String pkg) {
        int position = position(pkg);
        // The long-click listener is called directly with the cell and its position, as a long
        // press would call it.
        mGrid.getOnItemLongClickListener().onItemLongClick(mGrid, cell(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the action mode's delete item, then the confirm dialog's delete button. */
    private void deleteAndConfirm() {
        // The delete action is found among the visible views by a content description equal to the
        // delete string.
        View delete = find(mActivity.getWindow().getDecorView(), mActivity.getString(R.string.delete));
        assertTrue("delete item enabled", delete.isEnabled());
        delete.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirm dialog is a list dialog, and item 0 is the delete choice.
        shadowOf(dialog.getListView()).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String description) {
        // A null content description counts as empty so contentEquals never gets null; an
        // invisible view is not matched, but its children are still searched.
        if (view.getVisibility() == View.VISIBLE && description.contentEquals(
                view.getContentDescription() == null ? "" : view.getContentDescription())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), description);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SafeVarargs
    private static <T> List<T> faces(T... items) {
        // A new ArrayList over the items, compared by List equality with the lists the helpers
        // build.
        return new ArrayList<T>(Arrays.asList(items));
    }
}
