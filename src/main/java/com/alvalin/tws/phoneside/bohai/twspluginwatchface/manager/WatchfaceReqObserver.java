/*
 * Callbacks for watch face replies. WatchfaceManagerBusiness forwards each reply to one registered
 * implementation, or only logs it when none is set.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.manager;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.my.watchface.WatchfaceEntity;

import java.util.ArrayList;

/**
 * 表盘请求的回复observer
 */
public interface WatchfaceReqObserver {

    public void onDeleteWatchfacesRsp(long rspMsgId, int errCode,
                                      ArrayList<String> pkgNameList);

    public void onGetSpecifiedPkgWatchfacesRsp(long rspMsgId, int reqType,
                                               ArrayList<WatchfaceEntity> watchfaceEntityList);

    /**
     * Unlike the others, this gets only the list, without a message id or request type.
     */
    public void onGetAllWatchfacesRsp(ArrayList<WatchfaceEntity> entityList);

    public void onReplaceWatchfaceRsp(long rspMsgId, int errCode, String pkgName);

    public void onRecvGetAllWatchfaceReqFromWatch();
}
