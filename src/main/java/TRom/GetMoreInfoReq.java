/*
 * Request wrapper for a more-info query holding just a DeviceBaseInfo at JCE tag 0. writeTo skips
 * the field when it is null. readFrom decodes it as optional, using a static prototype that is
 * created on first use and shared by all instances. Tag 0 must stay the same in both methods for a
 * round trip to work.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetMoreInfoReq extends JceStruct implements Cloneable
{

	/**
	 * Shared template that tells the reader which struct type sits at tag 0; it is built on the
	 * first readFrom.
	 */
	static DeviceBaseInfo cache_stBaseInfo;

	public String className()
	{
		return "TRom.GetMoreInfoReq";
	}

	public String fullClassName()
	{
		return "TRom.GetMoreInfoReq";
	}
	public DeviceBaseInfo stBaseInfo = null;

	public GetMoreInfoReq()
	{
	}

	public GetMoreInfoReq(DeviceBaseInfo stBaseInfo)
	{
		this.stBaseInfo = stBaseInfo;
	}

	public DeviceBaseInfo getStBaseInfo()
	{
		return stBaseInfo;
	}

	public void setStBaseInfo(DeviceBaseInfo stBaseInfo)
	{
		this.stBaseInfo = stBaseInfo;
	}

	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		GetMoreInfoReq t = (GetMoreInfoReq) o;
		boolean ret = JceUtil.equals(this.stBaseInfo, t.stBaseInfo);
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
		if (null != this.stBaseInfo)
		{
			_os.write(this.stBaseInfo, 0);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		if (cache_stBaseInfo == null)
		{
			cache_stBaseInfo = new DeviceBaseInfo();
		}
		// The false argument marks tag 0 as optional, so a stream without it decodes without
		// error.
		this.stBaseInfo = (DeviceBaseInfo) _is.read(cache_stBaseInfo, 0, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.stBaseInfo, "stBaseInfo");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.stBaseInfo, false);
	}

}
