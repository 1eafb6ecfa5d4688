/*
 * Carries the reply to a package-name detail request: a result code, a response-type code and a
 * raw byte payload, serialized with JCE under tags 0 to 2. writeTo and readFrom must keep the same
 * tag for each field. On reading, only the result code at tag 0 is mandatory, so a reply without a
 * payload or type still decodes. The class never looks inside the payload bytes.
 */
package TRom;

public final class GetWatchDetailByPkgNameRsp extends com.qq.taf.jce.JceStruct implements Cloneable {

    public int iRet = 0;

    public int eRspType = 0;

    public byte[] vData = null;

    public GetWatchDetailByPkgNameRsp() {
    }

    public GetWatchDetailByPkgNameRsp(int iRet,  int eRspType,  byte[] vData) {
        this.iRet = iRet;
        this.eRspType = eRspType;
        this.vData = vData;
    }

    public String className() {
        return "TRom.GetWatchDetailByPkgNameRsp";
    }

    public String fullClassName() {
        return "TRom.GetWatchDetailByPkgNameRsp";
    }

    public int getIRet() {
        return iRet;
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public int getERspType() {
        return eRspType;
    }

    public void setERspType(int eRspType) {
        this.eRspType = eRspType;
    }

    public byte[] getVData() {
        return vData;
    }

    public void setVData(byte[] vData) {
        this.vData = vData;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        GetWatchDetailByPkgNameRsp t = (GetWatchDetailByPkgNameRsp) o;
        return (com.qq.taf.jce.JceUtil.equals(this.iRet, t.iRet)) && (com.qq.taf.jce.JceUtil.equals(this.eRspType, t.eRspType)) && (com.qq.taf.jce.JceUtil.equals(this.vData, t.vData));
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
        _os.write(this.iRet, 0);
        _os.write(this.eRspType, 1);
        // A null payload writes nothing for tag 2, so the reader sees that optional tag as absent.
        if (null != this.vData) {
            _os.write(this.vData, 2);
        }
    }

    static int cache_eRspType;
    static byte[] cache_vData;

    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        // Passing true makes tag 0 required: a stream without it fails to decode. Tags 1 and 2 are
        // optional.
        this.iRet = _is.read(this.iRet, 0, true);
        this.eRspType = _is.read(this.eRspType, 1, false);
        // The single-byte array is a shared type template telling the reader to expect a byte
        // array at tag 2. It is built on the first readFrom and then reused.
        if (null == cache_vData) {
            cache_vData = new byte[] { 0 };
        }
        this.vData = _is.read(cache_vData, 2, false);
    }

    public void display(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.display(this.iRet, "iRet");
        _ds.display(this.eRspType, "eRspType");
        _ds.display(this.vData, "vData");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        // Every value but the last asks for a trailing separator.
        _ds.displaySimple(this.iRet, true);
        _ds.displaySimple(this.eRspType, true);
        _ds.displaySimple(this.vData, false);
    }
}
