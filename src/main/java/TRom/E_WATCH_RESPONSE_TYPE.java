/*
 * Maps the five watch response type codes, 1 to 5, to shared instances. Each instance registers
 * itself in __values at construction, and the convert methods scan that array by code or by name.
 */
package TRom;

import java.io.Serializable;

public final class E_WATCH_RESPONSE_TYPE implements Serializable {
  private E_WATCH_RESPONSE_TYPE(int index, int val, String s) {
    this.__T = s;
    this.__value = val;
    __values[index] = this;
  }

  public static E_WATCH_RESPONSE_TYPE convert(int val) {
    for (int __i = 0; __i < __values.length; ++__i) {
      // Returns the first instance whose code matches, for example convert(3) reaches
      // EWRSPT_WATCHDIALDETAILINFO at slot 2.
      if (__values[__i].value() == val) return __values[__i];
    }
    assert false;
    return null;
  }

  public static E_WATCH_RESPONSE_TYPE convert(String val) {
    for (int __i = 0; __i < __values.length; ++__i) {
      if (__values[__i].toString().equals(val)) return __values[__i];
    }
    // With no match, the method returns null, or throws AssertionError when assertions are
    // enabled.
    assert false;
    return null;
  }

  public int value() { return this.__value; }

  public String toString() { return this.__T; }

  public static final int _EWRSPT_WATCHDIALLISTINFO = 1;
  public static final int _EWRSPT_WATCHAPPLISTINFO = 2;
  public static final int _EWRSPT_WATCHDIALDETAILINFO = 3;
  public static final int _EWRSPT_WATCHAPPDETAILINFO = 4;
  public static final int _EWRSPT_WATCHBANNERLISTINFO = 5;
  // created before the constants below register themselves in it
  private static E_WATCH_RESPONSE_TYPE[] __values = new E_WATCH_RESPONSE_TYPE[5];
  /**
   * Slots 0 to 4 hold codes 1 to 5 and fill the array of length 5 exactly.
   */
  public static final E_WATCH_RESPONSE_TYPE EWRSPT_WATCHDIALLISTINFO = new E_WATCH_RESPONSE_TYPE(0, 1, "EWRSPT_WATCHDIALLISTINFO");
  public static final E_WATCH_RESPONSE_TYPE EWRSPT_WATCHAPPLISTINFO = new E_WATCH_RESPONSE_TYPE(1, 2, "EWRSPT_WATCHAPPLISTINFO");
  public static final E_WATCH_RESPONSE_TYPE EWRSPT_WATCHDIALDETAILINFO = new E_WATCH_RESPONSE_TYPE(2, 3, "EWRSPT_WATCHDIALDETAILINFO");
  public static final E_WATCH_RESPONSE_TYPE EWRSPT_WATCHAPPDETAILINFO = new E_WATCH_RESPONSE_TYPE(3, 4, "EWRSPT_WATCHAPPDETAILINFO");
  public static final E_WATCH_RESPONSE_TYPE EWRSPT_WATCHBANNERLISTINFO = new E_WATCH_RESPONSE_TYPE(4, 5, "EWRSPT_WATCHBANNERLISTINFO");
  private String __T = new String();
  private int __value;
}
