/*
 * Maps the watch request type codes 1 to 14 to one shared instance each, in the manner of an enum.
 * The constant declarations run in order during class initialization, and each one stores itself
 * in __values through the private constructor. The convert overloads search that array by code or
 * by name, and value() and toString() expose the stored pair.
 */
package TRom;

import java.io.Serializable;

public final class E_WATCH_REQUEST_TYPE implements Serializable {
  private E_WATCH_REQUEST_TYPE(int index, int val, String s) {
    this.__T = s;
    this.__value = val;
    // The static array is declared above the constants, so it already exists when each constructor
    // writes into it.
    __values[index] = this;
  }

  public static E_WATCH_REQUEST_TYPE convert(int val) {
    for (int __i = 0; __i < __values.length; ++__i) {
      // The search is linear and returns the first match. Codes are unique here, so the order
      // matters only for cost: convert(14) makes fourteen comparisons.
      if (__values[__i].value() == val) return __values[__i];
    }
    // An unknown code such as 0 or 15 gives null, unless assertions are enabled, in which case it
    // throws AssertionError.
    assert false;
    return null;
  }

  public static E_WATCH_REQUEST_TYPE convert(String val) {
    for (int __i = 0; __i < __values.length; ++__i) {
      // Names match exactly and case-sensitively; String.equals(null) is false, so a null name
      // takes the same no-match path.
      if (__values[__i].toString().equals(val)) return __values[__i];
    }
    assert false;
    return null;
  }

  public int value() { return this.__value; }

  public String toString() { return this.__T; }

  /**
   * These compile-time ints carry the same codes that value() returns for the matching instances
   * below.
   */
  public static final int _EWREQT_MYWATCHDIALLIST = 1;
  public static final int _EWREQT_WATCHDIALMARKETLIST = 2;
  public static final int _EWREQT_MYWATCHAPPLIST = 3;
  public static final int _EWREQT_WATCHAPPMARKETLIST = 4;
  public static final int _EWREQT_WATCHDIALDETAIL = 5;
  public static final int _EWREQT_WATCHAPPDETAIL = 6;
  public static final int _EWREQT_WATCHBANNERLIST = 7;
  public static final int _EWREQT_WATCHDIALBANNERLIST = 8;
  public static final int _EWREQT_WATCHAPPBATCH = 9;
  public static final int _EWREQT_WATCHDIALBATCH = 10;
  public static final int _EWREQT_WATCHAPPDETAILURL = 11;
  public static final int _EWREQT_WATCHDIALDETAILURL = 12;
  public static final int _EWREQT_WATCHAPPDETIALBYPKG = 13;
  public static final int _EWREQT_WATCHDIALDETAILBYPKG = 14;
  // created before the constants below register themselves in it
  private static E_WATCH_REQUEST_TYPE[] __values = new E_WATCH_REQUEST_TYPE[14];
  /**
   * Each slot is one less than its code, for example slot 0 holds code 1 and slot 13 holds code
   * 14. A new constant needs the next free slot and a larger array.
   */
  public static final E_WATCH_REQUEST_TYPE EWREQT_MYWATCHDIALLIST = new E_WATCH_REQUEST_TYPE(0, 1, "EWREQT_MYWATCHDIALLIST");
  public static final E_WATCH_REQUEST_TYPE EWREQT_WATCHDIALMARKETLIST = new E_WATCH_REQUEST_TYPE(1, 2, "EWREQT_WATCHDIALMARKETLIST");
  public static final E_WATCH_REQUEST_TYPE EWREQT_MYWATCHAPPLIST = new E_WATCH_REQUEST_TYPE(2, 3, "EWREQT_MYWATCHAPPLIST");
  public static final E_WATCH_REQUEST_TYPE EWREQT_WATCHAPPMARKETLIST = new E_WATCH_REQUEST_TYPE(3, 4, "EWREQT_WATCHAPPMARKETLIST");
  public static final E_WATCH_REQUEST_TYPE EWREQT_WATCHDIALDETAIL = new E_WATCH_REQUEST_TYPE(4, 5, "EWREQT_WATCHDIALDETAIL");
  public static final E_WATCH_REQUEST_TYPE EWREQT_WATCHAPPDETAIL = new E_WATCH_REQUEST_TYPE(5, 6, "EWREQT_WATCHAPPDETAIL");
  public static final E_WATCH_REQUEST_TYPE EWREQT_WATCHBANNERLIST = new E_WATCH_REQUEST_TYPE(6, 7, "EWREQT_WATCHBANNERLIST");
  public static final E_WATCH_REQUEST_TYPE EWREQT_WATCHDIALBANNERLIST = new E_WATCH_REQUEST_TYPE(7, 8, "EWREQT_WATCHDIALBANNERLIST");
  public static final E_WATCH_REQUEST_TYPE EWREQT_WATCHAPPBATCH = new E_WATCH_REQUEST_TYPE(8, 9, "EWREQT_WATCHAPPBATCH");
  public static final E_WATCH_REQUEST_TYPE EWREQT_WATCHDIALBATCH = new E_WATCH_REQUEST_TYPE(9, 10, "EWREQT_WATCHDIALBATCH");
  public static final E_WATCH_REQUEST_TYPE EWREQT_WATCHAPPDETAILURL = new E_WATCH_REQUEST_TYPE(10, 11, "EWREQT_WATCHAPPDETAILURL");
  public static final E_WATCH_REQUEST_TYPE EWREQT_WATCHDIALDETAILURL = new E_WATCH_REQUEST_TYPE(11, 12, "EWREQT_WATCHDIALDETAILURL");
  public static final E_WATCH_REQUEST_TYPE EWREQT_WATCHAPPDETIALBYPKG = new E_WATCH_REQUEST_TYPE(12, 13, "EWREQT_WATCHAPPDETIALBYPKG");
  public static final E_WATCH_REQUEST_TYPE EWREQT_WATCHDIALDETAILBYPKG = new E_WATCH_REQUEST_TYPE(13, 14, "EWREQT_WATCHDIALDETAILBYPKG");
  /**
   * The constructor overwrites this initial empty string with the constant's name.
   */
  private String __T = new String();
  private int __value;
}
