// Replacement for outside code that can't be had: the host's storage folders, under the app's
// private files folder. Each ends with a separator.
package com.tencent.tws.util;

import com.tencent.tws.framework.global.GlobalObj;

import java.io.File;

public class FilePathConstant {
    private static final String PRIVATE_STORAGE_DIRECTORY =
            GlobalObj.g_appContext.getFilesDir().getAbsolutePath() + File.separator;

    /** Icons of the watch's faces, in a folder per device. */
    public static final String PRIVATE_STORAGE_DIRECTORY_WATCHFACE =
            PRIVATE_STORAGE_DIRECTORY + "watchface" + File.separator;

    /** Icons of the watch's apps, in a folder per device. */
    public static final String PRIVATE_STORAGE_DIRECTORY_APP =
            PRIVATE_STORAGE_DIRECTORY + "app" + File.separator;
}
