package com.alvalin.tws.phoneside.bohai.twspluginwatchface.wup;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.PluginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

/** A detail URL request that the server fails still reaches the detail listeners. */
@RunWith(RobolectricTestRunner.class)
public class WatchMarketWupManagerTest extends PluginTestBase {

    @Test
    public void aFailedDetailUrlRequestIsAnswered() throws Exception {
        AtomicInteger answered = new AtomicInteger();
        WatchMarketWupManager manager = WatchMarketWupManager.getInstance();
        manager.setDetailUrlResponseListener((requestId, packageName, detailUrl) -> answered.set(requestId));
        // The market server has no getDetailURL, so the request fails.
        int requestId = WatchMarketWupManager.sendGetDetailUrlReqToServer("com.realtime.bohai.9", 1);
        waitFor("the detail listener", () -> answered.get() == requestId);
        manager.setDetailUrlResponseListener(null);
    }
}
