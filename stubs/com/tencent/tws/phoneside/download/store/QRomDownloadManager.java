// Replacement for outside code that can't be had: the host's download manager. It downloads each
// task's URL over HTTP on a background thread into the task's folder and file name, and tells the
// task's observers on the main thread, with the status codes of QRomDownloadData: 0 queued,
// 1 connecting, 2 running (progress), 3 done, 4 failed (getErrCode says why), 5 paused, 6 removed.
// cancelTask pauses and keeps the partial file; adding the same task again resumes it with an
// HTTP Range request, or starts over when the server sends the whole file. Tasks live as long as
// the process.
package com.tencent.tws.phoneside.download.store;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import qrom.component.download.QRomDownloadData;
import qrom.component.download.QRomDownloadTaskObserver;

public class QRomDownloadManager {
    private static final String TAG = "QRomDownloadManager";

    // Error codes of a failed task. Callers resume tasks that failed with 4 or 5.
    private static final int ERR_URL = 1;
    private static final int ERR_FILE = 2;
    private static final int ERR_HTTP = 3;
    private static final int ERR_NETWORK = 4;
    private static final int ERR_INCOMPLETE = 5;

    private static final long PROGRESS_INTERVAL_MS = 300;

    private static QRomDownloadManager sInstance;

    private final Map<Integer, QRomDownloadData> mTasks = new LinkedHashMap<>();
    private final Map<Integer, List<QRomDownloadTaskObserver>> mObservers = new HashMap<>();
    private final Map<Integer, Job> mJobs = new HashMap<>();
    private int mLastId;

    public static synchronized QRomDownloadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new QRomDownloadManager();
        }
        return sInstance;
    }

    /**
     * Starts the task (a new one gets its id here), or resumes it when it was paused or failed.
     * A task that is already running only gains the observer.
     */
    public synchronized void addNewTask(QRomDownloadData data, QRomDownloadTaskObserver observer) {
        if (data.getId() == 0) {
            data.setId(++mLastId);
        }
        int id = data.getId();
        mTasks.put(id, data);
        List<QRomDownloadTaskObserver> observers = mObservers.get(id);
        if (observers == null) {
            observers = new ArrayList<>();
            mObservers.put(id, observers);
        }
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
        Job previous = mJobs.get(id);
        if (previous != null && previous.mActive) {
            return;
        }
        post(null, data, 0, data.getDownloadedSize(), data.getTotalSize(), 0f, 0);
        Job job = new Job(data, previous);
        mJobs.put(id, job);
        job.start();
    }

    /** Pauses a running task (status 5). The partial file stays for resuming. */
    public synchronized void cancelTask(int id) {
        Job job = mJobs.get(id);
        QRomDownloadData data = mTasks.get(id);
        if (job == null || !job.mActive || data == null) {
            return;
        }
        job.mActive = false;
        job.mStopped = true;
        post(null, data, 5, job.mDone, job.mTotal, 0f, 0);
    }

    /** Stops and forgets the task (status 6 to its observers), and deletes its file if asked. */
    public synchronized void deleteTask(int id, boolean deleteFile) {
        Job job = mJobs.remove(id);
        if (job != null) {
            job.mActive = false;
            job.mStopped = true;
        }
        QRomDownloadData data = mTasks.remove(id);
        if (data == null) {
            return;
        }
        post(null, data, 6, data.getDownloadedSize(), data.getTotalSize(), 0f, data.getErrCode());
        mObservers.remove(id);
        if (deleteFile) {
            new File(data.getFileFolder(), data.getFileName()).delete();
        }
    }

    /** The newest task for the URL, or null. */
    public synchronized QRomDownloadData getTaskDataByUrl(String url) {
        QRomDownloadData found = null;
        for (QRomDownloadData data : mTasks.values()) {
            if (data.getUrl() != null && data.getUrl().equals(url)) {
                found = data;
            }
        }
        return found;
    }

    public synchronized void removeTaskObserver(int id) {
        List<QRomDownloadTaskObserver> observers = mObservers.get(id);
        if (observers != null) {
            observers.clear();
        }
    }

    public synchronized void removeTaskObserver(int id, QRomDownloadTaskObserver observer) {
        List<QRomDownloadTaskObserver> observers = mObservers.get(id);
        if (observers != null) {
            observers.remove(observer);
        }
    }

    /**
     * Called with the lock held. On the main thread the change is written into the task's data and
     * told to the observers registered now that are still registered then (all of them for a
     * removed task). A change from a job that has been stopped since is dropped.
     */
    private void post(final Job job, final QRomDownloadData data, final int status, final long done,
            final long total, final float speed, final int errCode) {
        final int id = data.getId();
        List<QRomDownloadTaskObserver> current = mObservers.get(id);
        final List<QRomDownloadTaskObserver> targets = current == null
                ? new ArrayList<QRomDownloadTaskObserver>() : new ArrayList<>(current);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (QRomDownloadManager.this) {
                    if (job != null && job.mStopped) {
                        return;
                    }
                    data.setState(status, done, total, speed, errCode);
                }
                for (QRomDownloadTaskObserver observer : targets) {
                    boolean registered;
                    synchronized (QRomDownloadManager.this) {
                        List<QRomDownloadTaskObserver> now = mObservers.get(id);
                        registered = now == null || now.contains(observer);
                    }
                    if (registered) {
                        observer.onTaskStateChanged(data);
                    }
                }
            }
        });
    }

    /** One run of a task, from the start (or resume) until done, failed, paused or removed. */
    private class Job extends Thread {
        private final QRomDownloadData mData;
        private final Job mPrevious;
        private final String mUrl;
        private final File mFile;
        private long mKnownTotal;

        // Guarded by the manager: running and not yet finished, paused or removed.
        boolean mActive = true;
        volatile boolean mStopped;
        volatile long mDone;
        volatile long mTotal;

        Job(QRomDownloadData data, Job previous) {
            super("download-" + data.getId());
            mData = data;
            mPrevious = previous;
            mUrl = data.getUrl();
            mFile = new File(data.getFileFolder(), data.getFileName());
            mKnownTotal = data.getTotalSize();
            mDone = data.getDownloadedSize();
            mTotal = mKnownTotal;
        }

        @Override
        public void run() {
            if (mPrevious != null) {
                try {
                    // The paused run may still be writing its last block to the same file.
                    mPrevious.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            synchronized (QRomDownloadManager.this) {
                if (mStopped) {
                    return;
                }
                post(this, mData, 1, mDone, mTotal, 0f, 0);
            }
            int errCode = download();
            synchronized (QRomDownloadManager.this) {
                if (mStopped) {
                    return;
                }
                mActive = false;
                post(this, mData, errCode == 0 ? 3 : 4, mDone, mTotal, 0f, errCode);
            }
        }

        /** 0 when the whole file is there, else an error code. */
        private int download() {
            mFile.getParentFile().mkdirs();
            for (int attempt = 0; attempt < 2; attempt++) {
                long offset = mFile.length();
                if (mKnownTotal > 0 && offset == mKnownTotal) {
                    mDone = offset;
                    mTotal = offset;
                    return 0;
                }
                if (mKnownTotal > 0 && offset > mKnownTotal) {
                    mFile.delete();
                    offset = 0;
                }
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(mUrl).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    if (offset > 0) {
                        conn.setRequestProperty("Range", "bytes=" + offset + "-");
                    }
                    int code = conn.getResponseCode();
                    if (code == 416 && offset > 0) {
                        // The partial file does not fit the server's file: start over.
                        mFile.delete();
                        mKnownTotal = 0;
                        continue;
                    }
                    if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                        Log.w(TAG, "HTTP " + code + " for " + mUrl);
                        return ERR_HTTP;
                    }
                    boolean append = code == HttpURLConnection.HTTP_PARTIAL;
                    if (!append) {
                        offset = 0;
                    }
                    long length = conn.getContentLengthLong();
                    mDone = offset;
                    mTotal = length < 0 ? 0 : offset + length;
                    return copy(conn.getInputStream(), append);
                } catch (MalformedURLException e) {
                    Log.w(TAG, "bad url " + mUrl, e);
                    return ERR_URL;
                } catch (IOException e) {
                    Log.w(TAG, "download failed " + mUrl, e);
                    return ERR_NETWORK;
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
            return ERR_HTTP;
        }

        private int copy(InputStream in, boolean append) throws IOException {
            OutputStream out;
            try {
                out = new FileOutputStream(mFile, append);
            } catch (IOException e) {
                Log.w(TAG, "cannot write " + mFile, e);
                return ERR_FILE;
            }
            long start = mDone;
            long startTime = System.currentTimeMillis();
            // Progress is reported every PROGRESS_INTERVAL_MS from the start of the transfer.
            long lastPost = startTime;
            try {
                byte[] buffer = new byte[16 * 1024];
                while (!mStopped) {
                    int n = in.read(buffer);
                    if (n < 0) {
                        break;
                    }
                    try {
                        out.write(buffer, 0, n);
                    } catch (IOException e) {
                        Log.w(TAG, "cannot write " + mFile, e);
                        return ERR_FILE;
                    }
                    mDone += n;
                    long now = System.currentTimeMillis();
                    if (now - lastPost >= PROGRESS_INTERVAL_MS) {
                        lastPost = now;
                        float speed = (mDone - start) * 1000f / Math.max(1, now - startTime);
                        synchronized (QRomDownloadManager.this) {
                            if (!mStopped) {
                                post(this, mData, 2, mDone, mTotal, speed, 0);
                            }
                        }
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (mStopped) {
                return 0;
            }
            if (mTotal > 0 && mDone < mTotal) {
                return ERR_INCOMPLETE;
            }
            mTotal = mDone;
            return 0;
        }
    }
}
