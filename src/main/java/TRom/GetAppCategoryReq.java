/*
 * Wraps one DeviceBaseInfo as a request struct stored at tag 0. When that field is null nothing is
 * written, so the encoding is empty. readFrom relies on a static prototype instance, shared by the
 * whole class, to tell JceInputStream which struct type to build.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

//分类列表请求
public final class GetAppCategoryReq extends JceStruct
        implements Cloneable
{

    public GetAppCategoryReq()
    {
        stBaseInfo = null;
    }

    /**
     * Resets the field to null and then assigns the argument, so a null argument is accepted.
     */
    public GetAppCategoryReq(DeviceBaseInfo stBaseInfo)
    {
        this.stBaseInfo = null;
        this.stBaseInfo = stBaseInfo;
    }

    public String className()
    {
        return "TRom.GetAppCategoryReq";
    }

    public String fullClassName()
    {
        return "TRom.GetAppCategoryReq";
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
     * Equality rests only on the nested struct, compared through JceUtil.equals; a null argument
     * gives false.
     */
    public boolean equals(Object o)
    {
        if(o == null)
            return false;
        TRom.GetAppCategoryReq t = (TRom.GetAppCategoryReq)o;
        return JceUtil.equals(stBaseInfo, t.stBaseInfo);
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
        if(stBaseInfo != null)
            _os.write(stBaseInfo, 0);
    }

    /**
     * The prototype is created on the first read by any instance and reused after that; tag 0 is
     * read as not required.
     */
    public void readFrom(JceInputStream _is)
    {
        if(null == cache_stBaseInfo)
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

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(stBaseInfo, false);
    }

    /**
     * Shared by every instance and used only as the type template passed to the stream in
     * readFrom; writeTo never touches it.
     */
    static DeviceBaseInfo cache_stBaseInfo;

	public DeviceBaseInfo stBaseInfo;
}
