// Replacement for outside code that can't be had: the common part of an asynchronous WUP
// result. Error code 0 means the server answered; otherwise the request failed and the message
// says why.
package qrom.component.wup.apiv2;

public class WupBaseResult {

    private int mErrorCode;

    private String mErrorMsg;

    private long mRequestId;

    public WupBaseResult() {
    }

    public WupBaseResult(int errorCode, String errorMsg) {
        mErrorCode = errorCode;
        mErrorMsg = errorMsg;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }

    public long getRequestId() {
        return mRequestId;
    }

    public void setRequestId(long requestId) {
        mRequestId = requestId;
    }
}
