// Stand-in for the host app's UI library: hands transactions on to the platform's FragmentTransaction.
package com.tencent.tws.assistant.support.v4.app;

public class FragmentTransaction {

    private final android.app.FragmentTransaction mTransaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        mTransaction = transaction;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        mTransaction.add(containerViewId, fragment);
        return this;
    }

    public int commit() {
        return mTransaction.commit();
    }
}
