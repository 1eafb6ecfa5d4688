/*
 * Holds one dial category, a numeric id with a name and an image reference, and converts it to and
 * from the JCE tagged format under tags 0 to 2. writeTo and readFrom must keep the same tag for
 * each field, and equals, display and displaySimple walk the same three fields in tag order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class WatchDialCategory extends JceStruct implements Cloneable {

    public int iCategoryId;
    public String sCategoryName;
    public String sCategoryImg;

    public String className() {
        return "TRom.WatchDialCategory";
    }

    public String fullClassName() {
        return "TRom.WatchDialCategory";
    }

    public WatchDialCategory() {
        this.iCategoryId = 0;
        this.sCategoryName = "";
        this.sCategoryImg = "";
    }

    /**
     * Applies the defaults first, then the arguments; a null name or image is stored as null and
     * omitted by writeTo.
     */
    public WatchDialCategory(int iCategoryId_, String sCategoryName_, String sCategoryImg_) {
        this.iCategoryId = 0;
        this.sCategoryName = "";
        this.sCategoryImg = "";
        this.iCategoryId = iCategoryId_;
        this.sCategoryName = sCategoryName_;
        this.sCategoryImg = sCategoryImg_;
    }

    public int getICategoryId() {
        return iCategoryId;
    }

    public void setICategoryId(int iCategoryId_) {
        iCategoryId = iCategoryId_;
    }

    public String getSCategoryName() {
        return sCategoryName;
    }

    public void setSCategoryName(String sCategoryName_) {
        sCategoryName = sCategoryName_;
    }

    public String getSCategoryImg() {
        return sCategoryImg;
    }

    public void setSCategoryImg(String sCategoryImg_) {
        sCategoryImg = sCategoryImg_;
    }

    /**
     * Compares the three fields through JceUtil.equals, stopping at the first mismatch; a null
     * argument returns false.
     */
    public boolean equals(Object other) {
        if (other != null) {
            TRom.WatchDialCategory category = (TRom.WatchDialCategory) other;
            return (JceUtil.equals(iCategoryId, category.iCategoryId) && JceUtil.equals(sCategoryName, category.sCategoryName) && JceUtil.equals(sCategoryImg, category.sCategoryImg));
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
     * Returns super.clone(); on CloneNotSupportedException it returns null.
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
     * The id is always written at tag 0, even when zero; name and image are written only when
     * non-null.
     */
    public void writeTo(JceOutputStream out) {
        out.write(this.iCategoryId, 0);
        if (null != this.sCategoryName) {
            out.write(this.sCategoryName, 1);
        }

        if (null != this.sCategoryImg) {
            out.write(this.sCategoryImg, 2);
        }

    }

    /**
     * Unlike WatchDialBaseInfo, the id at tag 0 is read as optional here: every tag in this struct
     * passes false as the required flag.
     */
    public void readFrom(JceInputStream in) {
        this.iCategoryId = in.read(this.iCategoryId, 0, false);
        this.sCategoryName = in.readString(1, false);
        this.sCategoryImg = in.readString(2, false);
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.iCategoryId, "iCategoryId");
        displayer.display(this.sCategoryName, "sCategoryName");
        displayer.display(this.sCategoryImg, "sCategoryImg");
    }

    /**
     * The flag is true for every field but the last; keep that pattern when appending a field.
     */
    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(this.iCategoryId, true);
        displayer.displaySimple(this.sCategoryName, true);
        displayer.displaySimple(this.sCategoryImg, false);
    }
}
