// Replacement for outside code that can't be had: describes this phone for market requests.
package qrom.component.wup.apiv2;

import java.nio.ByteBuffer;
import java.util.UUID;

import TRom.RomBaseInfo;

public class RomBaseInfoBuilder {

    /** "VN" is the host's version (2.5) as StoreTaskUtils reads it. */
    private static final String QUA = "PL=ADR&VN=25";

    /** Made once per process; the market server only needs it to stay the same. */
    private static final byte[] GUID = newGuid();

    private static byte[] newGuid() {
        UUID uuid = UUID.randomUUID();
        return ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits())
                .putLong(uuid.getLeastSignificantBits()).array();
    }

    public RomBaseInfo build() {
        RomBaseInfo info = new RomBaseInfo();
        // No IMEI or licence code on this phone: the market server does not use them.
        info.setSIMEI("");
        info.setSLC("");
        info.setSQUA(QUA);
        info.setVGUID(GUID.clone());
        return info;
    }
}
