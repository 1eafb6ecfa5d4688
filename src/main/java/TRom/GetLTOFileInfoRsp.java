/*
 * Reply to the file-info lookup: an integer result code at tag 0 and an optional FileBaseInfo at
 * tag 1, encoded as a JCE struct. writeTo always emits iRet but emits the struct only when it is
 * non-null. readFrom reads both tags as optional, in the same order. The static
 * cache_stFileBaseInfo is created on the first decode and then reused by all instances as the
 * struct type template.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetLTOFileInfoRsp extends JceStruct implements Cloneable
{

	static FileBaseInfo cache_stFileBaseInfo;

	public String className()
	{
		return "TRom.GetLTOFileInfoRsp";
	}

	public String fullClassName()
	{
		return "TRom.GetLTOFileInfoRsp";
	}
	public int iRet = 0;
	public FileBaseInfo stFileBaseInfo = null;

	public GetLTOFileInfoRsp()
	{
	}

	public GetLTOFileInfoRsp(int iRet, FileBaseInfo stFileBaseInfo)
	{
		this.iRet = iRet;
		this.stFileBaseInfo = stFileBaseInfo;
	}

	public int getIRet()
	{
		return iRet;
	}

	public void setIRet(int iRet)
	{
		this.iRet = iRet;
	}

	public FileBaseInfo getStFileBaseInfo()
	{
		return stFileBaseInfo;
	}

	public void setStFileBaseInfo(FileBaseInfo stFileBaseInfo)
	{
		this.stFileBaseInfo = stFileBaseInfo;
	}

	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		GetLTOFileInfoRsp t = (GetLTOFileInfoRsp) o;
		boolean ret = JceUtil.equals(this.iRet, t.iRet) && JceUtil.equals(this.stFileBaseInfo, t.stFileBaseInfo);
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
		// iRet is a primitive, so it is written unconditionally, even when it still holds its
		// default 0.
		_os.write(this.iRet, 0);
		if (null != this.stFileBaseInfo)
		{
			_os.write(this.stFileBaseInfo, 1);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		// Passing the current iRet as the default means a missing tag 0 leaves the field as it
		// was, for example 0 on a freshly built object.
		this.iRet = _is.read(this.iRet, 0, false);
		if (cache_stFileBaseInfo == null)
		{
			cache_stFileBaseInfo = new FileBaseInfo();
		}
		this.stFileBaseInfo = (FileBaseInfo) _is.read(cache_stFileBaseInfo, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iRet, "iRet");
		_ds.display(this.stFileBaseInfo, "stFileBaseInfo");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.iRet, true);
		_ds.displaySimple(this.stFileBaseInfo, false);
	}

}
