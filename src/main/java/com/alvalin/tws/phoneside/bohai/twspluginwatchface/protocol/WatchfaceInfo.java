/*
 * Describes one watch face by id, name, icon URL and used and switch flags, and keeps a string
 * form and an int form of the id in step. Every constructor or setter that sets one form calls
 * idToInt or idToString to derive the other. Equality and hashing use only the int id, and getName
 * falls back to a default name from WatchfaceDataProcessor when no name is set.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol;

import TRom.WatchDialSimpleInfo;

import android.text.TextUtils;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.screens.WatchfaceDataProcessor;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.util.BohaiUtil;

import java.io.Serializable;

import qrom.component.log.QRomLog;

public class WatchfaceInfo implements Serializable{
	private static final long serialVersionUID = -75457348298344L;
	private String mStrId = "";
	private int mId = -1;
	private String mName = null;
	private String mIconUrl = null;
	private boolean mIsUsed = false;
	private boolean mIsSwitch = false;
	
	public WatchfaceInfo(String id, String name, String iconUrl){
		mStrId = id;
		mName = name;
		mIconUrl = iconUrl;
		idToInt();
	}
	
	public WatchfaceInfo(int id, String name, String iconUrl){
		mId = id;
		mName = name;
		mIconUrl = iconUrl;
		idToString();
	}

	public WatchfaceInfo(int id) {
		mId = id;
		idToString();
	}

	public WatchfaceInfo(WatchDialSimpleInfo simpleInfo) {
		mIconUrl = simpleInfo.getSIconUrl();
		mName = simpleInfo.getSName();
		mStrId = simpleInfo.getSId();
		idToInt();
	}
	
	public WatchfaceInfo(String id) {
		mStrId = id;
		idToInt();
	}

	public boolean ismIsSwitch() {
		return mIsSwitch;
	}

	public void setmIsSwitch(boolean mIsSwitch) {
		this.mIsSwitch = mIsSwitch;
	}

	/**
	 * Integer.parseInt throws NumberFormatException for an id such as "abc", and the string
	 * constructors, setId and receiveSimpleInfo pass that exception on. An empty id leaves mId
	 * unchanged, so setId("") keeps the previous int id.
	 */
	private void idToInt(){
		if (!TextUtils.isEmpty(mStrId)) {
			mId = Integer.parseInt(mStrId);
		}
	}
	
	/**
	 * -1 means no id here, so WatchfaceInfo(-1) keeps its initial mStrId rather than "-1".
	 */
	private void idToString(){
		if (-1 != mId) {
			mStrId = String.valueOf(mId);
		}
	}
	
	public final int getId() {
		return mId;
	}

	public final String getStrId() {
		return mStrId;
	}

	/**
	 * Unlike the WatchDialSimpleInfo constructor, which takes getSId, this derives the id from the
	 * package name through BohaiUtil.getIDformPkg.
	 */
	public void receiveSimpleInfo(WatchDialSimpleInfo simpleInfo){
		mIconUrl = simpleInfo.getSIconUrl();
		mName = simpleInfo.getSName();
		mStrId = BohaiUtil.getIDformPkg(simpleInfo.getPkgname());
		idToInt();
	}

	public void setId(String strId) {
		mStrId = strId;
		idToInt();
	}
	
	public boolean isEffectiveName() {
		return !TextUtils.isEmpty(mName);
	}

	public String getName() {
	    QRomLog.d("getname", "mId:" + mId + ", " + WatchfaceDataProcessor.getInstance().getDefaultName(mId));
		return TextUtils.isEmpty(mName)? WatchfaceDataProcessor.getInstance().getDefaultName(mId):mName;
	}

	public void setName(String name) {
		mName = name;
	}

	public String getIconUrl() {
		return mIconUrl;
	}

	public void setIconUrl(String iconUrl) {
		mIconUrl = iconUrl;
	}

	/**
	 * Infos with the same int id are equal even when their names or icons differ, and all infos
	 * whose id was never set (-1) are equal to each other.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj != null && WatchfaceInfo.class.isInstance(obj)) {
			WatchfaceInfo wp = (WatchfaceInfo) obj;
			return mId == wp.getId();
		}
		return false;
	}

	@Override
	public int hashCode() {
		return mId;
	}

	public boolean getIsUsed() {
		return mIsUsed;
	}

	public void setIsUsed(boolean isUsed) {
		mIsUsed = isUsed;
	}

	@Override
	public String toString() {
	    final StringBuilder builder = new StringBuilder();
        builder.append(" mId:").append(mId);
        builder.append(" mName:").append(mName);
        builder.append(" mIsUsed:").append(mIsUsed);
        builder.append(" mIconUrl:").append(mIconUrl);
	    return builder.toString();
	}
	
	
}
