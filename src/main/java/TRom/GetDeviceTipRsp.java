/*
 * Carries the reply to a device-tip query: a list of DeviceTip entries and an integer result code,
 * encoded as a JCE struct. writeTo puts the list at tag 0 and iRet at tag 1, and readFrom reads
 * the same tags back in the same order, so the two methods must keep their tag numbers in step.
 * The static cache_vList is built on the first readFrom and then reused by every later decode to
 * tell the reader the element type.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 查询设备的提示信息
 */
public final class GetDeviceTipRsp extends JceStruct implements Cloneable
{

	/**
	 * Template list holding one default DeviceTip, shared by all instances; the reader uses it to
	 * learn which element type to build for tag 0.
	 */
	static ArrayList<DeviceTip> cache_vList;

	public String className()
	{
		return "TRom.GetDeviceTipRsp";
	}

	public String fullClassName()
	{
		return "TRom.GetDeviceTipRsp";
	}
	public ArrayList<DeviceTip> vList = null;
	public int iRet = 0;

	public GetDeviceTipRsp()
	{
	}

	public GetDeviceTipRsp(ArrayList<DeviceTip> vList, int iRet)
	{
		this.vList = vList;
		this.iRet = iRet;
	}

	public ArrayList<DeviceTip> getVList()
	{
		return vList;
	}

	public void setVList(ArrayList<DeviceTip> vList)
	{
		this.vList = vList;
	}

	public int getIRet()
	{
		return iRet;
	}

	public void setIRet(int iRet)
	{
		this.iRet = iRet;
	}

	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		GetDeviceTipRsp t = (GetDeviceTipRsp) o;
		boolean ret = JceUtil.equals(this.vList, t.vList) && JceUtil.equals(this.iRet, t.iRet);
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
		// A null list is skipped, so tag 0 is simply absent from the output, while iRet at tag 1
		// is always written.
		if (null != this.vList)
		{
			_os.write(this.vList, 0);
		}
		_os.write(this.iRet, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		if (cache_vList == null)
		{
			cache_vList = new ArrayList<DeviceTip>();
			DeviceTip t0 = new DeviceTip();
			cache_vList.add(t0);
		}
		this.vList = (ArrayList<DeviceTip>) _is.read(cache_vList, 0, false);
		this.iRet = _is.read(this.iRet, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.vList, "vList");
		_ds.display(this.iRet, "iRet");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.vList, true);
		_ds.displaySimple(this.iRet, false);
	}

}
