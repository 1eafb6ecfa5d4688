/*
 * Checks that after a connection the watch's two apps are stored with icon files on disk. Deleting
 * one app must then remove its row, its icon file, the app on the watch and its entry in mAppList,
 * and show the success toast. A second delete of the same package must fail with a toast carrying
 * code -1 and leave the stored apps as they were. Only one uninstall-success broadcast may be sent
 * across both attempts.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface;

import android.app.Application;
import android.content.Context;

import com.alvalin.protocal.SimulatedWatch;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.table.WatchDataProviderManager;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.my.watchface.AppEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** J15: the watch's apps are kept on connect; StoreBusiness.deleteApp removes one. */
@RunWith(RobolectricTestRunner.class)
public class WatchAppsTest extends PluginTestBase {

    private static final String WEATHER = "com.bohai.weather";

    @Test
    public void appsKeptOnConnectAndDeleted() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SimulatedWatch watch = SimulatedWatch.get();
        StoreBusiness business = StoreBusiness.getInstance(app);

        watch.announceConnection();
        // Only apps whose icon file exists are counted, so waiting for two also waits for both
        // icon downloads.
        waitFor("apps with icons", () -> pkgsWithIcons(WatchDataProviderManager.getMyAppInfos(app)).size() == 2);
        assertEquals("[com.bohai.stopwatch, com.bohai.weather]",
                pkgsWithIcons(WatchDataProviderManager.getMyAppInfos(app)).toString());
        // The icon path is read before the delete because the row is gone afterwards, and the path
        // is needed to check that the file was removed.
        String weatherIcon = WatchDataProviderManager.queryWatchApp(app, WEATHER).getIconPath();

        business.deleteApp(WEATHER);
        waitFor("weather deleted", () -> WatchDataProviderManager.queryWatchApp(app, WEATHER) == null);
        assertFalse(watch.hasApp(WEATHER));
        assertFalse(new File(weatherIcon).exists());
        assertEquals(1, business.mAppList.size());
        assertEquals(app.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());

        // This deletes a package that is already gone. The wait counts toasts shown in the whole
        // test, so 2 means the success toast plus this failure toast.
        business.deleteApp(WEATHER);
        waitFor("failure shown", () -> ShadowToast.shownToastCount() == 2);
        assertEquals(app.getString(R.string.delete_failed) + ", 失败代码：-1", ShadowToast.getTextOfLatestToast());
        assertEquals(1, WatchDataProviderManager.getMyAppInfos(app).size());
        // Exactly one broadcast with APP_UNINSTALLED_SUCCESS is allowed: the first delete sends it
        // and the failed second delete must not.
        assertEquals(1, shadowOf((Application) app).getBroadcastIntents().stream()
                .filter(i -> AppManagerBusiness.APP_UNINSTALLED_SUCCESS.equals(i.getAction())).count());
    }

    /**
     * Collects the package names of apps whose icon path is an existing regular file. They go into
     * a TreeSet, so toString lists them alphabetically.
     */
    private static TreeSet<String> pkgsWithIcons(List<AppEntity> apps) {
        TreeSet<String> pkgs = new TreeSet<>();
        for (AppEntity entity : apps) {
            if (new File(entity.getIconPath()).isFile()) {
                pkgs.add(entity.getPkgName());
            }
        }
        return pkgs;
    }
}
