/*
 * Pairs a phone-side package name with a watch-side package name and carries the pair through JCE
 * streams. writeTo puts sPhonePkg under tag 0 and sWatchPkg under tag 1, and readFrom reads the
 * same tags back, so the two methods must keep their tag numbers in step.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PkgRelateInfo extends JceStruct implements Cloneable {

	public String className() {
		return "TRom.PkgRelateInfo";
	}

	public String fullClassName() {
		return "TRom.PkgRelateInfo";
	}

	public PkgRelateInfo() {
	}

	public PkgRelateInfo(String sPhonePkg, String sWatchPkg) {
		this.sPhonePkg = sPhonePkg;
		this.sWatchPkg = sWatchPkg;
	}

	// 手机包名
	public String sPhonePkg = "";

	public String getSPhonePkg() {
		return sPhonePkg;
	}

	public void setSPhonePkg(String sPhonePkg) {
		this.sPhonePkg = sPhonePkg;
	}

	// 对应的手表侧包名
	public String sWatchPkg = "";

	public String getSWatchPkg() {
		return sWatchPkg;
	}

	public void setSWatchPkg(String sWatchPkg) {
		this.sWatchPkg = sWatchPkg;
	}

	/**
	 * Two objects match when both strings match under JceUtil.equals; a null argument gives false.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;

		PkgRelateInfo t = (PkgRelateInfo) o;
		return (JceUtil.equals(this.sPhonePkg, t.sPhonePkg)
				&& JceUtil.equals(this.sWatchPkg, t.sWatchPkg));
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
	 * A null string is left out of the stream, so its tag is absent rather than written empty.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != sPhonePkg) {
			_os.write(sPhonePkg, 0);
		}
		if (null != sWatchPkg) {
			_os.write(sWatchPkg, 1);
		}
	}

	/**
	 * Both tags are read as optional, with false passed as the required flag.
	 */
	public void readFrom(JceInputStream _is) {
		this.sPhonePkg = _is.readString(0, false);

		this.sWatchPkg = _is.readString(1, false);

	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(sPhonePkg, "sPhonePkg");
		_ds.display(sWatchPkg, "sWatchPkg");
	}

	/**
	 * The boolean is true for every field but the last.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.sPhonePkg, true);
		_ds.displaySimple(this.sWatchPkg, false);
	}

}
