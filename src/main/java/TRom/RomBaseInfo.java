/*
 * Carries one device's ROM identity as a Jce struct: writeTo and readFrom map the four fields to
 * tags 0 to 3 in the same order, equals and hashCode compare field by field, and display and
 * displaySimple print the fields into a StringBuilder, one labelled per field and the other
 * compact.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.Arrays;
import java.util.Objects;

/**
 * ROM identity of one device (phone or watch): IMEI under tag 0, GUID under tag 1, QUA under tag 2
 * and LC under tag 3. Null fields are not written.
 */
public final class RomBaseInfo extends JceStruct
{
    public String sIMEI = "";
    public byte[] vGUID = null;
    public String sQUA = "";
    public String sLC = "";

    /**
     * Made once, on the first readFrom, and shared by all instances; passing it to read selects
     * the byte-array overload for tag 1.
     */
    static byte[] cache_vGUID;

    public RomBaseInfo()
    {
    }

    public String getSIMEI()
    {
        return sIMEI;
    }

    public void setSIMEI(String sIMEI)
    {
        this.sIMEI = sIMEI;
    }

    public byte[] getVGUID()
    {
        return vGUID;
    }

    public void setVGUID(byte[] vGUID)
    {
        this.vGUID = vGUID;
    }

    public String getSQUA()
    {
        return sQUA;
    }

    public void setSQUA(String sQUA)
    {
        this.sQUA = sQUA;
    }

    public String getSLC()
    {
        return sLC;
    }

    public void setSLC(String sLC)
    {
        this.sLC = sLC;
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof RomBaseInfo))
        {
            return false;
        }
        RomBaseInfo t = (RomBaseInfo) o;
        return JceUtil.equals(sIMEI, t.sIMEI) && JceUtil.equals(vGUID, t.vGUID)
                && JceUtil.equals(sQUA, t.sQUA) && JceUtil.equals(sLC, t.sLC);
    }

    /**
     * Hashes the GUID by content through Arrays.hashCode, and Objects.hash accepts null fields, so
     * a struct with a null GUID or null strings still hashes, a null array counting as 0.
     */
    public int hashCode()
    {
        return Objects.hash(sIMEI, Arrays.hashCode(vGUID), sQUA, sLC);
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.write(sIMEI, 0);
        _os.write(vGUID, 1);
        _os.write(sQUA, 2);
        _os.write(sLC, 3);
    }

    /**
     * Every read passes false, so each of the four tags is optional and a field missing from the
     * stream does not make the read fail.
     */
    public void readFrom(JceInputStream _is)
    {
        if (cache_vGUID == null)
        {
            cache_vGUID = new byte[] { 0 };
        }
        sIMEI = _is.readString(0, false);
        vGUID = _is.read(cache_vGUID, 1, false);
        sQUA = _is.readString(2, false);
        sLC = _is.readString(3, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sIMEI, "sIMEI");
        _ds.display(vGUID, "vGUID");
        _ds.display(sQUA, "sQUA");
        _ds.display(sLC, "sLC");
    }

    /**
     * The boolean asks for a separator after the value, so only the last field, sLC, ends without
     * one.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(sIMEI, true);
        _ds.displaySimple(vGUID, true);
        _ds.displaySimple(sQUA, true);
        _ds.displaySimple(sLC, false);
    }
}
