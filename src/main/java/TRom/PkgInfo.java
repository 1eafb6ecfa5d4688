/*
 * Wraps a single package name as a Jce struct stored under tag 0, with the same clone, display,
 * equality, hashing and encoding routines as the other structs in this package.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 包名信息
 */
public final class PkgInfo extends JceStruct implements Cloneable
{
    public String sPackageName = "";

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
        _ds.display( sPackageName, "sPackageName" );
    }
    @Override
    public void displaySimple( StringBuilder sb, int level )
    {
        JceDisplayer _ds = new JceDisplayer( sb, level );
        // The only field is also the last one, so it takes false.
        _ds.displaySimple( sPackageName, false );
    }
    @Override
    public boolean equals( Object p )
    {
        // Only null is rejected; any other argument is cast to PkgInfo, so a different type raises
        // ClassCastException.
        if ( p == null )
        {
            return false;
        }
        PkgInfo t = ( PkgInfo ) p;
        return ( JceUtil.equals( this.sPackageName, t.sPackageName ) );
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
        // Tag 0 is read as not required, matching the single tag that writeTo may emit.
        this.sPackageName = _is.readString( 0, false );
    }
    @Override
    public void writeTo( JceOutputStream _os )
    {
        // A null name writes no tag at all.
        if ( null != this.sPackageName )
        {
            _os.write( sPackageName, 0 );
        }
    }

    public PkgInfo()
    {
    }
    public String className()
    {
        return "TRom.PkgInfo";
    }
    public String fullClassName()
    {
        return "TRom.PkgInfo";
    }

    /**
     * Stores the name as given; null is accepted here and later skipped by writeTo.
     */
    public PkgInfo( String sPackageName )
    {
        this.sPackageName = sPackageName;
    }
    public String getSPackageName()
    {
        return sPackageName;
    }
    public void setSPackageName( String sPackageName )
    {
        this.sPackageName = sPackageName;
    }
}
