/*
 * Holds a request for a package's detail URL and moves it over a JCE tagged stream. writeTo emits
 * device base info, request type, package name and version code under tags 0 to 3, and readFrom
 * decodes the same tags in the same order, so both must stay aligned with each other and with the
 * peer's schema. The static cache_stBaseInfo is shared by every instance and is created lazily by
 * readFrom.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 根据包名取对应详情url
 */
public final class GetDetailURLReq extends JceStruct implements Cloneable
{

	/**
	 * Template DeviceBaseInfo handed to the stream so it knows which struct type to decode for tag
	 * 0; created on the first readFrom and reused after that.
	 */
	static DeviceBaseInfo cache_stBaseInfo;

	static int cache_eReqType;

	/**
	 * 基本信息
	 */
	public DeviceBaseInfo stBaseInfo = null;

	/**
	 * 请求类别
	 */
	public int eReqType = 0;

	/**
	 * packagename
	 */
	public String sPackageName = "";

	/**
	 * 版本号
	 */
	public int iVerCode = 0;

	public String className()
	{
		return "TRom.GetDetailURLReq";
	}

	public String fullClassName()
	{
		return "TRom.GetDetailURLReq";
	}

	public GetDetailURLReq()
	{
	}

	public GetDetailURLReq(DeviceBaseInfo stBaseInfo, int eReqType, String sPackageName,
			int iVerCode)
	{
		this.stBaseInfo = stBaseInfo;
		this.eReqType = eReqType;
		this.sPackageName = sPackageName;
		this.iVerCode = iVerCode;
	}

	public DeviceBaseInfo getStBaseInfo()
	{
		return stBaseInfo;
	}

	public void setStBaseInfo(DeviceBaseInfo stBaseInfo)
	{
		this.stBaseInfo = stBaseInfo;
	}

	public int getEReqType()
	{
		return eReqType;
	}

	public void setEReqType(int eReqType)
	{
		this.eReqType = eReqType;
	}

	public String getSPackageName()
	{
		return sPackageName;
	}

	public void setSPackageName(String sPackageName)
	{
		this.sPackageName = sPackageName;
	}

	public int getIVerCode()
	{
		return iVerCode;
	}

	public void setIVerCode(int iVerCode)
	{
		this.iVerCode = iVerCode;
	}

	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		GetDetailURLReq t = (GetDetailURLReq) o;
		// Two requests are equal when all four fields match under JceUtil.equals; a null argument
		// gives false.
		return (JceUtil.equals(this.stBaseInfo, t.stBaseInfo)
				&& JceUtil.equals(this.eReqType, t.eReqType)
				&& JceUtil.equals(this.sPackageName, t.sPackageName)
				&& JceUtil.equals(this.iVerCode, t.iVerCode));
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
			// Object.clone makes a shallow copy, so the clone shares stBaseInfo with the original;
			// the catch cannot run because the class implements Cloneable.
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
		// Null objects and strings are left out of the stream, while both ints are always written,
		// so a reader may find tag 0 or tag 2 missing.
		if (null != this.stBaseInfo)
		{
			_os.write(this.stBaseInfo, 0);
		}
		_os.write(this.eReqType, 1);
		if (null != this.sPackageName)
		{
			_os.write(this.sPackageName, 2);
		}
		_os.write(this.iVerCode, 3);
	}

	public void readFrom(JceInputStream _is)
	{
		if (cache_stBaseInfo == null)
		{
			cache_stBaseInfo = new DeviceBaseInfo();
		}
		// Every field is read as optional rather than required; for the int fields the current
		// value is passed as the fallback.
		this.stBaseInfo = (DeviceBaseInfo) _is.read(cache_stBaseInfo, 0, false);

		this.eReqType = _is.read(this.eReqType, 1, false);

		this.sPackageName = _is.readString(2, false);

		this.iVerCode = _is.read(this.iVerCode, 3, false);

	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.stBaseInfo, "stBaseInfo");
		_ds.display(this.eReqType, "eReqType");
		_ds.display(this.sPackageName, "sPackageName");
		_ds.display(this.iVerCode, "iVerCode");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.stBaseInfo, true);
		_ds.displaySimple(this.eReqType, true);
		_ds.displaySimple(this.sPackageName, true);
		_ds.displaySimple(this.iVerCode, false);
	}

}
