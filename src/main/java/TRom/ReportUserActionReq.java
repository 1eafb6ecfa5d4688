/*
 * Packs device base info, user auth info and a list of PackageInfo entries into a JCE request
 * struct for reporting. The three fields travel as tags 0, 1 and 2; writeTo drops null ones and
 * readFrom treats each as optional. readFrom builds static prototype objects once and reuses them
 * on every later decode, for this and every other instance.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ReportUserActionReq extends JceStruct implements Cloneable {

	public String className() {
		return "TRom.ReportUserActionReq";
	}

	public String fullClassName() {
		return "TRom.ReportUserActionReq";
	}

	public ReportUserActionReq() {
	}

	public ReportUserActionReq(DeviceBaseInfo stBaseInfo,
			UserAuthInfo stAuthInfo, ArrayList<PackageInfo> vPackgaeList) {
		this.stBaseInfo = stBaseInfo;
		this.stAuthInfo = stAuthInfo;
		this.vPackgaeList = vPackgaeList;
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

	// 上报的包
	public ArrayList<PackageInfo> vPackgaeList = null;

	public ArrayList<PackageInfo> getVPackgaeList() {
		return vPackgaeList;
	}

	public void setVPackgaeList(ArrayList<PackageInfo> vPackgaeList) {
		this.vPackgaeList = vPackgaeList;
	}

	/**
	 * All three fields must match under JceUtil.equals; a null argument gives false.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;

		ReportUserActionReq t = (ReportUserActionReq) o;
		return (JceUtil.equals(this.stBaseInfo, t.stBaseInfo)
				&& JceUtil.equals(this.stAuthInfo, t.stAuthInfo) && JceUtil
					.equals(this.vPackgaeList, t.vPackgaeList));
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
	 * The writes follow tag order 0, 1, 2, matching the reads in readFrom.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != stBaseInfo) {
			_os.write(stBaseInfo, 0);
		}
		if (null != stAuthInfo) {
			_os.write(stAuthInfo, 1);
		}
		if (null != vPackgaeList) {
			_os.write(vPackgaeList, 2);
		}
	}

	/**
	 * Static prototypes the stream uses to know which type to decode for tags 0, 1 and 2; readFrom
	 * fills them in lazily.
	 */
	static DeviceBaseInfo cache_stBaseInfo;

	static UserAuthInfo cache_stAuthInfo;

	static ArrayList<PackageInfo> cache_vPackgaeList;

	public void readFrom(JceInputStream _is) {
		if (null == cache_stBaseInfo) {
			cache_stBaseInfo = new DeviceBaseInfo();
		}
		this.stBaseInfo = (DeviceBaseInfo) _is.read(cache_stBaseInfo, 0, false);

		if (null == cache_stAuthInfo) {
			cache_stAuthInfo = new UserAuthInfo();
		}
		this.stAuthInfo = (UserAuthInfo) _is.read(cache_stAuthInfo, 1, false);

		// The list template needs one PackageInfo in it, since the element type is taken from that
		// item; it is added only on the first call.
		if (null == cache_vPackgaeList) {
			cache_vPackgaeList = new ArrayList<PackageInfo>();
			PackageInfo _item;
			_item = new PackageInfo();
			cache_vPackgaeList.add(_item);

		}
		this.vPackgaeList = (ArrayList<PackageInfo>) _is.read(
				cache_vPackgaeList, 2, false);

	}

	/**
	 * Each field is written with its name as label.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(stBaseInfo, "stBaseInfo");
		_ds.display(stAuthInfo, "stAuthInfo");
		_ds.display(vPackgaeList, "vPackgaeList");
	}

	/**
	 * Each field but the last is passed true.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.stBaseInfo, true);
		_ds.displaySimple(this.stAuthInfo, true);
		_ds.displaySimple(this.vPackgaeList, false);
	}

}
