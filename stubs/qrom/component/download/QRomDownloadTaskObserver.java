// Replacement for outside code that can't be had: observer of one download task, called on the
// main thread by QRomDownloadManager with the task's live data after each change.
package qrom.component.download;

public interface QRomDownloadTaskObserver {
    void onTaskStateChanged(QRomDownloadData downloadData);
}
