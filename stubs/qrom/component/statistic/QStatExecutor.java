// Stand-in for the host's statistics reporter: logs each event and sends nothing.
package qrom.component.statistic;

import android.util.Log;

public class QStatExecutor {
    private static final String TAG = "QStatExecutor";

    public static void triggerUserActionCntByWifi(String key) {
        Log.d(TAG, "count " + key);
    }

    public static void triggerUserStateNewByWifi(String key, String value) {
        Log.d(TAG, "state " + key + " = " + value);
    }
}
