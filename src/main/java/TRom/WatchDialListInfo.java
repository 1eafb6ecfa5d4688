/*
 * Holds a list of WatchDialBaseInfo entries as a JCE struct: writeTo puts the list under tag 0,
 * and readFrom rebuilds it from a stream using a shared static prototype list that tells the
 * reader the element type. equals compares only the list contents through JceUtil, while hashCode
 * prints a stack trace and returns 0 for every instance.
 */
package TRom;

import java.util.ArrayList;

public final class WatchDialListInfo extends com.qq.taf.jce.JceStruct implements java.lang.Cloneable {

   public ArrayList<WatchDialBaseInfo> vDialList = null;
   
   public String className()
   {
      return "TRom.WatchDialListInfo";
   }
   public String fullClassName()
   {
      return "TRom.WatchDialListInfo";
   }
   public WatchDialListInfo() {

   }
   public WatchDialListInfo(ArrayList<WatchDialBaseInfo> vDialList) {
      this.vDialList = vDialList;
   }
   public ArrayList<WatchDialBaseInfo> getVDialList() {
      return vDialList;
   }
   public void setVDialList(ArrayList<WatchDialBaseInfo> vDialList) {
      this.vDialList = vDialList;
   }

   public boolean equals(Object o) {
      if (o == null)
         return false;
      // A non-null argument of another class fails this cast with ClassCastException instead of
      // yielding false.
      WatchDialListInfo t = (WatchDialListInfo) o;
      return (com.qq.taf.jce.JceUtil.equals(this.vDialList, t.vDialList));
   }

   public int hashCode() {
      try {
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
         // Object.clone gives a shallow copy, so the clone and the source share one vDialList
         // instance.
         o = super.clone();
      } catch (CloneNotSupportedException ex) {
         assert false; // impossible
      }
      
      return o;
   }

   public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
      // A null list is skipped, so tag 0 is absent from the output.
      if (null != vDialList) {
         _os.write(vDialList, 0);
      }
   }
   /**
    * Shared by all instances and filled lazily on the first readFrom call.
    */
   static ArrayList<WatchDialBaseInfo> cache_vDialList;
   public void readFrom(com.qq.taf.jce.JceInputStream _is) {
      // the cached prototype list tells the reader the element type
      if (cache_vDialList == null) {
         cache_vDialList = new ArrayList<WatchDialBaseInfo>();
         WatchDialBaseInfo item = new WatchDialBaseInfo();
         cache_vDialList.add(item);
      }
      // The false argument marks tag 0 as optional for the reader.
      vDialList = (ArrayList<WatchDialBaseInfo>)_is.read(cache_vDialList, 0, false);
   }

   public void display(java.lang.StringBuilder _os, int _level) {
      com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
      _ds.display(vDialList, "vDialList");
   }

   public void displaySimple(java.lang.StringBuilder _os, int _level) {
      com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
      _ds.displaySimple(vDialList, false);
   }
}
