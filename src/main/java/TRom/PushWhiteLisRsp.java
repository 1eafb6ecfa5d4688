/*
 * Carries a result code and a list of SettingInfo entries as a JCE response struct. writeTo and
 * readFrom share the tag layout of iRet at 0 and vList at 1, and vList is decoded through a static
 * list template built on the first readFrom.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class PushWhiteLisRsp extends JceStruct implements Cloneable {

	public String className() {
		return "TRom.PushWhiteLisRsp";
	}

	public String fullClassName() {
		return "TRom.PushWhiteLisRsp";
	}

	public PushWhiteLisRsp() {
	}

	public PushWhiteLisRsp(int iRet, ArrayList<SettingInfo> vList) {
		this.iRet = iRet;
		this.vList = vList;
	}

	public int iRet = 0;

	public int getIRet() {
		return iRet;
	}

	public void setIRet(int iRet) {
		this.iRet = iRet;
	}

	public ArrayList<SettingInfo> vList = null;

	public ArrayList<SettingInfo> getVList() {
		return vList;
	}

	public void setVList(ArrayList<SettingInfo> vList) {
		this.vList = vList;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;

		PushWhiteLisRsp t = (PushWhiteLisRsp) o;
		return (JceUtil.equals(this.iRet, t.iRet) && JceUtil.equals(this.vList,
				t.vList));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; // should not happen
		}
		return o;
	}

	/**
	 * iRet is always written, while a null vList is left out, so a reader then sees no tag 1.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(iRet, 0);
		if (null != vList) {
			_os.write(vList, 1);
		}
	}

	/**
	 * Shared by all instances; its single SettingInfo tells the stream what to build for each list
	 * element.
	 */
	static ArrayList<SettingInfo> cache_vList;

	public void readFrom(JceInputStream _is) {
		// Passing the current iRet as the fallback keeps its value when tag 0 is missing.
		this.iRet = _is.read(iRet, 0, false);

		if (null == cache_vList) {
			cache_vList = new ArrayList<SettingInfo>();
			SettingInfo _item;
			_item = new SettingInfo();
			cache_vList.add(_item);

		}
		this.vList = (ArrayList<SettingInfo>) _is.read(cache_vList, 1, false);

	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iRet, "iRet");
		_ds.display(vList, "vList");
	}

	/**
	 * The flag is true for iRet and false for the final field, vList.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.iRet, true);
		_ds.displaySimple(this.vList, false);
	}

}
