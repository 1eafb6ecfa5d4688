/*
 * Stateless static helpers for watch-face and music transfers. They parse package names and ROM
 * version strings, derive a song title from a file name, and read the current Wi-Fi SSID and band.
 * They also turn a remaining time in seconds into a localised label. The two calLeftTimeStr
 * overloads differ only in which Context resolves the strings.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.util;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.R;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.WatchfaceApplication;
import com.tencent.tws.phoneside.controller.PaceDeviceManager;
import com.tencent.tws.util.TextUtils;

import java.util.List;

import qrom.component.log.QRomLog;

import tws.component.log.TwsLog;

public class BohaiUtil {
    private static final String TAG = BohaiUtil.class.getSimpleName();

    public static final String DST_PATH = "0:/music";
    public static final long WIFI_SPEED = 185;
    public static final int WIFI_CONNECT_PASSWORD_ERROR = 2; //wifi 密码
    public static final int WIFI_CONNECT_WATTING_ERROR = 4;
    public static final int WIFI_SOCKET_CONNECT_ENCODE = 6;
    public static final int WIFI_SOCKET_CONNECT_UNHOSTRECH = 8;
    public static final int ONE_MINUTE_MILLIS = 1 * 60 * 1000;
    /**
     * ONE_MINUTE and ONE_HOUR are in seconds, matching the leftTime unit of calLeftTimeStr and
     * formatTime.
     */
    public static final int ONE_MINUTE = 60;
    public static final int ONE_HOUR = 3600;
    private static final long OLD_MUSIC_VERSION = 180808;

    public static final int WIFI_STATE_CONNECTED = 0;
    public static final int WIFI_STATE_DISCONNECTED = 1;
    public static final int MSG_WIFI_NETWORK_TYPE_COMPANY = 0;
    public static final int MSG_WIFI_NETWORK_TYPE_HOME = 1;
    public static final int MSG_WIFI_NETWORK_TYPE_UNKNOWN = 2;

    /**
     * Returns the last two characters, e.g. "com.x.w07" gives "07"; null or fewer than two
     * characters gives null.
     */
    public static String getIDfromPkgname(String pkgname) {

        if (pkgname == null || pkgname.length() < 2) {
            return null;
        }

        return pkgname.substring(pkgname.length() - 2, pkgname.length());

    }

    public static String getBohaiRomVersion() {
        String result = "- -";
        try {

            String version = PaceDeviceManager.getInstance().getRomVersion();

            if (!TextUtils.isEmpty(version)) {
                String[] vs = version.split("\\.");
                result = "V1.0." + vs[2] + "." + vs[3].substring(0, vs[3].indexOf("("));
                if (version.contains("DD")) {
                    result = result + " ( DD )";
                }
                QRomLog.d(TAG, "getSavedVersionString: " + result);
            }
        } catch (Exception e) {
            QRomLog.d(TAG, "getSavedVersionString :" + e.getMessage());
        }
        return result;
    }

    /**
     * Returns the text after the last '.', or the whole string when there is none, because
     * lastIndexOf gives -1.
     */
    public static String getIDformPkg(String string) {
        int index = string.lastIndexOf(".");
        String reString = string.substring(index + 1);
        return reString;
    }

    /**
     * Example: "Artist - Song (Live).mp3" yields "Song (Live)" (the part after the last '-' and
     * before the last '.'), then is cut before the last '(' to "Song ". The trailing space stays.
     * A null or empty name gives "".
     */
    public static String musicEntitySubTitle(String name) {
        String titleStr = "";
        if (!android.text.TextUtils.isEmpty(name)) {
            try {
                if (name.contains(" - ")) {
                    if (name.contains(".mp3")) {
                        titleStr = name.substring(name.lastIndexOf("-") + 1, name.lastIndexOf(".")).trim();
                    } else {
                        titleStr = name.substring(name.lastIndexOf("-") + 1).trim();
                    }

                    // A '(' suffix takes precedence over a '[' suffix.
                    if (titleStr.contains("(") || titleStr.contains(" (")) {
                        titleStr = titleStr.substring(0, titleStr.lastIndexOf("("));
                    } else if (titleStr.contains("[") || titleStr.contains(" [")) {
                        titleStr = titleStr.substring(0, titleStr.lastIndexOf("["));
                    }
                } else {
                    // Without " - ", only the extension is stripped. A name with no '.' throws,
                    // and the catch returns the name unchanged.
                    titleStr = name.substring(0, name.lastIndexOf(".")).trim();
                    TwsLog.d(TAG, "musicEntitySubTitle  titleStr : " + titleStr);
                }
            } catch (Exception e) {
                TwsLog.d(TAG, "musicEntitySubTitle  Exception : " + e.getMessage());
                titleStr = name;
            }
        }
        return titleStr;
    }

    public static String getSSid(WifiInfo wifiInfo) {
        String ssid = wifiInfo.getSSID();
        // From API 17 the SSID arrives wrapped in double quotes, which are removed, e.g. "Home" in
        // quotes becomes Home.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
        }
        return ssid;
    }

    /**
     * Returns 0 for a frequency strictly between 4900 and 5900, 1 for strictly between 2400 and
     * 2500, and 2 for -1. Any other frequency also gives 0, including 0 when no scan result
     * matches, because networkType starts at 0.
     */
    public static int isWifi5G(Context context) {
        int networkType = 0;

        int freq = 0;
        WifiManager wifimanager;
        wifimanager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiinfo = wifimanager.getConnectionInfo();

        // Above LOLLIPOP the frequency is read directly from WifiInfo.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            freq = wifiinfo.getFrequency();
            TwsLog.i(TAG, "onReceive  SDK_INT freq " + freq);
        } else {
            // Older systems: look up the frequency of the connected SSID in the scan results
            String ssidTemp = wifiinfo.getSSID();
            TwsLog.i(TAG, "onReceive  ssid " + ssidTemp);

            if (ssidTemp != null && ssidTemp.length() > 2) {
                // Removes the surrounding quotes so the SSID can be compared with the unquoted
                // scan-result SSIDs. The length check requires at least three characters.
                ssidTemp = ssidTemp.substring(1, ssidTemp.length() - 1);
                List<ScanResult> arraySsid = wifimanager.getScanResults();
                for (ScanResult arr : arraySsid) {
                    if (arr.SSID.equals(ssidTemp)) {
                        freq = arr.frequency;
                        TwsLog.i(TAG, "onReceive  freq " + freq);
                        break;
                    }
                }
            }
        }

        // 0：5G 1：2.4G 2：其它
        networkType = freq > 4900 && freq < 5900 ? 0 : networkType;
        networkType = freq > 2400 && freq < 2500 ? 1 : networkType;
        networkType = freq == -1 ? 2 : networkType;
        return networkType;
    }

    /**
     * Returns false only when the third dot-separated field parses to a number of at least
     * OLD_MUSIC_VERSION. Empty input, fewer than three fields or a non-numeric field all leave
     * true.
     */
    public static boolean checkRomVersion(String curRomVersion) {
        boolean result = true;
        if (!android.text.TextUtils.isEmpty(curRomVersion)) {
            try {
                String[] vs = curRomVersion.split("\\.");
                if (vs.length >= 3) {
                    long version = Long.parseLong(vs[2]);
                    QRomLog.d(TAG, "version : " + version);
                    if (version >= OLD_MUSIC_VERSION) {
                        result = false;
                    }
                }
            } catch (Exception e) {
                QRomLog.d(TAG, "Exception : " + curRomVersion);
            }
        }
        return result;
    }

    /**
     * leftTime is in seconds. Zero or less gives the unknown label, under 60 the seconds label,
     * under 7200 the minute label, and anything else the out-of-hour label. For example, 90 is
     * shown as "00:01:30" in the minute string.
     */
    public static String calLeftTimeStr(long leftTime, Activity activity) {
        String tTimeStr = "";
        if (leftTime <= 0) {
            tTimeStr = activity.getString(R.string.watchface_transfer_left_time_unknow);
        } else if (leftTime < ONE_MINUTE) {
            tTimeStr = activity.getString(R.string.watchface_transfer_left_time_second, formatTime(leftTime));
        } else if (leftTime < 2 * ONE_HOUR) {
            tTimeStr = activity.getString(R.string.watchface_transfer_left_time_minute, formatTime(leftTime));
        } else {
            tTimeStr = activity.getString(R.string.watchface_transfer_left_time_out_of_hour);
        }
        return tTimeStr;
    }

    /**
     * Same thresholds as the Activity overload, but strings are resolved through the application
     * context.
     */
    public static String calLeftTimeStr(long leftTime) {
        String tTimeStr = "";
        if (leftTime <= 0) {
            tTimeStr = WatchfaceApplication.getInstance().getApplicationContext().getString(R.string.watchface_transfer_left_time_unknow);
        } else if (leftTime < ONE_MINUTE) {
            tTimeStr = WatchfaceApplication.getInstance().getApplicationContext().getString(R.string.watchface_transfer_left_time_second, formatTime(leftTime));
        } else if (leftTime < 2 * ONE_HOUR) {
            tTimeStr = WatchfaceApplication.getInstance().getApplicationContext().getString(R.string.watchface_transfer_left_time_minute, formatTime(leftTime));
        } else {
            tTimeStr = WatchfaceApplication.getInstance().getApplicationContext().getString(R.string.watchface_transfer_left_time_out_of_hour);
        }
        return tTimeStr;
    }

    /**
     * Splits seconds into hh:mm:ss. For example, 3725 gives 1 hour, 62 % 60 = 2 minutes and 5
     * seconds, which is "01:02:05".
     */
    private static String formatTime(long time) {
        long hour = time / ONE_HOUR;
        long minut = time / ONE_MINUTE % 60;
        long second = time % ONE_MINUTE;
        String formatTimeStr = String.format("%1$02d:%2$02d:%3$02d", hour, minut, second);
        return formatTimeStr;
    }

}
