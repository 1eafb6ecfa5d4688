package com.alvalin.tws.phoneside.bohai.twspluginwatchface.observer;

/**
 * Callbacks for a finished install and for the answer to an install-status query on one package.
 */
public interface AppInstallObserver {

    /**
     * 应用安装
     * @param filePath
     * @param result
     */
    void onPackageInstalled(String filePath, int result);

    /**
     * 应用安装信息查询
     * @param filePath
     * @param isInstalled
     * @param versionMatched
     * @param isCertificationMatched
     */
    void onPackageInfoQuery(String filePath, boolean isInstalled, int versionMatched, boolean isCertificationMatched);
}
