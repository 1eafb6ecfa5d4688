// Replacement for outside code that can't be had: options of one WUP request.
package qrom.component.wup.apiv2;

public class WupOption {

    public enum WupType {
        WUP_NORMAL_REQUEST
    }

    final WupType mWupType;

    public WupOption(WupType wupType) {
        mWupType = wupType;
    }

    /**
     * The market server answers with plain UniPackets whose values carry their type names, so
     * UniPacket.get(key) decodes them without a prototype.
     */
    public boolean isUseUniPacketV3() {
        return false;
    }
}
