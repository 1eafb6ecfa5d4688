// Replacement for outside code that can't be had: decodes a JCE payload (such as a list inside a
// market answer) into the struct given.
package qrom.component.wup;

import android.util.Log;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;

public class QRomWupDataBuilder {

    private static final String TAG = "QRomWupDataBuilder";

    /** Fills and returns struct, or returns null when data can't be decoded. */
    public static JceStruct parseBytesToJceStruct(byte[] data, JceStruct struct, String charset) {
        try {
            JceInputStream in = new JceInputStream(data);
            in.setServerEncoding(charset);
            struct.readFrom(in);
            return struct;
        } catch (RuntimeException e) {
            Log.e(TAG, "parseBytesToJceStruct failed: " + e);
            return null;
        }
    }
}
