/*
 * Test helpers shared by the store tests that act as user and host. A static stack of activity
 * controllers, filled by open, lets leave, backTo and closeAll run the lifecycle in reverse order
 * of opening. The navigation helpers open My watch faces, click its cell 0 and start the store
 * from the intent that click recorded. The readers take face names from the grid's adapter, find a
 * face's button by scrolling to it, and flatten the visible texts of a view. Because the stack is
 * static, every test must call closeAll when it ends, or controllers from one test stay for the
 * next.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.R;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StoreWatchfaceBaseInfo;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.screens.MyWatchfaceActivity;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.screens.WatchfaceStoreActivity;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.views.StatusButton;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.alvalin.tws.phoneside.bohai.twspluginwatchface.PluginTestBase.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** What the store tests do as the user and the host: open screens, wait, read what shows. */
public final class StoreFlow {

    /**
     * Kept oldest first, so the last element is the screen in front. Only screens opened through
     * open are tracked here.
     */
    private static final List<ActivityController<?>> sOpened = new ArrayList<>();

    private StoreFlow() {
    }

    /** Opens the screen as the host starts it (intent null: the screen alone). */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // The controller is kept so later lifecycle calls on this screen go through the same
        // instance.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        sOpened.add(controller);
        return controller.get();
    }

    /** Leaves the screen (back, or its own close button): pause, stop, destroy. */
    public static void leave(Activity screen) {
        // The loop walks from the newest entry down, so removing an entry does not shift indexes
        // still to be visited. Every controller holding this activity is removed.
        for (int i = sOpened.size() - 1; i >= 0; i--) {
            if (sOpened.get(i).get() == screen) {
                sOpened.remove(i).pause().stop().destroy();
            }
        }
    }

    /** Backs out of every screen opened after this one, which comes back to the front. */
    public static void backTo(Activity screen) {
        // The screen must be in the list. If it is not, the loop empties the list and the next
        // get(-1) throws IndexOutOfBoundsException.
        while (sOpened.get(sOpened.size() - 1).get() != screen) {
            sOpened.remove(sOpened.size() - 1).pause().stop().destroy();
        }
        // pause then resume makes the revealed screen run its resume step again, as when it
        // returns to the front.
        sOpened.get(sOpened.size() - 1).pause().resume();
    }

    /** Leaves every screen opened here, newest first, as the user backing out does. */
    public static void closeAll() {
        // Screens are destroyed newest first, and the list is cleared once after the loop.
        for (int i = sOpened.size() - 1; i >= 0; i--) {
            sOpened.get(i).pause().stop().destroy();
        }
        sOpened.clear();
    }

    /** My watch faces, then its cell 0: the store, with its first page shown. */
    public static WatchfaceStoreActivity openStoreFromMyWatchfaces() throws InterruptedException {
        return openStore(open(MyWatchfaceActivity.class, null));
    }

    /** Cell 0 of My watch faces: the store, with its first page shown. */
    public static WatchfaceStoreActivity openStore(MyWatchfaceActivity my) throws InterruptedException {
        AdapterView<?> cells = my.findViewById(R.id.my_watchface_gridview);
        // The grid may fill asynchronously, so the helper waits for child views before clicking
        // position 0.
        waitFor("My watch faces", () -> cells.getChildCount() > 0);
        cells.performItemClick(cells.getChildAt(0), 0, 0);
        // Under Robolectric the click only records the started intent; the store is then built
        // from that intent so it gets the same extras.
        WatchfaceStoreActivity store = open(WatchfaceStoreActivity.class, shadowOf(my).getNextStartedActivity());
        // The store counts as open only once at least one face name is in the grid's adapter.
        waitFor("the store's first page", () -> !faceNames(store).isEmpty());
        return store;
    }

    /** The names of the store faces loaded into the grid, in order. */
    public static List<String> faceNames(Activity store) {
        // This walks adapter items, not child views, so faces scrolled off screen are included;
        // items of other types are skipped.
        AdapterView<?> grid = store.findViewById(R.id.footer_header_gridview);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            if (grid.getItemAtPosition(i) instanceof StoreWatchfaceBaseInfo) {
                names.add(((StoreWatchfaceBaseInfo) grid.getItemAtPosition(i)).getName());
            }
        }
        return names;
    }

    /** The action button of the store item showing this face name, scrolled to when off screen. */
    public static StatusButton storeButton(Activity store, String faceName) {
        // There are up to four passes. Each pass looks for a laid-out child whose name view shows
        // faceName, and returns that child's action button. Otherwise it selects the face's
        // adapter position to scroll there and idles the main looper for 50 ms so layout runs. If
        // no pass finds it, an AssertionError is thrown.
        AdapterView<?> grid = store.findViewById(R.id.footer_header_gridview);
        for (int pass = 0; pass < 4; pass++) {
            for (int i = 0; i < grid.getChildCount(); i++) {
                View item = grid.getChildAt(i);
                TextView name = item.findViewById(R.id.watch_face_name_text_view);
                // Children without the name view give null and are skipped. contentEquals compares
                // against the CharSequence without calling toString on it.
                if (name != null && faceName.contentEquals(name.getText())) {
                    return item.findViewById(R.id.watch_face_action_button);
                }
            }
            for (int position = 0; position < grid.getCount(); position++) {
                Object face = grid.getItemAtPosition(position);
                if (face instanceof StoreWatchfaceBaseInfo
                        && faceName.equals(((StoreWatchfaceBaseInfo) face).getName())) {
                    // When several positions match, the last selection made in the loop wins.
                    grid.setSelection(position);
                }
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        throw new AssertionError("no store item " + faceName);
    }

    /** The texts a view shows, visible ones only, in layout order. */
    public static String texts(View view) {
        // Each visible non-empty TextView contributes its text followed by '|', depth-first in
        // child order. For example, labels "A" and "B" give "A|B|". Callers use contains on the
        // result.
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // A view that is not VISIBLE cuts off its whole subtree, so texts inside a hidden panel
        // are never collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
