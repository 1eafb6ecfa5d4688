/*
 * Builds a request for device information from the base info, brand, machine type and a device
 * form code, and moves it over a JCE tagged stream. Fields map to tags 0 to 3 in declaration
 * order; writeTo and readFrom must agree on that mapping, and with the peer's, for either side to
 * decode the other. The static cache_stBaseInfo is shared across instances and created on the
 * first decode.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 
 * 获取设备信息
 * 
 */
public final class GetDeviceInfoReq extends JceStruct implements Cloneable
{

	/**
	 * Template passed to the stream to mark the struct type expected at tag 0; created lazily and
	 * reused by every readFrom.
	 */
	static DeviceBaseInfo cache_stBaseInfo;

	/**
	 * 基本信息
	 */
	public DeviceBaseInfo stBaseInfo = null;

	/**
	 * 品牌
	 */
	public String sBrandName = "";

	/**
	 * 型号
	 */
	public String sMchineType = "";

	/**
	 * 设备型态
	 */
	public int iDeviceFaceType = 0;

	public String className()
	{
		return "TRom.GetDeviceInfoReq";
	}

	public String fullClassName()
	{
		return "TRom.GetDeviceInfoReq";
	}

	public GetDeviceInfoReq()
	{
	}

	public GetDeviceInfoReq(DeviceBaseInfo stBaseInfo, String sBrandName,
			String sMchineType, int iDeviceFaceType)
	{
		this.stBaseInfo = stBaseInfo;
		this.sBrandName = sBrandName;
		this.sMchineType = sMchineType;
		this.iDeviceFaceType = iDeviceFaceType;
	}

	public DeviceBaseInfo getStBaseInfo()
	{
		return stBaseInfo;
	}

	public void setStBaseInfo(DeviceBaseInfo stBaseInfo)
	{
		this.stBaseInfo = stBaseInfo;
	}

	public String getSBrandName()
	{
		return sBrandName;
	}

	public void setSBrandName(String sBrandName)
	{
		this.sBrandName = sBrandName;
	}

	public String getSMchineType()
	{
		return sMchineType;
	}

	public void setSMchineType(String sMchineType)
	{
		this.sMchineType = sMchineType;
	}

	public int getIDeviceFaceType()
	{
		return iDeviceFaceType;
	}

	public void setIDeviceFaceType(int iDeviceFaceType)
	{
		this.iDeviceFaceType = iDeviceFaceType;
	}

	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		// Equal when all four fields match under JceUtil.equals, stBaseInfo included; a null
		// argument gives false.
		GetDeviceInfoReq t = (GetDeviceInfoReq) o;
		return (JceUtil.equals(this.stBaseInfo, t.stBaseInfo)
				&& JceUtil.equals(this.sBrandName, t.sBrandName)
				&& JceUtil.equals(this.sMchineType, t.sMchineType) && JceUtil.equals(
				this.iDeviceFaceType, t.iDeviceFaceType));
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
		// Only the int device form is written unconditionally; a null base info, brand or machine
		// type leaves its tag out. For example, a request from the no-argument constructor writes
		// tags 1, 2 and 3 but not tag 0, since only stBaseInfo starts as null.
		if (null != this.stBaseInfo)
		{
			_os.write(this.stBaseInfo, 0);
		}
		if (null != this.sBrandName)
		{
			_os.write(this.sBrandName, 1);
		}
		if (null != this.sMchineType)
		{
			_os.write(this.sMchineType, 2);
		}
		_os.write(this.iDeviceFaceType, 3);
	}

	public void readFrom(JceInputStream _is)
	{
		if (cache_stBaseInfo == null)
		{
			cache_stBaseInfo = new DeviceBaseInfo();
		}
		// All reads are optional; the current iDeviceFaceType is passed as the fallback for tag 3.
		this.stBaseInfo = (DeviceBaseInfo) _is.read(cache_stBaseInfo, 0, false);

		this.sBrandName = _is.readString(1, false);

		this.sMchineType = _is.readString(2, false);

		this.iDeviceFaceType = _is.read(this.iDeviceFaceType, 3, false);

	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.stBaseInfo, "stBaseInfo");
		_ds.display(this.sBrandName, "sBrandName");
		_ds.display(this.sMchineType, "sMchineType");
		_ds.display(this.iDeviceFaceType, "iDeviceFaceType");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.stBaseInfo, true);
		_ds.displaySimple(this.sBrandName, true);
		_ds.displaySimple(this.sMchineType, true);
		_ds.displaySimple(this.iDeviceFaceType, false);
	}

}
