/*
 * Carries a DeviceBaseInfo at tag 0 and a list of string IDs at tag 1 as a request struct. Each
 * reference field is written only when non-null and read as optional, so either one can be absent
 * from an encoding. readFrom fills two static templates on first use, a blank DeviceBaseInfo and a
 * list holding one empty string. These show the stream the nested type and the list element type,
 * and every instance shares them.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetDefaultWatchDialConfigReq extends JceStruct
        implements Cloneable
{

    public GetDefaultWatchDialConfigReq()
    {
        stBaseInfo = null;
        vId = null;
    }

    /**
     * Both fields are reset to null and then assigned, so the new object holds exactly the given
     * references, nulls included.
     */
    public GetDefaultWatchDialConfigReq(DeviceBaseInfo stBaseInfo, ArrayList<String> vId)
    {
        this.stBaseInfo = null;
        this.vId = null;
        this.stBaseInfo = stBaseInfo;
        this.vId = vId;
    }

    public String className()
    {
        return "TRom.GetDefaultWatchDialConfigReq";
    }

    public String fullClassName()
    {
        return "TRom.GetDefaultWatchDialConfigReq";
    }

    public DeviceBaseInfo getStBaseInfo()
    {
        return stBaseInfo;
    }

    public void setStBaseInfo(DeviceBaseInfo stBaseInfo)
    {
        this.stBaseInfo = stBaseInfo;
    }

    public ArrayList<String> getVId()
    {
        return vId;
    }

    public void setVId(ArrayList<String> vId)
    {
        this.vId = vId;
    }

    /**
     * Equal when both the device info and the ID list match through JceUtil.equals; a null
     * argument gives false.
     */
    public boolean equals(Object o)
    {
        if(o == null)
            return false;
        TRom.GetDefaultWatchDialConfigReq t = (TRom.GetDefaultWatchDialConfigReq)o;
        return JceUtil.equals(stBaseInfo, t.stBaseInfo) && JceUtil.equals(vId, t.vId);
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
     * Tag order matches readFrom: the device info is at 0 and the IDs at 1. A default instance,
     * with both fields null, writes nothing.
     */
    public void writeTo(JceOutputStream _os)
    {
        if(stBaseInfo != null)
            _os.write(stBaseInfo, 0);
        if(vId != null)
            _os.write(vId, 1);
    }

    /**
     * Each template is created only if it is still null, so the first readFrom on any instance
     * builds it and later reads reuse it. Only the String type of the sample element matters, not
     * its value.
     */
    public void readFrom(JceInputStream _is)
    {
        if(null == cache_stBaseInfo)
        {
            cache_stBaseInfo = new DeviceBaseInfo();
        }
        stBaseInfo = (DeviceBaseInfo) _is.read(cache_stBaseInfo, 0, false);
        if(null == cache_vId)
        {
            cache_vId = new ArrayList<String>();
            String item = "";
            cache_vId.add(item);
        }
        vId = (ArrayList<String>)_is.read(cache_vId, 1, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(stBaseInfo, "stBaseInfo");
        _ds.display(vId, "vId");
    }

    /**
     * Passes true after the device info and false after the last field, the ID list.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(stBaseInfo, true);
        _ds.displaySimple(vId, false);
    }

    public DeviceBaseInfo stBaseInfo;

    static DeviceBaseInfo cache_stBaseInfo;


    public ArrayList<String> vId;
    /**
     * Shared list whose single element only tells readFrom that the elements are strings.
     */
    static ArrayList<String> cache_vId;
}
