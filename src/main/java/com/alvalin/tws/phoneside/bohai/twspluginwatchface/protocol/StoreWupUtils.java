/*
 * Static helpers for WUP traffic: they build a UniPacket that carries a servant name, a function
 * name and one named object, and they decode a received buffer into a UniPacket. They also
 * assemble DeviceBaseInfo from the phone and watch ROM info, and UserAuthInfo from the logged-in
 * account.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol;

import TRom.DeviceBaseInfo;
import TRom.RomAccountInfo;
import TRom.RomBaseInfo;
import TRom.UserAuthInfo;

import com.qq.jce.wup.UniPacket;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.wup.device.DeviceInfoWupDataFactory;

import qrom.component.log.QRomLog;
import qrom.component.wup.apiv2.RomBaseInfoBuilder;

public final class StoreWupUtils {

    public static final String CHARSET_UTF8 = "utf8";
    public static final String CHARSET_GBK = "GBK";

	private static final String TAG = "StoreWupUtils";

    /**
     * Decoding always uses UTF-8; any exception is logged and turned into a null return, so
     * callers must null-check the result.
     */
    public static UniPacket decodePacket(final byte[] wupBuffer) {
		UniPacket uniPacket = new UniPacket();
		uniPacket.setEncodeName(CHARSET_UTF8);
		try {
			uniPacket.decode(wupBuffer);
		} catch (Exception e) {
			QRomLog.d(TAG, e.getMessage());
			uniPacket = null;
		}
		return uniPacket;
	}
	
	public static UniPacket createReqUnipackage(final String serv, final String func,
			final String req, final Object obj) {
		return createReqUnipackage(CHARSET_UTF8, serv, func, req, obj);
	}
	
	/**
	 * Returns null when obj is null, before any packet is built; otherwise obj is stored under the
	 * key req, and the shorter overload passes UTF-8 as the encoding.
	 */
	public static UniPacket createReqUnipackage(final String encode, final String serv, final String func,
			final String req, final Object obj) {
		if(obj == null){
			return null;
		}
		final UniPacket unipacket = new UniPacket();
		unipacket.setEncodeName(encode);
		unipacket.setServantName(serv);
		unipacket.setFuncName(func);
		unipacket.put(req, obj);
		return unipacket;
	}
	
	/**
	 * Needs both the phone and the watch ROM info; if either is null it logs which one is missing
	 * and returns null.
	 */
	public static DeviceBaseInfo getDeviceBaseInfo() {
		final RomBaseInfo stPhoneBaseInfo = new RomBaseInfoBuilder().build();
		final RomBaseInfo stWatchBaseInfo = DeviceInfoWupDataFactory.getInstance().getWatchRomBaseInfo();
		DeviceBaseInfo stDevBaseInfo = null;
		if (stPhoneBaseInfo == null) {
			QRomLog.d(TAG, "getDeviceBaseInfo stPhoneBaseInfo is NULL");
		} else if (stWatchBaseInfo == null) {
			QRomLog.d(TAG, "getDeviceBaseInfo stWatchBaseInfo is NULL");
		} else {
	        stDevBaseInfo = new DeviceBaseInfo(stPhoneBaseInfo, stWatchBaseInfo);
	        QRomLog.d(TAG, "phone: " + stPhoneBaseInfo.getSQUA());
	        QRomLog.i(TAG, "watch: " + stWatchBaseInfo.getSQUA());
		}
		return stDevBaseInfo;
	}

	/**
	 * Unlike getDeviceBaseInfo, a missing login account throws NullPointerException here instead
	 * of returning null.
	 */
	public static UserAuthInfo getUserAuthInfo() {
		final RomAccountInfo stRomAccountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
		if (stRomAccountInfo == null) {
			throw (new NullPointerException("getUserAuthInfo stRomAccountInfo is NULL"));
		}
		final UserAuthInfo stAuthInfo = new UserAuthInfo(stRomAccountInfo);
		return stAuthInfo;
	}

}
