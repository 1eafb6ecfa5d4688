/*
 * Pairs an int result code at tag 0 with a list of AppCategory entries at tag 1 as a response
 * struct. iRet is always written, while the list is written only when non-null, so a default
 * instance encodes just the code 0. readFrom passes the stream a static list holding one sample
 * element, which shows it what element type to build. Both tags are read as optional.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

//分类列表返回
public final class GetAppCategoryRsp extends JceStruct
        implements Cloneable
{

    public GetAppCategoryRsp()
    {
        iRet = 0;
        vCategoryList = null;
    }

    /**
     * Starts from the defaults 0 and null and then takes the arguments, so the list reference
     * passed in is kept as given.
     */
    public GetAppCategoryRsp(int iRet, ArrayList<AppCategory> vCategoryList)
    {
        this.iRet = 0;
        this.vCategoryList = null;
        this.iRet = iRet;
        this.vCategoryList = vCategoryList;
    }

    public String className()
    {
        return "TRom.GetAppCategoryRsp";
    }

    public String fullClassName()
    {
        return "TRom.GetAppCategoryRsp";
    }

    public  int getIRet()
    {
        return iRet;
    }

    public  void setIRet(int iRet)
    {
        this.iRet = iRet;
    }

    public ArrayList<AppCategory> getVCategoryList()
    {
        return vCategoryList;
    }

    public  void setVCategoryList(ArrayList<AppCategory> vCategoryList)
    {
        this.vCategoryList = vCategoryList;
    }

    /**
     * Two instances are equal when both the code and the list match through JceUtil.equals; a null
     * argument gives false.
     */
    public boolean equals(Object o)
    {
        if(o == null)
            return false;
        TRom.GetAppCategoryRsp t = (TRom.GetAppCategoryRsp)o;
        return JceUtil.equals(iRet, t.iRet) && JceUtil.equals(vCategoryList, t.vCategoryList);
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
        _os.write(iRet, 0);
        if(vCategoryList != null)
            _os.write(vCategoryList, 1);
    }

    /**
     * The current iRet is passed as the fallback for tag 0. The template is built once, with a
     * single default AppCategory, and kept for later reads by any instance.
     */
    public void readFrom(JceInputStream _is)
    {
        iRet = _is.read(iRet, 0, false);
        if(null == cache_vCategoryList)
        {
            cache_vCategoryList = new ArrayList<AppCategory>();
            AppCategory item = new AppCategory();
            cache_vCategoryList.add(item);
        }
        vCategoryList = (ArrayList<AppCategory>)_is.read(cache_vCategoryList, 1, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iRet, "iRet");
        _ds.display(vCategoryList, "vCategoryList");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(iRet, true);
        _ds.displaySimple(vCategoryList, false);
    }

    public  int iRet;
    public ArrayList<AppCategory> vCategoryList;

    /**
     * Holds one blank AppCategory purely as the element-type sample for readFrom; no instance
     * field is ever pointed at it here.
     */
    static ArrayList<AppCategory> cache_vCategoryList;
}
