package TRom;

import java.io.Serializable;

/**
 * The enum E_ROM_TOKEN_TYPE.
 */
public final class E_ROM_TOKEN_TYPE implements Serializable {

    /**
     * Instantiates a new E_ROM_TOKEN_TYPE object.
     *
     * @param index the index
     * @param val the val
     * @param s the s
     */
    private E_ROM_TOKEN_TYPE(int index, int val, String s) {
        // Puts this constant into the table at its slot. Here every slot equals its value, 0
        // through 3. The four-slot table must exist before the constants are built.
        __T = s;
        __value = val;
        __values[index] = this;
    }

    /**
     * Convert.
     *
     * @param val the val
     * @return the E_ROM_TOKEN_TYPE
     */
    public static E_ROM_TOKEN_TYPE convert(int val) {
        // Returns the constant whose value matches. Anything outside 0 to 3 finds nothing.
        for (int __i = 0; __i < __values.length; ++__i) {
            if (__values[__i].value() == val) {
                return __values[__i];
            }
        }
        // Reached only for an unknown value. It throws AssertionError when assertions are on and
        // returns null otherwise.
        assert false;
        return null;
    }

    /**
     * Convert.
     *
     * @param val the val
     * @return the E_ROM_TOKEN_TYPE
     */
    public static E_ROM_TOKEN_TYPE convert(String val) {
        // Compares against the exact constant name, case-sensitive. A null argument never matches.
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

    /** The _E_ROM_TOKEN_TYPE_A2. */
    public static final int _E_ROM_TOKEN_TYPE_A2 = 0;

    /** The _E_ROM_TOKEN_TYPE_SKEY. */
    public static final int _E_ROM_TOKEN_TYPE_SKEY = 1;

    /** The _E_ROM_TOKEN_TYPE_ACCESS_TOKEN. */
    public static final int _E_ROM_TOKEN_TYPE_ACCESS_TOKEN = 2;

    /** The _E_ROM_TOKEN_TYPE_PSKEY. */
    public static final int _E_ROM_TOKEN_TYPE_PSKEY = 3;

    /** The __values; created before the constants below register themselves in it. */
    private static E_ROM_TOKEN_TYPE[] __values = new E_ROM_TOKEN_TYPE[4];

    /** The E_ROM_TOKEN_TYPE_A2. */
    public static final E_ROM_TOKEN_TYPE E_ROM_TOKEN_TYPE_A2 = new E_ROM_TOKEN_TYPE(0, 0,
        "E_ROM_TOKEN_TYPE_A2");

    /** The E_ROM_TOKEN_TYPE_SKEY. */
    public static final E_ROM_TOKEN_TYPE E_ROM_TOKEN_TYPE_SKEY = new E_ROM_TOKEN_TYPE(1, 1,
        "E_ROM_TOKEN_TYPE_SKEY");

    /** The E_ROM_TOKEN_TYPE_ACCESS_TOKEN. */
    public static final E_ROM_TOKEN_TYPE E_ROM_TOKEN_TYPE_ACCESS_TOKEN = new E_ROM_TOKEN_TYPE(2, 2,
        "E_ROM_TOKEN_TYPE_ACCESS_TOKEN");

    /** The E_ROM_TOKEN_TYPE_PSKEY. */
    public static final E_ROM_TOKEN_TYPE E_ROM_TOKEN_TYPE_PSKEY = new E_ROM_TOKEN_TYPE(3, 3,
        "E_ROM_TOKEN_TYPE_PSKEY");

    /** The __T. */
    private String __T = new String();

    /** The __value. */
    private int __value;
}
