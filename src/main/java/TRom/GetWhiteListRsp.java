/*
 * Carries the white-list reply: an int result under tag 0 and a list of package info structs under
 * tag 1. readFrom reads both tags as optional, using a shared one-element list as the template
 * that tells the stream the element type; writeTo emits iRet always and the list only when it is
 * non-null.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetWhiteListRsp extends JceStruct implements Cloneable
{

    public GetWhiteListRsp()
    {
        iRet = 0;
        vList = null;
    }

    /**
     * The list is kept by reference, so later changes by the caller show through getVList and
     * writeTo.
     */
    public GetWhiteListRsp(int iRet, ArrayList<PkgInfo> vList)
    {
        this.iRet = 0;
        this.vList = null;
        this.iRet = iRet;
        this.vList = vList;
    }

    public String className()
    {
        return "TRom.GetWhiteListRsp";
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
        jcedisplayer.display(iRet, "iRet");
        jcedisplayer.display(vList, "vList");
    }

    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.displaySimple(iRet, true);
        jcedisplayer.displaySimple(vList, false);
    }

    /**
     * Compares iRet and the list through JceUtil.equals; an argument of another type makes the
     * cast throw ClassCastException.
     */
    public boolean equals(Object obj)
    {
        if(obj == null)
        {
            return false;
        } else
        {
            GetWhiteListRsp getwhitelistrsp = (GetWhiteListRsp)obj;
            return JceUtil.equals(iRet, getwhitelistrsp.iRet) && JceUtil.equals(vList, getwhitelistrsp.vList);
        }
    }

    public String fullClassName()
    {
        return "TRom.GetWhiteListRsp";
    }

    public int getIRet()
    {
        return iRet;
    }

    public ArrayList<PkgInfo> getVList()
    {
        return vList;
    }

    /**
     * Returns 0 after printing a stack trace, for every instance.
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
        iRet = jceinputstream.read(iRet, 0, false);
        // The template needs one PkgInfo element so the stream knows how to decode each entry; it
        // is built once and shared by all instances.
        if(cache_vList == null)
        {
            cache_vList = new ArrayList<>();
            PkgInfo pkginfo = new PkgInfo();
            cache_vList.add(pkginfo);
        }
        // The stream returns a raw ArrayList, which is cast and assigned to the generic field
        // without an element check.
        vList = (ArrayList)jceinputstream.read(cache_vList, 1, false);
    }

    public void setIRet(int iRet)
    {
        this.iRet = iRet;
    }

    public void setVList(ArrayList<PkgInfo> vList)
    {
        this.vList = vList;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(iRet, 0);
        // A null list omits tag 1, whereas an empty list is still written.
        if(vList != null)
            jceoutputstream.write(vList, 1);
    }

    static ArrayList<PkgInfo> cache_vList;
    public int iRet;
    public ArrayList<PkgInfo> vList;

}
