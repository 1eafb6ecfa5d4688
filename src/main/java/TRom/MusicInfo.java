/*
 * Holds one music track's name, singer, file size, id and URL as a Jce struct that can be encoded,
 * parsed back, printed and compared. writeTo and readFrom map the fields to tags 0 through 4 in
 * the same order, so both methods must change together or encoded data will no longer line up.
 * display, displaySimple and equals walk the fields in that same order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 单首音乐信息
 */
public final class MusicInfo extends JceStruct implements Cloneable
{
    /**
     * 音乐名字
     */
    public String sMusicName = "";

    /**
     * 歌手名字
     */
    public String sSinger = "";

    /**
     * 文件大小
     */
    public long iFileSize = 0L;

    /**
     * 音乐ID
     */
    public long iMusiceId = 0L;

    /**
     * 音乐URL
     */
    public String sMusicURL = "";

    /**
     * Relies on the class implementing Cloneable; the assert only fires when assertions are
     * enabled, so otherwise a CloneNotSupportedException would make this return null.
     */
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
        _ds.display( sMusicName, "sMusicName" );
        _ds.display( sSinger, "sSinger" );
        _ds.display( iFileSize, "iFileSize" );
        _ds.display( iMusiceId, "iMusiceId" );
        _ds.display( sMusicURL, "sMusicURL" );
    }
    /**
     * Passes true for every field except the last, sMusicURL, which takes false; keep that pattern
     * when adding or reordering fields.
     */
    @Override
    public void displaySimple( StringBuilder sb, int level )
    {
        JceDisplayer _ds = new JceDisplayer( sb, level );
        _ds.displaySimple( sMusicName, true );
        _ds.displaySimple( sSinger, true );
        _ds.displaySimple( iFileSize, true );
        _ds.displaySimple( iMusiceId, true );
        _ds.displaySimple( sMusicURL, false );
    }
    @Override
    public boolean equals( Object p )
    {
        // Only null is rejected; any other argument is cast, so a non-MusicInfo object raises
        // ClassCastException. The five fields are then compared one by one with JceUtil.equals.
        if ( p == null )
        {
            return false;
        }
        MusicInfo t = ( MusicInfo ) p;
        return ( JceUtil.equals( this.sMusicName, t.sMusicName ) && JceUtil.equals( this.sSinger, t.sSinger ) && JceUtil.equals( this.iFileSize, t.iFileSize ) && JceUtil.equals( this.iMusiceId, t.iMusiceId ) && JceUtil.equals( this.sMusicURL, t.sMusicURL ) );
    }
    @Override
    public int hashCode()
    {
        // Every call builds and catches an exception, prints its stack trace with the "Need define
        // key first!" message, and returns 0, so all instances share one hash code even though
        // equals compares fields.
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
        // Tags must match writeTo: 0 name, 1 singer, 2 size, 3 id, 4 URL, each read with false as
        // not required. The numeric reads receive the current field value as their first argument.
        this.sMusicName = _is.readString( 0, false );
        this.sSinger = _is.readString( 1, false );
        this.iFileSize = _is.read( iFileSize, 2, false );
        this.iMusiceId = _is.read( iMusiceId, 3, false );
        this.sMusicURL = _is.readString( 4, false );
    }
    @Override
    public void writeTo( JceOutputStream _os )
    {
        // A null string is skipped, so its tag is absent from the output, while the two long
        // fields at tags 2 and 3 are always written.
        if ( null != this.sMusicName )
        {
            _os.write( sMusicName, 0 );
        }
        if ( null != this.sSinger )
        {
            _os.write( sSinger, 1 );
        }
        _os.write( iFileSize, 2 );
        _os.write( iMusiceId, 3 );
        if ( null != this.sMusicURL )
        {
            _os.write( sMusicURL, 4 );
        }
    }

    public MusicInfo()
    {
    }
    /**
     * Returns the package-qualified name as a literal, so renaming the class or package needs this
     * and fullClassName updated by hand.
     */
    public String className()
    {
        return "TRom.MusicInfo";
    }
    public String fullClassName()
    {
        return "TRom.MusicInfo";
    }

    /**
     * Stores the arguments as given with no null checks; a null string passed here is later left
     * out by writeTo.
     */
    public MusicInfo( String sMusicName, String sSinger, long iFileSize, long iMusiceId, String sMusicURL )
    {
        this.sMusicName = sMusicName;
        this.sSinger = sSinger;
        this.iFileSize = iFileSize;
        this.iMusiceId = iMusiceId;
        this.sMusicURL = sMusicURL;
    }
    public String getSMusicName()
    {
        return sMusicName;
    }
    public void setSMusicName( String sMusicName )
    {
        this.sMusicName = sMusicName;
    }
    public String getSSinger()
    {
        return sSinger;
    }
    public void setSSinger( String sSinger )
    {
        this.sSinger = sSinger;
    }
    public long getIFileSize()
    {
        return iFileSize;
    }
    public void setIFileSize( long iFileSize )
    {
        this.iFileSize = iFileSize;
    }
    public long getIMusiceId()
    {
        return iMusiceId;
    }
    public void setIMusiceId( long iMusiceId )
    {
        this.iMusiceId = iMusiceId;
    }
    public String getSMusicURL()
    {
        return sMusicURL;
    }
    public void setSMusicURL( String sMusicURL )
    {
        this.sMusicURL = sMusicURL;
    }
}
