// Stand-in for the host app's UI library: hands on to the activity's platform FragmentManager.
package com.tencent.tws.assistant.support.v4.app;

public class FragmentManager {

    private final android.app.FragmentManager mManager;

    FragmentManager(android.app.FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(mManager.beginTransaction());
    }
}
