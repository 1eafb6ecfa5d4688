/*
 * Pairs an int result code at tag 0 with a list of WatchDialSimpleInfo entries at tag 1 as a
 * response struct. The code is always encoded; the list is encoded only when non-null. Decoding
 * reads both tags as optional and uses a static one-element list to tell the stream the element
 * type. The fields are public, so callers may also set them directly instead of through the
 * setters.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetDefaultWatchDialConfigRsp extends JceStruct
        implements Cloneable
{

    public GetDefaultWatchDialConfigRsp()
    {
        iRet = 0;
        vList = null;
    }

    /**
     * Resets to 0 and null first and then stores the arguments, so the list passed in is kept by
     * reference.
     */
    public GetDefaultWatchDialConfigRsp(int iRet, ArrayList<WatchDialSimpleInfo> vList)
    {
        this.iRet = 0;
        this.vList = null;
        this.iRet = iRet;
        this.vList = vList;
    }

    public String className()
    {
        return "TRom.GetDefaultWatchDialConfigRsp";
    }

    public String fullClassName()
    {
        return "TRom.GetDefaultWatchDialConfigRsp";
    }

    public  int getIRet()
    {
        return iRet;
    }

    public  void setIRet(int iRet)
    {
        this.iRet = iRet;
    }

    public ArrayList<WatchDialSimpleInfo> getVList()
    {
        return vList;
    }

    public  void setVList(ArrayList<WatchDialSimpleInfo> vList)
    {
        this.vList = vList;
    }

    /**
     * Equal when the code and the list both match through JceUtil.equals; a null argument gives
     * false.
     */
    public boolean equals(Object o)
    {
        if(o == null)
            return false;
        TRom.GetDefaultWatchDialConfigRsp t = (TRom.GetDefaultWatchDialConfigRsp)o;
        return JceUtil.equals(iRet, t.iRet) && JceUtil.equals(vList, t.vList);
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
     * Writes iRet even when it is 0, so the code is always present in the encoding, while a null
     * vList leaves tag 1 out.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(iRet, 0);
        if(vList != null)
            _os.write(vList, 1);
    }

    /**
     * The current iRet is the fallback for tag 0. The template list, holding one default
     * WatchDialSimpleInfo, is built on the first read by any instance and reused afterwards.
     */
    public void readFrom(JceInputStream _is)
    {
        iRet = _is.read(iRet, 0, false);
        if(null == cache_vList)
        {
            cache_vList = new ArrayList<WatchDialSimpleInfo>();
            WatchDialSimpleInfo item = new WatchDialSimpleInfo();
            cache_vList.add(item);
        }
        vList = (ArrayList<WatchDialSimpleInfo>)_is.read(cache_vList, 1, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iRet, "iRet");
        _ds.display(vList, "vList");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(iRet, true);
        _ds.displaySimple(vList, false);
    }

    public  int iRet;
    public ArrayList<WatchDialSimpleInfo> vList;

    /**
     * Template shared across instances; its single blank element only identifies the element type
     * for decoding.
     */
    static ArrayList<WatchDialSimpleInfo> cache_vList;
}
