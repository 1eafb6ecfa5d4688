/*
 * Browses the store pages served by the test market server. The first page has twelve faces.
 * Scrolling to the end loads four more, and a second scroll shows the end-of-list text while the
 * total stays at sixteen. Another test issues first-page and next-page queries back to back on
 * StoreDataModel to check that paging still ends with all sixteen faces. The offline test removes
 * the active network before the store opens.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.PluginTestBase;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.R;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.datamodel.StoreDataModel;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.screens.WatchfaceStoreActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static com.alvalin.tws.phoneside.bohai.twspluginwatchface.fragment.StoreFlow.faceNames;
import static com.alvalin.tws.phoneside.bohai.twspluginwatchface.fragment.StoreFlow.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J4: browse the store. */
@RunWith(RobolectricTestRunner.class)
public class WatchFaceStoreFragmentTest extends PluginTestBase {

    @After
    public void leave() {
        StoreFlow.closeAll();
    }

    @Test
    public void storeShowsBannerAndPagesOfFacesUntilNoMore() throws Exception {
        WatchfaceStoreActivity store = StoreFlow.openStoreFromMyWatchfaces();
        // 3 banners: a spacer, then a dot and a spacer each.
        ViewGroup indicator = store.findViewById(R.id.viewIndicator);
        waitFor("the banner", () -> indicator.getChildCount() == 7);
        assertEquals(Arrays.asList("Ocean", "Midnight", "Sunrise", "Forest", "Neon", "Classic", "Sport",
                "Minimal", "Lava", "Arctic", "Galaxy", "Retro"), faceNames(store));

        GridView grid = store.findViewById(R.id.footer_header_gridview);
        // Selecting the last position scrolls the grid to its end, which loads the next page: 12 +
        // 4 = 16.
        grid.setSelection(grid.getCount() - 1);
        waitFor("the second page", () -> faceNames(store).size() == 16);
        assertEquals(Arrays.asList("Pilot", "Garden", "Carbon", "Dune"), faceNames(store).subList(12, 16));
        // With nothing more on the server, the second scroll shows the end-of-list text and the
        // count stays at 16.
        grid.setSelection(grid.getCount() - 1);
        waitFor("the end of the list", () -> texts(grid).contains("没有更多表盘了"));
        assertEquals(16, faceNames(store).size());
    }

    @Test
    public void aNextPageAskedWhileTheFirstLoadsSkipsNoFaces() throws Exception {
        WatchfaceStoreActivity store = StoreFlow.openStoreFromMyWatchfaces();
        // The next-page query is issued while the first-page query runs. The grid must first
        // settle at 12, and the final 16 shows that the second page was neither skipped (12) nor
        // loaded twice (20).
        StoreDataModel.getInstance().queryFirstPageListData(1);
        StoreDataModel.getInstance().queryNextPageListData(1);
        waitFor("the first page again", () -> faceNames(store).size() == 12);
        GridView grid = store.findViewById(R.id.footer_header_gridview);
        grid.setSelection(grid.getCount() - 1);
        waitFor("the end of the list", () -> texts(grid).contains("没有更多表盘了"));
        assertEquals(16, faceNames(store).size());
    }

    @Test
    public void offlineStoreShowsTheNetworkExceptionView() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline before the screen is created, so the
        // views are checked right after setup without waiting.
        shadowOf(cm).setActiveNetworkInfo(null);
        WatchfaceStoreActivity store = StoreFlow.open(WatchfaceStoreActivity.class, null);
        assertEquals(View.VISIBLE, store.findViewById(R.id.network_exception_id).getVisibility());
        assertEquals(View.GONE, store.findViewById(R.id.fragment_container).getVisibility());
        // Opening the store offline must record no action on the server.
        assertTrue(mServer.getReportedActions().isEmpty());
    }
}
