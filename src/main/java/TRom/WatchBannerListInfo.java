/*
 * Carries a list of WatchBannerInfo entries at tag 0 and an int total at tag 1 as a JCE struct.
 * Nothing here keeps iTotal equal to the list's size: both are stored, sent and read
 * independently. readFrom lazily builds a shared prototype list so the stream can decode the
 * elements.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class WatchBannerListInfo extends JceStruct implements Cloneable {
    /**
     * Filled by the first readFrom with one default WatchBannerInfo, which tells the reader the
     * element type. It is shared by all instances.
     */
    static ArrayList<WatchBannerInfo> cache_vBannerList;
    public ArrayList<WatchBannerInfo> vBannerList = null;
    /**
     * Sent at tag 1 on every write and kept at its current value when missing on read. It is
     * separate from vBannerList.size().
     */
    public int iTotal = 0;

    public String className() {
        return "TRom.WatchBannerListInfo";
    }

    public String fullClassName() {
        return "TRom.WatchBannerListInfo";
    }

    public WatchBannerListInfo() {
    }

    public WatchBannerListInfo(ArrayList<WatchBannerInfo> vBannerList, int iTotal) {
        this.vBannerList = vBannerList;
        this.iTotal = iTotal;
    }

    public ArrayList<WatchBannerInfo> getVBannerList() {
        return this.vBannerList;
    }

    public void setVBannerList(ArrayList<WatchBannerInfo> vBannerList) {
        this.vBannerList = vBannerList;
    }

    public int getITotal() {
        return this.iTotal;
    }

    public void setITotal(int iTotal) {
        this.iTotal = iTotal;
    }

    /**
     * Null gives false, and another type throws ClassCastException. Otherwise the result is true
     * only when both the list and iTotal match under JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        WatchBannerListInfo t = (WatchBannerListInfo) o;
        if (JceUtil.equals(this.vBannerList, t.vBannerList) && JceUtil.equals(this.iTotal, t.iTotal)) {
            return true;
        }
        return false;
    }

    /**
     * Every instance hashes to 0 after printing the stack trace of an exception it throws itself.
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
     * Shallow copy, so both objects share the same banner list and its WatchBannerInfo entries.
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
     * An empty list is still written, while a null list is skipped so tag 0 is absent. iTotal is
     * always written.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.vBannerList != null) {
            _os.write(this.vBannerList, 0);
        }
        _os.write(this.iTotal, 1);
    }

    /**
     * The prototype must exist before the list read, because the stream takes its element type
     * from that prototype.
     */
    public void readFrom(JceInputStream _is) {
        if (cache_vBannerList == null) {
            cache_vBannerList = new ArrayList<>();
            cache_vBannerList.add(new WatchBannerInfo());
        }
        this.vBannerList = (ArrayList) _is.read(cache_vBannerList, 0, false);
        this.iTotal = _is.read(this.iTotal, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.vBannerList, "vBannerList");
        _ds.display(this.iTotal, "iTotal");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.vBannerList, true);
        _ds.displaySimple(this.iTotal, false);
    }
}
