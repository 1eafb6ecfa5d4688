// Replacement for outside code that can't be had: options of one asynchronous WUP request. The
// callback looper says where the answer is delivered; null means on the request's own
// background thread.
package qrom.component.wup.apiv2;

import android.os.Looper;

public class AsyncWupOption extends WupOption {

    private final Looper mCallbackLooper;

    public AsyncWupOption(WupType wupType) {
        this(wupType, null);
    }

    public AsyncWupOption(WupType wupType, Looper callbackLooper) {
        super(wupType);
        mCallbackLooper = callbackLooper;
    }

    public AsyncWupOption(WupOption option, Looper callbackLooper) {
        this(option.mWupType, callbackLooper);
    }

    Looper getCallbackLooper() {
        return mCallbackLooper;
    }
}
