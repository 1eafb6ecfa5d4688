/*
 * Response struct with a result code, a response type and a raw byte array. writeTo writes them
 * under tags 0–2 and readFrom reads them back from the same tags. Both ints are always written;
 * vData is written only when non-null. Nothing here interprets the bytes of vData according to
 * eRspType.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 批量获取包信息的应答包
 *
 */
public final class GetPkgInfoBatchRsp extends JceStruct implements Cloneable {

    /**
     *  错误码
     */
	public int iRet = 0;
    /**
     *  应答包类型
     */
	public int eRspType = 0;
    /**
     *  具体应答的数据
     */
	public byte[] vData = null;

	public String className() {
        return "TRom.GetPkgInfoBatchRsp";
    }

    public String fullClassName() {
        return "TRom.GetPkgInfoBatchRsp";
    }

	public GetPkgInfoBatchRsp(){
	}

	public GetPkgInfoBatchRsp(int iRet,int eRspType,byte[] vData){
		this.iRet = iRet;
		this.eRspType = eRspType;
		this.vData = vData;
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

    @Override
	public boolean equals(Object o) {
		boolean ret = false;
		do {
			if (o == null) break;
			// Null gives false, and an argument of another class throws ClassCastException at this
			// cast. The first field that differs ends the loop with false.
			GetPkgInfoBatchRsp t = (GetPkgInfoBatchRsp) o;
			if(!JceUtil.equals(this.iRet,t.iRet)) break;
			if(!JceUtil.equals(this.eRspType,t.eRspType)) break;
			if(!JceUtil.equals(this.vData,t.vData)) break;
			ret = true;
		} while (false);
		return ret;
    }
	
	public int hashCode() {
        // Each call prints a stack trace and returns 0 regardless of field values.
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
            assert false; // impossible
        }
        return o;
    }
    
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iRet, 0);
        _os.write(this.eRspType, 1);
        // Without this check a null vData would reach the stream write; skipping it leaves tag 2
        // absent from the output.
        if (this.vData != null) {
			_os.write(vData, 2);
		}
    }

    static int cache_eRspType;
    static byte[] cache_vData;
	public void readFrom(JceInputStream _is) {
		this.iRet = _is.read(iRet, 0, false);
		this.eRspType = _is.read(eRspType, 1, false);
		// The one-element array is built on the first read only and is kept in a static field, so
		// every instance passes the same array into the tag-2 read.
		if(cache_vData == null) {
			cache_vData = new byte[1];
			byte _tmp_0=0;
			cache_vData[0] = _tmp_0;
		}
		this.vData = _is.read(cache_vData, 2, false);
	}

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iRet, "iRet");
        _ds.display(eRspType, "eRspType");
        _ds.display(vData, "vData");
        
    }
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(iRet, true);
        _ds.displaySimple(eRspType, true);
        // The last field passes false and the others pass true, matching the pattern used by the
        // other structs.
        _ds.displaySimple(vData, false);
        
    }

}
