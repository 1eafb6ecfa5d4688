/*
 * Request struct carrying device info, user auth info and a list of PkgRelateInfo to query.
 * writeTo emits each non-null field under tags 0–2, and readFrom reads the same tags back in
 * order. readFrom lazily creates three static sample objects the first time it runs. These are
 * shared by every instance and passed into the struct and list reads. display and displaySimple
 * render the same three fields as text.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 获取包相关信息的请求
 *
 */
public final class GetPkgRelateInfoReq extends JceStruct implements Cloneable {

    /**
     * 设备信息
     */
	public DeviceBaseInfo stBaseInfo = null;
    /**
     * 用户验证信息
     */
	public UserAuthInfo stAuthInfo = null;
    /**
     * 需要查询的包列表
     */
	public ArrayList<PkgRelateInfo> vPkgList = null;

	public String className() {
        return "TRom.GetPkgRelateInfoReq";
    }

    public String fullClassName() {
        return "TRom.GetPkgRelateInfoReq";
    }

	public GetPkgRelateInfoReq(){
	}

	public GetPkgRelateInfoReq(DeviceBaseInfo stBaseInfo,UserAuthInfo stAuthInfo,ArrayList<PkgRelateInfo> vPkgList){
		this.stBaseInfo = stBaseInfo;
		this.stAuthInfo = stAuthInfo;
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
			// Null gives false. An argument of another class throws ClassCastException here rather
			// than returning false. Fields are compared in tag order and the first mismatch breaks
			// out.
			GetPkgRelateInfoReq t = (GetPkgRelateInfoReq) o;
			if(!JceUtil.equals(this.stBaseInfo,t.stBaseInfo)) break;
			if(!JceUtil.equals(this.stAuthInfo,t.stAuthInfo)) break;
			if(!JceUtil.equals(this.vPkgList,t.vPkgList)) break;
			ret = true;
		} while (false);
		return ret;
    }
	
	public int hashCode() {
        // Always prints a stack trace and returns 0, so equal and unequal instances share one
        // hash.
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
            // If super.clone throws, o is still null and null is returned. The assert does nothing
            // unless assertions are enabled.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }
    
    public void writeTo(JceOutputStream _os) {
        // All three fields are references and each is written only when non-null. A request built
        // with the no-argument constructor writes no tags at all.
        if (this.stBaseInfo != null) {
			_os.write(stBaseInfo, 0);
		}
        if (this.stAuthInfo != null) {
			_os.write(stAuthInfo, 1);
		}
        if (this.vPkgList != null) {
			_os.write(vPkgList, 2);
		}
    }

    static DeviceBaseInfo cache_stBaseInfo;
    static UserAuthInfo cache_stAuthInfo;
    static ArrayList<PkgRelateInfo> cache_vPkgList;
	public void readFrom(JceInputStream _is) {
		// Each tag is read as optional (false), in the same 0, 1, 2 order writeTo uses. A tag
		// changed on only one side would mix up the fields.
		if(cache_stBaseInfo == null) {
			cache_stBaseInfo = new DeviceBaseInfo();
		}
		this.stBaseInfo = (DeviceBaseInfo) _is.read(cache_stBaseInfo, 0, false);
		if(cache_stAuthInfo == null) {
			cache_stAuthInfo = new UserAuthInfo();
		}
		this.stAuthInfo = (UserAuthInfo) _is.read(cache_stAuthInfo, 1, false);
		// The shared list gets one PkgRelateInfo element on first creation and is reused by every
		// later read in any instance.
		if(cache_vPkgList == null) {
			cache_vPkgList = new ArrayList<PkgRelateInfo>();
			cache_vPkgList.add(new PkgRelateInfo());
		}
		this.vPkgList = (ArrayList<PkgRelateInfo>) _is.read(cache_vPkgList, 2, false);
	}

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(stBaseInfo, "stBaseInfo");
        _ds.display(stAuthInfo, "stAuthInfo");
        _ds.display(vPkgList, "vPkgList");
        
    }
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(stBaseInfo, true);
        _ds.displaySimple(stAuthInfo, true);
        // False on the final field only and true on the others; an appended field must take over
        // the false.
        _ds.displaySimple(vPkgList, false);
        
    }

}
