// Stand-in for the host app's file transfer: sends a file to the simulated watch over the
// Bluetooth link in small chunks on the main Looper, reporting progress and the end to every
// registered listener with the request id.
package com.tencent.tws.filetransfermanager;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alvalin.protocal.SimulatedWatch;
import com.tencent.tws.filetransfermanager.listener.FileTransferListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FileTransferManager {
    private static final String TAG = "FileTransferManager";
    private static final String DEFAULT_WATCH_DIR = "/sdcard/tws/";
    private static final int ERROR_LINK = 1001;
    private static final int ERROR_FILE = 1002;
    private static final int CHUNK = 4 * 1024;
    private static final long TICK_MS = 50;

    private static final FileTransferManager INSTANCE = new FileTransferManager();
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final List<FileTransferListener> mListeners = new CopyOnWriteArrayList<FileTransferListener>();

    public static FileTransferManager getInstance() {
        return INSTANCE;
    }

    public void setFileTransferListener(FileTransferListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterTransferListener(FileTransferListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Starts sending; the file lands in watchDir (a folder ending in '/', default /sdcard/tws/)
     * under its own name. replace: the host's overwrite flag (the watch always replaces). Returns
     * -1 when the file is missing or the watch is not connected, 0 when sending started.
     */
    public int sendFile(long requestId, String filePath, String watchDir, boolean replace) {
        File file = new File(filePath);
        if (!file.isFile() || !SimulatedWatch.get().isConnected()) {
            Log.w(TAG, "cannot send " + filePath);
            return -1;
        }
        String watchPath = (watchDir != null ? watchDir : DEFAULT_WATCH_DIR) + file.getName();
        mMain.postDelayed(new Send(requestId, file, watchPath), TICK_MS);
        return 0;
    }

    private class Send implements Runnable {
        private final long mId;
        private final File mFile;
        private final String mWatchPath;
        private final ByteArrayOutputStream mSent = new ByteArrayOutputStream();

        Send(long id, File file, String watchPath) {
            mId = id;
            mFile = file;
            mWatchPath = watchPath;
        }

        @Override
        public void run() {
            String name = mFile.getName();
            if (!SimulatedWatch.get().isConnected()) {
                for (FileTransferListener l : mListeners) {
                    l.onTransferError(mId, name, ERROR_LINK);
                }
                return;
            }
            try (RandomAccessFile in = new RandomAccessFile(mFile, "r")) {
                byte[] chunk = new byte[(int) Math.min(CHUNK, Math.max(0, in.length() - mSent.size()))];
                in.seek(mSent.size());
                in.readFully(chunk);
                mSent.write(chunk, 0, chunk.length);
                long total = in.length();
                long percent = total == 0 ? 100 : mSent.size() * 100 / total;
                for (FileTransferListener l : mListeners) {
                    l.onTransferProgress(mId, name, percent);
                }
                if (mSent.size() < total) {
                    mMain.postDelayed(this, TICK_MS);
                    return;
                }
            } catch (IOException e) {
                for (FileTransferListener l : mListeners) {
                    l.onTransferError(mId, name, ERROR_FILE);
                }
                return;
            }
            SimulatedWatch.get().receiveFile(mWatchPath, mSent.toByteArray());
            for (FileTransferListener l : mListeners) {
                l.onTransferComplete(mId, mWatchPath);
            }
        }
    }
}
