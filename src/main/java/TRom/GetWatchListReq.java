/*
 * Holds the parameters of a paged watch-list request and moves them to and from the JCE wire
 * format. readFrom and writeTo use the same tag numbers, 0 through 6, one per field in declaration
 * order of the constructor, so a value written under a tag is read back into the same field. The
 * two nested structs sit under tags 0 and 1. The static cache fields are template objects shared
 * by every instance and created lazily on the first readFrom. display and displaySimple render the
 * fields in tag order for debugging output.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetWatchListReq extends JceStruct implements Cloneable
{

    /**
     * Nested structs start as null and numbers at zero, so until both structs are set writeTo
     * leaves tags 0 and 1 out of the stream.
     */
    public GetWatchListReq()
    {
        stBaseInfo = null;
        stAuthInfo = null;
        eReqType = 0;
        iCategoryId = 0;
        iStartPos = 0;
        iPageSize = 0;
        bRequestFromWatch = false;
    }

    /**
     * Takes all seven fields in tag order; the zero and null assignments before the copies are
     * overwritten at once.
     */
    public GetWatchListReq(DeviceBaseInfo stBaseInfo, UserAuthInfo stAuthInfo, int eReqType, int iCategoryId, int iStartPos, int iPageSize, 
            boolean bRequestFromWatch)
    {
        this.stBaseInfo = null;
        this.stAuthInfo = null;
        this.eReqType = 0;
        this.iCategoryId = 0;
        this.iStartPos = 0;
        this.iPageSize = 0;
        this.bRequestFromWatch = false;
        this.stBaseInfo = stBaseInfo;
        this.stAuthInfo = stAuthInfo;
        this.eReqType = eReqType;
        this.iCategoryId = iCategoryId;
        this.iStartPos = iStartPos;
        this.iPageSize = iPageSize;
        this.bRequestFromWatch = bRequestFromWatch;
    }

    public String className()
    {
        return "TRom.GetWatchListReq";
    }

    /**
     * Delegates to the inherited clone; if that throws CloneNotSupportedException, the assertion
     * fails when assertions are enabled, otherwise null is returned.
     */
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
        jcedisplayer.display(stBaseInfo, "stBaseInfo");
        jcedisplayer.display(stAuthInfo, "stAuthInfo");
        jcedisplayer.display(eReqType, "eReqType");
        jcedisplayer.display(iCategoryId, "iCategoryId");
        jcedisplayer.display(iStartPos, "iStartPos");
        jcedisplayer.display(iPageSize, "iPageSize");
        jcedisplayer.display(bRequestFromWatch, "bRequestFromWatch");
    }

    /**
     * Writes values only, without names, in tag order; false is passed only for the last field,
     * bRequestFromWatch.
     */
    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.displaySimple(stBaseInfo, true);
        jcedisplayer.displaySimple(stAuthInfo, true);
        jcedisplayer.displaySimple(eReqType, true);
        jcedisplayer.displaySimple(iCategoryId, true);
        jcedisplayer.displaySimple(iStartPos, true);
        jcedisplayer.displaySimple(iPageSize, true);
        jcedisplayer.displaySimple(bRequestFromWatch, false);
    }

    /**
     * Compares all seven fields through JceUtil.equals. An argument of any other type makes the
     * cast throw ClassCastException instead of returning false.
     */
    public boolean equals(Object obj)
    {
        if(obj == null)
        {
            return false;
        } else
        {
            GetWatchListReq getwatchlistreq = (GetWatchListReq)obj;
            return JceUtil.equals(stBaseInfo, getwatchlistreq.stBaseInfo) && JceUtil.equals(stAuthInfo, getwatchlistreq.stAuthInfo) && JceUtil.equals(eReqType, getwatchlistreq.eReqType) && JceUtil.equals(iCategoryId, getwatchlistreq.iCategoryId) && JceUtil.equals(iStartPos, getwatchlistreq.iStartPos) && JceUtil.equals(iPageSize, getwatchlistreq.iPageSize) && JceUtil.equals(bRequestFromWatch, getwatchlistreq.bRequestFromWatch);
        }
    }

    public String fullClassName()
    {
        return "TRom.GetWatchListReq";
    }

    public boolean getBRequestFromWatch()
    {
        return bRequestFromWatch;
    }

    public int getEReqType()
    {
        return eReqType;
    }

    public int getICategoryId()
    {
        return iCategoryId;
    }

    public int getIPageSize()
    {
        return iPageSize;
    }

    public int getIStartPos()
    {
        return iStartPos;
    }

    public UserAuthInfo getStAuthInfo()
    {
        return stAuthInfo;
    }

    public DeviceBaseInfo getStBaseInfo()
    {
        return stBaseInfo;
    }

    /**
     * Every call builds an exception, prints its stack trace and returns 0, so all instances hash
     * alike and a hash-based collection holding them puts them in one bucket.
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

    /**
     * Every tag is read with the required flag false; for the numbers and the boolean the current
     * field value is passed in as the default.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        // The cache instance tells the stream which struct type to decode for tag 0; it is built
        // once and shared by all instances of this class.
        if(cache_stBaseInfo == null)
            cache_stBaseInfo = new DeviceBaseInfo();
        stBaseInfo = (DeviceBaseInfo)jceinputstream.read(cache_stBaseInfo, 0, false);
        if(cache_stAuthInfo == null)
            cache_stAuthInfo = new UserAuthInfo();
        stAuthInfo = (UserAuthInfo)jceinputstream.read(cache_stAuthInfo, 1, false);
        eReqType = jceinputstream.read(eReqType, 2, false);
        iCategoryId = jceinputstream.read(iCategoryId, 3, false);
        iStartPos = jceinputstream.read(iStartPos, 4, false);
        iPageSize = jceinputstream.read(iPageSize, 5, false);
        bRequestFromWatch = jceinputstream.read(bRequestFromWatch, 6, false);
    }

    public void setBRequestFromWatch(boolean bRequestFromWatch)
    {
        this.bRequestFromWatch = bRequestFromWatch;
    }

    public void setEReqType(int eReqType)
    {
        this.eReqType = eReqType;
    }

    public void setICategoryId(int iCategoryId)
    {
        this.iCategoryId = iCategoryId;
    }

    public void setIPageSize(int iPageSize)
    {
        this.iPageSize = iPageSize;
    }

    public void setIStartPos(int iStartPos)
    {
        this.iStartPos = iStartPos;
    }

    public void setStAuthInfo(UserAuthInfo stAuthInfo)
    {
        this.stAuthInfo = stAuthInfo;
    }

    public void setStBaseInfo(DeviceBaseInfo stBaseInfo)
    {
        this.stBaseInfo = stBaseInfo;
    }

    /**
     * Nested structs are written only when non-null, so a null field leaves its tag out of the
     * stream; the five primitive fields are always written, under tags 2 to 6.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(stBaseInfo != null)
            jceoutputstream.write(stBaseInfo, 0);
        if(stAuthInfo != null)
            jceoutputstream.write(stAuthInfo, 1);
        jceoutputstream.write(eReqType, 2);
        jceoutputstream.write(iCategoryId, 3);
        jceoutputstream.write(iStartPos, 4);
        jceoutputstream.write(iPageSize, 5);
        jceoutputstream.write(bRequestFromWatch, 6);
    }

    static int cache_eReqType;
    /**
     * Templates created lazily in readFrom and shared by every instance; writeTo never touches
     * them.
     */
    static UserAuthInfo cache_stAuthInfo;
    static DeviceBaseInfo cache_stBaseInfo;
    public boolean bRequestFromWatch;
    public int eReqType;
    public int iCategoryId;
    public int iPageSize;
    public int iStartPos;
    public UserAuthInfo stAuthInfo;
    public DeviceBaseInfo stBaseInfo;
}
