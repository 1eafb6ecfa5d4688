/*
 * Wraps only device base info as a dial-category request and encodes it as one optional JCE struct
 * at tag 0. With a null stBaseInfo, writeTo emits nothing at all. readFrom does not fail when tag
 * 0 is missing.
 */
package TRom;

public final class GetWatchDialCategoryrReq extends com.qq.taf.jce.JceStruct implements Cloneable {

    public DeviceBaseInfo stBaseInfo = null;

    public GetWatchDialCategoryrReq() {
    }

    public GetWatchDialCategoryrReq(DeviceBaseInfo stBaseInfo) {
        this.stBaseInfo = stBaseInfo;
    }

    public String className() {
        return "TRom.GetWatchDialCategoryrReq";
    }

    public String fullClassName() {
        return "TRom.GetWatchDialCategoryrReq";
    }

    public DeviceBaseInfo getStBaseInfo() {
        return stBaseInfo;
    }

    public void setStBaseInfo(DeviceBaseInfo stBaseInfo) {
        this.stBaseInfo = stBaseInfo;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        GetWatchDialCategoryrReq t = (GetWatchDialCategoryrReq) o;
        // Equality rests on the single field, so two requests with equal device info compare
        // equal.
        return (com.qq.taf.jce.JceUtil.equals(this.stBaseInfo, t.stBaseInfo));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
        // A null field yields an empty encoding.
        if (null != this.stBaseInfo) {
            _os.write(this.stBaseInfo, 0);
        }
    }

    static DeviceBaseInfo cache_stBaseInfo;

    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        // Lazily built shared template that tells the reader the struct type at tag 0.
        if (null == cache_stBaseInfo) {
            cache_stBaseInfo = new DeviceBaseInfo();
        }
        this.stBaseInfo = (DeviceBaseInfo) _is.read(cache_stBaseInfo, 0, false);
    }

    public void display(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.display(this.stBaseInfo, "stBaseInfo");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        // The only field is also the last, so no separator follows it.
        _ds.displaySimple(this.stBaseInfo, false);
    }
}
