/*
 * Holds the descriptive and download record for one watch dial and converts it to and from the JCE
 * tagged binary format. writeTo emits each field under a fixed numeric tag from 0 to 20, and
 * readFrom reads the same tags back in the same order, so the tag assigned to each field is the
 * contract with whatever produces or consumes the bytes. Primitive fields are always written,
 * while strings and the brand list are written only when non-null. display and displaySimple
 * render the same fields, in the same order, as text. A static template list, shared by all
 * instances, is passed to the stream when decoding the brand list.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class WatchDialBaseInfo extends JceStruct implements Cloneable {

    /**
     * Tag 0 on the wire, and the only field readFrom marks as required; the other twenty tags are
     * optional when decoding.
     */
    public int id;
    public String sName;
    public String sIconUrl;
    public String sPicUrl;
    public int iVerCode;
    public int iFlag;
    public String sPkgName;
    public long iSize;
    public String sFileMD5;
    public String sDownloadUrl;
    public String sUpdateDesc;
    public String sDetailUrl;
    public String sDmMinVer;
    public String sRomMinVer;
    public String sDmMaxVer;
    public String sRomMaxVer;
    public String sOsMinVer;
    public String sOsMaxVer;
    /**
     * The default constructor leaves this null, so unlike the string fields it is left out of
     * writeTo output at tag 18 until a list is assigned.
     */
    public ArrayList<String> vBrandList;
    public String sRomChannel;
    public String sQCloudDownloadUrl;

    /**
     * Both name methods return the same package-qualified string; className and fullClassName do
     * not differ for this struct.
     */
    public String className() {
        return "TRom.WatchDialBaseInfo";
    }

    public String fullClassName() {
        return "TRom.WatchDialBaseInfo";
    }

    /**
     * Gives every string an empty value and every number zero, so a fresh instance serializes all
     * of them; only vBrandList stays null. Example: writing a new WatchDialBaseInfo() emits 20
     * tags, 0 through 20 except 18.
     */
    public WatchDialBaseInfo() {
        this.id = 0;
        this.sName = "";
        this.sIconUrl = "";
        this.sPicUrl = "";
        this.iVerCode = 0;
        this.iFlag = 0;
        this.sPkgName = "";
        this.iSize = 0L;
        this.sFileMD5 = "";
        this.sDownloadUrl = "";
        this.sUpdateDesc = "";
        this.sDetailUrl = "";
        this.sDmMinVer = "";
        this.sRomMinVer = "";
        this.sDmMaxVer = "";
        this.sRomMaxVer = "";
        this.sOsMinVer = "";
        this.sOsMaxVer = "";
        this.vBrandList = null;
        this.sRomChannel = "";
        this.sQCloudDownloadUrl = "";
    }

    /**
     * Resets each field to the same defaults as the no-argument constructor and then overwrites
     * all of them with the arguments, so the arguments always win. A null string or list argument
     * is stored as null, and writeTo then omits that tag instead of writing an empty value.
     */
    public WatchDialBaseInfo(int id_, String sName_, String sIconUrl_, String sPicUrl_, int iVerCode_, int iFlag_, String sPkgName_, long iSize_, String sFileMD5_, String sDownloadUrl_, String sUpdateDesc_, String sDetailUrl_, String sDmMinVer_, String sRomMinVer_, String sDmMaxVer_, String sRomMaxVer_, String sOsMinVer_, String sOsMaxVer_, ArrayList<String> vBrandList_, String sRomChannel_, String sQCloudDownloadUrl_) {
        this.id = 0;
        this.sName = "";
        this.sIconUrl = "";
        this.sPicUrl = "";
        this.iVerCode = 0;
        this.iFlag = 0;
        this.sPkgName = "";
        this.iSize = 0L;
        this.sFileMD5 = "";
        this.sDownloadUrl = "";
        this.sUpdateDesc = "";
        this.sDetailUrl = "";
        this.sDmMinVer = "";
        this.sRomMinVer = "";
        this.sDmMaxVer = "";
        this.sRomMaxVer = "";
        this.sOsMinVer = "";
        this.sOsMaxVer = "";
        this.vBrandList = null;
        this.sRomChannel = "";
        this.sQCloudDownloadUrl = "";
        this.id = id_;
        this.sName = sName_;
        this.sIconUrl = sIconUrl_;
        this.sPicUrl = sPicUrl_;
        this.iVerCode = iVerCode_;
        this.iFlag = iFlag_;
        this.sPkgName = sPkgName_;
        this.iSize = iSize_;
        this.sFileMD5 = sFileMD5_;
        this.sDownloadUrl = sDownloadUrl_;
        this.sUpdateDesc = sUpdateDesc_;
        this.sDetailUrl = sDetailUrl_;
        this.sDmMinVer = sDmMinVer_;
        this.sRomMinVer = sRomMinVer_;
        this.sDmMaxVer = sDmMaxVer_;
        this.sRomMaxVer = sRomMaxVer_;
        this.sOsMinVer = sOsMinVer_;
        this.sOsMaxVer = sOsMaxVer_;
        this.vBrandList = vBrandList_;
        this.sRomChannel = sRomChannel_;
        this.sQCloudDownloadUrl = sQCloudDownloadUrl_;
    }

    public int getId() {
        return id;
    }

    public void setId(int id_) {
        id = id_;
    }

    public String getSName() {
        return sName;
    }

    public void setSName(String sName_) {
        sName = sName_;
    }

    public String getSIconUrl() {
        return sIconUrl;
    }

    public void setSIconUrl(String sIconUrl_) {
        sIconUrl = sIconUrl_;
    }

    public String getSPicUrl() {
        return sPicUrl;
    }

    public void setSPicUrl(String sPicUrl_) {
        sPicUrl = sPicUrl_;
    }

    public int getIVerCode() {
        return iVerCode;
    }

    public void setIVerCode(int iVerCode_) {
        iVerCode = iVerCode_;
    }

    public int getIFlag() {
        return iFlag;
    }

    public void setIFlag(int iFlag_) {
        iFlag = iFlag_;
    }

    public String getSPkgName() {
        return sPkgName;
    }

    public void setSPkgName(String sPkgName_) {
        sPkgName = sPkgName_;
    }

    public long getISize() {
        return iSize;
    }

    public void setISize(long iSize_) {
        iSize = iSize_;
    }

    public String getSFileMD5() {
        return sFileMD5;
    }

    public void setSFileMD5(String sFileMD5_) {
        sFileMD5 = sFileMD5_;
    }

    public String getSDownloadUrl() {
        return sDownloadUrl;
    }

    public void setSDownloadUrl(String sDownloadUrl_) {
        sDownloadUrl = sDownloadUrl_;
    }

    public String getSUpdateDesc() {
        return sUpdateDesc;
    }

    public void setSUpdateDesc(String sUpdateDesc_) {
        sUpdateDesc = sUpdateDesc_;
    }

    public String getSDetailUrl() {
        return sDetailUrl;
    }

    public void setSDetailUrl(String sDetailUrl_) {
        sDetailUrl = sDetailUrl_;
    }

    public String getSDmMinVer() {
        return sDmMinVer;
    }

    public void setSDmMinVer(String sDmMinVer_) {
        sDmMinVer = sDmMinVer_;
    }

    public String getSRomMinVer() {
        return sRomMinVer;
    }

    public void setSRomMinVer(String sRomMinVer_) {
        sRomMinVer = sRomMinVer_;
    }

    public String getSDmMaxVer() {
        return sDmMaxVer;
    }

    public void setSDmMaxVer(String sDmMaxVer_) {
        sDmMaxVer = sDmMaxVer_;
    }

    public String getSRomMaxVer() {
        return sRomMaxVer;
    }

    public void setSRomMaxVer(String sRomMaxVer_) {
        sRomMaxVer = sRomMaxVer_;
    }

    public String getSOsMinVer() {
        return sOsMinVer;
    }

    public void setSOsMinVer(String sOsMinVer_) {
        sOsMinVer = sOsMinVer_;
    }

    public String getSOsMaxVer() {
        return sOsMaxVer;
    }

    public void setSOsMaxVer(String sOsMaxVer_) {
        sOsMaxVer = sOsMaxVer_;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this struct and
     * in its next writeTo.
     */
    public ArrayList<String> getVBrandList() {
        return vBrandList;
    }

    public void setVBrandList(ArrayList<String> vBrandList_) {
        vBrandList = vBrandList_;
    }

    public String getSRomChannel() {
        return sRomChannel;
    }

    public void setSRomChannel(String sRomChannel_) {
        sRomChannel = sRomChannel_;
    }

    public String getSQCloudDownloadUrl() {
        return sQCloudDownloadUrl;
    }

    public void setSQCloudDownloadUrl(String sQCloudDownloadUrl_) {
        sQCloudDownloadUrl = sQCloudDownloadUrl_;
    }

    /**
     * Compares all 21 fields through JceUtil.equals, and the && chain stops at the first mismatch;
     * a null argument returns false. A field added to the class must also be added to this chain,
     * or two objects differing only in that field will compare equal.
     */
    public boolean equals(Object other) {
        if (other != null) {
            TRom.WatchDialBaseInfo dial = (TRom.WatchDialBaseInfo) other;
            return (JceUtil.equals(this.id, dial.id) && JceUtil.equals(this.sName, dial.sName) && JceUtil.equals(this.sIconUrl, dial.sIconUrl) && JceUtil.equals(this.sPicUrl, dial.sPicUrl) && JceUtil.equals(this.iVerCode, dial.iVerCode) && JceUtil.equals(this.iFlag, dial.iFlag) && JceUtil.equals(this.sPkgName, dial.sPkgName) && JceUtil.equals(this.iSize, dial.iSize) && JceUtil.equals(this.sFileMD5, dial.sFileMD5) && JceUtil.equals(this.sDownloadUrl, dial.sDownloadUrl) && JceUtil.equals(this.sUpdateDesc, dial.sUpdateDesc) && JceUtil.equals(this.sDetailUrl, dial.sDetailUrl) && JceUtil.equals(this.sDmMinVer, dial.sDmMinVer) && JceUtil.equals(this.sRomMinVer, dial.sRomMinVer) && JceUtil.equals(this.sDmMaxVer, dial.sDmMaxVer) && JceUtil.equals(this.sRomMaxVer, dial.sRomMaxVer) && JceUtil.equals(this.sOsMinVer, dial.sOsMinVer) && JceUtil.equals(this.sOsMaxVer, dial.sOsMaxVer) && JceUtil.equals(this.vBrandList, dial.vBrandList) && JceUtil.equals(this.sRomChannel, dial.sRomChannel) && JceUtil.equals(this.sQCloudDownloadUrl, dial.sQCloudDownloadUrl));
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
     * Returns whatever super.clone() produces; if that is the usual field-by-field copy, the clone
     * shares the same vBrandList instance with the original rather than a duplicate. On
     * CloneNotSupportedException it returns null, after tripping the assertion when assertions are
     * enabled.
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
     * Writes fields in ascending tag order. Each tag number here must match the one readFrom uses
     * for the same field; renumbering or reusing a tag makes bytes written on one side decode into
     * the wrong fields on the other.
     */
    public void writeTo(JceOutputStream out) {
        out.write(this.id, 0);
        // Null strings are skipped rather than written, so a reader sees the tag as absent.
        if (null != this.sName) {
            out.write(this.sName, 1);
        }

        if (null != this.sIconUrl) {
            out.write(this.sIconUrl, 2);
        }

        if (null != this.sPicUrl) {
            out.write(this.sPicUrl, 3);
        }

        // Primitive fields cannot be null and are written unconditionally, including when they are
        // zero.
        out.write(this.iVerCode, 4);
        out.write(this.iFlag, 5);
        if (null != this.sPkgName) {
            out.write(this.sPkgName, 6);
        }

        // iSize is a long, so tag 7 carries a 64-bit value, and readFrom reads it back into the
        // long field.
        out.write(this.iSize, 7);
        if (null != this.sFileMD5) {
            out.write(this.sFileMD5, 8);
        }

        if (null != this.sDownloadUrl) {
            out.write(this.sDownloadUrl, 9);
        }

        if (null != this.sUpdateDesc) {
            out.write(this.sUpdateDesc, 10);
        }

        if (null != this.sDetailUrl) {
            out.write(this.sDetailUrl, 11);
        }

        if (null != this.sDmMinVer) {
            out.write(this.sDmMinVer, 12);
        }

        if (null != this.sRomMinVer) {
            out.write(this.sRomMinVer, 13);
        }

        if (null != this.sDmMaxVer) {
            out.write(this.sDmMaxVer, 14);
        }

        if (null != this.sRomMaxVer) {
            out.write(this.sRomMaxVer, 15);
        }

        if (null != this.sOsMinVer) {
            out.write(this.sOsMinVer, 16);
        }

        if (null != this.sOsMaxVer) {
            out.write(this.sOsMaxVer, 17);
        }

        // Tag 18 is omitted when the list is null, which is the state the default constructor
        // leaves it in.
        if (null != this.vBrandList) {
            out.write(this.vBrandList, 18);
        }

        if (null != this.sRomChannel) {
            out.write(this.sRomChannel, 19);
        }

        if (null != this.sQCloudDownloadUrl) {
            out.write(this.sQCloudDownloadUrl, 20);
        }

    }

    /**
     * Static and shared by every instance; it is created lazily on the first readFrom call and is
     * only passed to the stream as the template for tag 18.
     */
    static ArrayList<String> cache_vBrandList;


    /**
     * Overwrites every field from the stream, tag by tag, in the same order writeTo uses. For
     * primitives the current field value is passed alongside the tag; the last argument says
     * whether the tag must be present, and only tag 0 passes true.
     */
    public void readFrom(JceInputStream in) {
        this.id = in.read(this.id, 0, true);
        // The return value of readString is stored unconditionally, so for an absent tag the field
        // takes whatever readString yields instead of keeping its previous value.
        this.sName = in.readString(1, false);
        this.sIconUrl = in.readString(2, false);
        this.sPicUrl = in.readString(3, false);
        this.iVerCode = in.read(this.iVerCode, 4, false);
        this.iFlag = in.read(this.iFlag, 5, false);
        this.sPkgName = in.readString(6, false);
        this.iSize = in.read(this.iSize, 7, false);
        this.sFileMD5 = in.readString(8, false);
        this.sDownloadUrl = in.readString(9, false);
        this.sUpdateDesc = in.readString(10, false);
        this.sDetailUrl = in.readString(11, false);
        this.sDmMinVer = in.readString(12, false);
        this.sRomMinVer = in.readString(13, false);
        this.sDmMaxVer = in.readString(14, false);
        this.sRomMaxVer = in.readString(15, false);
        this.sOsMinVer = in.readString(16, false);
        this.sOsMaxVer = in.readString(17, false);
        // The template list carries one element so the stream knows the element type.
        if (null == TRom.WatchDialBaseInfo.cache_vBrandList) {
            TRom.WatchDialBaseInfo.cache_vBrandList = new ArrayList<>();
            cache_vBrandList.add("");
        }

        // The unchecked cast narrows the generic result of in.read back to a list of strings.
        this.vBrandList = (ArrayList<String>) in.read(TRom.WatchDialBaseInfo.cache_vBrandList, 18, false);
        this.sRomChannel = in.readString(19, false);
        this.sQCloudDownloadUrl = in.readString(20, false);
    }

    /**
     * Appends every field, paired with its name, to builder; level is handed to JceDisplayer
     * unchanged.
     */
    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.id, "id");
        displayer.display(this.sName, "sName");
        displayer.display(this.sIconUrl, "sIconUrl");
        displayer.display(this.sPicUrl, "sPicUrl");
        displayer.display(this.iVerCode, "iVerCode");
        displayer.display(this.iFlag, "iFlag");
        displayer.display(this.sPkgName, "sPkgName");
        displayer.display(this.iSize, "iSize");
        displayer.display(this.sFileMD5, "sFileMD5");
        displayer.display(this.sDownloadUrl, "sDownloadUrl");
        displayer.display(this.sUpdateDesc, "sUpdateDesc");
        displayer.display(this.sDetailUrl, "sDetailUrl");
        displayer.display(this.sDmMinVer, "sDmMinVer");
        displayer.display(this.sRomMinVer, "sRomMinVer");
        displayer.display(this.sDmMaxVer, "sDmMaxVer");
        displayer.display(this.sRomMaxVer, "sRomMaxVer");
        displayer.display(this.sOsMinVer, "sOsMinVer");
        displayer.display(this.sOsMaxVer, "sOsMaxVer");
        displayer.display(this.vBrandList, "vBrandList");
        displayer.display(this.sRomChannel, "sRomChannel");
        displayer.display(this.sQCloudDownloadUrl, "sQCloudDownloadUrl");
    }

    /**
     * Same fields in the same order, without names. The second argument is true for every field
     * but the last, so a field appended after sQCloudDownloadUrl would take false and
     * sQCloudDownloadUrl would switch to true.
     */
    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(this.id, true);
        displayer.displaySimple(this.sName, true);
        displayer.displaySimple(this.sIconUrl, true);
        displayer.displaySimple(this.sPicUrl, true);
        displayer.displaySimple(this.iVerCode, true);
        displayer.displaySimple(this.iFlag, true);
        displayer.displaySimple(this.sPkgName, true);
        displayer.displaySimple(this.iSize, true);
        displayer.displaySimple(this.sFileMD5, true);
        displayer.displaySimple(this.sDownloadUrl, true);
        displayer.displaySimple(this.sUpdateDesc, true);
        displayer.displaySimple(this.sDetailUrl, true);
        displayer.displaySimple(this.sDmMinVer, true);
        displayer.displaySimple(this.sRomMinVer, true);
        displayer.displaySimple(this.sDmMaxVer, true);
        displayer.displaySimple(this.sRomMaxVer, true);
        displayer.displaySimple(this.sOsMinVer, true);
        displayer.displaySimple(this.sOsMaxVer, true);
        displayer.displaySimple(this.vBrandList, true);
        displayer.displaySimple(this.sRomChannel, true);
        displayer.displaySimple(this.sQCloudDownloadUrl, false);
    }
}
