package com.alvalin.tws.phoneside.bohai.twspluginwatchface.observer;

/**
 * Callbacks for a finished install and for the answer to an install-status query on one package.
 */
public interface AppInstallObserver {

    /**
     * 应用安装
     * @param pkgName
     * @param versionCode
     */
    void onPackageInstalled(String pkgName, int versionCode);

    /**
     * 应用安装信息查询
     * @param pkgName
     * @param bInstalled
     * @param versionCode
     * @param bHasUpdate
     */
    void onPackageInfoQuery(String pkgName, boolean bInstalled, int versionCode, boolean bHasUpdate);
}
