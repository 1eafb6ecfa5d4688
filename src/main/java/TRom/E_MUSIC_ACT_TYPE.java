/*
 * Enum-style type for music actions, with two fixed instances that each pair an int code with its
 * constant name. The private constructor registers each instance in __values at its index. The
 * convert methods search that table by code or by name.
 */
package TRom;

import java.io.Serializable;

/** 
 *所有音乐操作
 */
public final class E_MUSIC_ACT_TYPE implements Serializable
{
    /**
     * Declared before the constants, so the array already exists when their initializers call the
     * constructor; its size of 2 must grow with any added constant.
     */
    private static E_MUSIC_ACT_TYPE[] __values = new E_MUSIC_ACT_TYPE[2];
    /**
     * 获取清单列表
     */
    public static final int _E_MUSIC_GET_SONGLIST = 0;

    public static final E_MUSIC_ACT_TYPE E_MUSIC_GET_SONGLIST = new E_MUSIC_ACT_TYPE(0, _E_MUSIC_GET_SONGLIST, "E_MUSIC_GET_SONGLIST");

    /**
     * 获取音包列表
     */
    public static final int _E_MUSIC_GET_MUSICLIST = 1;

    public static final E_MUSIC_ACT_TYPE E_MUSIC_GET_MUSICLIST = new E_MUSIC_ACT_TYPE(1, _E_MUSIC_GET_MUSICLIST, "E_MUSIC_GET_MUSICLIST");

    public int value()
    {
        return value;
    }

    public String toString()
    {
        return __T;
    }

    /**
     * Linear search by code: convert(1) returns E_MUSIC_GET_MUSICLIST, while an unknown code trips
     * the assert, or yields null with assertions off.
     */
    public static E_MUSIC_ACT_TYPE convert(int value)
    {
        for (int i = 0; i < __values.length; i ++ )
        {
            if (__values[i].value() == value)
            {
                return __values[i];
            }
        }
        assert false;
        return null;
    }

    /**
     * Matches on toString, which is the constant's name, so convert("E_MUSIC_GET_SONGLIST")
     * returns that instance; a null or unknown name ends in the assert or null.
     */
    public static E_MUSIC_ACT_TYPE convert(String name)
    {
        for (int i = 0; i < __values.length; i ++ )
        {
            if (__values[i].toString().equals(name))
            {
                return __values[i];
            }
        }
        assert false;
        return null;
    }

    private E_MUSIC_ACT_TYPE(int index, int value, String desc)
    {
        __T = desc;
        this.value = value;
        __values[index] = this;
    }

    private String __T = new String();
    private int value;
}
