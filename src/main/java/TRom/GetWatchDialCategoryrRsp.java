/*
 * Carries the answer to a dial-category request: a result code and a list of WatchDialCategory
 * entries, serialized with JCE under tags 0 and 1. Both tags are optional on read, so even a
 * missing result code does not fail the decode. readFrom passes a static one-element list as a
 * template so the reader knows what element type to build for the list at tag 1.
 */
package TRom;

public final class GetWatchDialCategoryrRsp extends com.qq.taf.jce.JceStruct implements Cloneable {

    public int iRet = 0;

    /**
     * A null list makes writeTo omit tag 1, while an empty non-null list is still written.
     */
    public java.util.ArrayList<WatchDialCategory> vCategoryList = null;

    public GetWatchDialCategoryrRsp() {
    }

    public GetWatchDialCategoryrRsp(int iRet,  java.util.ArrayList<WatchDialCategory> vCategoryList) {
        this.iRet = iRet;
        this.vCategoryList = vCategoryList;
    }

    public String className() {
        return "TRom.GetWatchDialCategoryrRsp";
    }

    public String fullClassName() {
        return "TRom.GetWatchDialCategoryrRsp";
    }

    public int getIRet() {
        return iRet;
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public java.util.ArrayList<WatchDialCategory> getVCategoryList() {
        return vCategoryList;
    }

    public void setVCategoryList(java.util.ArrayList<WatchDialCategory> vCategoryList) {
        this.vCategoryList = vCategoryList;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        GetWatchDialCategoryrRsp t = (GetWatchDialCategoryrRsp) o;
        return (com.qq.taf.jce.JceUtil.equals(this.iRet, t.iRet)) && (com.qq.taf.jce.JceUtil.equals(this.vCategoryList, t.vCategoryList));
    }

    public int hashCode() {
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
            // The clone shares the same list object, so adding to or removing from one list
            // changes both.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
        _os.write(this.iRet, 0);
        if (null != this.vCategoryList) {
            _os.write(this.vCategoryList, 1);
        }
    }

    static java.util.ArrayList<WatchDialCategory> cache_vCategoryList;

    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        // Unlike the detail replies, iRet is optional here. A missing tag 0 keeps the current
        // value, which is 0 for a fresh object.
        this.iRet = _is.read(this.iRet, 0, false);
        if (null == cache_vCategoryList) {
            // The list holds one default element so the reader can learn the element type to
            // decode. It is built once and shared across instances.
            cache_vCategoryList = new java.util.ArrayList<WatchDialCategory>();
            cache_vCategoryList.add(new WatchDialCategory());
        }
        // The cast is needed because the reader returns the value as a plain Object.
        this.vCategoryList = (java.util.ArrayList<WatchDialCategory>) _is.read(cache_vCategoryList, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.display(this.iRet, "iRet");
        _ds.display(this.vCategoryList, "vCategoryList");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.displaySimple(this.iRet, true);
        // The list is last, so it takes no trailing separator.
        _ds.displaySimple(this.vCategoryList, false);
    }
}
