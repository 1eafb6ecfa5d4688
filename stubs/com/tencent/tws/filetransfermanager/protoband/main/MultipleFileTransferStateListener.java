// Stand-in for the host app's watch-face transfer: a listener that gets progress, file ends and
// errors as FileTaskData (onFileStateChange) instead of the single-file calls.
package com.tencent.tws.filetransfermanager.protoband.main;

public abstract class MultipleFileTransferStateListener implements TransferStateListener {

    public abstract void onFileStateChange(FileTaskData fileTaskData);

    @Override
    public void onUpgradeProgress(int progress, long curSize, long maxSize) {
    }

    @Override
    public void onError(int errorCode) {
    }

    @Override
    public void onSuccess(Object o) {
    }
}
