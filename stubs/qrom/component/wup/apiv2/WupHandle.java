// Replacement for outside code that can't be had: handle of a started asynchronous WUP request.
package qrom.component.wup.apiv2;

public class WupHandle {

    private final AsyncWupMethod mMethod;

    public WupHandle(AsyncWupMethod method) {
        mMethod = method;
    }

    public long getRequestId() {
        return mMethod.getRequestId();
    }
}
