/*
 * Reply to a music listing request: a result code, a list of song lists, a list of songs, a total
 * count and the action type, as JCE tags 0 to 4. writeTo emits the two lists only when they are
 * non-null and the three numbers always. readFrom reads all five tags as optional in the same
 * order. Each list is decoded against a static template list holding one default element, created
 * on the first readFrom and shared by all instances, which tells the reader what element type to
 * build.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 歌单列表请求的响应
 */
public final class GetMusicListRsp extends JceStruct implements Cloneable
{

	static int cache_eMusicActType;
	/**
	 * Template lists, each holding exactly one default element so the decoder can learn the
	 * element type for tags 1 and 2.
	 */
	static ArrayList<MusicSongListInfo> cache_vMusicList;
	static ArrayList<MusicInfo> cache_vMusic;

	public String className()
	{
		return "TRom.GetMusicListRsp";
	}

	public String fullClassName()
	{
		return "TRom.GetMusicListRsp";
	}
	public int iRet = 0;
	public ArrayList<MusicSongListInfo> vMusicList = null;
	public ArrayList<MusicInfo> vMusic = null;
	/**
	 * Written as its own tag, independent of the sizes of the two lists; nothing here checks that
	 * they agree.
	 */
	public long iTotal = 0;
	public int eMusicActType = 0;

	public GetMusicListRsp()
	{
	}

	public GetMusicListRsp(int iRet, ArrayList<MusicSongListInfo> vMusicList, ArrayList<MusicInfo> vMusic, long iTotal, int eMusicActType)
	{
		this.iRet = iRet;
		this.vMusicList = vMusicList;
		this.vMusic = vMusic;
		this.iTotal = iTotal;
		this.eMusicActType = eMusicActType;
	}

	public int getIRet()
	{
		return iRet;
	}

	public void setIRet(int iRet)
	{
		this.iRet = iRet;
	}

	public ArrayList<MusicSongListInfo> getVMusicList()
	{
		return vMusicList;
	}

	public void setVMusicList(ArrayList<MusicSongListInfo> vMusicList)
	{
		this.vMusicList = vMusicList;
	}

	public ArrayList<MusicInfo> getVMusic()
	{
		return vMusic;
	}

	public void setVMusic(ArrayList<MusicInfo> vMusic)
	{
		this.vMusic = vMusic;
	}

	public long getITotal()
	{
		return iTotal;
	}

	public void setITotal(long iTotal)
	{
		this.iTotal = iTotal;
	}

	public int getEMusicActType()
	{
		return eMusicActType;
	}

	public void setEMusicActType(int eMusicActType)
	{
		this.eMusicActType = eMusicActType;
	}

	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		GetMusicListRsp t = (GetMusicListRsp) o;
		boolean ret = JceUtil.equals(this.iRet, t.iRet) && JceUtil.equals(this.vMusicList, t.vMusicList) && JceUtil.equals(this.vMusic, t.vMusic) && JceUtil.equals(this.iTotal, t.iTotal) && JceUtil.equals(this.eMusicActType, t.eMusicActType);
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
		_os.write(this.iRet, 0);
		// Either list may be null and is then left out, so a reply can carry song lists, songs,
		// both or neither.
		if (null != this.vMusicList)
		{
			_os.write(this.vMusicList, 1);
		}
		if (null != this.vMusic)
		{
			_os.write(this.vMusic, 2);
		}
		_os.write(this.iTotal, 3);
		_os.write(this.eMusicActType, 4);
	}

	public void readFrom(JceInputStream _is)
	{
		this.iRet = _is.read(this.iRet, 0, false);
		// Built once on first use; the single MusicSongListInfo inside serves only as a type
		// sample for tag 1.
		if (cache_vMusicList == null)
		{
			cache_vMusicList = new ArrayList<MusicSongListInfo>();
			MusicSongListInfo t0 = new MusicSongListInfo();
			cache_vMusicList.add(t0);
		}
		this.vMusicList = (ArrayList<MusicSongListInfo>) _is.read(cache_vMusicList, 1, false);
		if (cache_vMusic == null)
		{
			cache_vMusic = new ArrayList<MusicInfo>();
			MusicInfo t1 = new MusicInfo();
			cache_vMusic.add(t1);
		}
		this.vMusic = (ArrayList<MusicInfo>) _is.read(cache_vMusic, 2, false);
		// Missing tags 3 and 4 keep the current values, which are 0 on a fresh object.
		this.iTotal = _is.read(this.iTotal, 3, false);
		this.eMusicActType = _is.read(this.eMusicActType, 4, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iRet, "iRet");
		_ds.display(this.vMusicList, "vMusicList");
		_ds.display(this.vMusic, "vMusic");
		_ds.display(this.iTotal, "iTotal");
		_ds.display(this.eMusicActType, "eMusicActType");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Every field but the last passes true, so a separator follows every field except
		// eMusicActType.
		_ds.displaySimple(this.iRet, true);
		_ds.displaySimple(this.vMusicList, true);
		_ds.displaySimple(this.vMusic, true);
		_ds.displaySimple(this.iTotal, true);
		_ds.displaySimple(this.eMusicActType, false);
	}

}
