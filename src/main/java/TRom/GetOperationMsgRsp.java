/*
 * Response struct pairing a result code, an MD5 string and a list of OperationMsgInfo. writeTo
 * encodes them under tags 0–2, and readFrom decodes them from the same tags in the same order.
 * iRet is an int and is always written, while the string and the list are written only when
 * non-null. readFrom passes the static cache_vMsgList into the list read; that list is built once
 * and shared by all instances.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 获取运营消息的应答
 *
 */
public final class GetOperationMsgRsp extends JceStruct implements Cloneable {

    /**
     * 错误码
     */
	public int iRet = 0;
    /**
     * 消息列表的MD5
     */
	public String sMd5 = "";
    /**
     * 消息列表
     */
	public ArrayList<OperationMsgInfo> vMsgList = null;

	public String className() {
        return "TRom.GetOperationMsgRsp";
    }

    public String fullClassName() {
        return "TRom.GetOperationMsgRsp";
    }

	public GetOperationMsgRsp(){
	}

	public GetOperationMsgRsp(int iRet,String sMd5,ArrayList<OperationMsgInfo> vMsgList){
		this.iRet = iRet;
		this.sMd5 = sMd5;
		this.vMsgList = vMsgList;
	}

	public int getIRet() {
		return iRet;
	}

	public void setIRet(int iRet) {
		this.iRet = iRet;
	}

	public String getSMd5() {
		return sMd5;
	}

	public void setSMd5(String sMd5) {
		this.sMd5 = sMd5;
	}

	public ArrayList<OperationMsgInfo> getVMsgList() {
		return vMsgList;
	}

	public void setVMsgList(ArrayList<OperationMsgInfo> vMsgList) {
		this.vMsgList = vMsgList;
	}

    @Override
	public boolean equals(Object o) {
		boolean ret = false;
		do {
			if (o == null) break;
			// Fields are compared in tag order and the first mismatch breaks out with false. Null
			// gives false, and an argument of another class throws ClassCastException at the cast.
			GetOperationMsgRsp t = (GetOperationMsgRsp) o;
			if(!JceUtil.equals(this.iRet,t.iRet)) break;
			if(!JceUtil.equals(this.sMd5,t.sMd5)) break;
			if(!JceUtil.equals(this.vMsgList,t.vMsgList)) break;
			ret = true;
		} while (false);
		return ret;
    }
	
	public int hashCode() {
        try {
            // Each call prints a stack trace and returns 0, so every instance hashes alike.
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            // If super.clone throws, o stays null and null is returned. The assert only trips when
            // assertions are enabled.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }
    
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iRet, 0);
        if (this.sMd5 != null) {
			_os.write(sMd5, 1);
		}
        if (this.vMsgList != null) {
			_os.write(vMsgList, 2);
		}
    }

    static ArrayList<OperationMsgInfo> cache_vMsgList;
	public void readFrom(JceInputStream _is) {
		this.iRet = _is.read(iRet, 0, false);
		this.sMd5 = _is.readString(1, false);
		// On first use the list gets a single OperationMsgInfo element. Because the list is
		// static, later reads by any instance reuse it.
		if(cache_vMsgList == null) {
			cache_vMsgList = new ArrayList<OperationMsgInfo>();
			cache_vMsgList.add(new OperationMsgInfo());
		}
		this.vMsgList = (ArrayList<OperationMsgInfo>) _is.read(cache_vMsgList, 2, false);
	}

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iRet, "iRet");
        _ds.display(sMd5, "sMd5");
        _ds.display(vMsgList, "vMsgList");
        
    }
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(iRet, true);
        // Every field except the last passes true and the final call passes false. A field
        // appended at the end must take over the false.
        _ds.displaySimple(sMd5, true);
        _ds.displaySimple(vMsgList, false);
        
    }

}
