/*
 * Carries one device tip: a numeric id, a title, operation steps, the device name it applies to
 * and a description, stored in JCE tags 0 to 4. The id is always written, while each string is
 * written only when non-null. readFrom takes every tag as optional in the same order and keeps the
 * current id if tag 0 is absent. equals and both display methods cover the same five fields in
 * that order, so adding a field means updating all of them plus the constructor.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 机型信息结构
 */
public final class DeviceTip extends JceStruct implements Cloneable
{
    /**
     * 项目id
     */
    public int iId = 0;

    /**
     * 项目标题
     */
    public String sTitle = "";

    /**
     * 操作步骤
     */
    public String sSteps = "";

    /**
     * 设备名称
     */
    public String sDeviceName = "";

    /**
     * 描述信息
     */
    public String sDesc = "";

    public String className()
    {
        return "TRom.DeviceTip";
    }

    public String fullClassName()
    {
        return "TRom.DeviceTip";
    }

    public DeviceTip()
    {
    }

    /**
     * Assigns all five fields directly; a null string is accepted here and makes writeTo leave
     * that tag out.
     */
    public DeviceTip(int iId, String sTitle, String sSteps, String sDeviceName, String sDesc)
    {
        this.iId = iId;
        this.sTitle = sTitle;
        this.sSteps = sSteps;
        this.sDeviceName = sDeviceName;
        this.sDesc = sDesc;
    }

    public int getIId()
    {
        return iId;
    }

    public void setIId(int iId)
    {
        this.iId = iId;
    }

    public String getSTitle()
    {
        return sTitle;
    }

    public void setSTitle(String sTitle)
    {
        this.sTitle = sTitle;
    }

    public String getSSteps()
    {
        return sSteps;
    }

    public void setSSteps(String sSteps)
    {
        this.sSteps = sSteps;
    }

    public String getSDeviceName()
    {
        return sDeviceName;
    }

    public void setSDeviceName(String sDeviceName)
    {
        this.sDeviceName = sDeviceName;
    }

    public String getSDesc()
    {
        return sDesc;
    }

    public void setSDesc(String sDesc)
    {
        this.sDesc = sDesc;
    }

    /**
     * The id is compared first, then the four strings; any single difference, such as the same id
     * with another title, makes two tips unequal.
     */
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }

        DeviceTip t = (DeviceTip) o;
        return (
                   JceUtil.equals(iId, t.iId) &&
                   JceUtil.equals(sTitle, t.sTitle) &&
                   JceUtil.equals(sSteps, t.sSteps) &&
                   JceUtil.equals(sDeviceName, t.sDeviceName) &&
                   JceUtil.equals(sDesc, t.sDesc)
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
     * Tag numbers here and in readFrom must agree: sTitle 1, sSteps 2, sDeviceName 3, sDesc 4,
     * with the id at 0.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(iId, 0);
        if (null != sTitle)
        {
            _os.write(sTitle, 1);
        }
        if (null != sSteps)
        {
            _os.write(sSteps, 2);
        }
        if (null != sDeviceName)
        {
            _os.write(sDeviceName, 3);
        }
        if (null != sDesc)
        {
            _os.write(sDesc, 4);
        }
    }

    /**
     * Reads follow writeTo's tag order; none is required, so a payload missing sDesc at tag 4
     * still decodes the other fields.
     */
    public void readFrom(JceInputStream _is)
    {
        iId = _is.read(iId, 0, false);
        sTitle = _is.readString(1, false);
        sSteps = _is.readString(2, false);
        sDeviceName = _is.readString(3, false);
        sDesc = _is.readString(4, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iId, "iId");
        _ds.display(sTitle, "sTitle");
        _ds.display(sSteps, "sSteps");
        _ds.display(sDeviceName, "sDeviceName");
        _ds.display(sDesc, "sDesc");
    }

    /**
     * Every field except sDesc passes true; sDesc is last and passes false.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(iId, true);
        _ds.displaySimple(sTitle, true);
        _ds.displaySimple(sSteps, true);
        _ds.displaySimple(sDeviceName, true);
        _ds.displaySimple(sDesc, false);
    }

}
