/*
 * Wraps the icon list in one Jce struct: writeTo writes the whole list under tag 0, and readFrom
 * decodes it back into OperationMsgIconInfo entries, treating the tag as optional.
 */
package TRom;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * The icon list saved to a file and sent to the watch with the operation messages; tag 0.
 */
public final class OperationMsgIconInfos extends JceStruct
{
    public ArrayList<OperationMsgIconInfo> vInfoList = null;

    static ArrayList<OperationMsgIconInfo> cache_vInfoList;

    public OperationMsgIconInfos()
    {
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.write(vInfoList, 0);
    }

    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is)
    {
        if (cache_vInfoList == null)
        {
            cache_vInfoList = new ArrayList<OperationMsgIconInfo>();
            // The single sample entry tells the stream which struct type to decode each list
            // element as; the list is shared and created once, on the first readFrom.
            cache_vInfoList.add(new OperationMsgIconInfo());
        }
        vInfoList = (ArrayList<OperationMsgIconInfo>) _is.read(cache_vInfoList, 0, false);
    }
}
