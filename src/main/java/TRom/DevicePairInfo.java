/*
 * Holds the name of a paired device as a single optional JCE string at tag 0. writeTo omits the
 * tag when the name is null, and readFrom reads it as not required. Equality and both display
 * methods all rest on that one field.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 配对设备基础信息类
 */
public final class DevicePairInfo extends JceStruct implements Cloneable
{
    /**
     * 设备名称
     */
    public String sDeviceName = "";

    public String className()
    {
        return "TRom.DevicePairInfo";
    }

    public String fullClassName()
    {
        return "TRom.DevicePairInfo";
    }

    public DevicePairInfo()
    {
    }

    public DevicePairInfo(String sDeviceName)
    {
        this.sDeviceName = sDeviceName;
    }

    public String getSDeviceName()
    {
        return sDeviceName;
    }

    public void setSDeviceName(String sDeviceName)
    {
        this.sDeviceName = sDeviceName;
    }

    /**
     * Equal when both names match through JceUtil.equals; nothing else is compared.
     */
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }

        DevicePairInfo t = (DevicePairInfo) o;
        return (
                   JceUtil.equals(sDeviceName, t.sDeviceName)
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

    /**
     * Only null is skipped, so an empty name is still written under tag 0.
     */
    public void writeTo(JceOutputStream _os)
    {
        if (null != sDeviceName)
        {
            _os.write(sDeviceName, 0);
        }
    }

    /**
     * Tag 0 is optional here, so a payload without it doesn't stop decoding.
     */
    public void readFrom(JceInputStream _is)
    {
        sDeviceName = _is.readString(0, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sDeviceName, "sDeviceName");
    }

    /**
     * The single field gets false as the final displaySimple entry.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(sDeviceName, false);
    }

}
