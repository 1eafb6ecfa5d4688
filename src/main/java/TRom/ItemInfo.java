/*
 * Describes one item by link, icon link, display name and numeric id, and converts it to and from
 * JCE tags 0 to 3 in that order. The id under tag 3 is the only field readFrom requires and the
 * only one writeTo always emits; the three strings are optional and skipped on write when null.
 * Strings default to empty, so a default-constructed item writes all four tags.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ItemInfo extends JceStruct implements Cloneable
{

    public ItemInfo()
    {
        sItemUrl = "";
        sItemIconUrl = "";
        sItemName = "";
        iItemId = 0;
    }

    /**
     * Null arguments are stored as given, replacing the empty defaults, and then drop their tags
     * from writeTo.
     */
    public ItemInfo(String sItemUrl, String sItemIconUrl, String sItemName, int iItemId)
    {
        this.sItemUrl = "";
        this.sItemIconUrl = "";
        this.sItemName = "";
        this.iItemId = 0;
        this.sItemUrl = sItemUrl;
        this.sItemIconUrl = sItemIconUrl;
        this.sItemName = sItemName;
        this.iItemId = iItemId;
    }

    public String className()
    {
        return "TRom.ItemInfo";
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
        jcedisplayer.display(sItemUrl, "sItemUrl");
        jcedisplayer.display(sItemIconUrl, "sItemIconUrl");
        jcedisplayer.display(sItemName, "sItemName");
        jcedisplayer.display(iItemId, "iItemId");
    }

    /**
     * Values only, in tag order, with false passed only for the final field, iItemId.
     */
    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.displaySimple(sItemUrl, true);
        jcedisplayer.displaySimple(sItemIconUrl, true);
        jcedisplayer.displaySimple(sItemName, true);
        jcedisplayer.displaySimple(iItemId, false);
    }

    /**
     * All four fields take part through JceUtil.equals; a non-ItemInfo argument throws
     * ClassCastException from the cast.
     */
    public boolean equals(Object obj)
    {
        if(obj == null)
        {
            return false;
        } else
        {
            ItemInfo iteminfo = (ItemInfo)obj;
            return JceUtil.equals(sItemUrl, iteminfo.sItemUrl) && JceUtil.equals(sItemIconUrl, iteminfo.sItemIconUrl) && JceUtil.equals(sItemName, iteminfo.sItemName) && JceUtil.equals(iItemId, iteminfo.iItemId);
        }
    }

    public String fullClassName()
    {
        return "TRom.ItemInfo";
    }

    public int getIItemId()
    {
        return iItemId;
    }

    public String getSItemIconUrl()
    {
        return sItemIconUrl;
    }

    public String getSItemName()
    {
        return sItemName;
    }

    public String getSItemUrl()
    {
        return sItemUrl;
    }

    /**
     * Returns constant 0 after printing a stack trace on each call.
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
        // The string tags are read as optional and no default value is passed, so each result
        // comes from readString rather than from the field's prior value.
        sItemUrl = jceinputstream.readString(0, false);
        sItemIconUrl = jceinputstream.readString(1, false);
        sItemName = jceinputstream.readString(2, false);
        // The required flag is true here, making tag 3 the only mandatory tag in this struct; it
        // is read after the three strings are assigned.
        iItemId = jceinputstream.read(iItemId, 3, true);
    }

    public void setIItemId(int iItemId)
    {
        this.iItemId = iItemId;
    }

    public void setSItemIconUrl(String sItemIconUrl)
    {
        this.sItemIconUrl = sItemIconUrl;
    }

    public void setSItemName(String sItemName)
    {
        this.sItemName = sItemName;
    }

    public void setSItemUrl(String sItemUrl)
    {
        this.sItemUrl = sItemUrl;
    }

    /**
     * Each null string is skipped so its tag is absent from the stream; an empty string is still
     * written.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(sItemUrl != null)
            jceoutputstream.write(sItemUrl, 0);
        if(sItemIconUrl != null)
            jceoutputstream.write(sItemIconUrl, 1);
        if(sItemName != null)
            jceoutputstream.write(sItemName, 2);
        jceoutputstream.write(iItemId, 3);
    }

    public int iItemId;
    public String sItemIconUrl;
    public String sItemName;
    public String sItemUrl;
}
