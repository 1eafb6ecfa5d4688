/*
 * Wraps the reply to a device information request: a return code at JCE tag 0 and a nested
 * DeviceInfo at tag 1. writeTo emits the code and, when present, the struct; readFrom reads them
 * back in the same order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 
 * 设备信息
 */
public final class GetDeviceInfoRsp extends JceStruct implements Cloneable
{

	/**
	 * Shared template telling the stream which struct to build for tag 1; created on the first
	 * readFrom.
	 */
	static DeviceInfo cache_stDeviceInfo;

	/**
	 * 返回code
	 */
	public int iRet = 0;

	/**
	 * 设备信息
	 */
	public DeviceInfo stDeviceInfo = null;

	public String className()
	{
		return "TRom.GetDeviceInfoRsp";
	}

	public String fullClassName()
	{
		return "TRom.GetDeviceInfoRsp";
	}

	public GetDeviceInfoRsp()
	{
	}

	public GetDeviceInfoRsp(int iRet, DeviceInfo stDeviceInfo)
	{
		this.iRet = iRet;
		this.stDeviceInfo = stDeviceInfo;
	}

	public int getIRet()
	{
		return iRet;
	}

	public void setIRet(int iRet)
	{
		this.iRet = iRet;
	}

	public DeviceInfo getStDeviceInfo()
	{
		return stDeviceInfo;
	}

	public void setStDeviceInfo(DeviceInfo stDeviceInfo)
	{
		this.stDeviceInfo = stDeviceInfo;
	}

	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		GetDeviceInfoRsp t = (GetDeviceInfoRsp) o;
		return (JceUtil.equals(this.iRet, t.iRet) && JceUtil.equals(this.stDeviceInfo,
				t.stDeviceInfo));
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
		// Shallow copy: the clone and the original share one DeviceInfo.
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
		_os.write(this.iRet, 0);
		// A null stDeviceInfo is skipped, so a reply carrying only a return code writes just tag
		// 0.
		if (null != this.stDeviceInfo)
		{
			_os.write(this.stDeviceInfo, 1);
		}
	}

	public void readFrom(JceInputStream _is)
	{

		this.iRet = _is.read(this.iRet, 0, false);

		// The template has to exist before the read call, because the stream is given it to know
		// the type of tag 1.
		if (cache_stDeviceInfo == null)
		{
			cache_stDeviceInfo = new DeviceInfo();
		}
		this.stDeviceInfo = (DeviceInfo) _is.read(cache_stDeviceInfo, 1, false);

	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iRet, "iRet");
		_ds.display(this.stDeviceInfo, "stDeviceInfo");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.iRet, true);
		_ds.displaySimple(this.stDeviceInfo, false);
	}

}
