// Stand-in for the host app's package manager: answers about apps on the watch.
package com.tencent.tws.packagemanager;

import com.tencent.tws.packagemanager.module.AppItemInfo;

import java.util.List;

public interface AppEventListener {
    void onPackageInfoQuery(String filePath, boolean isInstalled, int versionMatched,
                            boolean isCertificationMatched);

    /** result 1 is success. */
    void onPackageInstalled(String filePath, int result);

    /** resultCode 1 is success. */
    void onPackageDeleted(String pkgName, int resultCode);

    /** flag 0 all apps, 1 the asked ones; extraFlags 1 when the items carry icons. */
    void onFetchAppInfoReceived(long reqId, int flag, int extraFlags, List<AppItemInfo> appScanResultList);
}
