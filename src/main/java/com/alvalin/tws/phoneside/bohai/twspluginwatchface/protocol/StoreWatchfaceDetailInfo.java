/*
 * Narrows StoreDetailInfo's base info to StoreWatchfaceBaseInfo through a casting getter and a
 * checked setter.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol;

public class StoreWatchfaceDetailInfo extends StoreDetailInfo {

	public StoreWatchfaceBaseInfo getBaseInfo() {
		return (StoreWatchfaceBaseInfo)mBaseInfo;
	}

	public void setBaseInfo(StoreWatchfaceBaseInfo baseInfo) {
		// Null fails instanceof, so setBaseInfo(null) throws instead of clearing the field.
		if (baseInfo instanceof StoreWatchfaceBaseInfo) {
			mBaseInfo = baseInfo;
		} else {
			throw new RuntimeException("can not set " + baseInfo + " to StoreWatchfaceDetailInfo");
		}
	}
    
}
