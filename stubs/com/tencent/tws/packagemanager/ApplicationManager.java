// Stand-in for the host app's package manager: the apps on the simulated watch. Each call
// returns a request id at once; the answer comes to the AppEventListener on the main thread.
package com.tencent.tws.packagemanager;

import android.os.Handler;
import android.os.Looper;

import com.alvalin.protocal.SimulatedWatch;
import com.tencent.tws.packagemanager.module.AppItemInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class ApplicationManager {
    private static final ApplicationManager INSTANCE = new ApplicationManager();
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final AtomicLong mReqId = new AtomicLong();
    private volatile AppEventListener mListener;

    public static ApplicationManager getInstance() {
        return INSTANCE;
    }

    public void setAppEventListener(AppEventListener listener) {
        mListener = listener;
    }

    /**
     * queryOnly: only asks whether the app is on the watch (its package name is the file name
     * without extension); otherwise installs the app file the watch received. -1 when the watch
     * is not connected.
     */
    public long installPackage(final String filePath, final boolean queryOnly) {
        final SimulatedWatch watch = SimulatedWatch.get();
        if (!watch.isConnected()) {
            return -1;
        }
        String name = new File(filePath).getName();
        final String pkg = name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name;
        post(new Answer() {
            @Override
            public void to(AppEventListener listener) {
                if (queryOnly) {
                    listener.onPackageInfoQuery(filePath, watch.hasApp(pkg), 2, true);
                } else {
                    listener.onPackageInstalled(filePath, watch.installApp(filePath) ? 1 : -1);
                }
            }
        });
        return mReqId.incrementAndGet();
    }

    public void deletePackage(final String packageName) {
        post(new Answer() {
            @Override
            public void to(AppEventListener listener) {
                SimulatedWatch watch = SimulatedWatch.get();
                boolean deleted = watch.isConnected() && watch.removeApp(packageName);
                listener.onPackageDeleted(packageName, deleted ? 1 : -1);
            }
        });
    }

    /** pkgList null: all apps (flag 0); otherwise those listed (flag 1). Icons when withDrawable is 1. */
    public long fetchAppInfoByPkgNames(final List<String> pkgList, final int withDrawable) {
        final SimulatedWatch watch = SimulatedWatch.get();
        if (!watch.isConnected()) {
            return -1;
        }
        final long reqId = mReqId.incrementAndGet();
        final List<AppItemInfo> list = new ArrayList<AppItemInfo>();
        for (AppItemInfo app : watch.getApps()) {
            if (pkgList == null || pkgList.contains(app.getAppPackageName())) {
                byte[] icon = withDrawable == 1 ? watch.iconPng(app.getAppPackageName()) : null;
                list.add(new AppItemInfo(app.getAppPackageName(), app.getAppName(),
                        app.getAppVersionCode(), app.getFlag(), icon));
            }
        }
        post(new Answer() {
            @Override
            public void to(AppEventListener listener) {
                listener.onFetchAppInfoReceived(reqId, pkgList == null ? 0 : 1, withDrawable, list);
            }
        });
        return reqId;
    }

    private interface Answer {
        void to(AppEventListener listener);
    }

    private void post(final Answer answer) {
        mMain.post(new Runnable() {
            @Override
            public void run() {
                AppEventListener listener = mListener;
                if (listener != null) {
                    answer.to(listener);
                }
            }
        });
    }
}
