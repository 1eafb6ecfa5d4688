// Replacement for outside code that can't be had: the host's log wrapper, writing to
// android.util.Log.
package tws.component.log;

import android.util.Log;

public class TwsLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
