// Stand-in for the host app's UI library: a TwsActivity whose fragments are the platform's.
package com.tencent.tws.assistant.support.v4.app;

import android.app.TwsActivity;

public class TwsFragmentActivity extends TwsActivity {

    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }
}
