// Stand-in for the host app's file transfer: one file queued for MainTransferManagerV2, with the
// plug-in's own task data riding along.
package com.tencent.tws.filetransfermanager.model;

import java.io.File;

public class FileInfo {
    private final String mFilePath;
    private final String mFileName;
    private final Object mStoreData;

    private FileInfo(String filePath, String fileName, Object storeData) {
        mFilePath = filePath;
        mFileName = fileName;
        mStoreData = storeData;
    }

    /** fileType: the host's kind of file (the plug-in passes 33, a watch face). */
    public static FileInfo createWatchfaceFileInfo(String filePath, long fileType, String fileName,
                                                   Object storeData) {
        return new FileInfo(filePath, fileName != null ? fileName : new File(filePath).getName(),
                storeData);
    }

    public String getFilePath() {
        return mFilePath;
    }

    public String getFileName() {
        return mFileName;
    }

    public Object getmStoreData() {
        return mStoreData;
    }
}
