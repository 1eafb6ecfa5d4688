/*
 * Request struct holding device info, auth info, an int request type and a list of PkgVerInfo.
 * writeTo serialises them under tags 0–3 and readFrom restores them by reading those tags in
 * order. Struct and list fields are written only when non-null, while eReqType is always written.
 * readFrom keeps static sample objects for the struct and list reads. Each is created on first
 * use, shared by every instance, and passed into the matching read call.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 批量获取包信息的请求
 */
public final class GetPkgInfoBatchReq extends JceStruct implements Cloneable {

    /**
     * 设备信息
     */
	public DeviceBaseInfo stBaseInfo = null;
    /**
     * 验证信息
     */
	public UserAuthInfo stAuthInfo = null;
    /**
     * 请求的类型
     */
	public int eReqType = 0;
    /**
     * 具体请求的数据
     */
	public ArrayList<PkgVerInfo> vPkgList = null;

	public String className() {
        return "TRom.GetPkgInfoBatchReq";
    }

    public String fullClassName() {
        return "TRom.GetPkgInfoBatchReq";
    }

	public GetPkgInfoBatchReq(){
	}

	public GetPkgInfoBatchReq(DeviceBaseInfo stBaseInfo,UserAuthInfo stAuthInfo,int eReqType,ArrayList<PkgVerInfo> vPkgList){
		this.stBaseInfo = stBaseInfo;
		this.stAuthInfo = stAuthInfo;
		this.eReqType = eReqType;
		this.vPkgList = vPkgList;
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

	public ArrayList<PkgVerInfo> getVPkgList() {
		return vPkgList;
	}

	public void setVPkgList(ArrayList<PkgVerInfo> vPkgList) {
		this.vPkgList = vPkgList;
	}

    @Override
	public boolean equals(Object o) {
		boolean ret = false;
		do {
			if (o == null) break;
			// Null gives false and an argument of another class throws ClassCastException at this
			// cast. The four fields are compared in tag order, and the first mismatch breaks out
			// with ret still false.
			GetPkgInfoBatchReq t = (GetPkgInfoBatchReq) o;
			if(!JceUtil.equals(this.stBaseInfo,t.stBaseInfo)) break;
			if(!JceUtil.equals(this.stAuthInfo,t.stAuthInfo)) break;
			if(!JceUtil.equals(this.eReqType,t.eReqType)) break;
			if(!JceUtil.equals(this.vPkgList,t.vPkgList)) break;
			ret = true;
		} while (false);
		return ret;
    }
	
	public int hashCode() {
        // Prints a stack trace on every call and always returns 0.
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
            // A CloneNotSupportedException leaves o null, so the method returns null; the assert
            // has effect only with assertions enabled.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }
    
    public void writeTo(JceOutputStream _os) {
        if (this.stBaseInfo != null) {
			_os.write(stBaseInfo, 0);
		}
        if (this.stAuthInfo != null) {
			_os.write(stAuthInfo, 1);
		}
        // eReqType is a primitive with no null case, so tag 2 is always present. A
        // default-constructed request, for example, writes 0 there.
        _os.write(this.eReqType, 2);
        if (this.vPkgList != null) {
			_os.write(vPkgList, 3);
		}
    }

    static int cache_eReqType;
    static DeviceBaseInfo cache_stBaseInfo;
    static UserAuthInfo cache_stAuthInfo;
    static ArrayList<PkgVerInfo> cache_vPkgList;
	public void readFrom(JceInputStream _is) {
		// Tags 0, 1, 2 and 3 are read in the same order writeTo writes them, each marked optional
		// by false. Renumbering a tag on only one side puts values into the wrong fields.
		if(cache_stBaseInfo == null) {
			cache_stBaseInfo = new DeviceBaseInfo();
		}
		this.stBaseInfo = (DeviceBaseInfo) _is.read(cache_stBaseInfo, 0, false);
		if(cache_stAuthInfo == null) {
			cache_stAuthInfo = new UserAuthInfo();
		}
		this.stAuthInfo = (UserAuthInfo) _is.read(cache_stAuthInfo, 1, false);
		this.eReqType = _is.read(eReqType, 2, false);
		// The shared list is given one PkgVerInfo element the first time it is built and is then
		// reused by every later readFrom.
		if(cache_vPkgList == null) {
			cache_vPkgList = new ArrayList<PkgVerInfo>();
			cache_vPkgList.add(new PkgVerInfo());
		}
		this.vPkgList = (ArrayList<PkgVerInfo>) _is.read(cache_vPkgList, 3, false);
	}

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(stBaseInfo, "stBaseInfo");
        _ds.display(stAuthInfo, "stAuthInfo");
        _ds.display(eReqType, "eReqType");
        _ds.display(vPkgList, "vPkgList");
        
    }
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(stBaseInfo, true);
        _ds.displaySimple(stAuthInfo, true);
        // Every call but the last passes true. vPkgList, the final field, passes false, and a
        // newly appended field would have to take that role.
        _ds.displaySimple(eReqType, true);
        _ds.displaySimple(vPkgList, false);
        
    }

}
