/*
 * Throttles clicks with one timestamp shared by the whole process, so a tap on any guarded button
 * blocks the others for 500 ms.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.util;

/**
 * Guards buttons against repeated taps.
 */
public class BtnClickUtils {

    private static final long MIN_CLICK_DELAY_TIME = 500;
    private static long sLastClickTime = 0;

    /**
     * True when called less than MIN_CLICK_DELAY_TIME ms after the last accepted click. Only
     * accepted clicks reset the timer, as in NoContinuousClickListener.
     */
    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // Example: last accepted click at 1000 ms and a call at 1300 give 300 < 500, so true; a
        // call at 1600 gives false and records 1600.
        if (time - sLastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        sLastClickTime = time;
        return false;
    }
}
