/*
 * Holds the reply to a device pair list request: a return code at JCE tag 0 and a list of
 * DevicePairInfo at tag 1. writeTo writes the list only when it is non-null, and readFrom decodes
 * it using a shared one-item template list.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetDevicePairListRsp extends JceStruct implements Cloneable
{

	/**
	 * Template list whose single element tells the stream the element type, since the generic type
	 * is erased at run time; built once and shared by all instances.
	 */
	static ArrayList<DevicePairInfo> cache_vDevicePairList;

	/**
	 * 返回code
	 */
	public int iRet = 0;

	/**
	 * 设备组合信息列表
	 */
	public ArrayList<DevicePairInfo> vDevicePairList = null;

	public String className()
	{
		return "TRom.GetDevicePairListRsp";
	}

	public String fullClassName()
	{
		return "TRom.GetDevicePairListRsp";
	}

	public GetDevicePairListRsp()
	{
	}

	public GetDevicePairListRsp(int iRet, ArrayList<DevicePairInfo> vDevicePairList)
	{
		this.iRet = iRet;
		this.vDevicePairList = vDevicePairList;
	}

	public int getIRet()
	{
		return iRet;
	}

	public void setIRet(int iRet)
	{
		this.iRet = iRet;
	}

	public ArrayList<DevicePairInfo> getVDevicePairList()
	{
		return vDevicePairList;
	}

	public void setVDevicePairList(ArrayList<DevicePairInfo> vDevicePairList)
	{
		this.vDevicePairList = vDevicePairList;
	}

	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		GetDevicePairListRsp t = (GetDevicePairListRsp) o;
		// The list is compared through JceUtil.equals, together with the return code.
		return (JceUtil.equals(this.iRet, t.iRet) && JceUtil.equals(this.vDevicePairList,
				t.vDevicePairList));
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
		_os.write(this.iRet, 0);
		// Only a null list is skipped; an empty list still reaches write under tag 1.
		if (null != this.vDevicePairList)
		{
			_os.write(this.vDevicePairList, 1);
		}
	}

	public void readFrom(JceInputStream _is)
	{

		this.iRet = _is.read(this.iRet, 0, false);

		// The template needs one DevicePairInfo in it; an empty list would carry no element type
		// for the stream to go by.
		if (cache_vDevicePairList == null)
		{
			cache_vDevicePairList = new ArrayList<DevicePairInfo>();
			DevicePairInfo templateItem = new DevicePairInfo();
			cache_vDevicePairList.add(templateItem);
		}
		this.vDevicePairList = (ArrayList<DevicePairInfo>) _is.read(
				cache_vDevicePairList, 1, false);

	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iRet, "iRet");
		_ds.display(this.vDevicePairList, "vDevicePairList");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.iRet, true);
		_ds.displaySimple(this.vDevicePairList, false);
	}

}
