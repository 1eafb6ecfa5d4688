/*
 * Bundles a return code with an app package's MD5, download and icon URLs, name, package name,
 * version code, size and minimum supported version as a Jce struct. The nine fields map to tags 0
 * to 8 in declaration order in both writeTo and readFrom, and display, displaySimple and equals
 * follow the same order. iRet is an int while the last three fields are longs; the read and write
 * overloads are chosen by each field's Java type, so changing a field's type changes which
 * overload runs.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 更新包信息
 */
public final class PhoneAppInfo extends JceStruct implements Cloneable
{
    /**
     * 返回码
     */
    public int iRet = 0;

    /**
     * apk md5值
     */
    public String sMd5 = "";

    /**
     * apk下载地址
     */
    public String sAPKUrl = "";

    /**
     * apk的icon下载地址
     */
    public String sIconUrl = "";

    /**
     * apk 名字
     */
    public String sAppName = "";

    /**
     * apk 包名
     */
    public String sPackageName = "";

    /**
     * apk 的versionCode
     */
    public long iVersionCode = 0L;

    /**
     * apk大小
     */
    public long iFileSize = 0L;

    /**
     * 该应用最低支持的版本号
     */
    public long iMinSdkVersion = 0L;

    /**
     * With assertions disabled, a CloneNotSupportedException makes this return null instead of
     * failing.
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
        _ds.display( iRet, "iRet" );
        _ds.display( sMd5, "sMd5" );
        _ds.display( sAPKUrl, "sAPKUrl" );
        _ds.display( sIconUrl, "sIconUrl" );
        _ds.display( sAppName, "sAppName" );
        _ds.display( sPackageName, "sPackageName" );
        _ds.display( iVersionCode, "iVersionCode" );
        _ds.display( iFileSize, "iFileSize" );
        _ds.display( iMinSdkVersion, "iMinSdkVersion" );
    }
    @Override
    public void displaySimple( StringBuilder sb, int level )
    {
        JceDisplayer _ds = new JceDisplayer( sb, level );
        _ds.displaySimple( iRet, true );
        _ds.displaySimple( sMd5, true );
        _ds.displaySimple( sAPKUrl, true );
        _ds.displaySimple( sIconUrl, true );
        _ds.displaySimple( sAppName, true );
        _ds.displaySimple( sPackageName, true );
        _ds.displaySimple( iVersionCode, true );
        _ds.displaySimple( iFileSize, true );
        // iMinSdkVersion is the last field, so it alone takes false.
        _ds.displaySimple( iMinSdkVersion, false );
    }
    @Override
    public boolean equals( Object p )
    {
        // Only null is rejected; any other argument is cast to PhoneAppInfo, so a different type
        // raises ClassCastException. All nine fields must be equal under JceUtil.equals.
        if ( p == null )
        {
            return false;
        }
        PhoneAppInfo t = ( PhoneAppInfo ) p;
        return ( JceUtil.equals( this.iRet, t.iRet ) && JceUtil.equals( this.sMd5, t.sMd5 ) && JceUtil.equals( this.sAPKUrl, t.sAPKUrl ) && JceUtil.equals( this.sIconUrl, t.sIconUrl ) && JceUtil.equals( this.sAppName, t.sAppName ) && JceUtil.equals( this.sPackageName, t.sPackageName ) && JceUtil.equals( this.iVersionCode, t.iVersionCode ) && JceUtil.equals( this.iFileSize, t.iFileSize ) && JceUtil.equals( this.iMinSdkVersion, t.iMinSdkVersion ) );
    }
    @Override
    public int hashCode()
    {
        // Prints the "Need define key first!" stack trace on every call and returns 0, so every
        // instance has the same hash code.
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
        // Tag map: 0 iRet, 1 sMd5, 2 sAPKUrl, 3 sIconUrl, 4 sAppName, 5 sPackageName, 6
        // iVersionCode, 7 iFileSize, 8 iMinSdkVersion; every tag is read with false as not
        // required, and the numeric reads pass in the current field value.
        this.iRet = _is.read( iRet, 0, false );
        this.sMd5 = _is.readString( 1, false );
        this.sAPKUrl = _is.readString( 2, false );
        this.sIconUrl = _is.readString( 3, false );
        this.sAppName = _is.readString( 4, false );
        this.sPackageName = _is.readString( 5, false );
        this.iVersionCode = _is.read( iVersionCode, 6, false );
        this.iFileSize = _is.read( iFileSize, 7, false );
        this.iMinSdkVersion = _is.read( iMinSdkVersion, 8, false );
    }
    @Override
    public void writeTo( JceOutputStream _os )
    {
        // iRet and the three longs are always written; the five strings are written only when
        // non-null, so for example a null sIconUrl leaves tag 3 out and the output goes from tag 2
        // straight to tag 4.
        _os.write( iRet, 0 );
        if ( null != this.sMd5 )
        {
            _os.write( sMd5, 1 );
        }
        if ( null != this.sAPKUrl )
        {
            _os.write( sAPKUrl, 2 );
        }
        if ( null != this.sIconUrl )
        {
            _os.write( sIconUrl, 3 );
        }
        if ( null != this.sAppName )
        {
            _os.write( sAppName, 4 );
        }
        if ( null != this.sPackageName )
        {
            _os.write( sPackageName, 5 );
        }
        _os.write( iVersionCode, 6 );
        _os.write( iFileSize, 7 );
        _os.write( iMinSdkVersion, 8 );
    }

    public PhoneAppInfo()
    {
    }
    /**
     * Returns the package-qualified name as a literal; keep it in step with the class and package
     * names.
     */
    public String className()
    {
        return "TRom.PhoneAppInfo";
    }
    public String fullClassName()
    {
        return "TRom.PhoneAppInfo";
    }

    /**
     * Parameter order follows tag order 0 to 8; values are stored unchecked, so a null string
     * passes through to writeTo, which then skips its tag.
     */
    public PhoneAppInfo( int iRet, String sMd5, String sAPKUrl, String sIconUrl, String sAppName, String sPackageName, long iVersionCode, long iFileSize, long iMinSdkVersion )
    {
        this.iRet = iRet;
        this.sMd5 = sMd5;
        this.sAPKUrl = sAPKUrl;
        this.sIconUrl = sIconUrl;
        this.sAppName = sAppName;
        this.sPackageName = sPackageName;
        this.iVersionCode = iVersionCode;
        this.iFileSize = iFileSize;
        this.iMinSdkVersion = iMinSdkVersion;
    }
    public int getIRet()
    {
        return iRet;
    }
    public void setIRet( int iRet )
    {
        this.iRet = iRet;
    }
    public String getSMd5()
    {
        return sMd5;
    }
    public void setSMd5( String sMd5 )
    {
        this.sMd5 = sMd5;
    }
    public String getSAPKUrl()
    {
        return sAPKUrl;
    }
    public void setSAPKUrl( String sAPKUrl )
    {
        this.sAPKUrl = sAPKUrl;
    }
    public String getSIconUrl()
    {
        return sIconUrl;
    }
    public void setSIconUrl( String sIconUrl )
    {
        this.sIconUrl = sIconUrl;
    }
    public String getSAppName()
    {
        return sAppName;
    }
    public void setSAppName( String sAppName )
    {
        this.sAppName = sAppName;
    }
    public String getSPackageName()
    {
        return sPackageName;
    }
    public void setSPackageName( String sPackageName )
    {
        this.sPackageName = sPackageName;
    }
    public long getIVersionCode()
    {
        return iVersionCode;
    }
    public void setIVersionCode( long iVersionCode )
    {
        this.iVersionCode = iVersionCode;
    }
    public long getIFileSize()
    {
        return iFileSize;
    }
    public void setIFileSize( long iFileSize )
    {
        this.iFileSize = iFileSize;
    }
    public long getIMinSdkVersion()
    {
        return iMinSdkVersion;
    }
    /**
     * Stores the value unchecked, like every setter here; negative values are kept as given.
     */
    public void setIMinSdkVersion( long iMinSdkVersion )
    {
        this.iMinSdkVersion = iMinSdkVersion;
    }
}
