/*
 * Holds a request that names an app by package name and version code, along with device info and a
 * request-type code, and converts it to and from the JCE tagged binary format. writeTo emits the
 * fields under tags 0 to 3 in field order, and readFrom reads back the same tags. Those tag
 * numbers are the wire contract with whatever peer decodes the message, so renumbering a field on
 * one side only breaks decoding. The rest are plain accessors, a field-by-field equals, a shallow
 * clone and two text dumps.
 */
package TRom;

public final class GetWatchDetailByPkgNameReq extends com.qq.taf.jce.JceStruct implements Cloneable {

    public DeviceBaseInfo stBaseInfo = null;

    public int eReqType = 0;

    public String sPackageName = "";

    public int iVerCode = 0;

    public GetWatchDetailByPkgNameReq() {
    }

    public GetWatchDetailByPkgNameReq(DeviceBaseInfo stBaseInfo,  int eReqType,  String sPackageName,  int iVerCode) {
        this.stBaseInfo = stBaseInfo;
        this.eReqType = eReqType;
        this.sPackageName = sPackageName;
        this.iVerCode = iVerCode;
    }

    public String className() {
        return "TRom.GetWatchDetailByPkgNameReq";
    }

    public String fullClassName() {
        return "TRom.GetWatchDetailByPkgNameReq";
    }

    public DeviceBaseInfo getStBaseInfo() {
        return stBaseInfo;
    }

    public void setStBaseInfo(DeviceBaseInfo stBaseInfo) {
        this.stBaseInfo = stBaseInfo;
    }

    public int getEReqType() {
        return eReqType;
    }

    public void setEReqType(int eReqType) {
        this.eReqType = eReqType;
    }

    public String getSPackageName() {
        return sPackageName;
    }

    public void setSPackageName(String sPackageName) {
        this.sPackageName = sPackageName;
    }

    public int getIVerCode() {
        return iVerCode;
    }

    public void setIVerCode(int iVerCode) {
        this.iVerCode = iVerCode;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        GetWatchDetailByPkgNameReq t = (GetWatchDetailByPkgNameReq) o;
        // Fields are compared in field order through JceUtil.equals, and the && chain stops at the
        // first mismatch.
        return (com.qq.taf.jce.JceUtil.equals(this.stBaseInfo, t.stBaseInfo)) && (com.qq.taf.jce.JceUtil.equals(this.eReqType, t.eReqType)) && (com.qq.taf.jce.JceUtil.equals(this.sPackageName, t.sPackageName)) && (com.qq.taf.jce.JceUtil.equals(this.iVerCode, t.iVerCode));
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
            // Object.clone copies field references, so the clone shares the same DeviceBaseInfo
            // and package string with this object.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
        // A null object field is left out of the stream, not written as an empty value. The int
        // fields at tags 1 and 3 are always written, as 0 if never set.
        if (null != this.stBaseInfo) {
            _os.write(this.stBaseInfo, 0);
        }
        _os.write(this.eReqType, 1);
        if (null != this.sPackageName) {
            _os.write(this.sPackageName, 2);
        }
        _os.write(this.iVerCode, 3);
    }

    static int cache_eReqType;
    /**
     * Shared template that tells the JCE reader which struct type to build for tag 0. It is
     * created on the first readFrom and reused by every instance.
     */
    static DeviceBaseInfo cache_stBaseInfo;

    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        if (null == cache_stBaseInfo) {
            cache_stBaseInfo = new DeviceBaseInfo();
        }
        // All four tags are read as optional (third argument false), so a missing tag does not
        // fail the decode. For the int fields, the current field value is passed in as the
        // fallback.
        this.stBaseInfo = (DeviceBaseInfo) _is.read(cache_stBaseInfo, 0, false);
        this.eReqType = _is.read(this.eReqType, 1, false);
        this.sPackageName = _is.readString(2, false);
        this.iVerCode = _is.read(this.iVerCode, 3, false);
    }

    public void display(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.display(this.stBaseInfo, "stBaseInfo");
        _ds.display(this.eReqType, "eReqType");
        _ds.display(this.sPackageName, "sPackageName");
        _ds.display(this.iVerCode, "iVerCode");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        // The boolean after each value says whether a separator follows it, which is why only the
        // last field passes false.
        _ds.displaySimple(this.stBaseInfo, true);
        _ds.displaySimple(this.eReqType, true);
        _ds.displaySimple(this.sPackageName, true);
        _ds.displaySimple(this.iVerCode, false);
    }
}
