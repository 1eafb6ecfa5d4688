// Replacement for outside code that can't be had: one asynchronous call of a servant function.
// start() builds the request UniPacket (servant, function, request id and what fillReqUniPacket
// puts in), POSTs it to the market server on a background thread, hands the decoded answer to
// fillFieldsByUniPacket and then reports through handleFinished or handleError, which by default
// deliver onFinished or onError (on the option's callback looper, or on the background thread
// when it has none).
package qrom.component.wup.apiv2;

import android.os.Handler;
import android.os.Looper;

import com.qq.jce.wup.UniPacket;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import qrom.component.wup.WupTransport;

public abstract class AsyncWupMethod {

    private static final String CHARSET = "UTF8";

    /** handleError code: the server could not be reached or did not answer HTTP 200. */
    private static final int ERR_CONNECT = -1;

    /** handleError code: the request could not be encoded or the answer not decoded. */
    private static final int ERR_PACKET = -2;

    private static final AtomicInteger sNextRequestId = new AtomicInteger(1);

    protected AsyncWupOption mWupOption;

    private final String mServantName;

    private final String mFuncName;

    private final int mRequestId = sNextRequestId.getAndIncrement();

    public AsyncWupMethod(String servantName, String funcName, AsyncWupOption wupOption) {
        mServantName = servantName;
        mFuncName = funcName;
        mWupOption = wupOption;
    }

    public long getRequestId() {
        return mRequestId;
    }

    public void start() {
        WupTransport.execute(this::perform);
    }

    private void perform() {
        try {
            UniPacket request = new UniPacket();
            request.setEncodeName(CHARSET);
            request.setServantName(mServantName);
            request.setFuncName(mFuncName);
            request.setRequestId(mRequestId);
            fillReqUniPacket(request);
            byte[] answer = WupTransport.post(request.encode());
            UniPacket response = new UniPacket();
            response.setEncodeName(CHARSET);
            response.decode(answer);
            fillFieldsByUniPacket(response);
        } catch (IOException e) {
            handleError(ERR_CONNECT, String.valueOf(e));
            return;
        } catch (Exception e) {
            handleError(ERR_PACKET, String.valueOf(e));
            return;
        }
        handleFinished();
    }

    protected abstract void fillReqUniPacket(UniPacket reqPacket);

    protected abstract void fillFieldsByUniPacket(UniPacket respPacket);

    protected void handleFinished() {
        deliver(this::onFinished);
    }

    protected void handleError(int retCode, String info) {
        deliver(() -> onError(retCode, info));
    }

    protected void onFinished() {
    }

    protected void onError(int retCode, String info) {
    }

    private void deliver(Runnable callback) {
        Looper looper = mWupOption.getCallbackLooper();
        if (looper == null) {
            callback.run();
        } else {
            new Handler(looper).post(callback);
        }
    }
}
