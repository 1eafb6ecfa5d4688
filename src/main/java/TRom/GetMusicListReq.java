/*
 * Request for a music listing: an action type, a song-list id, two paging values and two optional
 * nested structs for the device and the account, encoded as JCE tags 0 through 5. writeTo emits
 * the four numeric fields unconditionally and the two structs only when they are set. readFrom
 * reads the same tags in the same order, each as optional, and numeric fields fall back to their
 * current values. Two static prototypes, cache_stBaseInfo and cache_stRomAccountInfo, are built on
 * first decode and shared by all instances to tell the reader which struct types to create.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetMusicListReq extends JceStruct implements Cloneable
{

	static int cache_eMusicActType;

	public String className()
	{
		return "TRom.GetMusicListReq";
	}

	public String fullClassName()
	{
		return "TRom.GetMusicListReq";
	}
	/**
	 * Defaults to the get-song-list action of E_MUSIC_ACT_TYPE, stored as its int value so it goes
	 * out as a plain JCE integer at tag 0.
	 */
	public int eMusicActType = E_MUSIC_ACT_TYPE.E_MUSIC_GET_SONGLIST.value();
	public long iSongListId = 0;
	/**
	 * Paging defaults to index 0 and 30 items per page; both are sent as long values at tags 2 and
	 * 3.
	 */
	public long iPageIndex = 0;
	public long iPageSize = 30;
	public DeviceBaseInfo stBaseInfo = null;
	public RomAccountInfo stRomAccountInfo = null;

	public GetMusicListReq()
	{
	}

	public GetMusicListReq(int eMusicActType, long iSongListId, long iPageIndex, long iPageSize, DeviceBaseInfo stBaseInfo, RomAccountInfo stRomAccountInfo)
	{
		this.eMusicActType = eMusicActType;
		this.iSongListId = iSongListId;
		this.iPageIndex = iPageIndex;
		this.iPageSize = iPageSize;
		this.stBaseInfo = stBaseInfo;
		this.stRomAccountInfo = stRomAccountInfo;
	}

	public int getEMusicActType()
	{
		return eMusicActType;
	}

	public void setEMusicActType(int eMusicActType)
	{
		this.eMusicActType = eMusicActType;
	}

	public long getISongListId()
	{
		return iSongListId;
	}

	public void setISongListId(long iSongListId)
	{
		this.iSongListId = iSongListId;
	}

	public long getIPageIndex()
	{
		return iPageIndex;
	}

	public void setIPageIndex(long iPageIndex)
	{
		this.iPageIndex = iPageIndex;
	}

	public long getIPageSize()
	{
		return iPageSize;
	}

	public void setIPageSize(long iPageSize)
	{
		this.iPageSize = iPageSize;
	}

	public DeviceBaseInfo getStBaseInfo()
	{
		return stBaseInfo;
	}

	public void setStBaseInfo(DeviceBaseInfo stBaseInfo)
	{
		this.stBaseInfo = stBaseInfo;
	}

	public RomAccountInfo getStRomAccountInfo()
	{
		return stRomAccountInfo;
	}

	public void setStRomAccountInfo(RomAccountInfo stRomAccountInfo)
	{
		this.stRomAccountInfo = stRomAccountInfo;
	}

	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		GetMusicListReq t = (GetMusicListReq) o;
		boolean ret = JceUtil.equals(this.eMusicActType, t.eMusicActType) && JceUtil.equals(this.iSongListId, t.iSongListId) && JceUtil.equals(this.iPageIndex, t.iPageIndex) && JceUtil.equals(this.iPageSize, t.iPageSize) && JceUtil.equals(this.stBaseInfo, t.stBaseInfo) && JceUtil.equals(this.stRomAccountInfo, t.stRomAccountInfo);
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
		// Numeric fields go out in tag order 0 to 3 even when they hold defaults, so the receiver
		// always sees a page size, which is 30 unless changed.
		_os.write(this.eMusicActType, 0);
		_os.write(this.iSongListId, 1);
		_os.write(this.iPageIndex, 2);
		_os.write(this.iPageSize, 3);
		if (null != this.stBaseInfo)
		{
			_os.write(this.stBaseInfo, 4);
		}
		if (null != this.stRomAccountInfo)
		{
			_os.write(this.stRomAccountInfo, 5);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		// Each numeric read passes the field's current value as its default, so a stream missing
		// tag 3 leaves iPageSize at 30 on a fresh object.
		this.eMusicActType = _is.read(this.eMusicActType, 0, false);
		this.iSongListId = _is.read(this.iSongListId, 1, false);
		this.iPageIndex = _is.read(this.iPageIndex, 2, false);
		this.iPageSize = _is.read(this.iPageSize, 3, false);
		// The prototype is made once and reused; each decode of tag 4 only needs its type.
		if (cache_stBaseInfo == null)
		{
			cache_stBaseInfo = new DeviceBaseInfo();
		}
		this.stBaseInfo = (DeviceBaseInfo) _is.read(cache_stBaseInfo, 4, false);
		if (cache_stRomAccountInfo == null)
		{
			cache_stRomAccountInfo = new RomAccountInfo();
		}
		this.stRomAccountInfo = (RomAccountInfo) _is.read(cache_stRomAccountInfo, 5, false);
	}
	/**
	 * Although they are declared after readFrom, these are still static fields of the class,
	 * shared by every instance and filled on first decode.
	 */
	static DeviceBaseInfo cache_stBaseInfo;
	static RomAccountInfo cache_stRomAccountInfo;

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.eMusicActType, "eMusicActType");
		_ds.display(this.iSongListId, "iSongListId");
		_ds.display(this.iPageIndex, "iPageIndex");
		_ds.display(this.iPageSize, "iPageSize");
		_ds.display(this.stBaseInfo, "stBaseInfo");
		_ds.display(this.stRomAccountInfo, "stRomAccountInfo");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.eMusicActType, true);
		_ds.displaySimple(this.iSongListId, true);
		_ds.displaySimple(this.iPageIndex, true);
		_ds.displaySimple(this.iPageSize, true);
		_ds.displaySimple(this.stBaseInfo, true);
		_ds.displaySimple(this.stRomAccountInfo, false);
	}

}
