/*
 * Carries the list of watch face entities from a get-all reply; WatchfaceManagerBusiness reads the
 * list and hands it to its request observer. The constructor and setter assign only the list.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.manager;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.my.watchface.WatchfaceEntity;

import java.util.ArrayList;

public class WatchfaceGetAllDealedRsp {

    private long rspId;
    private int reqType;
    private ArrayList<WatchfaceEntity> watchfaceEntityList;

    public WatchfaceGetAllDealedRsp(ArrayList<WatchfaceEntity> watchfaceEntityList) {
        this.watchfaceEntityList = watchfaceEntityList;
    }

    public ArrayList<WatchfaceEntity> getWatchfaceEntityList() {
        return watchfaceEntityList;
    }

    public void setWatchfaceEntityList(ArrayList<WatchfaceEntity> watchfaceEntityList) {
        this.watchfaceEntityList = watchfaceEntityList;
    }
}
