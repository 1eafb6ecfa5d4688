/*
 * Maps the watch market return codes, zero and negative integers, to one shared object per code,
 * in the manner of an enum. Each private constructor call during class initialization stores its
 * instance in the static __values array. Both convert methods scan that array in order, and
 * value() and toString() read back the code and the name.
 */
package TRom;

import java.io.Serializable;

public final class E_WATCHMARKET_RTN_CODE implements Serializable {
  private E_WATCHMARKET_RTN_CODE(int index, int val, String s) {
    this.__T = s;
    this.__value = val;
    // The slot index is not the code: slot 0 holds -6, so lookups cannot index the array by code.
    __values[index] = this;
  }

  public static E_WATCHMARKET_RTN_CODE convert(int val) {
    for (int __i = 0; __i < __values.length; ++__i) {
      if (__values[__i].value() == val) return __values[__i];
    }
    // With no match, assert false throws AssertionError only when assertions are enabled;
    // otherwise null is returned, so callers must handle null.
    assert false;
    return null;
  }

  public static E_WATCHMARKET_RTN_CODE convert(String val) {
    for (int __i = 0; __i < __values.length; ++__i) {
      if (__values[__i].toString().equals(val)) return __values[__i];
    }
    assert false;
    return null;
  }

  public int value() { return this.__value; }

  public String toString() { return this.__T; }

  public static final int _EWRC_DETAIL_NOT_EXIST = -6;
  public static final int _EWRC_LIST_NOMORE = -5;
  public static final int _EWRC_ERR_PARAM = -4;
  public static final int _EWRC_AUTH_INVALID = -3;
  public static final int _EWRC_AUTH_ILLEGAL = -2;
  public static final int _EWRC_SYS_ERR = -1;
  public static final int _EWRC_SUCC = 0;
  /**
   * Codes -7 to -9 come after 0 and take slots 7 to 9, so convert(-8) makes nine comparisons
   * before it matches at slot 8.
   */
  public static final int _EWRC_NOT_FIND_DEVINCE_INFO = -7;
  public static final int _EWRC_NO_OPERATION_MSG = -8;
  public static final int _EWRC_MSG_DATA_NO_CHANGE = -9;
  // created before the constants below register themselves in it
  private static E_WATCHMARKET_RTN_CODE[] __values = new E_WATCHMARKET_RTN_CODE[10];
  /**
   * The array length of 10 must equal the number of constants, because one more constant would
   * write past its end during class initialization.
   */
  public static final E_WATCHMARKET_RTN_CODE EWRC_DETAIL_NOT_EXIST = new E_WATCHMARKET_RTN_CODE(0, -6, "EWRC_DETAIL_NOT_EXIST");
  public static final E_WATCHMARKET_RTN_CODE EWRC_LIST_NOMORE = new E_WATCHMARKET_RTN_CODE(1, -5, "EWRC_LIST_NOMORE");
  public static final E_WATCHMARKET_RTN_CODE EWRC_ERR_PARAM = new E_WATCHMARKET_RTN_CODE(2, -4, "EWRC_ERR_PARAM");
  public static final E_WATCHMARKET_RTN_CODE EWRC_AUTH_INVALID = new E_WATCHMARKET_RTN_CODE(3, -3, "EWRC_AUTH_INVALID");
  public static final E_WATCHMARKET_RTN_CODE EWRC_AUTH_ILLEGAL = new E_WATCHMARKET_RTN_CODE(4, -2, "EWRC_AUTH_ILLEGAL");
  public static final E_WATCHMARKET_RTN_CODE EWRC_SYS_ERR = new E_WATCHMARKET_RTN_CODE(5, -1, "EWRC_SYS_ERR");
  public static final E_WATCHMARKET_RTN_CODE EWRC_SUCC = new E_WATCHMARKET_RTN_CODE(6, 0, "EWRC_SUCC");
  public static final E_WATCHMARKET_RTN_CODE EWRC_NOT_FIND_DEVINCE_INFO = new E_WATCHMARKET_RTN_CODE(7, -7, "EWRC_NOT_FIND_DEVINCE_INFO");
  public static final E_WATCHMARKET_RTN_CODE EWRC_NO_OPERATION_MSG = new E_WATCHMARKET_RTN_CODE(8, -8, "EWRC_NO_OPERATION_MSG");
  public static final E_WATCHMARKET_RTN_CODE EWRC_MSG_DATA_NO_CHANGE = new E_WATCHMARKET_RTN_CODE(9, -9, "EWRC_MSG_DATA_NO_CHANGE");
  private String __T = new String();
  private int __value;
}
