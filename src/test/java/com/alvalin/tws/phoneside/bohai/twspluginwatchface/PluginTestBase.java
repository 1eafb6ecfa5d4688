/*
 * Base for the Robolectric tests here: each test gets its own market server and a freshly prepared
 * host, plus polling waits. waitFor alternates advancing the paused main Looper by STEP with a
 * real sleep of STEP_SLEEP_MS and checks the condition again each round, so Looper work and
 * background threads both make progress. waitForToast and settle are conditions built on waitFor.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import market.MarketServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * What every Robolectric test here starts from: before each test the market server replacement
 * runs and the host's part is prepared (HostSetup); after it the server stops. With the waits
 * that run the main Looper while the watch, the server and worker threads answer.
 */
public abstract class PluginTestBase {

    /** A wait fails after this much real time, longer than any wait here needs. */
    private static final long WAIT_LIMIT_MS = 60000;

    /** Main-Looper time each step of a wait runs; transfers and delayed messages tick on it. */
    private static final Duration STEP = Duration.ofMillis(50);

    /**
     * Real time each step of a wait sleeps, so the server and the downloads go on; long enough
     * that a transfer lasts the real seconds its time-left estimate is measured over.
     */
    private static final long STEP_SLEEP_MS = 40;

    /** Null once a test has stopped it for good. */
    protected MarketServer mServer;

    @Before
    public void startHostParts() throws Exception {
        mServer = new MarketServer();
        mServer.start(0);
        HostSetup.prepare();
    }

    @After
    public void stopServer() {
        if (mServer != null) {
            mServer.stop();
        }
    }

    /**
     * Runs the main Looper (and its clock) in steps until the condition holds; fails after
     * WAIT_LIMIT_MS.
     */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Example: each round sleeps 40 ms, so the 60 s limit allows about 1500 rounds and moves
        // the Looper clock about 75 s.
        long end = System.currentTimeMillis() + WAIT_LIMIT_MS;
        // The condition is checked first, so one that is already true returns without running the
        // Looper.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() >= end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(getMainLooper()).idleFor(STEP);
            Thread.sleep(STEP_SLEEP_MS);
        }
    }

    /** Waits, as waitFor does, until the latest toast shows this text. */
    public static void waitForToast(String text) throws InterruptedException {
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Runs the main Looper (and its clock) as waitFor does, for this much real time. */
    public static void settle(long millis) throws InterruptedException {
        // Example: settle(3000) loops for 3 s of real time, about 75 rounds, so the Looper clock
        // moves ahead by roughly 3.75 s.
        long end = System.currentTimeMillis() + millis;
        waitFor(millis + " ms to pass", () -> System.currentTimeMillis() >= end);
        // A final idle runs whatever is due at the current clock without moving the clock.
        shadowOf(getMainLooper()).idle();
    }
}
