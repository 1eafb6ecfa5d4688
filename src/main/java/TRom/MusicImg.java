/*
 * Holds one image link string and encodes it as optional JCE tag 0. The field starts as an empty
 * string; readFrom replaces it with whatever readString yields for tag 0, and writeTo writes it
 * only when non-null.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class MusicImg extends JceStruct implements Cloneable
{

    public MusicImg()
    {
        sImgURL = "";
    }

    /**
     * A null argument replaces the empty default and causes writeTo to emit nothing.
     */
    public MusicImg(String sImgURL)
    {
        this.sImgURL = "";
        this.sImgURL = sImgURL;
    }

    public String className()
    {
        return "TRom.MusicImg";
    }

    public Object clone()
    {
        Object obj;
        try
        {
            obj = super.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
            assert false;
            return null;
        }
        return obj;
    }

    public void display(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.display(sImgURL, "sImgURL");
    }

    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.displaySimple(sImgURL, false);
    }

    /**
     * Equality rests on sImgURL alone; an argument of another type throws ClassCastException from
     * the cast.
     */
    public boolean equals(Object obj)
    {
        if(obj == null)
        {
            return false;
        } else
        {
            MusicImg musicimg = (MusicImg)obj;
            return JceUtil.equals(sImgURL, musicimg.sImgURL);
        }
    }

    public String fullClassName()
    {
        return "TRom.MusicImg";
    }

    public String getSImgURL()
    {
        return sImgURL;
    }

    /**
     * Prints a stack trace and returns 0 on every call, so all instances hash alike.
     */
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return 0;
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // No default is passed, so the field takes whatever readString returns for tag 0.
        sImgURL = jceinputstream.readString(0, false);
    }

    public void setSImgURL(String sImgURL)
    {
        this.sImgURL = sImgURL;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(sImgURL != null)
            jceoutputstream.write(sImgURL, 0);
    }

    public String sImgURL;
}
