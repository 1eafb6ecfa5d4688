/*
 * Pairs the server reply with the icon-file path for the watch; writeTo and readFrom use tags 0
 * and 1 in the same order, and both tags are read as optional, so a message without the reply
 * still decodes.
 */
package TRom;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Answer to the watch's operation-message request (cmd 9201): the server reply under tag 0, written
 * only when there is one, and the path of the icon file under tag 1.
 */
public final class OperationMsgRspForWatch extends JceStruct
{
    public GetOperationMsgRsp rsp = null;
    public String iconInfosUrl = "";

    static GetOperationMsgRsp cache_rsp;

    public OperationMsgRspForWatch()
    {
    }

    public void writeTo(JceOutputStream _os)
    {
        // Skipping a null reply leaves tag 0 out of the stream entirely, which the optional read
        // of tag 0 accepts.
        if (rsp != null)
        {
            _os.write(rsp, 0);
        }
        _os.write(iconInfosUrl, 1);
    }

    public void readFrom(JceInputStream _is)
    {
        if (cache_rsp == null)
        {
            cache_rsp = new GetOperationMsgRsp();
        }
        rsp = (GetOperationMsgRsp) _is.read(cache_rsp, 0, false);
        iconInfosUrl = _is.readString(1, false);
    }
}
