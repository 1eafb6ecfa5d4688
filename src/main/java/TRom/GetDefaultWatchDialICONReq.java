/*
 * Carries a DeviceBaseInfo at tag 0 and a list of package-name strings at tag 1 as a request
 * struct. writeTo skips any field that is null, and readFrom reads both tags as optional, so a
 * partly filled request round-trips with its missing fields left out. Decoding uses two static
 * templates, created on first use and shared by all instances: a blank DeviceBaseInfo and a list
 * holding one empty string. These tell the stream which nested type and which element type to
 * build.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetDefaultWatchDialICONReq extends JceStruct
        implements Cloneable
{

    public GetDefaultWatchDialICONReq()
    {
        stBaseInfo = null;
        vPkgNameList = null;
    }

    /**
     * Both fields are set to null first and then overwritten by the arguments, so the object holds
     * exactly the given references, nulls included.
     */
    public GetDefaultWatchDialICONReq(DeviceBaseInfo stBaseInfo, ArrayList<String> vPkgNameList)
    {
        this.stBaseInfo = null;
        this.vPkgNameList = null;
        this.stBaseInfo = stBaseInfo;
        this.vPkgNameList = vPkgNameList;
    }

    public String className()
    {
        return "TRom.GetDefaultWatchDialICONReq";
    }

    public String fullClassName()
    {
        return "TRom.GetDefaultWatchDialICONReq";
    }

    public DeviceBaseInfo getStBaseInfo()
    {
        return stBaseInfo;
    }

    public  void setStBaseInfo(DeviceBaseInfo stBaseInfo)
    {
        this.stBaseInfo = stBaseInfo;
    }

    public ArrayList<String> getVPkgNameList()
    {
        return vPkgNameList;
    }

    public  void setVPkgNameList(ArrayList<String> vPkgNameList)
    {
        this.vPkgNameList = vPkgNameList;
    }

    /**
     * Equal when the device info and the package list both match through JceUtil.equals; a null
     * argument gives false.
     */
    public boolean equals(Object o)
    {
        if(o == null)
            return false;
        GetDefaultWatchDialICONReq t = (GetDefaultWatchDialICONReq)o;
        return JceUtil.equals(stBaseInfo, t.stBaseInfo) && JceUtil.equals(vPkgNameList, t.vPkgNameList);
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
     * The tags must match readFrom's. With both fields null, for example in a default instance,
     * nothing at all is written.
     */
    public void writeTo(JceOutputStream _os)
    {
        if(stBaseInfo != null)
            _os.write(stBaseInfo, 0);
        if(vPkgNameList != null)
            _os.write(vPkgNameList, 1);
    }

    /**
     * Each template is built only while it is still null, so the first decode anywhere creates it
     * and later ones reuse it. The empty sample string matters only for its type.
     */
    public void readFrom(JceInputStream _is)
    {
        if(null == cache_stBaseInfo)
        {
            cache_stBaseInfo = new DeviceBaseInfo();
        }
        stBaseInfo = (DeviceBaseInfo) _is.read(cache_stBaseInfo, 0, false);
        if(null == cache_vPkgNameList)
        {
            cache_vPkgNameList = new ArrayList<String>();
            String item = "";
            cache_vPkgNameList.add(item);
        }
        vPkgNameList = (ArrayList<String>)_is.read(cache_vPkgNameList, 1, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(stBaseInfo, "stBaseInfo");
        _ds.display(vPkgNameList, "vPkgNameList");
    }

    /**
     * Prints the device info and then the package list with no field names, passing true after the
     * first and false after the last.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(stBaseInfo, true);
        _ds.displaySimple(vPkgNameList, false);
    }

    public  DeviceBaseInfo stBaseInfo;
    public ArrayList<String> vPkgNameList;

    static DeviceBaseInfo cache_stBaseInfo;
    /**
     * A shared one-element list that serves only as the String element template in readFrom.
     */
    static ArrayList<String> cache_vPkgNameList;
}
