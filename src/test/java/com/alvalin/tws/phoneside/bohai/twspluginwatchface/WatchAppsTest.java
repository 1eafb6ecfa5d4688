package com.alvalin.tws.phoneside.bohai.twspluginwatchface;

import android.content.Context;

import com.alvalin.protocal.SimulatedWatch;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.table.WatchDataProviderManager;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.my.watchface.AppEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

import market.MarketServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15: the watch's apps are kept on connect; StoreBusiness.deleteApp removes one. */
@RunWith(RobolectricTestRunner.class)
public class WatchAppsTest {

    private static final String WEATHER = "com.bohai.weather";

    private MarketServer mServer;

    @Before
    public void startHostParts() throws Exception {
        mServer = new MarketServer();
        mServer.start(0);
        HostSetup.prepare();
    }

    @After
    public void stopServer() {
        mServer.stop();
    }

    @Test
    public void appsKeptOnConnectAndDeleted() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SimulatedWatch watch = SimulatedWatch.get();
        StoreBusiness business = StoreBusiness.getInstance(app);

        watch.announceConnection();
        waitFor("apps with icons", () -> pkgsWithIcons(WatchDataProviderManager.getMyAppInfos(app)).size() == 2);
        assertEquals("[com.bohai.stopwatch, com.bohai.weather]",
                pkgsWithIcons(WatchDataProviderManager.getMyAppInfos(app)).toString());
        String weatherIcon = WatchDataProviderManager.queryWatchApp(app, WEATHER).getIconPath();

        business.deleteApp(WEATHER);
        waitFor("weather deleted", () -> WatchDataProviderManager.queryWatchApp(app, WEATHER) == null);
        assertFalse(watch.hasApp(WEATHER));
        assertFalse(new File(weatherIcon).exists());
        assertEquals(1, business.mAppList.size());
        assertEquals(app.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());

        business.deleteApp(WEATHER);
        waitFor("failure shown", () -> ShadowToast.shownToastCount() == 2);
        assertEquals(app.getString(R.string.delete_failed) + ", 失败代码：-1", ShadowToast.getTextOfLatestToast());
        assertEquals(1, WatchDataProviderManager.getMyAppInfos(app).size());
    }

    private static TreeSet<String> pkgsWithIcons(List<AppEntity> apps) {
        TreeSet<String> pkgs = new TreeSet<>();
        for (AppEntity entity : apps) {
            if (new File(entity.getIconPath()).isFile()) {
                pkgs.add(entity.getPkgName());
            }
        }
        return pkgs;
    }

    /** Runs the main Looper (and its clock) until the condition holds, for at most 15 s. */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue(what, System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
