package com.alvalin.tws.phoneside.bohai.twspluginwatchface;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.my.watchface.WatchfaceEntity;

import java.util.ArrayList;

/**
 * Callbacks for watchface and app replies from the watch and the local database. Replies to a
 * request carry its message id and an error code. The full-list reply, the list-change notices and
 * the database notices carry neither. StoreBusinessAbstractObserver gives empty defaults for most
 * of these callbacks.
 */
public interface StoreBusinessObserver {

    /**
     * 替换文件rsp
     *
     * @param reqMsgId
     * @param errCode
     * @param pkgName
     */
    void onReplaceWatchfaceRsp(long reqMsgId, int errCode, String pkgName);

    /**
     * 获取指定包名表盘的rsp
     *
     * @param reqMsgId
     * @param reqType
     * @param changedWatchfaceEntities
     */
    void onGetSpecifiedPkgWatchfacesRsp(long reqMsgId, int reqType,
            ArrayList<WatchfaceEntity> changedWatchfaceEntities);

    /**
     * 手表侧拉全部表盘的rsp
     *
     * @param watchfaceList
     */
    void onGetAllWatchfacesRsp(ArrayList<WatchfaceEntity> watchfaceList);

    /**
     * 删除表盘的rsp
     *
     * @param reqMsgId
     * @param errCode
     * @param deletedPackageNameList
     */
    void onDeleteWatchfacesRsp(long reqMsgId, int errCode,
            ArrayList<String> deletedPackageNameList);

    /**
     * app列表在手表上发生了改变
     *
     * @param canGetFile 是否需要重新获取这个手表的文件列表
     */
    void onAppListChanged(boolean canGetFile);

    /**
     * 手表上app被卸载了
     *
     * @param packageName
     * @param returnCode
     */
    void packageDeleted(String packageName, int returnCode);

    /**
     * 在本地db获取app列表
     *
     * @param deviceId
     */
    void onRspAppListInDb(String deviceId);

    /**
     * 在本地db获取表盘列表
     *
     * @param deviceId
     */
    void onRspWatchfaceListInDb(String deviceId);

    /**
     * 表盘列表在手表上发生了改变
     *
     * @param canGetFile 是否需要重新获取这个手表的文件列表
     */
    void onWatchfaceListChanged(boolean canGetFile);


    /**
     * 在手表上获取表盘列表
     *
     * @param deviceId
     */
    void onRspWatchfaceListInWatch(String deviceId);
}
