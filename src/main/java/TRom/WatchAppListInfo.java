/*
 * Wraps one list of WatchAppBaseInfo records as a JCE struct at tag 0. It has matching writeTo and
 * readFrom, along with comparison and display methods.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class WatchAppListInfo extends JceStruct implements Cloneable {
    /**
     * Filled by the first readFrom with a single default WatchAppBaseInfo, which tells the stream
     * the element type. It is shared by every instance afterward.
     */
    static ArrayList<WatchAppBaseInfo> cache_vAppList;
    public ArrayList<WatchAppBaseInfo> vAppList = null;

    public String className() {
        return "TRom.WatchAppListInfo";
    }

    public String fullClassName() {
        return "TRom.WatchAppListInfo";
    }

    public WatchAppListInfo() {
    }

    public WatchAppListInfo(ArrayList<WatchAppBaseInfo> vAppList) {
        this.vAppList = vAppList;
    }

    public ArrayList<WatchAppBaseInfo> getVAppList() {
        return this.vAppList;
    }

    public void setVAppList(ArrayList<WatchAppBaseInfo> vAppList) {
        this.vAppList = vAppList;
    }

    /**
     * Compares only vAppList through JceUtil.equals. Null gives false, and any other type makes
     * the cast throw ClassCastException.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        return JceUtil.equals(this.vAppList, ((WatchAppListInfo) o).vAppList);
    }

    /**
     * Always returns 0 after printing the stack trace of an exception it throws itself.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Shallow copy, so the clone and the original share one list.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    /**
     * A null list is not written, so tag 0 is simply absent from the output.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.vAppList != null) {
            _os.write(this.vAppList, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (cache_vAppList == null) {
            cache_vAppList = new ArrayList<>();
            cache_vAppList.add(new WatchAppBaseInfo());
        }
        this.vAppList = (ArrayList) _is.read(cache_vAppList, 0, false);
    }

    public void display(StringBuilder _os, int _level) {
        new JceDisplayer(_os, _level).display(this.vAppList, "vAppList");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        new JceDisplayer(_os, _level).displaySimple(this.vAppList, false);
    }
}
