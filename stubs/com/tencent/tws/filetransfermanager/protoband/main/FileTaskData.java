// Stand-in for the host app's watch-face transfer: one report on the queued files. State 2 is an
// error (getErrorCode), 3 progress, 4 the file arrived; getLeftTaskNum counts the files still to
// send (the one being sent included), progress and sizes cover all queued files.
package com.tencent.tws.filetransfermanager.protoband.main;

import com.tencent.tws.filetransfermanager.model.FileInfo;

public class FileTaskData {
    private final int mState;
    private final FileInfo mFileInfo;
    private final int mErrorCode;
    private final int mLeftTaskNum;
    private final int mAllFileProgress;
    private final long mCurAllFileSize;
    private final long mMaxAllFileSize;

    FileTaskData(int state, FileInfo fileInfo, int errorCode, int leftTaskNum, int allFileProgress,
                 long curAllFileSize, long maxAllFileSize) {
        mState = state;
        mFileInfo = fileInfo;
        mErrorCode = errorCode;
        mLeftTaskNum = leftTaskNum;
        mAllFileProgress = allFileProgress;
        mCurAllFileSize = curAllFileSize;
        mMaxAllFileSize = maxAllFileSize;
    }

    public int getState() {
        return mState;
    }

    public FileInfo getFileInfo() {
        return mFileInfo;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public int getLeftTaskNum() {
        return mLeftTaskNum;
    }

    public int getAllFileProgress() {
        return mAllFileProgress;
    }

    public long getCurAllFileSize() {
        return mCurAllFileSize;
    }

    public long getMaxAllFileSize() {
        return mMaxAllFileSize;
    }

    @Override
    public String toString() {
        return "FileTaskData{state=" + mState + ", error=" + mErrorCode + ", left=" + mLeftTaskNum
                + ", progress=" + mAllFileProgress + ", " + mCurAllFileSize + "/" + mMaxAllFileSize + "}";
    }
}
