/*
 * Static helpers for the WUP protocol: they wrap a request object in a UniPacket or decode
 * received bytes into one, and they build the device and user auth structs that requests carry.
 * UTF-8 is the default encoding for both directions.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.wup;

import TRom.DeviceBaseInfo;
import TRom.RomAccountInfo;
import TRom.RomBaseInfo;
import TRom.UserAuthInfo;

import com.qq.jce.wup.UniPacket;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.wup.device.DeviceInfoWupDataFactory;

import qrom.component.log.QRomLog;
import qrom.component.wup.apiv2.RomBaseInfoBuilder;

public final class WupUtils {
/**
 * Charset names handed to the UniPacket encoder; WatchfaceWupManager also uses the UTF-8 name when
 * parsing list bytes.
 */
public static final String CHARSET_UTF8 = "utf8";
public static final String CHARSET_GBK = "GBK";
	
	private final static String TAG = "utils";
	
	public static UniPacket decodePacket(byte[] wupStructs)
    {
    	
        UniPacket uniPacket = new UniPacket();
        uniPacket.setEncodeName(CHARSET_UTF8);
        try {
            // Any exception from decoding is logged by its message and turns the result into null,
            // so callers must check for null rather than catch.
            uniPacket.decode(wupStructs);
        } catch (Exception e) {
        	QRomLog.i(TAG, e.getMessage());
            uniPacket = null;
        }
    
        return uniPacket;
    }

    
    

    public static UniPacket createReqUnipackage(String servantName, String funcName, String keyName, Object reqObject) {
        // Delegates with the UTF-8 charset name.
        return createReqUnipackage(CHARSET_UTF8, servantName, funcName, keyName, reqObject);
    }
    
    public static UniPacket createReqUnipackage(String charSet, String servantName, String funcName, String keyName, Object reqObject) {
        // A null request object yields a null packet instead of an empty one.
        if (reqObject == null) return null;
        UniPacket uniPacket = new UniPacket();
        uniPacket.setEncodeName(charSet);
        uniPacket.setServantName(servantName);
        uniPacket.setFuncName(funcName);
        // The request is stored under keyName, and servant and function names select the remote
        // call.
        uniPacket.put(keyName, reqObject);
 
        return uniPacket;
    }

	
	
	    /**
     * Get request device base info.
     * 
     * @return DeviceBaseInfo.
     */
    public static DeviceBaseInfo getDeviceBaseInfo() {
        DeviceBaseInfo stDeviceBaseInfo = null;
        
        RomBaseInfo stPhoneBaseInfo = 
        		new RomBaseInfoBuilder().build();
        // The watch half comes from DeviceInfoWupDataFactory here, whereas
        // WatchfaceWupManager.getDeviceBaseInfo takes it from RomInfoUitls.
        RomBaseInfo stWatchBaseInfo = DeviceInfoWupDataFactory.getInstance().getWatchRomBaseInfo();
        if (null == stPhoneBaseInfo) {
        	QRomLog.i(TAG, "getDeviceBaseInfo stPhoneBaseInfo is NULL");
			return null;
		}
        
        if (null == stWatchBaseInfo) {
        	QRomLog.i(TAG, "getDeviceBaseInfo stWatchBaseInfo is NULL");
			return null;
		}
        
        stDeviceBaseInfo = new DeviceBaseInfo(
        		stPhoneBaseInfo, stWatchBaseInfo);
        QRomLog.i(TAG, "phone: " + stPhoneBaseInfo.getSQUA());
        QRomLog.i(TAG, "watch: " + stWatchBaseInfo.getSQUA());
        return stDeviceBaseInfo;
    }



    
    /**
     * Get request user auth info.
     * 
     * @return WupUserAuthInfo.
     */
    public static UserAuthInfo getUserAuthInfo() {
        RomAccountInfo stRomAccountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        
        if (null == stRomAccountInfo) {
        	// As in WatchfaceWupManager, a missing login throws instead of returning null.
        	throw new NullPointerException("getUserAuthInfo stRomAccountInfo is NULL");
		}
       
        UserAuthInfo stAuthInfo =  new UserAuthInfo(stRomAccountInfo);
        
        return stAuthInfo;
    }


}
