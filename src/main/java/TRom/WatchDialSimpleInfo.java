/*
 * Carries four string fields of a watch dial (name, icon URL, id, package name) as a JCE struct,
 * with each field bound to a fixed tag from 0 to 3. writeTo and readFrom must use the same tag per
 * field, in the same order, for a round trip to restore the values. equals compares all four
 * fields through JceUtil, clone makes a shallow Object copy, and the display methods render the
 * fields for debugging.
 */
package TRom;

public final class WatchDialSimpleInfo extends com.qq.taf.jce.JceStruct implements java.lang.Cloneable {

   /**
    * Every field starts as an empty string, so a freshly built instance writes all four tags.
    */
   public String sName = "";
   public String sIconUrl = "";
   public String sId = "";
   public String pkgname = "";
   
   public String className()
   {
      return "TRom.WatchDialSimpleInfo";
   }
   public String fullClassName()
   {
      return "TRom.WatchDialSimpleInfo";
   }
   public WatchDialSimpleInfo() {

   }
   public WatchDialSimpleInfo(String sName, String sIconUrl, String sId, String pkgname) {
      this.sName = sName;
      this.sIconUrl = sIconUrl;
      this.sId = sId;
      this.pkgname = pkgname;
   }
   public String getSName() {
      return sName;
   }
   public void setSName(String sName) {
      this.sName = sName;
   }
   public String getSIconUrl() {
      return sIconUrl;
   }
   public void setSIconUrl(String sIconUrl) {
      this.sIconUrl = sIconUrl;
   }
   public String getSId() {
      return sId;
   }
   public void setSId(String sId) {
      this.sId = sId;
   }
   public String getPkgname() {
      return pkgname;
   }
   public void setPkgname(String pkgname) {
      this.pkgname = pkgname;
   }

   public boolean equals(Object o) {
      if (o == null)
         return false;
      // A non-null argument of another class fails this cast with ClassCastException instead of
      // yielding false.
      WatchDialSimpleInfo t = (WatchDialSimpleInfo) o;
      return (com.qq.taf.jce.JceUtil.equals(this.sName, t.sName))
            && (com.qq.taf.jce.JceUtil.equals(this.sIconUrl, t.sIconUrl))
            && (com.qq.taf.jce.JceUtil.equals(this.sId, t.sId))
            && (com.qq.taf.jce.JceUtil.equals(this.pkgname, t.pkgname));
   }

   public int hashCode() {
      try {
         // Every instance hashes to 0 after a stack trace is printed.
         throw new Exception("Need define key first!");
      } catch (Exception ex) {
         ex.printStackTrace();
      }
      return 0;
   }

   public java.lang.Object clone()
   {
      java.lang.Object o = null;
      try {
         o = super.clone();
      } catch (CloneNotSupportedException ex) {
         assert false; // impossible
      }
      
      return o;
   }

   public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
      // Each field is written only when non-null, so setting one to null drops its tag from the
      // output.
      if (null != sName) {
         _os.write(sName, 0);
      }
      if (null != sIconUrl) {
         _os.write(sIconUrl, 1);
      }
      if (null != sId) {
         _os.write(sId, 2);
      }
      if (null != pkgname) {
         _os.write(pkgname, 3);
      }
   }
   public void readFrom(com.qq.taf.jce.JceInputStream _is) {
      // Every tag is read as optional, and the tag numbers here must match those in writeTo: 0 for
      // sName through 3 for pkgname.
      sName = _is.readString(0, false);
      sIconUrl = _is.readString(1, false);
      sId = _is.readString(2, false);
      pkgname = _is.readString(3, false);
   }

   public void display(java.lang.StringBuilder _os, int _level) {
      com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
      _ds.display(sName, "sName");
      _ds.display(sIconUrl, "sIconUrl");
      _ds.display(sId, "sId");
      _ds.display(pkgname, "pkgname");
   }

   public void displaySimple(java.lang.StringBuilder _os, int _level) {
      com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
      // True is passed for each field except the last, pkgname, which ends the line.
      _ds.displaySimple(sName, true);
      _ds.displaySimple(sIconUrl, true);
      _ds.displaySimple(sId, true);
      _ds.displaySimple(pkgname, false);
   }
}
