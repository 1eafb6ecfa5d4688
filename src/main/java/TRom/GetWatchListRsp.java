/*
 * Carries the reply to a watch-list request: a result code, a total count, a response type and a
 * byte payload, encoded under JCE tags 0 to 3. readFrom requires tag 0 and reads the rest as
 * optional, while writeTo always emits the three ints and emits the payload only when it is
 * non-null. The static byte array serves as the type template for decoding tag 3.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetWatchListRsp extends JceStruct implements Cloneable
{

    public GetWatchListRsp()
    {
        iRet = 0;
        iTotal = 0;
        eRspType = 0;
        vData = null;
    }

    /**
     * vData is stored by reference, so changes the caller makes to the array later show through
     * getVData and writeTo.
     */
    public GetWatchListRsp(int iRet, int iTotal, int eRspType, byte vData[])
    {
        this.iRet = 0;
        this.iTotal = 0;
        this.eRspType = 0;
        this.vData = null;
        this.iRet = iRet;
        this.iTotal = iTotal;
        this.eRspType = eRspType;
        this.vData = vData;
    }

    public String className()
    {
        return "TRom.GetWatchListRsp";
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
        jcedisplayer.display(iTotal, "iTotal");
        jcedisplayer.display(eRspType, "eRspType");
        jcedisplayer.display(vData, "vData");
    }

    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.displaySimple(iRet, true);
        jcedisplayer.displaySimple(iTotal, true);
        jcedisplayer.displaySimple(eRspType, true);
        jcedisplayer.displaySimple(vData, false);
    }

    /**
     * Compares all four fields through JceUtil.equals, payload included; an argument of another
     * type makes the cast throw ClassCastException.
     */
    public boolean equals(Object obj)
    {
        if(obj == null)
        {
            return false;
        } else
        {
            GetWatchListRsp getwatchlistrsp = (GetWatchListRsp)obj;
            return JceUtil.equals(iRet, getwatchlistrsp.iRet) && JceUtil.equals(iTotal, getwatchlistrsp.iTotal) && JceUtil.equals(eRspType, getwatchlistrsp.eRspType) && JceUtil.equals(vData, getwatchlistrsp.vData);
        }
    }

    public String fullClassName()
    {
        return "TRom.GetWatchListRsp";
    }

    public int getERspType()
    {
        return eRspType;
    }

    public int getIRet()
    {
        return iRet;
    }

    public int getITotal()
    {
        return iTotal;
    }

    public byte[] getVData()
    {
        return vData;
    }

    /**
     * Always prints a stack trace and returns 0, giving every instance the same hash.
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
        // Tag 0 is the only field read with the required flag true; the other three are read as
        // optional with their current values passed in.
        iRet = jceinputstream.read(iRet, 0, true);
        iTotal = jceinputstream.read(iTotal, 1, false);
        eRspType = jceinputstream.read(eRspType, 2, false);
        // A one-element byte array is built once, shared across instances, and passed so the
        // stream decodes tag 3 as a byte array.
        if(cache_vData == null)
        {
            cache_vData = (new byte[] {
                0
            });
        }
        vData = jceinputstream.read(cache_vData, 3, false);
    }

    public void setERspType(int eRspType)
    {
        this.eRspType = eRspType;
    }

    public void setIRet(int iRet)
    {
        this.iRet = iRet;
    }

    public void setITotal(int iTotal)
    {
        this.iTotal = iTotal;
    }

    public void setVData(byte vData[])
    {
        this.vData = vData;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // The three ints are written unconditionally, so even a default-constructed reply carries
        // iRet, iTotal and eRspType.
        jceoutputstream.write(iRet, 0);
        jceoutputstream.write(iTotal, 1);
        jceoutputstream.write(eRspType, 2);
        // A null payload omits tag 3 entirely, whereas an empty array is still written.
        if(vData != null)
            jceoutputstream.write(vData, 3);
    }

    static int cache_eRspType;
    static byte cache_vData[];
    public int eRspType;
    public int iRet;
    public int iTotal;
    public byte vData[];

}
