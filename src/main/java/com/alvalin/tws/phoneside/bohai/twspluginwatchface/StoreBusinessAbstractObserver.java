/*
 * Gives empty default bodies for most StoreBusinessObserver callbacks, so a subclass overrides
 * only the events it cares about. The class stays abstract because onReplaceWatchfaceRsp and
 * onRspWatchfaceListInWatch have no body here, and every concrete subclass must implement those
 * two.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.my.watchface.WatchfaceEntity;

import java.util.ArrayList;

/**
 * Every method below ignores its arguments and returns at once.
 */
public abstract class StoreBusinessAbstractObserver implements StoreBusinessObserver {

    // 表盘 实现的接口
    @Override
    public void onGetSpecifiedPkgWatchfacesRsp(long reqId, int reqType,
            ArrayList<WatchfaceEntity> changedWatchfaceEntities) {
    }

    @Override
    public void onGetAllWatchfacesRsp(ArrayList<WatchfaceEntity> watchfacesInWatch) {
    }

    @Override
    public void onDeleteWatchfacesRsp(long reqId, int errCode,
            ArrayList<String> deletedPackageNameList) {
    }

    @Override
    public void onAppListChanged(boolean canGetFile) {
    }

    @Override
    public void packageDeleted(String packageName, int returnCode) {
    }

    @Override
    public void onRspAppListInDb(String deviceId) {
    }

    @Override
    public void onRspWatchfaceListInDb(String deviceId) {
    }

    @Override
    public void onWatchfaceListChanged(boolean canGetFile) {
    }

}
