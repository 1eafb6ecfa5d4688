// Stand-in for the host app's framework: the host's global objects. The host sets the
// application context before it loads the plug-in; here it is the running application.
package com.tencent.tws.framework.global;

import android.app.ActivityThread;
import android.content.Context;

public class GlobalObj {
    public static Context g_appContext = ActivityThread.currentApplication();
}
