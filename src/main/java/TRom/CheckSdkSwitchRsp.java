/*
 * Response record for the OEM adaptation switch check, holding one int return code, iRet, under
 * JCE tag 0. writeTo always emits the code. readFrom restores it and passes the current value as
 * the fallback, so a response whose tag 0 is missing keeps what iRet held before, which is 0 for a
 * new object.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 机型OEM适配开关检查回包
 */
public final class CheckSdkSwitchRsp extends JceStruct implements Cloneable
{
    /**
     * 返回码
     */
    public int iRet = 0;

    public String className()
    {
        return "TRom.CheckSdkSwitchRsp";
    }

    public String fullClassName()
    {
        return "TRom.CheckSdkSwitchRsp";
    }

    public CheckSdkSwitchRsp()
    {
    }

    public CheckSdkSwitchRsp(int iRet)
    {
        this.iRet = iRet;
    }

    public int getIRet()
    {
        return iRet;
    }

    public void setIRet(int iRet)
    {
        this.iRet = iRet;
    }

    /**
     * Two responses are equal exactly when their return codes match, e.g. iRet 0 against iRet 0.
     */
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }

        CheckSdkSwitchRsp t = (CheckSdkSwitchRsp) o;
        return (
                   JceUtil.equals(iRet, t.iRet)
               );
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return 0;
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }

    /**
     * Written unconditionally, since an int has no null case to skip.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(iRet, 0);
    }

    public void readFrom(JceInputStream _is)
    {
        iRet = _is.read(iRet, 0, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iRet, "iRet");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(iRet, false);
    }

}
