/*
 * Holds a package name and its integer version code and serializes them as a JCE struct. writeTo
 * emits sPkgName as tag 0 and iVersionCode as tag 1, and readFrom reads the same tags, so both
 * sides must agree on the numbering.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

// 安装包的版本号
public final class PkgVerInfo extends JceStruct implements Cloneable {

	public String className() {
		return "TRom.PkgVerInfo";
	}

	public String fullClassName() {
		return "TRom.PkgVerInfo";
	}

	public PkgVerInfo() {
	}

	public PkgVerInfo(String sPkgName, int iVersionCode) {
		this.sPkgName = sPkgName;
		this.iVersionCode = iVersionCode;
	}

	// 包名
	public String sPkgName = "";

	public String getSPkgName() {
		return sPkgName;
	}

	public void setSPkgName(String sPkgName) {
		this.sPkgName = sPkgName;
	}

	// 版本号
	public int iVersionCode = 0;

	public int getIVersionCode() {
		return iVersionCode;
	}

	public void setIVersionCode(int iVersionCode) {
		this.iVersionCode = iVersionCode;
	}

	/**
	 * Equal when both the name and the version code match; a null argument gives false.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;

		PkgVerInfo t = (PkgVerInfo) o;
		return (JceUtil.equals(this.sPkgName, t.sPkgName)
				&& JceUtil.equals(this.iVersionCode, t.iVersionCode));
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
	 * Only the name can be skipped when null; the int version code is written every time, 0
	 * included.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != sPkgName) {
			_os.write(sPkgName, 0);
		}
		_os.write(iVersionCode, 1);
	}

	/**
	 * The current iVersionCode is handed to read as the fallback, so an absent optional tag 1
	 * leaves the field as it was, which is 0 on a fresh object.
	 */
	public void readFrom(JceInputStream _is) {
		this.sPkgName = _is.readString(0, false);

		this.iVersionCode = _is.read(iVersionCode, 1, false);

	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(sPkgName, "sPkgName");
		_ds.display(iVersionCode, "iVersionCode");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.sPkgName, true);
		_ds.displaySimple(this.iVersionCode, false);
	}

}
