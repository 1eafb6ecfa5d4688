/*
 * Request wrapper that carries one DeviceBaseInfo under tag 0 and moves it through the JCE tagged
 * format. writeTo emits the nested struct only when it is set. readFrom reads the tag as optional,
 * decoding it against a shared static DeviceBaseInfo sample, so a request without base info still
 * round-trips.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CheckSdkSwitchReq extends JceStruct implements Cloneable
{
    public DeviceBaseInfo stBaseInfo = null;

    public String className()
    {
        return "TRom.CheckSdkSwitchReq";
    }

    public String fullClassName()
    {
        return "TRom.CheckSdkSwitchReq";
    }

    public CheckSdkSwitchReq()
    {
    }

    public CheckSdkSwitchReq(DeviceBaseInfo stBaseInfo)
    {
        this.stBaseInfo = stBaseInfo;
    }

    public DeviceBaseInfo getStBaseInfo()
    {
        return stBaseInfo;
    }

    public void setStBaseInfo(DeviceBaseInfo stBaseInfo)
    {
        this.stBaseInfo = stBaseInfo;
    }

    /**
     * Equality depends only on stBaseInfo; no other state is compared.
     */
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }

        CheckSdkSwitchReq t = (CheckSdkSwitchReq) o;
        return (
                   JceUtil.equals(stBaseInfo, t.stBaseInfo)
               );
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex)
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
        catch (CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (null != stBaseInfo)
        {
            _os.write(stBaseInfo, 0);
        }
    }

    /**
     * Created lazily on the first readFrom and shared by every instance; it tells the stream which
     * struct type to decode at tag 0, and stBaseInfo takes the value the stream returns.
     */
    static DeviceBaseInfo cache_stBaseInfo;

    public void readFrom(JceInputStream _is)
    {
        if (null == cache_stBaseInfo)
        {
            cache_stBaseInfo = new DeviceBaseInfo();
        }
        stBaseInfo = (DeviceBaseInfo) _is.read(cache_stBaseInfo, 0, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(stBaseInfo, "stBaseInfo");
    }

    /**
     * The single field passes false, as the last entry of displaySimple always does in these
     * types.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(stBaseInfo, false);
    }

}
