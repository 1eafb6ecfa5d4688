// Stand-in for the host app's package manager: the delete result and app lists, as the plug-in
// passes them on.
package com.tencent.tws.packagemanager;

import com.tencent.tws.packagemanager.module.AppItemInfo;

import java.util.List;

public interface AppDeleteListener {
    void packageDeleted(String pkgName, int returnCode);

    void onAppListReceived(long reqId, int flag, int withIcon, List<AppItemInfo> list);
}
