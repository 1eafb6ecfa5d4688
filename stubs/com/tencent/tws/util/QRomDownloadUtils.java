// Replacement for outside code that can't be had: download helpers of the host.
package com.tencent.tws.util;

import qrom.component.download.QRomDownloadData;

public class QRomDownloadUtils {

    /** Downloaded part as a fraction from 0 to 1; 0 while the size is unknown. */
    public static float getProgress(QRomDownloadData data) {
        long total = data.getTotalSize();
        if (total <= 0) {
            return 0f;
        }
        return Math.min(1f, (float) data.getDownloadedSize() / total);
    }
}
