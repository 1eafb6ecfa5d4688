/*
 * Holds one file's name, MD5 text, URL and size as a JCE struct that writeTo encodes with tags 0
 * to 3 and readFrom decodes from the same tags. The two methods must keep the same tag for each
 * field, or encoded data would be read into the wrong fields. readFrom treats every tag as
 * optional, so an encoding that lacks one still decodes. String fields start as empty strings, but
 * the setters, the full constructor or readFrom can leave them null, and writeTo then leaves them
 * out.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class FileBaseInfo extends JceStruct
        implements Cloneable
{

    public FileBaseInfo()
    {
        sFileName = "";
        sMd5 = "";
        sFileUrl = "";
        iFileSize = 0L;
    }

    /**
     * Each field is first reset to its default and then replaced by its argument, so the new
     * object holds exactly the given values, nulls included.
     */
    public FileBaseInfo(String sFileName, String sMd5, String sFileUrl, long iFileSize)
    {
        this.sFileName = "";
        this.sMd5 = "";
        this.sFileUrl = "";
        this.iFileSize = 0L;
        this.sFileName = sFileName;
        this.sMd5 = sMd5;
        this.sFileUrl = sFileUrl;
        this.iFileSize = iFileSize;
    }

    public String className()
    {
        return "TRom.FileBaseInfo";
    }

    public String fullClassName()
    {
        return "TRom.FileBaseInfo";
    }

    public String getSFileName()
    {
        return sFileName;
    }

    public void setSFileName(String sFileName)
    {
        this.sFileName = sFileName;
    }

    public  String getSMd5()
    {
        return sMd5;
    }

    public  void setSMd5(String sMd5)
    {
        this.sMd5 = sMd5;
    }

    public  String getSFileUrl()
    {
        return sFileUrl;
    }

    public  void setSFileUrl(String sFileUrl)
    {
        this.sFileUrl = sFileUrl;
    }

    public  long getIFileSize()
    {
        return iFileSize;
    }

    public  void setIFileSize(long iFileSize)
    {
        this.iFileSize = iFileSize;
    }

    /**
     * Two instances are equal when all four fields match through JceUtil.equals; a null argument
     * gives false.
     */
    public boolean equals(Object o)
    {
        if(o == null)
            return false;
        TRom.FileBaseInfo t = (TRom.FileBaseInfo)o;
        return (JceUtil.equals(sFileName, t.sFileName)) && (JceUtil.equals(sMd5, t.sMd5)) && (JceUtil.equals(sFileUrl, t.sFileUrl)) && (JceUtil.equals(iFileSize, t.iFileSize));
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

    /**
     * Strings are written only when non-null, but iFileSize at tag 3 is always written. For
     * example, a default instance encodes three empty strings and a size of 0.
     */
    public void writeTo(JceOutputStream _os)
    {
        if(sFileName != null)
            _os.write(sFileName, 0);
        if(sMd5 != null)
            _os.write(sMd5, 1);
        if(sFileUrl != null)
            _os.write(sFileUrl, 2);
        _os.write(iFileSize, 3);
    }

    /**
     * Fields are read in tag order 0 to 3, none required; the current iFileSize is passed in as
     * the value to fall back on.
     */
    public void readFrom(JceInputStream _is)
    {
        sFileName = _is.readString(0, false);
        sMd5 = _is.readString(1, false);
        sFileUrl = _is.readString(2, false);
        iFileSize = _is.read(iFileSize, 3, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sFileName, "sFileName");
        _ds.display(sMd5, "sMd5");
        _ds.display(sFileUrl, "sFileUrl");
        _ds.display(iFileSize, "iFileSize");
    }

    /**
     * Prints bare values in the same order as writeTo, passing true for every field except the
     * last one, iFileSize.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(sFileName, true);
        _ds.displaySimple(sMd5, true);
        _ds.displaySimple(sFileUrl, true);
        _ds.displaySimple(iFileSize, false);
    }

    public String sFileName;
    public String sMd5;
    public String sFileUrl;
    public long iFileSize;
}
