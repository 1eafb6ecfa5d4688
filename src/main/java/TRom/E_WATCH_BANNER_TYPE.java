/*
 * Maps the two watch banner content codes, 0 and 1, to shared singleton instances that register
 * themselves in __values and are found by linear scan through either convert method.
 */
package TRom;

import java.io.Serializable;

public final class E_WATCH_BANNER_TYPE implements Serializable {
  private E_WATCH_BANNER_TYPE(int index, int val, String s) {
    this.__T = s;
    this.__value = val;
    __values[index] = this;
  }

  public static E_WATCH_BANNER_TYPE convert(int val) {
    for (int __i = 0; __i < __values.length; ++__i) {
      if (__values[__i].value() == val) return __values[__i];
    }
    assert false;
    return null;
  }

  public static E_WATCH_BANNER_TYPE convert(String val) {
    for (int __i = 0; __i < __values.length; ++__i) {
      if (__values[__i].toString().equals(val)) return __values[__i];
    }
    assert false;
    return null;
  }

  public int value() { return this.__value; }

  public String toString() { return this.__T; }

  public static final int _EWBT_CONTENT_ID = 0;
  public static final int _EWBT_CONTENT_URL = 1;
  // created before the constants below register themselves in it
  private static E_WATCH_BANNER_TYPE[] __values = new E_WATCH_BANNER_TYPE[2];
  /**
   * Here the code equals the slot, so convert(1) returns EWBT_CONTENT_URL on the second
   * comparison.
   */
  public static final E_WATCH_BANNER_TYPE EWBT_CONTENT_ID = new E_WATCH_BANNER_TYPE(0, 0, "EWBT_CONTENT_ID");
  public static final E_WATCH_BANNER_TYPE EWBT_CONTENT_URL = new E_WATCH_BANNER_TYPE(1, 1, "EWBT_CONTENT_URL");
  /**
   * Instance initializers run before the constructor body, so the name passed in replaces this
   * empty string.
   */
  private String __T = new String();
  private int __value;
}
