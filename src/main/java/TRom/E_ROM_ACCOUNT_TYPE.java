package TRom;

import java.io.Serializable;

/**
 * The enum E_ROM_ACCOUNT_TYPE.
 */
public final class E_ROM_ACCOUNT_TYPE implements Serializable {

    /**
     * Instantiates a new E_ROM_ACCOUNT_TYPE object.
     *
     * @param index the index
     * @param val the val
     * @param s the s
     */
    private E_ROM_ACCOUNT_TYPE(int index, int val, String s) {
        // Each constant stores its name and value, then puts itself into the lookup table at its
        // own slot. The slot is the declaration position, not the value. PACE_NEW sits in slot 7
        // but carries value 10, and GOOGLE sits in slot 12 with value 41.
        __T = s;
        __value = val;
        // Static initializers run in source order, so the table must be created before any
        // constant. Its length of 13 must equal the number of constants, with each slot index used
        // once.
        __values[index] = this;
    }

    /**
     * Convert.
     *
     * @param val the val
     * @return the E_ROM_ACCOUNT_TYPE
     */
    public static E_ROM_ACCOUNT_TYPE convert(int val) {
        // Scans in slot order, so the first constant with a matching value wins. The values have
        // gaps (7 to 9, 11 to 29, 33 to 39), and none of those values finds a constant.
        for (int __i = 0; __i < __values.length; ++__i) {
            if (__values[__i].value() == val) {
                return __values[__i];
            }
        }
        // An unknown value throws AssertionError only when assertions are enabled. Otherwise the
        // caller receives null and must check for it.
        assert false;
        return null;
    }

    /**
     * Convert.
     *
     * @param val the val
     * @return the E_ROM_ACCOUNT_TYPE
     */
    public static E_ROM_ACCOUNT_TYPE convert(String val) {
        // Matching is exact and case-sensitive against the full constant name, such as
        // "E_ROM_ACCOUNT_TYPE_QQ". A null argument never matches and ends at the same
        // assert-or-null outcome.
        for (int __i = 0; __i < __values.length; ++__i) {
            if (__values[__i].toString().equals(val)) {
                return __values[__i];
            }
        }
        assert false;
        return null;
    }

    /**
     * Value.
     *
     * @return the int
     */
    public int value() {
        return __value;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return __T;
    }

    /** The _E_ROM_ACCOUNT_TYPE_QQ. */
    public static final int _E_ROM_ACCOUNT_TYPE_QQ = 0;

    /** The _E_ROM_ACCOUNT_TYPE_WEIXIN. */
    public static final int _E_ROM_ACCOUNT_TYPE_WEIXIN = 1;

    /** The _E_ROM_ACCOUNT_TYPE_OPEN. */
    public static final int _E_ROM_ACCOUNT_TYPE_OPEN = 2;

    /** The _E_ROM_ACCOUNT_TYPE_PHONE. */
    public static final int _E_ROM_ACCOUNT_TYPE_PHONE = 3;

    /** The _E_ROM_ACCOUNT_TYPE_GUEST. */
    public static final int _E_ROM_ACCOUNT_TYPE_GUEST = 4;

    /** The _E_ROM_ACCOUNT_TYPE_URL_PARAM. */
    public static final int _E_ROM_ACCOUNT_TYPE_URL_PARAM = 5;

    /** The _E_ROM_ACCOUNT_TYPE_PACE_MP. */
    public static final int _E_ROM_ACCOUNT_TYPE_PACE_MP = 6;

    /** The _E_ROM_ACCOUNT_TYPE_PACE_NEW. */
    public static final int _E_ROM_ACCOUNT_TYPE_PACE_NEW = 10;

    /** The _E_ROM_ACCOUNT_TYPE_PACE_SDK. */
    public static final int _E_ROM_ACCOUNT_TYPE_PACE_SDK = 30;

    /** The _E_ROM_ACCOUNT_TYPE_PACE_SDK_H5. */
    public static final int _E_ROM_ACCOUNT_TYPE_PACE_SDK_H5 = 31;

    /** The _E_ROM_ACCOUNT_TYPE_PACE_QQ. */
    public static final int _E_ROM_ACCOUNT_TYPE_PACE_QQ = 32;

    /** The _E_ROM_ACCOUNT_TYPE_FACEBOOK. */
    public static final int _E_ROM_ACCOUNT_TYPE_FACEBOOK = 40;

    /** The _E_ROM_ACCOUNT_TYPE_GOOGLE. */
    public static final int _E_ROM_ACCOUNT_TYPE_GOOGLE = 41;

    /** The __values; created before the constants below register themselves in it. */
    private static E_ROM_ACCOUNT_TYPE[] __values = new E_ROM_ACCOUNT_TYPE[13];

    /** The E_ROM_ACCOUNT_TYPE_QQ. */
    public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_QQ = new E_ROM_ACCOUNT_TYPE(0, 0,
        "E_ROM_ACCOUNT_TYPE_QQ");

    /** The E_ROM_ACCOUNT_TYPE_WEIXIN. */
    public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_WEIXIN = new E_ROM_ACCOUNT_TYPE(1, 1,
        "E_ROM_ACCOUNT_TYPE_WEIXIN");

    /** The E_ROM_ACCOUNT_TYPE_OPEN. */
    public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_OPEN = new E_ROM_ACCOUNT_TYPE(2, 2,
        "E_ROM_ACCOUNT_TYPE_OPEN");

    /** The E_ROM_ACCOUNT_TYPE_PHONE. */
    public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_PHONE = new E_ROM_ACCOUNT_TYPE(3, 3,
        "E_ROM_ACCOUNT_TYPE_PHONE");

    /** The E_ROM_ACCOUNT_TYPE_GUEST. */
    public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_GUEST = new E_ROM_ACCOUNT_TYPE(4, 4,
        "E_ROM_ACCOUNT_TYPE_GUEST");

    /** The E_ROM_ACCOUNT_TYPE_URL_PARAM. */
    public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_URL_PARAM = new E_ROM_ACCOUNT_TYPE(5, 5,
        "E_ROM_ACCOUNT_TYPE_URL_PARAM");

    /** The E_ROM_ACCOUNT_TYPE_PACE_MP. */
    public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_PACE_MP = new E_ROM_ACCOUNT_TYPE(6, 6,
        "E_ROM_ACCOUNT_TYPE_PACE_MP");

    /** The E_ROM_ACCOUNT_TYPE_PACE_NEW. */
    public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_PACE_NEW = new E_ROM_ACCOUNT_TYPE(7, 10,
        "E_ROM_ACCOUNT_TYPE_PACE_NEW");

    /** The E_ROM_ACCOUNT_TYPE_PACE_SDK. */
    public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_PACE_SDK = new E_ROM_ACCOUNT_TYPE(8, 30,
        "E_ROM_ACCOUNT_TYPE_PACE_SDK");

    /** The E_ROM_ACCOUNT_TYPE_PACE_SDK_H5. */
    public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_PACE_SDK_H5 = new E_ROM_ACCOUNT_TYPE(9, 31,
        "E_ROM_ACCOUNT_TYPE_PACE_SDK_H5");

    /** The E_ROM_ACCOUNT_TYPE_PACE_QQ. */
    public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_PACE_QQ = new E_ROM_ACCOUNT_TYPE(10, 32,
        "E_ROM_ACCOUNT_TYPE_PACE_QQ");

    /** The E_ROM_ACCOUNT_TYPE_FACEBOOK. */
    public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_FACEBOOK = new E_ROM_ACCOUNT_TYPE(11, 40,
        "E_ROM_ACCOUNT_TYPE_FACEBOOK");

    /** The E_ROM_ACCOUNT_TYPE_GOOGLE. */
    public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_GOOGLE = new E_ROM_ACCOUNT_TYPE(12, 41,
        "E_ROM_ACCOUNT_TYPE_GOOGLE");

    /** The __T. */
    private String __T = new String();

    /** The __value. */
    private int __value;
}
