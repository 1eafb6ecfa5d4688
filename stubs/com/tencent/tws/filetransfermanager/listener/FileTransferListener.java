// Stand-in for the host app's file transfer: the result of one FileTransferManager.sendFile.
package com.tencent.tws.filetransfermanager.listener;

public interface FileTransferListener {
    /** filePath: where the file now is on the watch. */
    void onTransferComplete(long requestId, String filePath);

    /** progress in percent. */
    void onTransferProgress(long requestId, String fileName, long progress);

    void onTransferCancel(long requestId, int reason);

    void onTransferError(long requestId, String fileName, int errorCode);
}
