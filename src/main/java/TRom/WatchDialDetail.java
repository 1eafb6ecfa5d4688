/*
 * Holds the full detail record of one dial: a nested WatchDialBaseInfo, picture and tag lists,
 * descriptive text, and score, download-count and update-time integers, and converts it to and
 * from the JCE tagged format under tags 0 to 8. writeTo serializes the nested struct at tag 0, and
 * readFrom decodes it using a static default WatchDialBaseInfo as the template, alongside static
 * template lists for tags 1 and 3. The nested struct, lists and strings are written only when
 * non-null, while the three ints always are. display and displaySimple print the same nine fields
 * in tag order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class WatchDialDetail extends JceStruct implements Cloneable {

    /**
     * Nested struct at tag 0; null by default, in which case writeTo leaves the tag out.
     */
    public TRom.WatchDialBaseInfo stDialBase;
    public ArrayList<String> vPicUrls;
    public String sVerName;
    public ArrayList<String> vTags;
    public String sDesc;
    public int iScore;
    public String sDevAuthor;
    public int iDownloadNum;
    public int iUpdateTime;

    public String className() {
        return "TRom.WatchDialDetail";
    }

    public String fullClassName() {
        return "TRom.WatchDialDetail";
    }

    /**
     * The nested struct and both lists start null while the strings start empty, so a fresh
     * instance writes only tags 2 and 4 through 8, six tags in all.
     */
    public WatchDialDetail() {
        this.stDialBase = null;
        this.vPicUrls = null;
        this.sVerName = "";
        this.vTags = null;
        this.sDesc = "";
        this.iScore = 0;
        this.sDevAuthor = "";
        this.iDownloadNum = 0;
        this.iUpdateTime = 0;
    }

    /**
     * Resets to defaults, then takes every argument as given; the nested struct and lists are
     * stored as the same references passed in.
     */
    public WatchDialDetail(TRom.WatchDialBaseInfo stDialBase_, ArrayList<String> vPicUrls_, String sVerName_, ArrayList<String> vTags_, String sDesc_, int iScore_, String sDevAuthor_, int iDownloadNum_, int iUpdateTime_) {
        this.stDialBase = null;
        this.vPicUrls = null;
        this.sVerName = "";
        this.vTags = null;
        this.sDesc = "";
        this.iScore = 0;
        this.sDevAuthor = "";
        this.iDownloadNum = 0;
        this.iUpdateTime = 0;
        this.stDialBase = stDialBase_;
        this.vPicUrls = vPicUrls_;
        this.sVerName = sVerName_;
        this.vTags = vTags_;
        this.sDesc = sDesc_;
        this.iScore = iScore_;
        this.sDevAuthor = sDevAuthor_;
        this.iDownloadNum = iDownloadNum_;
        this.iUpdateTime = iUpdateTime_;
    }

    /**
     * Returns the nested struct itself, so changing its fields changes what this detail writes
     * next.
     */
    public TRom.WatchDialBaseInfo getStDialBase() {
        return stDialBase;
    }

    public void setStDialBase(TRom.WatchDialBaseInfo stDialBase_) {
        stDialBase = stDialBase_;
    }

    public ArrayList<String> getVPicUrls() {
        return vPicUrls;
    }

    public void setVPicUrls(ArrayList<String> vPicUrls_) {
        vPicUrls = vPicUrls_;
    }

    public String getSVerName() {
        return sVerName;
    }

    public void setSVerName(String sVerName_) {
        sVerName = sVerName_;
    }

    public ArrayList<String> getVTags() {
        return vTags;
    }

    public void setVTags(ArrayList<String> vTags_) {
        vTags = vTags_;
    }

    public String getSDesc() {
        return sDesc;
    }

    public void setSDesc(String sDesc_) {
        sDesc = sDesc_;
    }

    public int getIScore() {
        return iScore;
    }

    public void setIScore(int iScore_) {
        iScore = iScore_;
    }

    public String getSDevAuthor() {
        return sDevAuthor;
    }

    public void setSDevAuthor(String sDevAuthor_) {
        sDevAuthor = sDevAuthor_;
    }

    public int getIDownloadNum() {
        return iDownloadNum;
    }

    public void setIDownloadNum(int iDownloadNum_) {
        iDownloadNum = iDownloadNum_;
    }

    public int getIUpdateTime() {
        return iUpdateTime;
    }

    public void setIUpdateTime(int iUpdateTime_) {
        iUpdateTime = iUpdateTime_;
    }

    /**
     * Compares the nine fields through JceUtil.equals, stopping at the first mismatch; a null
     * argument returns false.
     */
    public boolean equals(Object other) {
        if (other != null) {
            TRom.WatchDialDetail detail = (TRom.WatchDialDetail) other;
            return (JceUtil.equals(stDialBase, detail.stDialBase) && JceUtil.equals(vPicUrls, detail.vPicUrls) && JceUtil.equals(sVerName, detail.sVerName) && JceUtil.equals(vTags, detail.vTags) && JceUtil.equals(sDesc, detail.sDesc) && JceUtil.equals(iScore, detail.iScore) && JceUtil.equals(sDevAuthor, detail.sDevAuthor) && JceUtil.equals(iDownloadNum, detail.iDownloadNum) && JceUtil.equals(iUpdateTime, detail.iUpdateTime));
        } else {
            return false;
        }

    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns super.clone(); if that is a field-by-field copy, the clone shares the nested struct
     * and both lists with the original. Returns null on CloneNotSupportedException.
     */
    public Object clone() {
        Object copy = null;
        try {
            copy = super.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            assert false;
            return copy;
        }
    }

    /**
     * Tags follow declaration order, and each must match the tag readFrom uses for the same field.
     */
    public void writeTo(JceOutputStream out) {
        if (null != this.stDialBase) {
            out.write(this.stDialBase, 0);
        }

        if (null != this.vPicUrls) {
            out.write(this.vPicUrls, 1);
        }

        if (null != this.sVerName) {
            out.write(this.sVerName, 2);
        }

        if (null != this.vTags) {
            out.write(this.vTags, 3);
        }

        if (null != this.sDesc) {
            out.write(this.sDesc, 4);
        }

        // iScore, iDownloadNum and iUpdateTime are ints and are written even when zero.
        out.write(this.iScore, 5);
        if (null != this.sDevAuthor) {
            out.write(this.sDevAuthor, 6);
        }

        out.write(this.iDownloadNum, 7);
        out.write(this.iUpdateTime, 8);
    }

    /**
     * Static templates shared by all instances and created on the first readFrom call;
     * cache_stDialBase is a default WatchDialBaseInfo that tells the stream what type tag 0 holds.
     */
    static TRom.WatchDialBaseInfo cache_stDialBase;
    static ArrayList<String> cache_vPicUrls;
    static ArrayList<String> cache_vTags;

    /**
     * Every tag here is optional, including the nested struct at tag 0; the casts narrow the
     * generic results of in.read back to the field types.
     */
    public void readFrom(JceInputStream in) {
        if (null == TRom.WatchDialDetail.cache_stDialBase) {
            TRom.WatchDialDetail.cache_stDialBase = new TRom.WatchDialBaseInfo();
        }

        this.stDialBase = (TRom.WatchDialBaseInfo) in.read(TRom.WatchDialDetail.cache_stDialBase, 0, false);
        // Template lists carry one element so the stream knows the element type.
        if (null == TRom.WatchDialDetail.cache_vPicUrls) {
            TRom.WatchDialDetail.cache_vPicUrls = new ArrayList<>();
            cache_vPicUrls.add("");
        }

        this.vPicUrls = (ArrayList<String>) in.read(TRom.WatchDialDetail.cache_vPicUrls, 1, false);
        this.sVerName = in.readString(2, false);
        if (null == TRom.WatchDialDetail.cache_vTags) {
            TRom.WatchDialDetail.cache_vTags = new ArrayList<>();
            cache_vTags.add("");
        }

        this.vTags = (ArrayList<String>) in.read(TRom.WatchDialDetail.cache_vTags, 3, false);
        this.sDesc = in.readString(4, false);
        this.iScore = in.read(this.iScore, 5, false);
        this.sDevAuthor = in.readString(6, false);
        this.iDownloadNum = in.read(this.iDownloadNum, 7, false);
        this.iUpdateTime = in.read(this.iUpdateTime, 8, false);
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.stDialBase, "stDialBase");
        displayer.display(this.vPicUrls, "vPicUrls");
        displayer.display(this.sVerName, "sVerName");
        displayer.display(this.vTags, "vTags");
        displayer.display(this.sDesc, "sDesc");
        displayer.display(this.iScore, "iScore");
        displayer.display(this.sDevAuthor, "sDevAuthor");
        displayer.display(this.iDownloadNum, "iDownloadNum");
        displayer.display(this.iUpdateTime, "iUpdateTime");
    }

    /**
     * Only iUpdateTime, the last field, passes false; a field appended after it would take false
     * instead.
     */
    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(this.stDialBase, true);
        displayer.displaySimple(this.vPicUrls, true);
        displayer.displaySimple(this.sVerName, true);
        displayer.displaySimple(this.vTags, true);
        displayer.displaySimple(this.sDesc, true);
        displayer.displaySimple(this.iScore, true);
        displayer.displaySimple(this.sDevAuthor, true);
        displayer.displaySimple(this.iDownloadNum, true);
        displayer.displaySimple(this.iUpdateTime, false);

    }
}
