// Replacement for outside code that can't be had: the host's download options (the download
// folder, under the app's external files folder, or its files folder when there is none).
package com.tencent.tws.phoneside.download.store;

import android.content.Context;

import com.tencent.tws.framework.global.GlobalObj;

import java.io.File;

public class OptUtil {

    public static File getDownloadDir() {
        Context context = GlobalObj.g_appContext;
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "download");
        dir.mkdirs();
        return dir;
    }
}
