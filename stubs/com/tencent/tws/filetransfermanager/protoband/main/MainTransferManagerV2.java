// Stand-in for the host app's watch-face transfer: a queue of face files sent to the simulated
// watch over a pipe, Bluetooth (type 2) or Wi-Fi (type 1, to the ip/port the watch reported after
// joining Wi-Fi). Files go in small chunks on the main Looper; listeners hear of the pipe, the
// progress over all queued files and the end of each file. A file that has fully arrived is a
// face installed on the watch. A lost link stops the transfer; the file stays queued and is sent
// again from its start by the next startTransfer.
package com.tencent.tws.filetransfermanager.protoband.main;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alvalin.future.Promise;
import com.alvalin.protocal.SimulatedWatch;
import com.tencent.tws.filetransfermanager.model.FileInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MainTransferManagerV2 {
    private static final String TAG = "MainTransferManagerV2";
    private static final int TYPE_WIFI = 1;
    private static final int TYPE_BT = 2;
    private static final int STATE_ERROR = 2;
    private static final int STATE_PROGRESS = 3;
    private static final int STATE_FILE_DONE = 4;
    /** The link to the watch is gone, or the pipe cannot be used. */
    private static final int ERROR_LINK = 1001;
    /** The file cannot be read. */
    private static final int ERROR_FILE = 1002;
    private static final long TICK_MS = 50;
    private static final int BT_CHUNK = 4 * 1024;
    private static final int WIFI_CHUNK = 64 * 1024;

    private static final MainTransferManagerV2 INSTANCE = new MainTransferManagerV2();

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final List<TransferStateListener> mListeners = new CopyOnWriteArrayList<TransferStateListener>();
    private final List<FileInfo> mQueue = new ArrayList<FileInfo>();
    /** What of the first queued file has reached the watch. */
    private final ByteArrayOutputStream mArrived = new ByteArrayOutputStream();
    private int mType = TYPE_BT;
    private String mIp;
    private int mPort;
    private boolean mAutoTransfer = true;
    private boolean mPipeConnected;
    private boolean mTransferring;
    /** Bytes of the files that arrived, and of all files queued, since the queue was last empty. */
    private long mDoneBytes;
    private long mBatchBytes;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    public static MainTransferManagerV2 getInstance() {
        return INSTANCE;
    }

    public void init() {
        Log.d(TAG, "init");
    }

    public void unInit() {
        close();
    }

    /** Stops sending and closes the pipe; the queue is kept. */
    public synchronized void close() {
        stopTransfer();
        mPipeConnected = false;
    }

    /** Queues the file, unless it is already waiting to be sent. */
    public synchronized void addFile(FileInfo fileInfo) {
        for (FileInfo queued : mQueue) {
            if (queued.getFilePath().equals(fileInfo.getFilePath())) {
                return;
            }
        }
        mQueue.add(fileInfo);
        mBatchBytes += new File(fileInfo.getFilePath()).length();
        if (mAutoTransfer && isConnected()) {
            startTransfer();
        }
    }

    public synchronized boolean isWifiType() {
        return mType == TYPE_WIFI;
    }

    public synchronized boolean isConnected() {
        return mPipeConnected && linkUp();
    }

    public synchronized boolean isStopTransfer() {
        return !mTransferring;
    }

    public synchronized int getPipeType() {
        return mType;
    }

    /** 1 Wi-Fi, 2 Bluetooth. Changing the type stops sending and needs a new connectPipe. */
    public synchronized void switchType(int type) {
        if (type != mType) {
            stopTransfer();
            mPipeConnected = false;
            mType = type;
        }
    }

    public synchronized void setIpAndPort(String ip, int port) {
        mIp = ip;
        mPort = port;
    }

    public void setMacAddress(String macAddress) {
        Log.d(TAG, "Bluetooth pipe to " + macAddress);
    }

    public void checkRomVersion(String romVersion) {
        Log.d(TAG, "watch ROM " + romVersion);
    }

    /** When on, a connected pipe starts sending by itself. */
    public synchronized void setAutoTransfer(boolean autoTransfer) {
        mAutoTransfer = autoTransfer;
    }

    public void registerTransferStateListener(TransferStateListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unregisterTransferStateListener(TransferStateListener listener) {
        mListeners.remove(listener);
    }

    /** Opens the pipe of the current type; listeners hear onConnected or onDisconnected. */
    public synchronized void connectPipe() {
        mPipeConnected = linkUp();
        final boolean connected = mPipeConnected;
        Log.d(TAG, "connectPipe type=" + mType + " connected=" + connected);
        mMain.post(new Runnable() {
            @Override
            public void run() {
                for (TransferStateListener l : mListeners) {
                    if (connected) {
                        l.onConnected();
                    } else {
                        l.onDisconnected();
                    }
                }
            }
        });
        if (connected && mAutoTransfer) {
            startTransfer();
        }
    }

    public synchronized void startTransfer() {
        if (mTransferring || mQueue.isEmpty()) {
            return;
        }
        if (!isConnected()) {
            fail(ERROR_LINK);
            return;
        }
        mTransferring = true;
        mMain.postDelayed(mTick, TICK_MS);
    }

    /** Pauses sending; startTransfer goes on where it stopped. */
    public synchronized void stopTransfer() {
        mTransferring = false;
        mMain.removeCallbacks(mTick);
    }

    /** Pauses sending; the promise is settled once sending has stopped, which is at once. */
    public Promise<Void> stopTransferWithPromise() {
        stopTransfer();
        Promise<Void> promise = new Promise<Void>();
        promise.resolve(null);
        return promise;
    }

    /** Stop promises are settled at once and not kept, so there is nothing to remove. */
    public void removeStopPromiss(Promise<Void> promise) {
    }

    /**
     * Stops sending and sets the queue back to its start: the files still queued are sent again
     * from their beginning by the next startTransfer, with the progress counted afresh over them.
     */
    public synchronized void resetTaskQueue() {
        stopTransfer();
        mArrived.reset();
        mDoneBytes = 0;
        mBatchBytes = 0;
        for (FileInfo queued : mQueue) {
            mBatchBytes += new File(queued.getFilePath()).length();
        }
    }

    private synchronized boolean linkUp() {
        SimulatedWatch watch = SimulatedWatch.get();
        return mType == TYPE_WIFI ? watch.acceptsWifiPipe(mIp, mPort) : watch.isConnected();
    }

    private synchronized void tick() {
        if (!mTransferring || mQueue.isEmpty()) {
            mTransferring = false;
            return;
        }
        if (!isConnected()) {
            fail(ERROR_LINK);
            return;
        }
        FileInfo fileInfo = mQueue.get(0);
        long size;
        try (RandomAccessFile in = new RandomAccessFile(fileInfo.getFilePath(), "r")) {
            size = in.length();
            int chunkSize = mType == TYPE_WIFI ? WIFI_CHUNK : BT_CHUNK;
            byte[] chunk = new byte[(int) Math.min(chunkSize, Math.max(0, size - mArrived.size()))];
            in.seek(mArrived.size());
            in.readFully(chunk);
            mArrived.write(chunk, 0, chunk.length);
        } catch (IOException e) {
            Log.e(TAG, "cannot read " + fileInfo.getFilePath(), e);
            fail(ERROR_FILE);
            return;
        }
        report(STATE_PROGRESS, fileInfo, 0);
        if (mArrived.size() >= size) {
            SimulatedWatch.get().receiveFaceFile(fileInfo.getFileName(), mArrived.toByteArray());
            mQueue.remove(0);
            mDoneBytes += mArrived.size();
            mArrived.reset();
            report(STATE_FILE_DONE, fileInfo, 0);
            if (mQueue.isEmpty()) {
                mTransferring = false;
                mDoneBytes = 0;
                mBatchBytes = 0;
                return;
            }
        }
        mMain.postDelayed(mTick, TICK_MS);
    }

    /** Stops sending; the first queued file will start again from its beginning. */
    private void fail(int errorCode) {
        stopTransfer();
        mArrived.reset();
        Log.w(TAG, "transfer failed, error " + errorCode);
        if (!mQueue.isEmpty()) {
            report(STATE_ERROR, mQueue.get(0), errorCode);
        }
        if (errorCode == ERROR_LINK) {
            mPipeConnected = false;
            mMain.post(new Runnable() {
                @Override
                public void run() {
                    for (TransferStateListener l : mListeners) {
                        l.onDisconnected();
                    }
                }
            });
        }
    }

    private void report(final int state, final FileInfo fileInfo, final int errorCode) {
        long cur = mDoneBytes + mArrived.size();
        final int progress = mBatchBytes <= 0 ? 100 : (int) Math.min(100, cur * 100 / mBatchBytes);
        final FileTaskData data = new FileTaskData(state, fileInfo, errorCode, mQueue.size(),
                progress, cur, mBatchBytes);
        mMain.post(new Runnable() {
            @Override
            public void run() {
                for (TransferStateListener l : mListeners) {
                    if (l instanceof MultipleFileTransferStateListener) {
                        ((MultipleFileTransferStateListener) l).onFileStateChange(data);
                    } else if (state == STATE_PROGRESS) {
                        l.onUpgradeProgress(progress, data.getCurAllFileSize(), data.getMaxAllFileSize());
                    } else if (state == STATE_FILE_DONE) {
                        l.onSuccess(fileInfo);
                    } else {
                        l.onError(errorCode);
                    }
                }
            }
        });
    }
}
