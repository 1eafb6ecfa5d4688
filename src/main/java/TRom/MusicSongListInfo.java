/*
 * Carries a song list's id, name and cover image as a Jce struct, with the cover held as a nested
 * MusicImg. writeTo emits tags 0 to 2 and readFrom reads them back under the same tags. When
 * parsing the cover, readFrom uses one static MusicImg shared by every instance of this class.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 歌单信息
 */
public final class MusicSongListInfo extends JceStruct implements Cloneable
{
    /**
     * 歌单ID
     */
    public long iSongListId = 0L;

    /**
     * 歌单名字
     */
    public String name = "";

    /**
     * 封面URL
     */
    public MusicImg sCoverImgURL = null;
    /**
     * Created lazily by the first readFrom call and then reused by every later readFrom on any
     * instance; it is only handed to the stream for tag 2.
     */
    static MusicImg cache_sCoverImgURL;

    @Override
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert (false);
        }
        return o;
    }

    @Override
    public void display( StringBuilder sb, int level )
    {
        JceDisplayer _ds = new JceDisplayer( sb, level );
        _ds.display( iSongListId, "iSongListId" );
        _ds.display( name, "name" );
        _ds.display( sCoverImgURL, "sCoverImgURL" );
    }
    @Override
    public void displaySimple( StringBuilder sb, int level )
    {
        JceDisplayer _ds = new JceDisplayer( sb, level );
        _ds.displaySimple( iSongListId, true );
        _ds.displaySimple( name, true );
        // sCoverImgURL is the last field, so it takes false while the two before it take true.
        _ds.displaySimple( sCoverImgURL, false );
    }
    @Override
    public boolean equals( Object p )
    {
        // Only null is rejected; any other argument is cast to MusicSongListInfo, so a different
        // type raises ClassCastException. Id, name and cover are compared with JceUtil.equals.
        if ( p == null )
        {
            return false;
        }
        MusicSongListInfo t = ( MusicSongListInfo ) p;
        return ( JceUtil.equals( this.iSongListId, t.iSongListId ) && JceUtil.equals( this.name, t.name ) && JceUtil.equals( this.sCoverImgURL, t.sCoverImgURL ) );
    }
    @Override
    public int hashCode()
    {
        // Prints a stack trace on every call and returns 0 for all instances.
        try
        {
            throw new Exception( "Need define key first!" );
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }
    @Override
    public void readFrom( JceInputStream _is )
    {
        this.iSongListId = _is.read( iSongListId, 0, false );
        this.name = _is.readString( 1, false );
        // The null check means the shared MusicImg is allocated only once; the value read for tag
        // 2 is cast back to MusicImg and stored in sCoverImgURL.
        if ( null == cache_sCoverImgURL )
        {
            cache_sCoverImgURL = new MusicImg();
        }
        this.sCoverImgURL = ( MusicImg ) _is.read( cache_sCoverImgURL, 2, false );
    }
    @Override
    public void writeTo( JceOutputStream _os )
    {
        _os.write( iSongListId, 0 );
        if ( null != this.name )
        {
            _os.write( name, 1 );
        }
        // A null name or cover leaves tag 1 or tag 2 out of the output; the id at tag 0 is always
        // written.
        if ( null != this.sCoverImgURL )
        {
            _os.write( sCoverImgURL, 2 );
        }
    }

    public MusicSongListInfo()
    {
    }
    public String className()
    {
        return "TRom.MusicSongListInfo";
    }
    public String fullClassName()
    {
        return "TRom.MusicSongListInfo";
    }

    public MusicSongListInfo( long iSongListId, String name, MusicImg sCoverImgURL )
    {
        this.iSongListId = iSongListId;
        this.name = name;
        this.sCoverImgURL = sCoverImgURL;
    }
    public long getISongListId()
    {
        return iSongListId;
    }
    public void setISongListId( long iSongListId )
    {
        this.iSongListId = iSongListId;
    }
    public String getName()
    {
        return name;
    }
    public void setName( String name )
    {
        this.name = name;
    }
    public MusicImg getSCoverImgURL()
    {
        return sCoverImgURL;
    }
    public void setSCoverImgURL( MusicImg sCoverImgURL )
    {
        this.sCoverImgURL = sCoverImgURL;
    }
}
