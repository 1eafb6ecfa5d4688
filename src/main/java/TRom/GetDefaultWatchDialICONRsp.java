/*
 * Pairs an int result code at tag 0 with a string-to-string map at tag 1 as a response struct. The
 * code is always written, and the map only when non-null. readFrom reads both as optional and
 * passes the stream a static map holding one sample entry, which shows it that keys and values are
 * strings. That template is built on the first read by any instance and shared afterwards.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class GetDefaultWatchDialICONRsp extends JceStruct
        implements Cloneable
{

    public GetDefaultWatchDialICONRsp()
    {
        iRet = 0;
        mICON = null;
    }

    /**
     * Resets to 0 and null first and then stores the arguments, so the map passed in is kept by
     * reference.
     */
    public GetDefaultWatchDialICONRsp(int iRet, Map<String,String> mICON)
    {
        this.iRet = 0;
        this.mICON = null;
        this.iRet = iRet;
        this.mICON = mICON;
    }

    public String className()
    {
        return "TRom.GetDefaultWatchDialICONRsp";
    }

    public String fullClassName()
    {
        return "TRom.GetDefaultWatchDialICONRsp";
    }

    public int getIRet()
    {
        return iRet;
    }

    public void setIRet(int iRet)
    {
        this.iRet = iRet;
    }

    public Map<String,String> getMICON()
    {
        return mICON;
    }

    public void setMICON(Map<String,String> mICON)
    {
        this.mICON = mICON;
    }

    /**
     * Equal when the code and the map both match through JceUtil.equals; a null argument gives
     * false.
     */
    public boolean equals(Object o)
    {
        if(o == null)
            return false;
        GetDefaultWatchDialICONRsp t = (GetDefaultWatchDialICONRsp)o;
        return JceUtil.equals(iRet, t.iRet) && JceUtil.equals(mICON, t.mICON);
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

    public void writeTo(JceOutputStream _os)
    {
        _os.write(iRet, 0);
        if(mICON != null)
            _os.write(mICON, 1);
    }

    /**
     * The current iRet is the fallback for tag 0. The template map gets one entry whose key and
     * value are empty strings, where only their type matters; the result is cast back to
     * Map<String,String>.
     */
    public void readFrom(JceInputStream _is)
    {
        iRet = _is.read(iRet, 0, false);
        if(null == cache_mICON)
        {
            cache_mICON = new HashMap<String,String>();
            String key = "";
            String value = "";
            cache_mICON.put(key, value);
        }
        mICON = (Map<String,String>)_is.read(cache_mICON, 1, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iRet, "iRet");
        _ds.display(mICON, "mICON");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(iRet, true);
        _ds.displaySimple(mICON, false);
    }

    public int iRet;
    public Map<String,String> mICON;


    /**
     * A HashMap shared by all instances and used only as the key and value type template in
     * readFrom.
     */
    static Map<String,String> cache_mICON;
}
