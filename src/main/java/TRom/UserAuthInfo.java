/*
 * Wraps a single RomAccountInfo and serializes it as the nested struct under Jce tag 0. readFrom
 * rebuilds it by handing the stream a shared prototype instance, and the display methods pass the
 * nested struct to the displayer under its field name.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UserAuthInfo
		extends JceStruct
		implements Cloneable
{

	/**
	 * Starts with no nested account, so writeTo emits nothing until one is set.
	 */
	public UserAuthInfo()
	{
		stRomAccountInfo = null;
	}

	public UserAuthInfo(RomAccountInfo stRomAccountInfo)
	{
		this.stRomAccountInfo = null;
		this.stRomAccountInfo = stRomAccountInfo;
	}

	/**
	 * Null gives false; otherwise the two nested structs are compared through JceUtil.equals.
	 */
	public boolean equals(Object o)
	{
		if(o == null)
		{
			return false;
		} else
		{
			UserAuthInfo t = (UserAuthInfo)o;
			return JceUtil.equals(stRomAccountInfo, t.stRomAccountInfo);
		}
	}

	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch(Exception ex)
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
		catch(CloneNotSupportedException ex)
		{
			assert false;
		}
		return o;
	}

	public String className()
	{
		return "TRom.UserAuthInfo";
	}

	public RomAccountInfo getStRomAccountInfo()
	{
		return stRomAccountInfo;
	}

	public void setStRomAccountInfo(RomAccountInfo stRomAccountInfo)
	{
		this.stRomAccountInfo = stRomAccountInfo;
	}

	public String fullClassName()
	{
		return "TRom.UserAuthInfo";
	}

	/**
	 * When stRomAccountInfo is null, the output holds no tag 0 at all.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if(stRomAccountInfo != null)
			_os.write(stRomAccountInfo, 0);
	}

	// Prototype instance handed to the stream when reading the nested struct; created on first use.
	static RomAccountInfo romAccountInfoCache;

	/**
	 * The static prototype is shared by every UserAuthInfo and created only on the first call; the
	 * value read from tag 0 is cast back to RomAccountInfo and replaces the current field.
	 */
	public void readFrom(JceInputStream _is)
	{
		if(romAccountInfoCache == null)
			romAccountInfoCache = new RomAccountInfo();
		stRomAccountInfo = (RomAccountInfo)_is.read(romAccountInfoCache, 0, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(stRomAccountInfo, "stRomAccountInfo");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(stRomAccountInfo, false);
	}

	public RomAccountInfo stRomAccountInfo;
}
