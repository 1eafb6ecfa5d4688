// Replacement for outside code that can't be had: the older WUP client base class. A subclass
// sends a ready UniPacket with requestWupNoRetry; the answer's bytes come back through
// onReceiveAllData, or a failure through onReceiveError, on a background thread.
package qrom.component.wup;

import android.content.Context;

import com.qq.jce.wup.UniPacket;

import TRom.RomBaseInfo;
import qrom.component.wup.apiv2.RomBaseInfoBuilder;

public abstract class QRomComponentWupManager {

    /** Code given to onReceiveError when the packet could not be sent or the server not reached. */
    private static final int ERR_REQUEST_FAILED = -1;

    public void startup(Context context) {
        // Nothing to register: every request goes straight to the market server (WupTransport).
    }

    public void release() {
        // Nothing was registered in startup.
    }

    public abstract void onGuidChanged(byte[] newGuid);

    public abstract void onReceiveAllData(int id, int iSeqID, int iFuncMask, QRomWupReqExtraData reqIn,
            QRomWupRspExtraData rspIn, String strBusID, byte[] vRspData);

    public abstract void onReceiveError(int id, int iSeqID, int iFuncMask, QRomWupReqExtraData reqIn,
            QRomWupRspExtraData rspIn, String strBusID, int iRespCode, String strDesc);

    /**
     * Sends once, without retrying. id and type come back unchanged in the callback; the
     * packet's request id is returned and comes back as iSeqID.
     */
    public int requestWupNoRetry(final int id, final int type, final UniPacket packet) {
        final int seq = packet.getRequestId();
        WupTransport.execute(() -> {
            byte[] answer;
            try {
                answer = WupTransport.post(packet.encode());
            } catch (Exception e) {
                onReceiveError(id, seq, type, null, null, null, ERR_REQUEST_FAILED, String.valueOf(e));
                return;
            }
            onReceiveAllData(id, seq, type, null, null, null, answer);
        });
        return seq;
    }

    public RomBaseInfo getRomBaseInfo() {
        return new RomBaseInfoBuilder().build();
    }

    public String getQua() {
        return getRomBaseInfo().getSQUA();
    }

    public String getGUIDStr() {
        StringBuilder sb = new StringBuilder();
        for (byte b : getRomBaseInfo().vGUID) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
