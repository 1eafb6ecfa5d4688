/*
 * Carries one category record, made of a numeric id, a name and a header image, and converts it to
 * and from the JCE tagged binary format. writeTo and readFrom must use the same tag numbers: 0 for
 * the id, 1 for the name and 2 for the image. That way a struct written by one side is read back
 * field for field by the other. display and displaySimple render the same three fields as text in
 * that order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 通用应用下载列表分类内容
 */
public final class AppCategory extends JceStruct implements Cloneable
{
    /**
     * 分类id
     */
    public int iCategoryId = 0;

    /**
     * 分类名称
     */
    public String sCategoryName = "";

    /**
     * 分类头图
     */
    public String sCategoryImg = "";

    /**
     * className and fullClassName both return the same package-qualified literal, so moving or
     * renaming the class means updating both strings by hand.
     */
    public String className()
    {
        return "TRom.AppCategory";
    }

    public String fullClassName()
    {
        return "TRom.AppCategory";
    }

    public AppCategory()
    {
    }

    public AppCategory(int iCategoryId, String sCategoryName, String sCategoryImg)
    {
        this.iCategoryId = iCategoryId;
        this.sCategoryName = sCategoryName;
        this.sCategoryImg = sCategoryImg;
    }

    public int getICategoryId()
    {
        return iCategoryId;
    }

    public void setICategoryId(int iCategoryId)
    {
        this.iCategoryId = iCategoryId;
    }

    public String getSCategoryName()
    {
        return sCategoryName;
    }

    public void setSCategoryName(String sCategoryName)
    {
        this.sCategoryName = sCategoryName;
    }

    public String getSCategoryImg()
    {
        return sCategoryImg;
    }

    public void setSCategoryImg(String sCategoryImg)
    {
        this.sCategoryImg = sCategoryImg;
    }

    /**
     * Two categories are equal only when id, name and image all match, so (3, "Games", "") and (4,
     * "Games", "") differ on the id alone.
     */
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }

        AppCategory t = (AppCategory) o;
        return (
                   JceUtil.equals(iCategoryId, t.iCategoryId) &&
                   JceUtil.equals(sCategoryName, t.sCategoryName) &&
                   JceUtil.equals(sCategoryImg, t.sCategoryImg)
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

    /**
     * Relies on super.clone(); the assert marks CloneNotSupportedException as unexpected, and o
     * stays null if that path is reached with assertions disabled.
     */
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
     * Null strings are skipped, so their tags are absent from the output; the int is always
     * written because a primitive has no null case.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(iCategoryId, 0);
        if (null != sCategoryName)
        {
            _os.write(sCategoryName, 1);
        }
        if (null != sCategoryImg)
        {
            _os.write(sCategoryImg, 2);
        }
    }

    /**
     * No tag is required, so a missing one doesn't stop decoding; the current iCategoryId is
     * passed in as the value to keep when tag 0 is absent.
     */
    public void readFrom(JceInputStream _is)
    {
        iCategoryId = _is.read(iCategoryId, 0, false);
        sCategoryName = _is.readString(1, false);
        sCategoryImg = _is.readString(2, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iCategoryId, "iCategoryId");
        _ds.display(sCategoryName, "sCategoryName");
        _ds.display(sCategoryImg, "sCategoryImg");
    }

    /**
     * Only the last call passes false, so a field added after sCategoryImg must take false and
     * switch sCategoryImg's call to true.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(iCategoryId, true);
        _ds.displaySimple(sCategoryName, true);
        _ds.displaySimple(sCategoryImg, false);
    }

}
