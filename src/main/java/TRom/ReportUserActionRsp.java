/*
 * Wraps a single integer result code as a JCE response struct, written and read under tag 0.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ReportUserActionRsp extends JceStruct implements Cloneable {

	public String className() {
		return "TRom.ReportUserActionRsp";
	}

	public String fullClassName() {
		return "TRom.ReportUserActionRsp";
	}

	public ReportUserActionRsp() {
	}

	public ReportUserActionRsp(int iRet) {
		this.iRet = iRet;
	}

	public int iRet = 0;

	public int getIRet() {
		return iRet;
	}

	public void setIRet(int iRet) {
		this.iRet = iRet;
	}

	/**
	 * Equality depends only on iRet; a null argument gives false.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;

		ReportUserActionRsp t = (ReportUserActionRsp) o;
		return (JceUtil.equals(this.iRet, t.iRet));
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
	 * super.clone() supplies the copy; on CloneNotSupportedException the method returns null.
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

	/**
	 * iRet is written even when 0, so tag 0 is always in the stream.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(iRet, 0);
	}

	/**
	 * Tag 0 is optional; when absent, the current iRet is returned by read and kept.
	 */
	public void readFrom(JceInputStream _is) {
		this.iRet = _is.read(iRet, 0, false);

	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iRet, "iRet");
	}

	/**
	 * With one field, the flag passed is false.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.iRet, false);
	}

}
