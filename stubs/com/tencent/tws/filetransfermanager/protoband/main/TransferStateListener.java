// Stand-in for the host app's watch-face transfer: what MainTransferManagerV2 reports. Progress
// is in percent of all queued files; onSuccess gets the FileInfo of a file that arrived.
package com.tencent.tws.filetransfermanager.protoband.main;

public interface TransferStateListener {
    void onUpgradeProgress(int progress, long curSize, long maxSize);

    void onConnected();

    void onDisconnected();

    void onError(int errorCode);

    void onSuccess(Object o);
}
