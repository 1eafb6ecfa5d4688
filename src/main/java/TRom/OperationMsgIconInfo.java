/*
 * Encodes and decodes one icon entry with the Jce tag stream: writeTo puts the URL and the bytes
 * under tags 0 and 1, and readFrom reads them back under the same tags, both as optional fields.
 */
package TRom;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One operation-message icon for the watch: its URL under tag 0 and the PNG bytes under tag 1
 * (left out when the icon could not be fetched).
 */
public final class OperationMsgIconInfo extends JceStruct
{
    public String sIconUrl = "";
    public byte[] vData = null;

    /**
     * Shared by all instances and made on the first readFrom; passing it to read selects the
     * byte-array overload for tag 1.
     */
    static byte[] cache_vData;

    public OperationMsgIconInfo()
    {
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.write(sIconUrl, 0);
        _os.write(vData, 1);
    }

    public void readFrom(JceInputStream _is)
    {
        if (cache_vData == null)
        {
            cache_vData = new byte[] { 0 };
        }
        sIconUrl = _is.readString(0, false);
        vData = _is.read(cache_vData, 1, false);
    }
}
