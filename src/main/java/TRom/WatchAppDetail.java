/*
 * Carries the full detail record of one watch app as a JCE struct with ten fields tagged 0 through
 * 9 in declaration order. writeTo and readFrom must give each field the same tag, because the
 * stream matches values by tag and not by position in the class. On first use, readFrom fills
 * shared static prototype objects so the stream knows the element type of each list and of the
 * nested struct. equals compares all ten fields, and display and displaySimple render them in tag
 * order for logging.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class WatchAppDetail extends JceStruct implements Cloneable {
    /**
     * Prototype handed to the stream when reading tag 0. readFrom creates it once, and every
     * instance then shares it.
     */
    static WatchAppBaseInfo cache_stAppBase;
    public WatchAppBaseInfo stAppBase = null;
    /**
     * This list and the ones at 17 and 25 each hold one empty string when read. That entry only
     * tells the reader that the elements of tags 1, 2 and 9 are Strings.
     */
    static ArrayList<String> cache_vPicUrls;
    public ArrayList<String> vPicUrls = null;
    static ArrayList<String> cache_vTags;
    public ArrayList<String> vTags = null;
    public String sDesc = "";
    /**
     * Read and written as a double at tag 4. It is a primitive, so writeTo always emits it.
     */
    public double iScore = 0.0d;
    public String sAuthor = "";
    public int iDownloadNum = 0;
    public String sVerName = "";
    /**
     * Read and written as an int at tag 8, and always emitted. A new instance starts at 0.
     */
    public int iUpdateTime = 0;
    static ArrayList<String> cache_vWatchThumbURL;
    public ArrayList<String> vWatchThumbURL = null;

    public String className() {
        return "TRom.WatchAppDetail";
    }

    public String fullClassName() {
        return "TRom.WatchAppDetail";
    }

    public WatchAppDetail() {
    }

    /**
     * Stores each argument as given, so the lists stay shared with the caller. A null argument
     * leaves that field null, and writeTo then omits its tag.
     */
    public WatchAppDetail(WatchAppBaseInfo stAppBase, ArrayList<String> vPicUrls, ArrayList<String> vTags, String sDesc, double iScore, String sAuthor, int iDownloadNum, String sVerName, int iUpdateTime, ArrayList<String> vWatchThumbURL) {
        this.stAppBase = stAppBase;
        this.vPicUrls = vPicUrls;
        this.vTags = vTags;
        this.sDesc = sDesc;
        this.iScore = iScore;
        this.sAuthor = sAuthor;
        this.iDownloadNum = iDownloadNum;
        this.sVerName = sVerName;
        this.iUpdateTime = iUpdateTime;
        this.vWatchThumbURL = vWatchThumbURL;
    }

    public WatchAppBaseInfo getStAppBase() {
        return this.stAppBase;
    }

    public void setStAppBase(WatchAppBaseInfo stAppBase) {
        this.stAppBase = stAppBase;
    }

    public ArrayList<String> getVPicUrls() {
        return this.vPicUrls;
    }

    public void setVPicUrls(ArrayList<String> vPicUrls) {
        this.vPicUrls = vPicUrls;
    }

    public ArrayList<String> getVTags() {
        return this.vTags;
    }

    public void setVTags(ArrayList<String> vTags) {
        this.vTags = vTags;
    }

    public String getSDesc() {
        return this.sDesc;
    }

    public void setSDesc(String sDesc) {
        this.sDesc = sDesc;
    }

    public double getIScore() {
        return this.iScore;
    }

    public void setIScore(double iScore) {
        this.iScore = iScore;
    }

    public String getSAuthor() {
        return this.sAuthor;
    }

    public void setSAuthor(String sAuthor) {
        this.sAuthor = sAuthor;
    }

    public int getIDownloadNum() {
        return this.iDownloadNum;
    }

    public void setIDownloadNum(int iDownloadNum) {
        this.iDownloadNum = iDownloadNum;
    }

    public String getSVerName() {
        return this.sVerName;
    }

    public void setSVerName(String sVerName) {
        this.sVerName = sVerName;
    }

    public int getIUpdateTime() {
        return this.iUpdateTime;
    }

    public void setIUpdateTime(int iUpdateTime) {
        this.iUpdateTime = iUpdateTime;
    }

    public ArrayList<String> getVWatchThumbURL() {
        return this.vWatchThumbURL;
    }

    public void setVWatchThumbURL(ArrayList<String> vWatchThumbURL) {
        this.vWatchThumbURL = vWatchThumbURL;
    }

    /**
     * Returns false for null. Any object that is not a WatchAppDetail makes the cast throw
     * ClassCastException. Otherwise the ten fields are compared with JceUtil.equals, and the &&
     * chain stops at the first mismatch.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        WatchAppDetail t = (WatchAppDetail) o;
        if (JceUtil.equals(this.stAppBase, t.stAppBase) && JceUtil.equals(this.vPicUrls, t.vPicUrls) && JceUtil.equals(this.vTags, t.vTags) && JceUtil.equals(this.sDesc, t.sDesc) && JceUtil.equals(this.iScore, t.iScore) && JceUtil.equals(this.sAuthor, t.sAuthor) && JceUtil.equals(this.iDownloadNum, t.iDownloadNum) && JceUtil.equals(this.sVerName, t.sVerName) && JceUtil.equals(this.iUpdateTime, t.iUpdateTime) && JceUtil.equals(this.vWatchThumbURL, t.vWatchThumbURL)) {
            return true;
        }
        return false;
    }

    /**
     * Throws and catches its own exception, prints the stack trace and returns 0. Every instance
     * therefore hashes to 0, which still agrees with equals.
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
     * Relies on super.clone, so the copy shares the original's list and WatchAppBaseInfo objects.
     * If CloneNotSupportedException occurs, the assert fires only when assertions are enabled;
     * otherwise null is returned.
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
     * Reference fields that are null are skipped, leaving their tag absent, while tags 4, 6 and 8
     * are always written. Example: a default-constructed instance writes tags 3 to 8, because its
     * strings start as "" and not null, and it skips tags 0, 1, 2 and 9.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.stAppBase != null) {
            _os.write(this.stAppBase, 0);
        }
        if (this.vPicUrls != null) {
            _os.write(this.vPicUrls, 1);
        }
        if (this.vTags != null) {
            _os.write(this.vTags, 2);
        }
        if (this.sDesc != null) {
            _os.write(this.sDesc, 3);
        }
        _os.write(this.iScore, 4);
        if (this.sAuthor != null) {
            _os.write(this.sAuthor, 5);
        }
        _os.write(this.iDownloadNum, 6);
        if (this.sVerName != null) {
            _os.write(this.sVerName, 7);
        }
        _os.write(this.iUpdateTime, 8);
        if (this.vWatchThumbURL != null) {
            _os.write(this.vWatchThumbURL, 9);
        }
    }

    /**
     * Every read passes false as the required flag, so a missing tag is tolerated. For the
     * primitive reads, the field's current value is passed as the default to keep when its tag is
     * absent.
     */
    public void readFrom(JceInputStream _is) {
        // Each prototype is created only when still null, so later calls from any instance reuse
        // the same static object.
        if (cache_stAppBase == null) {
            cache_stAppBase = new WatchAppBaseInfo();
        }
        this.stAppBase = (WatchAppBaseInfo) _is.read(cache_stAppBase, 0, false);
        if (cache_vPicUrls == null) {
            cache_vPicUrls = new ArrayList<>();
            cache_vPicUrls.add("");
        }
        this.vPicUrls = (ArrayList) _is.read(cache_vPicUrls, 1, false);
        if (cache_vTags == null) {
            cache_vTags = new ArrayList<>();
            cache_vTags.add("");
        }
        this.vTags = (ArrayList) _is.read(cache_vTags, 2, false);
        this.sDesc = _is.readString(3, false);
        this.iScore = _is.read(this.iScore, 4, false);
        this.sAuthor = _is.readString(5, false);
        this.iDownloadNum = _is.read(this.iDownloadNum, 6, false);
        this.sVerName = _is.readString(7, false);
        this.iUpdateTime = _is.read(this.iUpdateTime, 8, false);
        if (cache_vWatchThumbURL == null) {
            cache_vWatchThumbURL = new ArrayList<>();
            cache_vWatchThumbURL.add("");
        }
        this.vWatchThumbURL = (ArrayList) _is.read(cache_vWatchThumbURL, 9, false);
    }

    /**
     * Writes each field with its name, in the same order as the tags.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.stAppBase, "stAppBase");
        _ds.display(this.vPicUrls, "vPicUrls");
        _ds.display(this.vTags, "vTags");
        _ds.display(this.sDesc, "sDesc");
        _ds.display(this.iScore, "iScore");
        _ds.display(this.sAuthor, "sAuthor");
        _ds.display(this.iDownloadNum, "iDownloadNum");
        _ds.display(this.sVerName, "sVerName");
        _ds.display(this.iUpdateTime, "iUpdateTime");
        _ds.display(this.vWatchThumbURL, "vWatchThumbURL");
    }

    /**
     * Every field except the last passes true, so no separator follows vWatchThumbURL at the end.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.stAppBase, true);
        _ds.displaySimple(this.vPicUrls, true);
        _ds.displaySimple(this.vTags, true);
        _ds.displaySimple(this.sDesc, true);
        _ds.displaySimple(this.iScore, true);
        _ds.displaySimple(this.sAuthor, true);
        _ds.displaySimple(this.iDownloadNum, true);
        _ds.displaySimple(this.sVerName, true);
        _ds.displaySimple(this.iUpdateTime, true);
        _ds.displaySimple(this.vWatchThumbURL, false);
    }
}
