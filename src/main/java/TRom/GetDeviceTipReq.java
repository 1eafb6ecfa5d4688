/*
 * Requests device tips and sends only the device base info under JCE tag 0. Its writeTo, readFrom
 * and display methods each handle just that field, and with stBaseInfo null the encoded message
 * has no tags.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 
 * 获取设备提示
 * 
 */
public final class GetDeviceTipReq extends JceStruct implements Cloneable
{

	/**
	 * Shared template for decoding tag 0, created on the first readFrom and reused by every later
	 * one.
	 */
	static DeviceBaseInfo cache_stBaseInfo;

	/**
	 * 基本信息
	 */
	public DeviceBaseInfo stBaseInfo = null;

	public String className()
	{
		return "TRom.GetDeviceTipReq";
	}

	public String fullClassName()
	{
		return "TRom.GetDeviceTipReq";
	}

	public GetDeviceTipReq()
	{
	}

	public GetDeviceTipReq(DeviceBaseInfo stBaseInfo)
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
			return false;
		GetDeviceTipReq t = (GetDeviceTipReq) o;
		return (JceUtil.equals(this.stBaseInfo, t.stBaseInfo));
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
			// Object.clone gives a shallow copy, so the clone shares stBaseInfo; the catch cannot
			// run because the class implements Cloneable.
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
		// Tag 0 is read as optional, so decoding does not demand it.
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
