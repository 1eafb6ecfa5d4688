/*
 * Builds a request for detail on one item keyed by an integer id, together with device info, user
 * authorization info and a request-type code. It serializes these in JCE tagged form under tags 0
 * to 3. writeTo and readFrom pair the same tag with each field, so a tag must never change on one
 * side only. Unlike the package-name request, this one carries authorization info, and the id is
 * the only field readFrom insists on.
 */
package TRom;

public final class GetWatchDetailReq extends com.qq.taf.jce.JceStruct implements Cloneable {

    public DeviceBaseInfo stBaseInfo = null;

    public UserAuthInfo stAuthInfo = null;

    public int eReqType = 0;

    /**
     * Tag 3 is required on read. Being an int, it is always written, as 0 if never set.
     */
    public int id = 0;

    public GetWatchDetailReq() {
    }

    public GetWatchDetailReq(DeviceBaseInfo stBaseInfo,  UserAuthInfo stAuthInfo,  int eReqType,  int id) {
        this.stBaseInfo = stBaseInfo;
        this.stAuthInfo = stAuthInfo;
        this.eReqType = eReqType;
        this.id = id;
    }

    public String className() {
        return "TRom.GetWatchDetailReq";
    }

    public String fullClassName() {
        return "TRom.GetWatchDetailReq";
    }

    public DeviceBaseInfo getStBaseInfo() {
        return stBaseInfo;
    }

    public void setStBaseInfo(DeviceBaseInfo stBaseInfo) {
        this.stBaseInfo = stBaseInfo;
    }

    public UserAuthInfo getStAuthInfo() {
        return stAuthInfo;
    }

    public void setStAuthInfo(UserAuthInfo stAuthInfo) {
        this.stAuthInfo = stAuthInfo;
    }

    public int getEReqType() {
        return eReqType;
    }

    public void setEReqType(int eReqType) {
        this.eReqType = eReqType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        GetWatchDetailReq t = (GetWatchDetailReq) o;
        // Each nested struct goes through JceUtil.equals, and the chain checks field by field
        // until one differs.
        return (com.qq.taf.jce.JceUtil.equals(this.stBaseInfo, t.stBaseInfo)) && (com.qq.taf.jce.JceUtil.equals(this.stAuthInfo, t.stAuthInfo)) && (com.qq.taf.jce.JceUtil.equals(this.eReqType, t.eReqType)) && (com.qq.taf.jce.JceUtil.equals(this.id, t.id));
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
            // The clone is shallow, so it shares the same DeviceBaseInfo and UserAuthInfo objects
            // with the original.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
        // Both struct fields are optional on the wire, and a null means the tag is simply absent.
        // eReqType and id at tags 2 and 3 are always written.
        if (null != this.stBaseInfo) {
            _os.write(this.stBaseInfo, 0);
        }
        if (null != this.stAuthInfo) {
            _os.write(this.stAuthInfo, 1);
        }
        _os.write(this.eReqType, 2);
        _os.write(this.id, 3);
    }

    static int cache_eReqType;
    /**
     * Per-class templates, built lazily on the first readFrom, that tell the reader which struct
     * types tags 0 and 1 hold. They are not the values stored in the fields.
     */
    static DeviceBaseInfo cache_stBaseInfo;
    static UserAuthInfo cache_stAuthInfo;

    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        if (null == cache_stBaseInfo) {
            cache_stBaseInfo = new DeviceBaseInfo();
        }
        this.stBaseInfo = (DeviceBaseInfo) _is.read(cache_stBaseInfo, 0, false);
        if (null == cache_stAuthInfo) {
            cache_stAuthInfo = new UserAuthInfo();
        }
        this.stAuthInfo = (UserAuthInfo) _is.read(cache_stAuthInfo, 1, false);
        this.eReqType = _is.read(this.eReqType, 2, false);
        // true makes tag 3 mandatory. If the id is missing, the exception comes after the first
        // three fields have already been assigned on this object.
        this.id = _is.read(this.id, 3, true);
    }

    public void display(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.display(this.stBaseInfo, "stBaseInfo");
        _ds.display(this.stAuthInfo, "stAuthInfo");
        _ds.display(this.eReqType, "eReqType");
        _ds.display(this.id, "id");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        // Separators follow every value except the id, which comes last.
        _ds.displaySimple(this.stBaseInfo, true);
        _ds.displaySimple(this.stAuthInfo, true);
        _ds.displaySimple(this.eReqType, true);
        _ds.displaySimple(this.id, false);
    }
}
