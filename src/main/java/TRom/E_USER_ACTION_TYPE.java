package TRom;

import java.io.Serializable;

/**
 * The enum E_USER_ACTION_TYPE.
 */
public final class E_USER_ACTION_TYPE implements Serializable {

	/**
	 * Instantiates a new E_USER_ACTION_TYPE object.
	 *
	 * @param index
	 *            the index
	 * @param val
	 *            the val
	 * @param s
	 *            the s
	 */
	private E_USER_ACTION_TYPE(int index, int val, String s) {
		// Slot and value differ by one here. EUAT_INSTALL_DAIL takes slot 0 with value 1, up to
		// EUAT_UNSTALL_APP in slot 3 with value 4.
		this.__T = s;
		this.__value = val;
		// The table must be allocated with exactly four slots before the constants are built. An
		// unfilled slot would make the lookups below throw NullPointerException.
		__values[index] = this;
	}

	/**
	 * Convert.
	 *
	 * @param val
	 *            the val
	 * @return the E_USER_ACTION_TYPE
	 */
	public static E_USER_ACTION_TYPE convert(int val) {
		// Value 0, negatives and anything above 4 match nothing.
		for (int __i = 0; __i < __values.length; ++__i) {
			if (__values[__i].value() == val) {
				return __values[__i];
			}
		}
		// Unknown input throws AssertionError when assertions are on and returns null otherwise.
		assert false;
		return null;
	}

	/**
	 * Convert.
	 *
	 * @param val
	 *            the val
	 * @return the E_USER_ACTION_TYPE
	 */
	public static E_USER_ACTION_TYPE convert(String val) {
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
		return this.__value;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return this.__T;
	}

	/** The _EUAT_INSTALL_DAIL. */
	public static final int _EUAT_INSTALL_DAIL = 1;

	/** The _EUAT_INSTALL_APP. */
	public static final int _EUAT_INSTALL_APP = 2;

	/** The _EUAT_UNSTALL_DAIL. */
	public static final int _EUAT_UNSTALL_DAIL = 3;

	/** The _EUAT_UNSTALL_APP. */
	public static final int _EUAT_UNSTALL_APP = 4;

	/** The __values; created before the constants below register themselves in it. */
	private static E_USER_ACTION_TYPE[] __values = new E_USER_ACTION_TYPE[4];

	/** The EUAT_INSTALL_DAIL. */
	public static final E_USER_ACTION_TYPE EUAT_INSTALL_DAIL = new E_USER_ACTION_TYPE(0, 1,
			"EUAT_INSTALL_DAIL");

	/** The EUAT_INSTALL_APP. */
	public static final E_USER_ACTION_TYPE EUAT_INSTALL_APP = new E_USER_ACTION_TYPE(1, 2,
			"EUAT_INSTALL_APP");

	/** The EUAT_UNSTALL_DAIL. */
	public static final E_USER_ACTION_TYPE EUAT_UNSTALL_DAIL = new E_USER_ACTION_TYPE(2, 3,
			"EUAT_UNSTALL_DAIL");

	/** The EUAT_UNSTALL_APP. */
	public static final E_USER_ACTION_TYPE EUAT_UNSTALL_APP = new E_USER_ACTION_TYPE(3, 4,
			"EUAT_UNSTALL_APP");

	/** The __T. */
	private String __T = new String();

	/** The __value. */
	private int __value;
}
