/*
 * Holds a package name, a version code and an action type as a Jce struct encoded under tags 0 to
 * 2. writeTo and readFrom use the same tag for each field. Unlike the other two fields,
 * eActionType is read as required, while writeTo always emits it because an int is never null.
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
public final class PackageInfo extends JceStruct implements Cloneable
{
    static int cache_eActionType;

    public String sPackageName = "";

    /**
     * 包版本号
     */
    public int iVerCode = 0;

    /**
     * 动作类型，默认为0
     */
    public int eActionType = 0;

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

    /**
     * Prints each field with its name, in tag order.
     */
    @Override
    public void display( StringBuilder sb, int level )
    {
        JceDisplayer _ds = new JceDisplayer( sb, level );
        _ds.display( sPackageName, "sPackageName" );
        _ds.display( iVerCode, "iVerCode" );
        _ds.display( eActionType, "eActionType" );
    }
    @Override
    public void displaySimple( StringBuilder sb, int level )
    {
        JceDisplayer _ds = new JceDisplayer( sb, level );
        _ds.displaySimple( sPackageName, true );
        _ds.displaySimple( iVerCode, true );
        _ds.displaySimple( eActionType, false );
    }
    /**
     * Only null is rejected; any other argument is cast, so a non-PackageInfo raises
     * ClassCastException. Name, version and action type are compared with JceUtil.equals.
     */
    @Override
    public boolean equals( Object p )
    {
        if ( p == null )
        {
            return false;
        }
        PackageInfo t = ( PackageInfo ) p;
        return ( JceUtil.equals( this.sPackageName, t.sPackageName ) && JceUtil.equals( this.iVerCode, t.iVerCode ) && JceUtil.equals( this.eActionType, t.eActionType ) );
    }
    @Override
    public int hashCode()
    {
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
        this.sPackageName = _is.readString( 0, false );
        this.iVerCode = _is.read( iVerCode, 1, false );
        // true here marks tag 2 as required, whereas the name and version tags are read with
        // false; data produced by writeTo always carries tag 2.
        this.eActionType = _is.read( eActionType, 2, true );
    }
    @Override
    public void writeTo( JceOutputStream _os )
    {
        // Only the name can be null, and a null name omits tag 0; version and action type are
        // always written.
        if ( null != this.sPackageName )
        {
            _os.write( sPackageName, 0 );
        }
        _os.write( iVerCode, 1 );
        _os.write( eActionType, 2 );
    }

    public PackageInfo()
    {
    }
    public String className()
    {
        return "TRom.PackageInfo";
    }
    public String fullClassName()
    {
        return "TRom.PackageInfo";
    }

    /**
     * No range check is made on eActionType or iVerCode; any int is stored.
     */
    public PackageInfo( String sPackageName, int iVerCode, int eActionType )
    {
        this.sPackageName = sPackageName;
        this.iVerCode = iVerCode;
        this.eActionType = eActionType;
    }
    public String getSPackageName()
    {
        return sPackageName;
    }
    public void setSPackageName( String sPackageName )
    {
        this.sPackageName = sPackageName;
    }
    public int getIVerCode()
    {
        return iVerCode;
    }
    public void setIVerCode( int iVerCode )
    {
        this.iVerCode = iVerCode;
    }
    public int getEActionType()
    {
        return eActionType;
    }
    public void setEActionType( int eActionType )
    {
        this.eActionType = eActionType;
    }
}
