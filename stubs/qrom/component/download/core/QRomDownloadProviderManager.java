// Replacement for outside code that can't be had: the host's lookup of download records, answered
// from the download manager's task list.
package qrom.component.download.core;

import android.content.Context;

import com.tencent.tws.phoneside.download.store.QRomDownloadManager;

import qrom.component.download.QRomDownloadData;

public class QRomDownloadProviderManager {

    /** The newest task for the URL, or null. */
    public static QRomDownloadData getDownloadDataByUrl(Context context, String url) {
        return QRomDownloadManager.getInstance(context).getTaskDataByUrl(url);
    }
}
