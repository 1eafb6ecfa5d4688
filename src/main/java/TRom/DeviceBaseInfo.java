/*
 * Groups two RomBaseInfo records, a phone one at tag 0 and a watch one at tag 1, and serializes
 * them with JCE. Either member may be null. writeTo leaves out any null member, and readFrom reads
 * each tag as optional against its own lazily created static RomBaseInfo sample, so a payload
 * carrying only the phone part still decodes. CheckSdkSwitchReq embeds this struct at its own tag
 * 0.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class DeviceBaseInfo extends JceStruct implements Cloneable
{
    /**
     * 手机机型信息
     */
    public RomBaseInfo stPhoneBaseInfo = null;

    /**
     * 手表机型信息
     */
    public RomBaseInfo stWatchBaseInfo = null;

    public String className()
    {
        return "TRom.DeviceBaseInfo";
    }

    public String fullClassName()
    {
        return "TRom.DeviceBaseInfo";
    }

    public DeviceBaseInfo()
    {
    }

    public DeviceBaseInfo(RomBaseInfo stPhoneBaseInfo, RomBaseInfo stWatchBaseInfo)
    {
        this.stPhoneBaseInfo = stPhoneBaseInfo;
        this.stWatchBaseInfo = stWatchBaseInfo;
    }

    public RomBaseInfo getStPhoneBaseInfo()
    {
        return stPhoneBaseInfo;
    }

    public void setStPhoneBaseInfo(RomBaseInfo stPhoneBaseInfo)
    {
        this.stPhoneBaseInfo = stPhoneBaseInfo;
    }

    public RomBaseInfo getStWatchBaseInfo()
    {
        return stWatchBaseInfo;
    }

    public void setStWatchBaseInfo(RomBaseInfo stWatchBaseInfo)
    {
        this.stWatchBaseInfo = stWatchBaseInfo;
    }

    /**
     * Both members must match; the phone is compared first, and a mismatch there returns false
     * without looking at the watch.
     */
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }

        DeviceBaseInfo t = (DeviceBaseInfo) o;
        return (
                   JceUtil.equals(stPhoneBaseInfo, t.stPhoneBaseInfo) &&
                   JceUtil.equals(stWatchBaseInfo, t.stWatchBaseInfo)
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
     * Tags must stay 0 for the phone and 1 for the watch to match readFrom; swapping them on one
     * side would load phone data into stWatchBaseInfo.
     */
    public void writeTo(JceOutputStream _os)
    {
        if (null != stPhoneBaseInfo)
        {
            _os.write(stPhoneBaseInfo, 0);
        }
        if (null != stWatchBaseInfo)
        {
            _os.write(stWatchBaseInfo, 1);
        }
    }

    /**
     * Two separate static samples, one per tag, each built on first use and shared across all
     * DeviceBaseInfo instances; they give the stream the RomBaseInfo type to decode, and the
     * fields take the values the stream returns.
     */
    static RomBaseInfo cache_stPhoneBaseInfo;
    static RomBaseInfo cache_stWatchBaseInfo;

    /**
     * Each sample is checked and created just before its own read, so the watch sample is prepared
     * even when tag 0 was absent.
     */
    public void readFrom(JceInputStream _is)
    {
        if (null == cache_stPhoneBaseInfo)
        {
            cache_stPhoneBaseInfo = new RomBaseInfo();
        }
        stPhoneBaseInfo = (RomBaseInfo) _is.read(cache_stPhoneBaseInfo, 0, false);
        if (null == cache_stWatchBaseInfo)
        {
            cache_stWatchBaseInfo = new RomBaseInfo();
        }
        stWatchBaseInfo = (RomBaseInfo) _is.read(cache_stWatchBaseInfo, 1, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(stPhoneBaseInfo, "stPhoneBaseInfo");
        _ds.display(stWatchBaseInfo, "stWatchBaseInfo");
    }

    /**
     * Phone comes first with true and watch last with false, the same order display uses.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(stPhoneBaseInfo, true);
        _ds.displaySimple(stWatchBaseInfo, false);
    }

}
