/*
 * Carries the answer to a detail URL request: a return code, the package name and the detail URL,
 * encoded under JCE tags 0, 1 and 2. writeTo and readFrom walk the fields in the same tag order,
 * and display and displaySimple render them as text.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 详情url返回
 */
public final class GetDetailURLRsp extends JceStruct implements Cloneable
{

	/**
	 * 返回值
	 */
	public int iRet = 0;

	/**
	 * packagename
	 */
	public String sPackageName = "";

	/**
	 * 详情url
	 */
	public String sDetailUrl = "";

	public String className()
	{
		return "TRom.GetDetailURLRsp";
	}

	public String fullClassName()
	{
		return "TRom.GetDetailURLRsp";
	}

	public GetDetailURLRsp()
	{
	}

	public GetDetailURLRsp(int iRet, String sPackageName, String sDetailUrl)
	{
		this.iRet = iRet;
		this.sPackageName = sPackageName;
		this.sDetailUrl = sDetailUrl;
	}

	public int getIRet()
	{
		return iRet;
	}

	public void setIRet(int iRet)
	{
		this.iRet = iRet;
	}

	public String getSPackageName()
	{
		return sPackageName;
	}

	public void setSPackageName(String sPackageName)
	{
		this.sPackageName = sPackageName;
	}

	public String getSDetailUrl()
	{
		return sDetailUrl;
	}

	public void setSDetailUrl(String sDetailUrl)
	{
		this.sDetailUrl = sDetailUrl;
	}

	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		GetDetailURLRsp t = (GetDetailURLRsp) o;
		return (JceUtil.equals(this.iRet, t.iRet)
				&& JceUtil.equals(this.sPackageName, t.sPackageName) && JceUtil.equals(
				this.sDetailUrl, t.sDetailUrl));
	}

	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch (Exception ex)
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
		catch (CloneNotSupportedException e)
		{
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// The return code is always written; either string is dropped when null, so tags 1 and 2
		// may be missing on the wire.
		_os.write(this.iRet, 0);
		if (null != this.sPackageName)
		{
			_os.write(this.sPackageName, 1);
		}
		if (null != this.sDetailUrl)
		{
			_os.write(this.sDetailUrl, 2);
		}
	}

	public void readFrom(JceInputStream _is)
	{

		// Each tag is read as optional and the current iRet is passed as the fallback; no cache
		// template is needed because every field is an int or a string.
		this.iRet = _is.read(this.iRet, 0, false);

		this.sPackageName = _is.readString(1, false);

		this.sDetailUrl = _is.readString(2, false);

	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iRet, "iRet");
		_ds.display(this.sPackageName, "sPackageName");
		_ds.display(this.sDetailUrl, "sDetailUrl");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Passing true after every field but the last puts a separator between values and none
		// after the URL.
		_ds.displaySimple(this.iRet, true);
		_ds.displaySimple(this.sPackageName, true);
		_ds.displaySimple(this.sDetailUrl, false);
	}

}
