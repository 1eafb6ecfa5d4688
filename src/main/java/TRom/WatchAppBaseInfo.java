/*
 * Holds the published description of one watch app (ids, names, icon and download URLs, package
 * names and version codes for the phone and watch sides, device, ROM and OS version limits, brand
 * list, nested phone-package info) as a JCE struct that can be sent over the wire. writeTo emits
 * every field under a fixed numeric tag from 0 to 25, and readFrom reads the same tags back in the
 * same order, so the two methods must stay in step with each other and with any peer that decodes
 * this struct. display and displaySimple walk the fields in that same tag order to build readable
 * text, and equals compares all 26 fields.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 手表上对外公布APP信息
 */
public final class WatchAppBaseInfo extends JceStruct implements Cloneable {

	/**
	 * Sample value handed to the stream in readFrom when reading tag 22. It is static, created on
	 * the first read and then shared by every instance.
	 */
	static PhoneAppInfo cachePhoneAppInfo;
	/**
	 * Sample list for tag 20, filled lazily in readFrom with one empty string so the reader has an
	 * element to work from. Like cachePhoneAppInfo it is shared across all instances.
	 */
	static ArrayList<String> cacheVBrandList;

	/**
	 * 主键id
	 */
	public int id = 0;

	/**
	 * app名称
	 */
	public String sName = "";

	/**
	 * icon url
	 */
	public String sIconUrl = "";

	/**
	 * 图片 URL
	 */
	public String sPicUrl = "";

	/**
	 * 写入手机相关包的版本号
	 */
	public int iPhoneVerCode = 0;

	/**
	 * 写入手表相关包的版本号
	 */
	public int iWatchVerCode = 0;

	/**
	 * 手机端包名
	 */
	public String sPhonePkgName = "";

	/**
	 * 手表端包名
	 */
	public String sWatchPkgName = "";

	/**
	 * Written on every writeTo under tag 8, because int fields are never skipped.
	 */
	public int iFlag = 0;

	/**
	 * 包大小
	 */
	public long iSize = 0L;

	/**
	 * 包md5值
	 */
	public String sFileMD5 = "";

	/**
	 * 手表应用包下载地址
	 */
	public String sDownloadUrl = "";

	/**
	 * 升级描述
	 */
	public String sUpdateDesc = "";

	/**
	 * app详情页面
	 */
	public String sDetailUrl = "";

	/**
	 * 适用手表设备最小版本号
	 */
	public String sDmMinVer = "";

	/**
	 * 适用手表ROM最小版本号
	 */
	public String sRomMinVer = "";

	/**
	 * 适用手表设备最大版本号
	 */
	public String sDmMaxVer = "";

	/**
	 * 适用手表ROM最大版本号
	 */
	public String sRomMaxVer = "";

	/**
	 * 适用操作系统最小版本号
	 */
	public String sOsMinVer = "";

	/**
	 * 适用操作系统最大版本号
	 */
	public String sOsMaxVer = "";

	/**
	 * 品牌列表
	 */
	public ArrayList<String> vBrandList = null;

	/**
	 * 适用ROM渠道
	 */
	public String sRomChannel = "";

	/**
	 * 手机端应用包信息
	 */
	public PhoneAppInfo stPhoneAppInfo = null;

	/**
	 * 腾讯云下载地址
	 */
	public String sQCloudDownloadUrl = "";

	/**
	 * 手表系统平台
	 */
	public String sPlatform = "";

	/**
	 * App是否显示在手表上
	 */
	public boolean bDisplayOnWatch = true;

	/**
	 * Returns the same fully qualified name as fullClassName.
	 */
	public String className() {
		return "TRom.WatchAppBaseInfo";
	}

	public String fullClassName() {
		return "TRom.WatchAppBaseInfo";
	}

	/**
	 * Leaves every field at its declared default: strings are empty, the numbers are 0,
	 * bDisplayOnWatch is true, and vBrandList and stPhoneAppInfo are null. With the no-argument
	 * constructor, writeTo therefore leaves out tags 20 and 22 but writes all the empty strings.
	 */
	public WatchAppBaseInfo() {
	}

	/**
	 * Stores all 26 arguments as given, without null checks. A null string, list or PhoneAppInfo
	 * passed here is left out of the output by writeTo instead of failing there. The list and
	 * nested object are kept by reference, so later changes the caller makes to them show up in
	 * this struct.
	 */
	public WatchAppBaseInfo(int id, String sName, String sIconUrl, String sPicUrl, int iPhoneVerCode, int iWatchVerCode, String sPhonePkgName, String sWatchPkgName, int iFlag, long iSize, String sFileMD5, String sDownloadUrl, String sUpdateDesc, String sDetailUrl, String sDmMinVer, String sRomMinVer, String sDmMaxVer, String sRomMaxVer, String sOsMinVer, String sOsMaxVer, ArrayList<String> vBrandList, String sRomChannel, PhoneAppInfo stPhoneAppInfo, String sQCloudDownloadUrl, String sPlatform, boolean bDisplayOnWatch) {
		this.id = id;
		this.sName = sName;
		this.sIconUrl = sIconUrl;
		this.sPicUrl = sPicUrl;
		this.iPhoneVerCode = iPhoneVerCode;
		this.iWatchVerCode = iWatchVerCode;
		this.sPhonePkgName = sPhonePkgName;
		this.sWatchPkgName = sWatchPkgName;
		this.iFlag = iFlag;
		this.iSize = iSize;
		this.sFileMD5 = sFileMD5;
		this.sDownloadUrl = sDownloadUrl;
		this.sUpdateDesc = sUpdateDesc;
		this.sDetailUrl = sDetailUrl;
		this.sDmMinVer = sDmMinVer;
		this.sRomMinVer = sRomMinVer;
		this.sDmMaxVer = sDmMaxVer;
		this.sRomMaxVer = sRomMaxVer;
		this.sOsMinVer = sOsMinVer;
		this.sOsMaxVer = sOsMaxVer;
		this.vBrandList = vBrandList;
		this.sRomChannel = sRomChannel;
		this.stPhoneAppInfo = stPhoneAppInfo;
		this.sQCloudDownloadUrl = sQCloudDownloadUrl;
		this.sPlatform = sPlatform;
		this.bDisplayOnWatch = bDisplayOnWatch;
	}

	/**
	 * Each getter and setter reads or assigns its field directly, with no validation or copying.
	 */
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSName() {
		return sName;
	}

	public void setSName(String sName) {
		this.sName = sName;
	}

	public String getSIconUrl() {
		return sIconUrl;
	}

	public void setSIconUrl(String sIconUrl) {
		this.sIconUrl = sIconUrl;
	}

	public String getSPicUrl() {
		return sPicUrl;
	}

	public void setSPicUrl(String sPicUrl) {
		this.sPicUrl = sPicUrl;
	}

	public int getIPhoneVerCode() {
		return iPhoneVerCode;
	}

	public void setIPhoneVerCode(int iPhoneVerCode) {
		this.iPhoneVerCode = iPhoneVerCode;
	}

	public int getIWatchVerCode() {
		return iWatchVerCode;
	}

	public void setIWatchVerCode(int iWatchVerCode) {
		this.iWatchVerCode = iWatchVerCode;
	}

	public String getSPhonePkgName() {
		return sPhonePkgName;
	}

	public void setSPhonePkgName(String sPhonePkgName) {
		this.sPhonePkgName = sPhonePkgName;
	}

	public String getSWatchPkgName() {
		return sWatchPkgName;
	}

	public void setSWatchPkgName(String sWatchPkgName) {
		this.sWatchPkgName = sWatchPkgName;
	}

	public int getIFlag() {
		return iFlag;
	}

	public void setIFlag(int iFlag) {
		this.iFlag = iFlag;
	}

	public long getISize() {
		return iSize;
	}

	public void setISize(long iSize) {
		this.iSize = iSize;
	}

	public String getSFileMD5() {
		return sFileMD5;
	}

	public void setSFileMD5(String sFileMD5) {
		this.sFileMD5 = sFileMD5;
	}

	public String getSDownloadUrl() {
		return sDownloadUrl;
	}

	public void setSDownloadUrl(String sDownloadUrl) {
		this.sDownloadUrl = sDownloadUrl;
	}

	public String getSUpdateDesc() {
		return sUpdateDesc;
	}

	public void setSUpdateDesc(String sUpdateDesc) {
		this.sUpdateDesc = sUpdateDesc;
	}

	public String getSDetailUrl() {
		return sDetailUrl;
	}

	public void setSDetailUrl(String sDetailUrl) {
		this.sDetailUrl = sDetailUrl;
	}

	public String getSDmMinVer() {
		return sDmMinVer;
	}

	public void setSDmMinVer(String sDmMinVer) {
		this.sDmMinVer = sDmMinVer;
	}

	public String getSRomMinVer() {
		return sRomMinVer;
	}

	public void setSRomMinVer(String sRomMinVer) {
		this.sRomMinVer = sRomMinVer;
	}

	public String getSDmMaxVer() {
		return sDmMaxVer;
	}

	public void setSDmMaxVer(String sDmMaxVer) {
		this.sDmMaxVer = sDmMaxVer;
	}

	public String getSRomMaxVer() {
		return sRomMaxVer;
	}

	public void setSRomMaxVer(String sRomMaxVer) {
		this.sRomMaxVer = sRomMaxVer;
	}

	public String getSOsMinVer() {
		return sOsMinVer;
	}

	public void setSOsMinVer(String sOsMinVer) {
		this.sOsMinVer = sOsMinVer;
	}

	public String getSOsMaxVer() {
		return sOsMaxVer;
	}

	public void setSOsMaxVer(String sOsMaxVer) {
		this.sOsMaxVer = sOsMaxVer;
	}

	public ArrayList<String> getVBrandList() {
		return vBrandList;
	}

	/**
	 * Keeps the caller's list itself, so later changes to that list also change what writeTo
	 * sends.
	 */
	public void setVBrandList(ArrayList<String> vBrandList) {
		this.vBrandList = vBrandList;
	}

	public String getSRomChannel() {
		return sRomChannel;
	}

	public void setSRomChannel(String sRomChannel) {
		this.sRomChannel = sRomChannel;
	}

	public PhoneAppInfo getStPhoneAppInfo() {
		return stPhoneAppInfo;
	}

	/**
	 * Keeps the given object by reference; a null value means tag 22 is left out on write.
	 */
	public void setStPhoneAppInfo(PhoneAppInfo stPhoneAppInfo) {
		this.stPhoneAppInfo = stPhoneAppInfo;
	}

	public String getSQCloudDownloadUrl() {
		return sQCloudDownloadUrl;
	}

	public void setSQCloudDownloadUrl(String sQCloudDownloadUrl) {
		this.sQCloudDownloadUrl = sQCloudDownloadUrl;
	}

	public String getSPlatform() {
		return sPlatform;
	}

	public void setSPlatform(String sPlatform) {
		this.sPlatform = sPlatform;
	}

	public boolean getBDisplayOnWatch() {
		return bDisplayOnWatch;
	}

	public void setBDisplayOnWatch(boolean bDisplayOnWatch) {
		this.bDisplayOnWatch = bDisplayOnWatch;
	}

	/**
	 * A null argument gives false. Otherwise the argument is cast to WatchAppBaseInfo and all 26
	 * fields are compared one by one through JceUtil.equals, including the brand list and the
	 * nested PhoneAppInfo. The && chain stops at the first field that differs.
	 */
	public boolean equals(Object o) {
		if (null == o) {
			return false;
		}
		WatchAppBaseInfo t = (WatchAppBaseInfo) o;
		return (JceUtil.equals(this.id, t.id) && JceUtil.equals(this.sName, t.sName) && JceUtil.equals(this.sIconUrl, t.sIconUrl) && JceUtil.equals(this.sPicUrl, t.sPicUrl) && JceUtil.equals(this.iPhoneVerCode, t.iPhoneVerCode) && JceUtil.equals(this.iWatchVerCode, t.iWatchVerCode) && JceUtil.equals(this.sPhonePkgName, t.sPhonePkgName) && JceUtil.equals(this.sWatchPkgName, t.sWatchPkgName) && JceUtil.equals(this.iFlag, t.iFlag) && JceUtil.equals(this.iSize, t.iSize) && JceUtil.equals(this.sFileMD5, t.sFileMD5) && JceUtil.equals(this.sDownloadUrl, t.sDownloadUrl) && JceUtil.equals(this.sUpdateDesc, t.sUpdateDesc) && JceUtil.equals(this.sDetailUrl, t.sDetailUrl) && JceUtil.equals(this.sDmMinVer, t.sDmMinVer) && JceUtil.equals(this.sRomMinVer, t.sRomMinVer) && JceUtil.equals(this.sDmMaxVer, t.sDmMaxVer) && JceUtil.equals(this.sRomMaxVer, t.sRomMaxVer) && JceUtil.equals(this.sOsMinVer, t.sOsMinVer) && JceUtil.equals(this.sOsMaxVer, t.sOsMaxVer) && JceUtil.equals(this.vBrandList, t.vBrandList) && JceUtil.equals(this.sRomChannel, t.sRomChannel) && JceUtil.equals(this.stPhoneAppInfo, t.stPhoneAppInfo) && JceUtil.equals(this.sQCloudDownloadUrl, t.sQCloudDownloadUrl) && JceUtil.equals(this.sPlatform, t.sPlatform) && JceUtil.equals(this.bDisplayOnWatch, t.bDisplayOnWatch));
	}

	/**
	 * Prints a stack trace and then returns 0, so every instance has the same hash code whatever
	 * its fields hold.
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Uses Object.clone, which makes a shallow copy. The copy shares vBrandList and stPhoneAppInfo
	 * with the original, so a change to either object shows up in both.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	/**
	 * Tag numbers are the wire contract. Renumbering a field or reusing a tag would make peers
	 * read a value into the wrong field.
	 */
	public void writeTo(JceOutputStream _os) {
		// Primitive fields (id, both version codes, iFlag, iSize and bDisplayOnWatch) are always
		// written, since they cannot be null.
		_os.write(id, 0);
		// Every reference field is guarded like this: when it is null its tag is left out of the
		// stream entirely and nothing is written for it.
		if (null != sName) {
			_os.write(sName, 1);
		}
		if (null != sIconUrl) {
			_os.write(sIconUrl, 2);
		}
		if (null != sPicUrl) {
			_os.write(sPicUrl, 3);
		}
		_os.write(iPhoneVerCode, 4);
		_os.write(iWatchVerCode, 5);
		if (null != sPhonePkgName) {
			_os.write(sPhonePkgName, 6);
		}
		if (null != sWatchPkgName) {
			_os.write(sWatchPkgName, 7);
		}
		_os.write(iFlag, 8);
		_os.write(iSize, 9);
		if (null != sFileMD5) {
			_os.write(sFileMD5, 10);
		}
		if (null != sDownloadUrl) {
			_os.write(sDownloadUrl, 11);
		}
		if (null != sUpdateDesc) {
			_os.write(sUpdateDesc, 12);
		}
		if (null != sDetailUrl) {
			_os.write(sDetailUrl, 13);
		}
		if (null != sDmMinVer) {
			_os.write(sDmMinVer, 14);
		}
		if (null != sRomMinVer) {
			_os.write(sRomMinVer, 15);
		}
		if (null != sDmMaxVer) {
			_os.write(sDmMaxVer, 16);
		}
		if (null != sRomMaxVer) {
			_os.write(sRomMaxVer, 17);
		}
		if (null != sOsMinVer) {
			_os.write(sOsMinVer, 18);
		}
		if (null != sOsMaxVer) {
			_os.write(sOsMaxVer, 19);
		}
		// The whole list goes under one tag, 20, and is skipped only when the reference itself is
		// null; an empty list is still written.
		if (null != vBrandList) {
			_os.write(vBrandList, 20);
		}
		if (null != sRomChannel) {
			_os.write(sRomChannel, 21);
		}
		// The nested struct is written under tag 22, which readFrom decodes using
		// cachePhoneAppInfo as its sample.
		if (null != stPhoneAppInfo) {
			_os.write(stPhoneAppInfo, 22);
		}
		if (null != sQCloudDownloadUrl) {
			_os.write(sQCloudDownloadUrl, 23);
		}
		if (null != sPlatform) {
			_os.write(sPlatform, 24);
		}
		// Tag 25 is always written, so an encoded struct always has the last tag even when several
		// string tags before it are absent.
		_os.write(bDisplayOnWatch, 25);
	}

	/**
	 * Overwrites this object's fields in place, reading tags in ascending order to match writeTo.
	 * The instance is filled by the call rather than a new one being returned.
	 */
	public void readFrom(JceInputStream _is) {
		// Tag 0 is the only read with the required flag set to true; every other tag is read as
		// optional. The current field value passed in selects the int overload of read.
		this.id = _is.read(id, 0, true);
		this.sName = _is.readString(1, false);
		this.sIconUrl = _is.readString(2, false);
		this.sPicUrl = _is.readString(3, false);
		this.iPhoneVerCode = _is.read(iPhoneVerCode, 4, false);
		this.iWatchVerCode = _is.read(iWatchVerCode, 5, false);
		this.sPhonePkgName = _is.readString(6, false);
		this.sWatchPkgName = _is.readString(7, false);
		this.iFlag = _is.read(iFlag, 8, false);
		this.iSize = _is.read(iSize, 9, false);
		this.sFileMD5 = _is.readString(10, false);
		this.sDownloadUrl = _is.readString(11, false);
		this.sUpdateDesc = _is.readString(12, false);
		this.sDetailUrl = _is.readString(13, false);
		this.sDmMinVer = _is.readString(14, false);
		this.sRomMinVer = _is.readString(15, false);
		this.sDmMaxVer = _is.readString(16, false);
		this.sRomMaxVer = _is.readString(17, false);
		this.sOsMinVer = _is.readString(18, false);
		this.sOsMaxVer = _is.readString(19, false);
		// The cached list is built on the first call only, with a single empty string, so later
		// reads reuse it as the sample for tag 20.
		if (null == cacheVBrandList) {
			cacheVBrandList = new ArrayList<String>();
			cacheVBrandList.add("");

		}
		// The cast is needed because read returns a general object; the result is the decoded
		// list, not the sample list passed in.
		this.vBrandList = (ArrayList<String>) _is.read(cacheVBrandList, 20, false);
		this.sRomChannel = _is.readString(21, false);
		// One empty PhoneAppInfo is created lazily and then reused as the sample for tag 22 on
		// every later read.
		if (null == cachePhoneAppInfo) {
			cachePhoneAppInfo = new PhoneAppInfo();
		}
		this.stPhoneAppInfo = (PhoneAppInfo) _is.read(cachePhoneAppInfo, 22, false);
		this.sQCloudDownloadUrl = _is.readString(23, false);
		this.sPlatform = _is.readString(24, false);
		// Passing the current value selects the boolean overload, mirroring the always-written tag
		// 25 in writeTo.
		this.bDisplayOnWatch = _is.read(bDisplayOnWatch, 25, false);
	}

	/**
	 * Appends each field with its name to the builder, indented by _level, in the same order as
	 * the tags. A field added to the struct needs a matching line here to appear in the output.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(id, "id");
		_ds.display(sName, "sName");
		_ds.display(sIconUrl, "sIconUrl");
		_ds.display(sPicUrl, "sPicUrl");
		_ds.display(iPhoneVerCode, "iPhoneVerCode");
		_ds.display(iWatchVerCode, "iWatchVerCode");
		_ds.display(sPhonePkgName, "sPhonePkgName");
		_ds.display(sWatchPkgName, "sWatchPkgName");
		_ds.display(iFlag, "iFlag");
		_ds.display(iSize, "iSize");
		_ds.display(sFileMD5, "sFileMD5");
		_ds.display(sDownloadUrl, "sDownloadUrl");
		_ds.display(sUpdateDesc, "sUpdateDesc");
		_ds.display(sDetailUrl, "sDetailUrl");
		_ds.display(sDmMinVer, "sDmMinVer");
		_ds.display(sRomMinVer, "sRomMinVer");
		_ds.display(sDmMaxVer, "sDmMaxVer");
		_ds.display(sRomMaxVer, "sRomMaxVer");
		_ds.display(sOsMinVer, "sOsMinVer");
		_ds.display(sOsMaxVer, "sOsMaxVer");
		_ds.display(vBrandList, "vBrandList");
		_ds.display(sRomChannel, "sRomChannel");
		_ds.display(stPhoneAppInfo, "stPhoneAppInfo");
		_ds.display(sQCloudDownloadUrl, "sQCloudDownloadUrl");
		_ds.display(sPlatform, "sPlatform");
		_ds.display(bDisplayOnWatch, "bDisplayOnWatch");
	}

	/**
	 * Same order as display, but values are written without names. The flag is true for every
	 * field except the final one, bDisplayOnWatch. If a field is added after it, the false flag
	 * should move to the new last call so the pattern holds.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(id, true);
		_ds.displaySimple(sName, true);
		_ds.displaySimple(sIconUrl, true);
		_ds.displaySimple(sPicUrl, true);
		_ds.displaySimple(iPhoneVerCode, true);
		_ds.displaySimple(iWatchVerCode, true);
		_ds.displaySimple(sPhonePkgName, true);
		_ds.displaySimple(sWatchPkgName, true);
		_ds.displaySimple(iFlag, true);
		_ds.displaySimple(iSize, true);
		_ds.displaySimple(sFileMD5, true);
		_ds.displaySimple(sDownloadUrl, true);
		_ds.displaySimple(sUpdateDesc, true);
		_ds.displaySimple(sDetailUrl, true);
		_ds.displaySimple(sDmMinVer, true);
		_ds.displaySimple(sRomMinVer, true);
		_ds.displaySimple(sDmMaxVer, true);
		_ds.displaySimple(sRomMaxVer, true);
		_ds.displaySimple(sOsMinVer, true);
		_ds.displaySimple(sOsMaxVer, true);
		_ds.displaySimple(vBrandList, true);
		_ds.displaySimple(sRomChannel, true);
		_ds.displaySimple(stPhoneAppInfo, true);
		_ds.displaySimple(sQCloudDownloadUrl, true);
		_ds.displaySimple(sPlatform, true);
		_ds.displaySimple(bDisplayOnWatch, false);
	}

}
