/*
 * Constants: a device-side clock resource path, a test-environment switch, and BohaiUtil's
 * WIFI_SPEED value.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.util;

public class CommonDefine {

    public static final String DST_PATH = "1:/system/res/clock";
    public static final boolean RUN_TEST_ENV = true;
    public static final long WIFI_SPEED = 185;
}
