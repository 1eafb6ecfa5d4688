/*
 * Checks that a connection announced by the simulated watch makes the plug-in ask the watch for
 * specific face packages and for its face list. It also checks that reconnecting under another
 * device id creates a new table and empties the in-memory face list. The test first opens My watch
 * faces and waits until StoreBusiness holds four faces, then drives the watch. After that it polls
 * the database, the commands the phone sent and the SQLite schema through the two private helpers.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.alvalin.protocal.SimulatedWatch;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.UinSqliteOpenHelperManager;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.table.WatchDataProviderManager;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.my.watchface.WatchfaceEntity;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.screens.MyWatchfaceActivity;
import com.tencent.tws.proto.WatchfaceGetSpecifiedPkgReq;
import com.tencent.tws.proto.WatchfaceReq;
import com.qq.taf.jce.JceStruct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11: the host's device_connected broadcast syncs the watch with the plug-in. */
@RunWith(RobolectricTestRunner.class)
public class SyncOnConnectTest extends PluginTestBase {

    @Test
    public void connectAsksForFacesAndFetchesMissingIcons() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SimulatedWatch watch = SimulatedWatch.get();
        StoreBusiness business = StoreBusiness.getInstance(app);
        Robolectric.buildActivity(MyWatchfaceActivity.class).setup();
        // The size is read while holding business.lockObjectOfWatchface, the same lock object
        // StoreBusiness exposes for this list.
        waitFor("faces listed", () -> {
            synchronized (business.lockObjectOfWatchface) {
                return business.mWatchfaceList.size() == 4;
            }
        });

        watch.announceConnection();
        waitFor("icons from the watch", () -> iconsExist(WatchDataProviderManager.getWatchfaceInfos(app)));
        Set<String> asked = new TreeSet<>();
        // Every command-48 request must carry reqType 0. Package names from all of them go into
        // one sorted set, so the check does not depend on how the names were split across requests
        // or in what order they came.
        for (JceStruct req : watch.getCommandsFromPhone(48)) {
            assertEquals(0, ((WatchfaceGetSpecifiedPkgReq) req).reqType);
            asked.addAll(((WatchfaceGetSpecifiedPkgReq) req).pkgNameList);
        }
        // A TreeSet prints its elements sorted in brackets, so this string holds exactly these
        // four packages and no others.
        assertEquals("[com.realtime.bohai.0, com.realtime.bohai.1, com.realtime.bohai.3, com.realtime.bohai.5]",
                asked.toString());
        // Exactly one command 42 with reqType 1 is expected, and the sync must not change the
        // count of four faces.
        waitFor("face list asked", () -> watch.getCommandsFromPhone(42).size() == 1);
        assertEquals(1, ((WatchfaceReq) watch.getCommandsFromPhone(42).get(0)).reqType);
        assertEquals(4, business.mWatchfaceList.size());

        // The main looper is idled while the watch is disconnected so the disconnect is handled
        // before the device id changes. Reconnecting under the new id must then lead to a table
        // named after that id.
        watch.setConnected(false);
        shadowOf(getMainLooper()).idle();
        watch.setDeviceId("bohai_0ther");
        watch.setConnected(true);
        waitFor("table of the new watch", () -> hasTable(app, "dm_bohai_0ther_watch_data_table"));
        assertTrue(business.mWatchfaceList.isEmpty());
    }

    /**
     * Returns true only when the list is non-empty and every face has an icon path naming an
     * existing regular file. An empty list gives false, so the wait cannot pass before any face is
     * saved.
     */
    private static boolean iconsExist(List<WatchfaceEntity> faces) {
        for (WatchfaceEntity face : faces) {
            if (face.getIconPath() == null || !new File(face.getIconPath()).isFile()) {
                return false;
            }
        }
        return !faces.isEmpty();
    }

    /**
     * Opens the current uin database read-only by its file path and counts sqlite_master rows with
     * that name; a count of 1 means the table exists. The database is closed in finally even when
     * the query throws.
     */
    private static boolean hasTable(Context app, String table) {
        String name = UinSqliteOpenHelperManager.getInstance().getCurrentUinDatabaseName();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath(name).getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try {
            return DatabaseUtils.longForQuery(db, "SELECT count(*) FROM sqlite_master WHERE name = ?",
                    new String[] {table}) == 1;
        } finally {
            db.close();
        }
    }
}
