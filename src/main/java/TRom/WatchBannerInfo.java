/*
 * Holds one banner entry as a JCE struct: an int type code, an int id and two strings at tags 0 to
 * 3. writeTo and readFrom give each field the same tag, and every read is optional. Because all
 * fields are ints or Strings, a shallow clone shares nothing mutable.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class WatchBannerInfo extends JceStruct implements Cloneable {
    static int cache_eBannerType;
    public int eBannerType = 0;
    /**
     * Starts at -1 rather than 0. readFrom passes the current value as the default, so when tag 1
     * is missing a new instance keeps -1.
     */
    public int id = -1;
    public String sPicUrl = "";
    public String sUrl = "";

    public String className() {
        return "TRom.WatchBannerInfo";
    }

    public String fullClassName() {
        return "TRom.WatchBannerInfo";
    }

    public WatchBannerInfo() {
    }

    /**
     * Assigns the four values directly. Null strings are allowed, and writeTo then omits tags 2 or
     * 3.
     */
    public WatchBannerInfo(int eBannerType, int id, String sPicUrl, String sUrl) {
        this.eBannerType = eBannerType;
        this.id = id;
        this.sPicUrl = sPicUrl;
        this.sUrl = sUrl;
    }

    public int getEBannerType() {
        return this.eBannerType;
    }

    public void setEBannerType(int eBannerType) {
        this.eBannerType = eBannerType;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSPicUrl() {
        return this.sPicUrl;
    }

    public void setSPicUrl(String sPicUrl) {
        this.sPicUrl = sPicUrl;
    }

    public String getSUrl() {
        return this.sUrl;
    }

    public void setSUrl(String sUrl) {
        this.sUrl = sUrl;
    }

    /**
     * Null gives false, and a non-WatchBannerInfo argument throws ClassCastException on the cast.
     * Otherwise all four fields must match under JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        WatchBannerInfo t = (WatchBannerInfo) o;
        if (JceUtil.equals(this.eBannerType, t.eBannerType) && JceUtil.equals(this.id, t.id) && JceUtil.equals(this.sPicUrl, t.sPicUrl) && JceUtil.equals(this.sUrl, t.sUrl)) {
            return true;
        }
        return false;
    }

    /**
     * Returns 0 for every instance after printing the stack trace of a self-thrown exception.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    /**
     * Both ints are written every time, so tags 0 and 1 are always present. The strings are
     * skipped only when null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.eBannerType, 0);
        _os.write(this.id, 1);
        if (this.sPicUrl != null) {
            _os.write(this.sPicUrl, 2);
        }
        if (this.sUrl != null) {
            _os.write(this.sUrl, 3);
        }
    }

    /**
     * Reads each tag as optional, in tag order. The ints keep their current values when their tags
     * are absent.
     */
    public void readFrom(JceInputStream _is) {
        this.eBannerType = _is.read(this.eBannerType, 0, false);
        this.id = _is.read(this.id, 1, false);
        this.sPicUrl = _is.readString(2, false);
        this.sUrl = _is.readString(3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.eBannerType, "eBannerType");
        _ds.display(this.id, "id");
        _ds.display(this.sPicUrl, "sPicUrl");
        _ds.display(this.sUrl, "sUrl");
    }

    /**
     * Passes true for each field except sUrl, which is last and passes false so no trailing
     * separator is added.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.eBannerType, true);
        _ds.displaySimple(this.id, true);
        _ds.displaySimple(this.sPicUrl, true);
        _ds.displaySimple(this.sUrl, false);
    }
}
