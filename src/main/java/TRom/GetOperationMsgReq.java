/*
 * Carries a device-info struct and a message-list MD5 string through the JCE wire format: writeTo
 * emits them under tags 0 and 1, readFrom reads the same tags back, and display/displaySimple
 * render them as text. The static cache_stBaseInfo is created on the first readFrom and then
 * shared by every instance.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 获取运营消息的请求
 *
 */
public final class GetOperationMsgReq extends JceStruct implements Cloneable {

    /**
     * 设备信息
     */
	public DeviceBaseInfo stBaseInfo = null;
    /**
     * 消息列表的MD5
     */
	public String sLatestMD5 = "";

	public String className() {
        return "TRom.GetOperationMsgReq";
    }

    public String fullClassName() {
        return "TRom.GetOperationMsgReq";
    }

	public GetOperationMsgReq(){
	}

	public GetOperationMsgReq(DeviceBaseInfo stBaseInfo,String sLatestMD5){
		this.stBaseInfo = stBaseInfo;
		this.sLatestMD5 = sLatestMD5;
	}

	public DeviceBaseInfo getStBaseInfo() {
		return stBaseInfo;
	}

	public void setStBaseInfo(DeviceBaseInfo stBaseInfo) {
		this.stBaseInfo = stBaseInfo;
	}

	public String getSLatestMD5() {
		return sLatestMD5;
	}

	public void setSLatestMD5(String sLatestMD5) {
		this.sLatestMD5 = sLatestMD5;
	}

    @Override
	public boolean equals(Object o) {
		// A null argument gives false. An argument of any other class makes the cast below throw
		// ClassCastException instead of returning false.
		boolean ret = false;
		do {
			if (o == null) break;
			GetOperationMsgReq t = (GetOperationMsgReq) o;
			if(!JceUtil.equals(this.stBaseInfo,t.stBaseInfo)) break;
			if(!JceUtil.equals(this.sLatestMD5,t.sLatestMD5)) break;
			ret = true;
		} while (false);
		return ret;
    }
	
	public int hashCode() {
        // Every call prints the stack trace of a freshly thrown exception and returns 0, so all
        // instances get the same hash.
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
        // A null field is skipped, so nothing is written under its tag. sLatestMD5 starts as ""
        // and is skipped only if set to null.
        if (this.stBaseInfo != null) {
			_os.write(stBaseInfo, 0);
		}
        if (this.sLatestMD5 != null) {
			_os.write(sLatestMD5, 1);
		}
    }

    static DeviceBaseInfo cache_stBaseInfo;
	public void readFrom(JceInputStream _is) {
		// The false argument marks each tag as optional. Tags 0 and 1 here must stay equal to the
		// ones writeTo uses, or the values are read into the wrong fields.
		if(cache_stBaseInfo == null) {
			cache_stBaseInfo = new DeviceBaseInfo();
		}
		this.stBaseInfo = (DeviceBaseInfo) _is.read(cache_stBaseInfo, 0, false);
		this.sLatestMD5 = _is.readString(1, false);
	}

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(stBaseInfo, "stBaseInfo");
        _ds.display(sLatestMD5, "sLatestMD5");
        
    }
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(stBaseInfo, true);
        _ds.displaySimple(sLatestMD5, false);
        
    }

}
