/*
 * Describes one device model for display: its name, a guide-page icon link, an OEM service link
 * and icon, and a list of ItemInfo guide entries, stored under JCE tags 0 to 4. writeTo skips any
 * null member, and readFrom reads every tag as optional. The list is decoded against a static
 * one-element sample list that is built on the first read and shared by all instances. equals,
 * display and displaySimple walk the same five fields in tag order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 机型信息
 */
public final class DeviceInfo extends JceStruct implements Cloneable
{
    /**
     * 设备型号名称
     */
    public String sDeviceName = "";

    /**
     * 设备引导页图标链接地址
     */
    public String sFaceIConUrl = "";

    /**
     * 设备的OEM服务链接地址
     */
    public String sOEMServerUrl = "";

    /**
     * 设备对应的OEM服务的icon
     */
    public String sOEMServerIconUrl = "";

    /**
     * 机型指引列表
     */
    public ArrayList<ItemInfo> vItemList = null;

    public String className()
    {
        return "TRom.DeviceInfo";
    }

    public String fullClassName()
    {
        return "TRom.DeviceInfo";
    }

    public DeviceInfo()
    {
    }

    /**
     * Stores the given list reference as is, so later changes to the caller's list show through
     * vItemList.
     */
    public DeviceInfo(String sDeviceName, String sFaceIConUrl, String sOEMServerUrl, String sOEMServerIconUrl, ArrayList<ItemInfo> vItemList)
    {
        this.sDeviceName = sDeviceName;
        this.sFaceIConUrl = sFaceIConUrl;
        this.sOEMServerUrl = sOEMServerUrl;
        this.sOEMServerIconUrl = sOEMServerIconUrl;
        this.vItemList = vItemList;
    }

    public String getSDeviceName()
    {
        return sDeviceName;
    }

    public void setSDeviceName(String sDeviceName)
    {
        this.sDeviceName = sDeviceName;
    }

    public String getSFaceIConUrl()
    {
        return sFaceIConUrl;
    }

    public void setSFaceIConUrl(String sFaceIConUrl)
    {
        this.sFaceIConUrl = sFaceIConUrl;
    }

    public String getSOEMServerUrl()
    {
        return sOEMServerUrl;
    }

    public void setSOEMServerUrl(String sOEMServerUrl)
    {
        this.sOEMServerUrl = sOEMServerUrl;
    }

    public String getSOEMServerIconUrl()
    {
        return sOEMServerIconUrl;
    }

    public void setSOEMServerIconUrl(String sOEMServerIconUrl)
    {
        this.sOEMServerIconUrl = sOEMServerIconUrl;
    }

    public ArrayList<ItemInfo> getVItemList()
    {
        return vItemList;
    }

    public void setVItemList(ArrayList<ItemInfo> vItemList)
    {
        this.vItemList = vItemList;
    }

    /**
     * The four strings are compared before the list, so a name mismatch returns false before the
     * item lists are examined.
     */
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }

        DeviceInfo t = (DeviceInfo) o;
        return (
                   JceUtil.equals(sDeviceName, t.sDeviceName) &&
                   JceUtil.equals(sFaceIConUrl, t.sFaceIConUrl) &&
                   JceUtil.equals(sOEMServerUrl, t.sOEMServerUrl) &&
                   JceUtil.equals(sOEMServerIconUrl, t.sOEMServerIconUrl) &&
                   JceUtil.equals(vItemList, t.vItemList)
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
     * Tags 0 to 3 are strings and 4 is the list; a null vItemList is left out, so a device with no
     * guide list writes only its non-null strings.
     */
    public void writeTo(JceOutputStream _os)
    {
        if (null != sDeviceName)
        {
            _os.write(sDeviceName, 0);
        }
        if (null != sFaceIConUrl)
        {
            _os.write(sFaceIConUrl, 1);
        }
        if (null != sOEMServerUrl)
        {
            _os.write(sOEMServerUrl, 2);
        }
        if (null != sOEMServerIconUrl)
        {
            _os.write(sOEMServerIconUrl, 3);
        }
        if (null != vItemList)
        {
            _os.write(vItemList, 4);
        }
    }

    /**
     * Holds a single default ItemInfo so the stream can tell the element type of the list at tag
     * 4; it is filled once, on the first readFrom, and reused afterwards by every instance.
     */
    static ArrayList<ItemInfo> cache_vItemList;

    public void readFrom(JceInputStream _is)
    {
        sDeviceName = _is.readString(0, false);
        sFaceIConUrl = _is.readString(1, false);
        sOEMServerUrl = _is.readString(2, false);
        sOEMServerIconUrl = _is.readString(3, false);
        // The null check keeps the sample from being rebuilt, and from gaining extra ItemInfo
        // entries, on later reads.
        if (null == cache_vItemList)
        {
            cache_vItemList = new ArrayList<ItemInfo>();
            ItemInfo itemInfo = new ItemInfo();
            cache_vItemList.add(itemInfo);
        }
        vItemList = (ArrayList<ItemInfo>) _is.read(cache_vItemList, 4, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sDeviceName, "sDeviceName");
        _ds.display(sFaceIConUrl, "sFaceIConUrl");
        _ds.display(sOEMServerUrl, "sOEMServerUrl");
        _ds.display(sOEMServerIconUrl, "sOEMServerIconUrl");
        _ds.display(vItemList, "vItemList");
    }

    /**
     * The four strings pass true, and the list, being last, passes false.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(sDeviceName, true);
        _ds.displaySimple(sFaceIConUrl, true);
        _ds.displaySimple(sOEMServerUrl, true);
        _ds.displaySimple(sOEMServerIconUrl, true);
        _ds.displaySimple(vItemList, false);
    }

}
