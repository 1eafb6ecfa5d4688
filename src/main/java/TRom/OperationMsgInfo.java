/*
 * Carries a message with an id, title, content text, icon URL and a begin and end timestamp as a
 * Jce struct. writeTo emits the six fields under tags 0 to 5 and readFrom reads them back under
 * the same tags, so a field's tag must stay identical in both. display, displaySimple and equals
 * walk the fields in declaration order. The timestamps are plain longs; no unit or ordering
 * between them is enforced here.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class OperationMsgInfo extends JceStruct implements Cloneable
{
    /**
     * 消息ID
     */
    public long lMsgID = 0L;

    /**
     * 消息标题
     */
    public String sTtitle = "";

    /**
     * 消息文本
     */
    public String sContent = "";

    /**
     * 消息icon
     */
    public String sIconUrl = "";

    /**
     * 消息生效时间戳
     */
    public long lBeginTimestamp = 0L;

    /**
     * 消息失效时间戳
     */
    public long lEndTimestamp = 0L;

    /**
     * The assert only runs when assertions are enabled; otherwise a CloneNotSupportedException
     * makes this return null.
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
        _ds.display( lMsgID, "lMsgID" );
        _ds.display( sTtitle, "sTtitle" );
        _ds.display( sContent, "sContent" );
        _ds.display( sIconUrl, "sIconUrl" );
        _ds.display( lBeginTimestamp, "lBeginTimestamp" );
        _ds.display( lEndTimestamp, "lEndTimestamp" );
    }
    @Override
    public void displaySimple( StringBuilder sb, int level )
    {
        JceDisplayer _ds = new JceDisplayer( sb, level );
        _ds.displaySimple( lMsgID, true );
        _ds.displaySimple( sTtitle, true );
        _ds.displaySimple( sContent, true );
        _ds.displaySimple( sIconUrl, true );
        _ds.displaySimple( lBeginTimestamp, true );
        // lEndTimestamp, as the last field, takes false; every earlier field takes true.
        _ds.displaySimple( lEndTimestamp, false );
    }
    @Override
    public boolean equals( Object p )
    {
        // Only null is rejected; any other argument is cast, so a non-OperationMsgInfo raises
        // ClassCastException. All six fields must match for true.
        if ( p == null )
        {
            return false;
        }
        OperationMsgInfo t = ( OperationMsgInfo ) p;
        return ( JceUtil.equals( this.lMsgID, t.lMsgID ) && JceUtil.equals( this.sTtitle, t.sTtitle ) && JceUtil.equals( this.sContent, t.sContent ) && JceUtil.equals( this.sIconUrl, t.sIconUrl ) && JceUtil.equals( this.lBeginTimestamp, t.lBeginTimestamp ) && JceUtil.equals( this.lEndTimestamp, t.lEndTimestamp ) );
    }
    @Override
    public int hashCode()
    {
        // Prints a stack trace on every call and returns 0, so every instance hashes alike.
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
        // Tag map: 0 id, 1 title, 2 content, 3 icon, 4 begin, 5 end, all read as not required; the
        // longs pass their current value into read.
        this.lMsgID = _is.read( lMsgID, 0, false );
        this.sTtitle = _is.readString( 1, false );
        this.sContent = _is.readString( 2, false );
        this.sIconUrl = _is.readString( 3, false );
        this.lBeginTimestamp = _is.read( lBeginTimestamp, 4, false );
        this.lEndTimestamp = _is.read( lEndTimestamp, 5, false );
    }
    @Override
    public void writeTo( JceOutputStream _os )
    {
        // The longs at tags 0, 4 and 5 are always written; each string is written only when
        // non-null, so for example a null sTtitle leaves tag 1 out and the output goes from tag 0
        // straight to tag 2.
        _os.write( lMsgID, 0 );
        if ( null != this.sTtitle )
        {
            _os.write( sTtitle, 1 );
        }
        if ( null != this.sContent )
        {
            _os.write( sContent, 2 );
        }
        if ( null != this.sIconUrl )
        {
            _os.write( sIconUrl, 3 );
        }
        _os.write( lBeginTimestamp, 4 );
        _os.write( lEndTimestamp, 5 );
    }

    public OperationMsgInfo()
    {
    }
    /**
     * Literal package-qualified name; it must be edited by hand if the class or package is
     * renamed.
     */
    public String className()
    {
        return "TRom.OperationMsgInfo";
    }
    public String fullClassName()
    {
        return "TRom.OperationMsgInfo";
    }

    /**
     * Takes every value as given; nothing checks that the strings are non-null or that
     * lBeginTimestamp is not after lEndTimestamp.
     */
    public OperationMsgInfo( long lMsgID, String sTtitle, String sContent, String sIconUrl, long lBeginTimestamp, long lEndTimestamp )
    {
        this.lMsgID = lMsgID;
        this.sTtitle = sTtitle;
        this.sContent = sContent;
        this.sIconUrl = sIconUrl;
        this.lBeginTimestamp = lBeginTimestamp;
        this.lEndTimestamp = lEndTimestamp;
    }
    public long getLMsgID()
    {
        return lMsgID;
    }
    public void setLMsgID( long lMsgID )
    {
        this.lMsgID = lMsgID;
    }
    public String getSTtitle()
    {
        return sTtitle;
    }
    public void setSTtitle( String sTtitle )
    {
        this.sTtitle = sTtitle;
    }
    public String getSContent()
    {
        return sContent;
    }
    public void setSContent( String sContent )
    {
        this.sContent = sContent;
    }
    public String getSIconUrl()
    {
        return sIconUrl;
    }
    public void setSIconUrl( String sIconUrl )
    {
        this.sIconUrl = sIconUrl;
    }
    public long getLBeginTimestamp()
    {
        return lBeginTimestamp;
    }
    public void setLBeginTimestamp( long lBeginTimestamp )
    {
        this.lBeginTimestamp = lBeginTimestamp;
    }
    public long getLEndTimestamp()
    {
        return lEndTimestamp;
    }
    public void setLEndTimestamp( long lEndTimestamp )
    {
        this.lEndTimestamp = lEndTimestamp;
    }
}
