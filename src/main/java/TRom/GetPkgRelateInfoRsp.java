/*
 * Response struct with a result code and a list of PkgRelateInfo. writeTo writes iRet under tag 0
 * every time and the list under tag 1 only when non-null. readFrom reads both tags back, passing
 * the static cache_vPkgList, which is built once and shared by all instances, into the list read.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 获取包相关信息的应答
 *
 */
public final class GetPkgRelateInfoRsp extends JceStruct implements Cloneable {

    /**
     * 错误码
     */
	public int iRet = 0;
    /**
     * 查到的包列表
     */
	public ArrayList<PkgRelateInfo> vPkgList = null;

	public String className() {
        return "TRom.GetPkgRelateInfoRsp";
    }

    public String fullClassName() {
        return "TRom.GetPkgRelateInfoRsp";
    }

	public GetPkgRelateInfoRsp(){
	}

	public GetPkgRelateInfoRsp(int iRet,ArrayList<PkgRelateInfo> vPkgList){
		this.iRet = iRet;
		this.vPkgList = vPkgList;
	}

	public int getIRet() {
		return iRet;
	}

	public void setIRet(int iRet) {
		this.iRet = iRet;
	}

	public ArrayList<PkgRelateInfo> getVPkgList() {
		return vPkgList;
	}

	public void setVPkgList(ArrayList<PkgRelateInfo> vPkgList) {
		this.vPkgList = vPkgList;
	}

    @Override
	public boolean equals(Object o) {
		boolean ret = false;
		do {
			if (o == null) break;
			// Null gives false, and an argument of another class throws ClassCastException at the
			// cast. iRet is compared before vPkgList.
			GetPkgRelateInfoRsp t = (GetPkgRelateInfoRsp) o;
			if(!JceUtil.equals(this.iRet,t.iRet)) break;
			if(!JceUtil.equals(this.vPkgList,t.vPkgList)) break;
			ret = true;
		} while (false);
		return ret;
    }
	
	public int hashCode() {
        // Every call prints a stack trace and returns 0.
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
            // On CloneNotSupportedException, o remains null and the method returns null.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }
    
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iRet, 0);
        if (this.vPkgList != null) {
			_os.write(vPkgList, 1);
		}
    }

    static ArrayList<PkgRelateInfo> cache_vPkgList;
	public void readFrom(JceInputStream _is) {
		this.iRet = _is.read(iRet, 0, false);
		// First use fills the static list with one PkgRelateInfo. Later reads skip this block and
		// reuse the same list.
		if(cache_vPkgList == null) {
			cache_vPkgList = new ArrayList<PkgRelateInfo>();
			cache_vPkgList.add(new PkgRelateInfo());
		}
		this.vPkgList = (ArrayList<PkgRelateInfo>) _is.read(cache_vPkgList, 1, false);
	}

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iRet, "iRet");
        _ds.display(vPkgList, "vPkgList");
        
    }
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(iRet, true);
        _ds.displaySimple(vPkgList, false);
        
    }

}
