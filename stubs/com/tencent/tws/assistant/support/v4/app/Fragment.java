// Stand-in for the host app's UI library: its fragment is the platform's android.app.Fragment.
package com.tencent.tws.assistant.support.v4.app;

public class Fragment extends android.app.Fragment {
}
