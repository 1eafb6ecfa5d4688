/*
 * Carries a package name with an integer status and serializes them as Jce tags 0 and 1. writeTo
 * and readFrom must use the same tag for each field, and the display methods print the same pair.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SettingInfo
		extends JceStruct
		implements Cloneable
{

	public SettingInfo()
	{
		sPkgName = "";
		iStatus = 0;
	}

	/**
	 * The parameters override the empty-string and zero defaults just set; a null sPkgName stays
	 * null.
	 */
	public SettingInfo(String sPkgName, int iStatus)
	{
		this.sPkgName = "";
		this.iStatus = 0;
		this.sPkgName = sPkgName;
		this.iStatus = iStatus;
	}

	/**
	 * Null gives false; otherwise both sPkgName and iStatus must be equal under JceUtil.equals.
	 */
	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		SettingInfo t = (SettingInfo)o;
		return JceUtil.equals(sPkgName, t.sPkgName) && JceUtil.equals(iStatus, t.iStatus);
	}

	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch(CloneNotSupportedException ex)
		{
			assert false;
		}
		return o;
	}

	public String className()
	{
		return "TRom.SettingInfo";
	}

	public String getSPkgName()
	{
		return sPkgName;
	}

	public void setSPkgName(String sPkgName)
	{
		this.sPkgName = sPkgName;
	}

	public int getIStatus()
	{
		return iStatus;
	}

	public void setIStatus(int iStatus)
	{
		this.iStatus = iStatus;
	}

	public String fullClassName()
	{
		return "TRom.SettingInfo";
	}

	/**
	 * A null sPkgName is skipped, so only tag 1 reaches the stream, whereas iStatus is written
	 * every time.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if(sPkgName != null)
			_os.write(sPkgName, 0);
		_os.write(iStatus, 1);
	}

	/**
	 * The current value of iStatus goes into the read alongside tag 1, so a default-built instance
	 * supplies 0.
	 */
	public void readFrom(JceInputStream _is)
	{
		sPkgName = _is.readString(0, false);
		iStatus = _is.read(iStatus, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(sPkgName, "sPkgName");
		_ds.display(iStatus, "iStatus");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(sPkgName, true);
		_ds.displaySimple(iStatus, false);
	}

	public String sPkgName;
	public int iStatus;
}
