/*
 * Bundles device base info, user auth info and a list of SettingInfo entries into one JCE request
 * struct. writeTo emits them as tags 0, 1 and 2 and omits any that are null, and readFrom reads
 * the same tags as optional. Decoding relies on class-level prototype objects that readFrom
 * creates on first use and then shares across every instance.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class PushWhiteLisReq extends JceStruct implements Cloneable {

	public String className() {
		return "TRom.PushWhiteLisReq";
	}

	public String fullClassName() {
		return "TRom.PushWhiteLisReq";
	}

	public PushWhiteLisReq() {
	}

	public PushWhiteLisReq(DeviceBaseInfo stBaseInfo, UserAuthInfo stAuthInfo,
			ArrayList<SettingInfo> vList) {
		this.stBaseInfo = stBaseInfo;
		this.stAuthInfo = stAuthInfo;
		this.vList = vList;
	}

	// 基础信息
	public DeviceBaseInfo stBaseInfo = null;

	public DeviceBaseInfo getStBaseInfo() {
		return stBaseInfo;
	}

	public void setStBaseInfo(DeviceBaseInfo stBaseInfo) {
		this.stBaseInfo = stBaseInfo;
	}

	// 用户信息
	public UserAuthInfo stAuthInfo = null;

	public UserAuthInfo getStAuthInfo() {
		return stAuthInfo;
	}

	public void setStAuthInfo(UserAuthInfo stAuthInfo) {
		this.stAuthInfo = stAuthInfo;
	}

	// 白名单列表
	public ArrayList<SettingInfo> vList = null;

	public ArrayList<SettingInfo> getVList() {
		return vList;
	}

	public void setVList(ArrayList<SettingInfo> vList) {
		this.vList = vList;
	}

	/**
	 * Compares all three fields with JceUtil.equals; a null argument gives false.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;

		PushWhiteLisReq t = (PushWhiteLisReq) o;
		return (JceUtil.equals(this.stBaseInfo, t.stBaseInfo)
				&& JceUtil.equals(this.stAuthInfo, t.stAuthInfo) && JceUtil
					.equals(this.vList, t.vList));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * The result comes from super.clone(); if that threw, the catch leaves o as null and null is
	 * returned.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; // should not happen
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != stBaseInfo) {
			_os.write(stBaseInfo, 0);
		}
		if (null != stAuthInfo) {
			_os.write(stAuthInfo, 1);
		}
		if (null != vList) {
			_os.write(vList, 2);
		}
	}

	/**
	 * Prototype passed to the stream so it knows which struct type to build for tag 0; it is
	 * static and created once by readFrom.
	 */
	static DeviceBaseInfo cache_stBaseInfo;

	static UserAuthInfo cache_stAuthInfo;

	/**
	 * Holds a single empty SettingInfo so the stream can learn the element type of the list.
	 */
	static ArrayList<SettingInfo> cache_vList;

	public void readFrom(JceInputStream _is) {
		if (null == cache_stBaseInfo) {
			cache_stBaseInfo = new DeviceBaseInfo();
		}
		this.stBaseInfo = (DeviceBaseInfo) _is.read(cache_stBaseInfo, 0, false);

		if (null == cache_stAuthInfo) {
			cache_stAuthInfo = new UserAuthInfo();
		}
		this.stAuthInfo = (UserAuthInfo) _is.read(cache_stAuthInfo, 1, false);

		// The one placeholder item is added only when the template is first built; later calls
		// reuse the same list.
		if (null == cache_vList) {
			cache_vList = new ArrayList<SettingInfo>();
			SettingInfo _item;
			_item = new SettingInfo();
			cache_vList.add(_item);

		}
		this.vList = (ArrayList<SettingInfo>) _is.read(cache_vList, 2, false);

	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(stBaseInfo, "stBaseInfo");
		_ds.display(stAuthInfo, "stAuthInfo");
		_ds.display(vList, "vList");
	}

	/**
	 * Only the last field gets false as its flag.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.stBaseInfo, true);
		_ds.displaySimple(this.stAuthInfo, true);
		_ds.displaySimple(this.vList, false);
	}

}
