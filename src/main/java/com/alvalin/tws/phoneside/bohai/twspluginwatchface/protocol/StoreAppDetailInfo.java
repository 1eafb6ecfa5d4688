/*
 * Detail record for an app; it narrows the inherited base info to StoreAppBaseInfo, with a cast on
 * read and a check on write.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol;

public class StoreAppDetailInfo extends StoreDetailInfo {

    public StoreAppBaseInfo getBaseInfo() {
        return (StoreAppBaseInfo)this.mBaseInfo;
    }

    /**
     * The parameter is already typed StoreAppBaseInfo, so the instanceof test fails only for null,
     * and null throws RuntimeException.
     */
    public void setBaseInfo(StoreAppBaseInfo baseInfo) {
        if (!(baseInfo instanceof StoreAppBaseInfo)) {
            throw new RuntimeException("can not set " + baseInfo + " to StoreAppDetailInfo");
        }
        this.mBaseInfo = baseInfo;
    }
}
