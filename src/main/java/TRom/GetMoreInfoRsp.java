/*
 * Reply to the more-info query holding a single string, sUrl, as JCE tag 0. writeTo skips it when
 * null, and readFrom reads it back with readString as an optional field. Because there is no
 * struct or list field, no static type template is needed.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetMoreInfoRsp extends JceStruct implements Cloneable
{

	public String className()
	{
		return "TRom.GetMoreInfoRsp";
	}

	public String fullClassName()
	{
		return "TRom.GetMoreInfoRsp";
	}
	/**
	 * Starts as an empty string rather than null, so a freshly built reply still writes tag 0.
	 */
	public String sUrl = "";

	public GetMoreInfoRsp()
	{
	}

	public GetMoreInfoRsp(String sUrl)
	{
		this.sUrl = sUrl;
	}

	public String getSUrl()
	{
		return sUrl;
	}

	public void setSUrl(String sUrl)
	{
		this.sUrl = sUrl;
	}

	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		GetMoreInfoRsp t = (GetMoreInfoRsp) o;
		boolean ret = JceUtil.equals(this.sUrl, t.sUrl);
		return ret;
	}

	public int hashCode()
	{
		int ret = 0;
		try
		{
			throw (new Exception("Need define key first!"));
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return ret;
	}

	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		} catch (CloneNotSupportedException ex)
		{
			assert false; // impossible
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Only a null sUrl is left out; an empty string is still written.
		if (null != this.sUrl)
		{
			_os.write(this.sUrl, 0);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		this.sUrl = _is.readString(0, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sUrl, "sUrl");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.sUrl, false);
	}

}
