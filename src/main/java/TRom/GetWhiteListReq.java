/*
 * Wraps a single device info struct as the request for a white list, serialized under JCE tag 0.
 * readFrom and writeTo handle only that tag, and the shared static cache instance is the type
 * template used when decoding it.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetWhiteListReq extends JceStruct implements Cloneable
{

    public GetWhiteListReq()
    {
        stBaseInfo = null;
    }

    /**
     * The argument is stored as given; the null assignment before it is overwritten immediately.
     */
    public GetWhiteListReq(DeviceBaseInfo stBaseInfo)
    {
        this.stBaseInfo = null;
        this.stBaseInfo = stBaseInfo;
    }

    public String className()
    {
        return "TRom.GetWhiteListReq";
    }

    public Object clone()
    {
        Object obj;
        try
        {
            obj = super.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
            assert false;
            return null;
        }
        return obj;
    }

    public void display(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.display(stBaseInfo, "stBaseInfo");
    }

    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.displaySimple(stBaseInfo, false);
    }

    /**
     * Equality depends only on stBaseInfo; an argument of another type throws ClassCastException
     * from the cast.
     */
    public boolean equals(Object obj)
    {
        if(obj == null)
        {
            return false;
        } else
        {
            GetWhiteListReq getwhitelistreq = (GetWhiteListReq)obj;
            return JceUtil.equals(stBaseInfo, getwhitelistreq.stBaseInfo);
        }
    }

    public String fullClassName()
    {
        return "TRom.GetWhiteListReq";
    }

    public DeviceBaseInfo getStBaseInfo()
    {
        return stBaseInfo;
    }

    /**
     * Prints a stack trace on every call and returns 0 for all instances.
     */
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return 0;
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // Created once on the first read and shared by all instances; it only marks the struct
        // type expected under tag 0.
        if(cache_stBaseInfo == null)
            cache_stBaseInfo = new DeviceBaseInfo();
        stBaseInfo = (DeviceBaseInfo)jceinputstream.read(cache_stBaseInfo, 0, false);
    }

    public void setStBaseInfo(DeviceBaseInfo stBaseInfo)
    {
        this.stBaseInfo = stBaseInfo;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // With stBaseInfo null nothing is written, leaving an empty struct body.
        if(stBaseInfo != null)
            jceoutputstream.write(stBaseInfo, 0);
    }

    static DeviceBaseInfo cache_stBaseInfo;
    public DeviceBaseInfo stBaseInfo;
}
