// Replacement for outside code that can't be had: one download task of the host's download
// manager (QRomDownloadManager). The manager keeps one object per task and updates it in place on
// the main thread, so holders read the live state.
package qrom.component.download;

public class QRomDownloadData {
    private int mId;
    private String mUrl;
    private String mFileFolder;
    private String mFileName;
    private String mTitle;
    private boolean mAutoRename;
    private int mTaskType;
    private boolean mPatch;
    private int mNetWorkRule;

    // 0 queued, 1 connecting, 2 running, 3 done, 4 failed, 5 paused, 6 removed.
    private int mStatus;
    private long mTotalSize;
    private long mDownloadedSize;
    private float mSpeed;
    private int mErrCode;

    public int getId() {
        return mId;
    }

    /** Set by the download manager when the task is first added. */
    public void setId(int id) {
        mId = id;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getFileFolder() {
        return mFileFolder;
    }

    public void setFileFolder(String fileFolder) {
        mFileFolder = fileFolder;
    }

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setIsAutoRename(boolean autoRename) {
        mAutoRename = autoRename;
    }

    public void setTaskType(int taskType) {
        mTaskType = taskType;
    }

    public void setIsPatch(boolean patch) {
        mPatch = patch;
    }

    public void setNetWorkRule(int netWorkRule) {
        mNetWorkRule = netWorkRule;
    }

    public int getStatus() {
        return mStatus;
    }

    public long getTotalSize() {
        return mTotalSize;
    }

    public long getDownloadedSize() {
        return mDownloadedSize;
    }

    /** Bytes per second. */
    public float getSpeed() {
        return mSpeed;
    }

    /** Why a failed (status 4) task failed; see QRomDownloadManager. */
    public int getErrCode() {
        return mErrCode;
    }

    /** Set by the download manager on each change. */
    public void setState(int status, long downloadedSize, long totalSize, float speed, int errCode) {
        mStatus = status;
        mDownloadedSize = downloadedSize;
        mTotalSize = totalSize;
        mSpeed = speed;
        mErrCode = errCode;
    }

    @Override
    public String toString() {
        return "QRomDownloadData{id=" + mId + ", title=" + mTitle + ", url=" + mUrl
                + ", file=" + mFileFolder + "/" + mFileName + ", status=" + mStatus
                + ", " + mDownloadedSize + "/" + mTotalSize + ", errCode=" + mErrCode
                + ", taskType=" + mTaskType + ", autoRename=" + mAutoRename + ", patch=" + mPatch
                + ", netWorkRule=" + mNetWorkRule + "}";
    }
}
