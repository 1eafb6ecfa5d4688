/*
 * Client stub that sends a fixed set of remote calls to one servant over the WUP layer. Each call
 * comes in two forms: a blocking form that returns an int and writes the response into an
 * OutWrapper, and a non-blocking form that returns a WupHandle and later reports a typed Result to
 * a callback. Every call builds a fresh method object from a private base class extending
 * AsyncWupMethod. That object stores the request, puts it into the outgoing UniPacket under stReq,
 * and reads back the int under the empty key and the response under stRsp (rsp for the music list
 * call). The blocking form waits on a zero-permit Semaphore that handleFinished or handleError
 * releases, then rethrows any stored WupException. The async form turns onFinished and onError
 * into a Result for the callback, and the request must be attached with setStReq before start().
 */
package TRom;

import com.qq.jce.wup.UniPacket;

import java.util.concurrent.Semaphore;

import qrom.component.wup.apiv2.AsyncWupMethod;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.OutWrapper;
import qrom.component.wup.apiv2.WupBaseResult;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupHandle;
import qrom.component.wup.apiv2.WupOption;

public class WatchMarketLogicStubAndroid {
    /**
     * Set once in the constructor and read for every call, so a single stub instance always
     * addresses the same servant.
     */
    private String mServantName;

    /**
     * objName is stored without any check; every method object built below receives it through
     * getServantName().
     */
    public WatchMarketLogicStubAndroid(String objName) {
        mServantName = objName;
    }

    /**
     * Single source of the servant name for every method object this stub creates.
     */
    public String getServantName() {
        return mServantName;
    }

    /**
     * @param GetOperationMsgCallback  回调函数
     * @throws WupException 异常
     */
    public WupHandle asyncGetOperationMsg(GetOperationMsgReq inStReq,
                                          final IGetOperationMsgCallback GetOperationMsgCallback) throws WupException {
        // Default overload: it builds a fresh AsyncWupOption of type WUP_NORMAL_REQUEST for each
        // call and leaves every check to the three-argument form, so both entry points reject bad
        // input the same way.
        return asyncGetOperationMsg(inStReq,GetOperationMsgCallback,
                new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * @param GetOperationMsgCallback  回调函数
     * @param option   请求配置
     * @throws WupException 异常
     */
    public WupHandle asyncGetOperationMsg(GetOperationMsgReq inStReq,final IGetOperationMsgCallback GetOperationMsgCallback,
                                          AsyncWupOption option) throws WupException {
        // The checks run in the order callback, option, request. The first null raises
        // IllegalArgumentException before any method object exists, so nothing is sent and no
        // handle is returned.
        if (GetOperationMsgCallback == null)
            throw new IllegalArgumentException("GetOperationMsgCallback should not be null");

        if (option == null)
            throw new IllegalArgumentException("option should not be null");
        if (inStReq== null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        // Each call gets a fresh method object that owns this request's state, so concurrent calls
        // through one stub never share request, response or return fields.
        AsyncGetOperationMsgMethod GetOperationMsgMethod =
                new AsyncGetOperationMsgMethod(getServantName(), option, GetOperationMsgCallback);
        // The request is attached before start(), because fillReqUniPacket reads inStReq when it
        // fills the outgoing packet under the key stReq.
        GetOperationMsgMethod.setStReq(inStReq);
        GetOperationMsgMethod.start();
        // Returns right after start() without waiting. The outcome, error or success, arrives
        // later only through onGetOperationMsgCallback.
        return new WupHandle(GetOperationMsgMethod);
    }

    /**
     * @throws WupException 异常
     */
    public int GetOperationMsg(GetOperationMsgReq inStReq, OutWrapper<GetOperationMsgRsp> outStRsp) throws WupException {
        // Blocking default: it uses a plain WupOption of type WUP_NORMAL_REQUEST, whereas the
        // async default builds an AsyncWupOption.
        return GetOperationMsg(inStReq,outStRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * @param option   请求配置
     * @throws WupException 异常
     */
    public int GetOperationMsg(GetOperationMsgReq inStReq, OutWrapper<GetOperationMsgRsp> outStRsp,WupOption option) throws WupException {
        if (option == null)
            throw new IllegalArgumentException("option should not be null");
        if (inStReq== null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        // outStRsp is required because the response is handed back by writing into it; the return
        // value carries only the int read from the reply.
        if (outStRsp == null) {
            throw new IllegalArgumentException("outStRsp should not be null");
        }
        // The caller's WupOption is wrapped in an AsyncWupOption because the method classes accept
        // only that type; null is passed as the second argument.
        SyncGetOperationMsgMethod syncGetOperationMsgMethod =
                new SyncGetOperationMsgMethod(getServantName(), new AsyncWupOption(option, null));
        syncGetOperationMsgMethod.setStReq(inStReq);
        syncGetOperationMsgMethod.start();
        try {
            // Parks the calling thread on the method's semaphore until handleFinished or
            // handleError releases it, so this call lasts the whole round trip.
            syncGetOperationMsgMethod.waitResponse();
        } catch (InterruptedException e) {
            // An interrupt during the wait is rethrown as a WupException with code -17 and the
            // interrupt's message, so callers deal with a single checked exception type.
            throw new WupException(-17, e.getMessage());
        }
        // handleError stores the exception before releasing the semaphore. Because a Semaphore
        // release happens-before the matching acquire, the stored value is visible here.
        if (syncGetOperationMsgMethod.getWupException() != null)
            throw syncGetOperationMsgMethod.getWupException();
        // On success the decoded response goes into the wrapper and the int from the reply's
        // empty-name key is returned. For example, a reply carrying ret 0 makes this method return
        // 0 with outStRsp set.
        outStRsp.setOut(syncGetOperationMsgMethod.getStRsp());
        return syncGetOperationMsgMethod.getRet();
    }

    /**
     * @param checkSDKSwitchCallback  回调函数
     * @throws WupException 异常
     */
    public WupHandle asyncCheckSDKSwitch(CheckSdkSwitchReq inStReq,
                                         final ICheckSDKSwitchCallback checkSDKSwitchCallback) throws WupException {
        // Same defaulting as the other async entry points: a new AsyncWupOption is made per call,
        // so option state is never shared between requests.
        return asyncCheckSDKSwitch(inStReq,checkSDKSwitchCallback,
                new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * @param checkSDKSwitchCallback  回调函数
     * @param option   请求配置
     * @throws WupException 异常
     */
    public WupHandle asyncCheckSDKSwitch(CheckSdkSwitchReq inStReq,final ICheckSDKSwitchCallback checkSDKSwitchCallback,
                                         AsyncWupOption option) throws WupException {
        // A missing callback is rejected first, since the async path has no other way to deliver
        // either the result or the error.
        if (checkSDKSwitchCallback == null)
            throw new IllegalArgumentException("checkSDKSwitchCallback should not be null");

        if (option == null)
            throw new IllegalArgumentException("option should not be null");
        if (inStReq== null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        // The callback is bound to the method object here; its onFinished and onError overrides
        // are what invoke it later.
        AsyncCheckSDKSwitchMethod checkSDKSwitchMethod =
                new AsyncCheckSDKSwitchMethod(getServantName(), option, checkSDKSwitchCallback);
        checkSDKSwitchMethod.setStReq(inStReq);
        checkSDKSwitchMethod.start();
        // The WupHandle wraps the started method object and is the caller's only reference to the
        // request in flight.
        return new WupHandle(checkSDKSwitchMethod);
    }

    /**
     * @throws WupException 异常
     */
    public int checkSDKSwitch(CheckSdkSwitchReq inStReq, OutWrapper<CheckSdkSwitchRsp> outStRsp) throws WupException {
        return checkSDKSwitch(inStReq,outStRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * @param option   请求配置
     * @throws WupException 异常
     */
    public int checkSDKSwitch(CheckSdkSwitchReq inStReq, OutWrapper<CheckSdkSwitchRsp> outStRsp,WupOption option) throws WupException {
        if (option == null)
            throw new IllegalArgumentException("option should not be null");
        if (inStReq== null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        if (outStRsp == null) {
            throw new IllegalArgumentException("outStRsp should not be null");
        }
        // The sync path passes no callback. It waits on the semaphore held inside
        // SyncCheckSDKSwitchMethod instead.
        SyncCheckSDKSwitchMethod syncCheckSDKSwitchMethod =
                new SyncCheckSDKSwitchMethod(getServantName(), new AsyncWupOption(option, null));
        syncCheckSDKSwitchMethod.setStReq(inStReq);
        // start() comes before waitResponse(). If the request completes before the wait begins,
        // the released permit stays in the semaphore and the wait returns at once.
        syncCheckSDKSwitchMethod.start();
        try {
            syncCheckSDKSwitchMethod.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }
        // The error check comes before the wrapper is touched, so on failure outStRsp keeps
        // whatever it held before the call.
        if (syncCheckSDKSwitchMethod.getWupException() != null)
            throw syncCheckSDKSwitchMethod.getWupException();
        outStRsp.setOut(syncCheckSDKSwitchMethod.getStRsp());
        // ret is the int decoded from the reply, separate from any error code; a failure reported
        // through handleError is thrown above and never reaches this line.
        return syncCheckSDKSwitchMethod.getRet();
    }

    /**
     * @param getAppCategoryCallback  回调函数
     * @throws WupException 异常
     */
    public WupHandle asyncGetAppCategory(GetAppCategoryReq inStReq,
                                         final IGetAppCategoryCallback getAppCategoryCallback) throws WupException {
        // Uses the default option; to send with different settings, call the three-argument
        // overload with a custom AsyncWupOption.
        return asyncGetAppCategory(inStReq,getAppCategoryCallback,
                new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * @param getAppCategoryCallback  回调函数
     * @param option   请求配置
     * @throws WupException 异常
     */
    public WupHandle asyncGetAppCategory(GetAppCategoryReq inStReq,final IGetAppCategoryCallback getAppCategoryCallback,
                                         AsyncWupOption option) throws WupException {
        // These checks throw the unchecked IllegalArgumentException rather than the declared
        // WupException, so a caller that catches only WupException will not intercept them.
        if (getAppCategoryCallback == null)
            throw new IllegalArgumentException("getAppCategoryCallback should not be null");

        if (option == null)
            throw new IllegalArgumentException("option should not be null");
        if (inStReq== null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        AsyncGetAppCategoryMethod getAppCategoryMethod =
                new AsyncGetAppCategoryMethod(getServantName(), option, getAppCategoryCallback);
        // setStReq stores the reference, not a copy, so the method object and the caller share the
        // same request instance.
        getAppCategoryMethod.setStReq(inStReq);
        getAppCategoryMethod.start();
        return new WupHandle(getAppCategoryMethod);
    }

    /**
     * @throws WupException 异常
     */
    public int getAppCategory(GetAppCategoryReq inStReq, OutWrapper<GetAppCategoryRsp> outStRsp) throws WupException {
        // Blocking shortcut; all the work is done in the three-argument form with
        // WUP_NORMAL_REQUEST.
        return getAppCategory(inStReq,outStRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * @param option   请求配置
     * @throws WupException 异常
     */
    public int getAppCategory(GetAppCategoryReq inStReq, OutWrapper<GetAppCategoryRsp> outStRsp,WupOption option) throws WupException {
        if (option == null)
            throw new IllegalArgumentException("option should not be null");
        if (inStReq== null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        if (outStRsp == null) {
            throw new IllegalArgumentException("outStRsp should not be null");
        }
        // SyncGetAppCategoryMethod starts with a zero-permit semaphore, which is what makes the
        // wait below block until a completion hook runs.
        SyncGetAppCategoryMethod syncGetAppCategoryMethod =
                new SyncGetAppCategoryMethod(getServantName(), new AsyncWupOption(option, null));
        syncGetAppCategoryMethod.setStReq(inStReq);
        syncGetAppCategoryMethod.start();
        try {
            // Semaphore.acquire() has no timeout, so this returns only after a release or an
            // interrupt.
            syncGetAppCategoryMethod.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }
        if (syncGetAppCategoryMethod.getWupException() != null)
            throw syncGetAppCategoryMethod.getWupException();
        // getStRsp returns the field set in fillFieldsByUniPacket; in V3 mode that decode uses a
        // new GetAppCategoryRsp as its prototype.
        outStRsp.setOut(syncGetAppCategoryMethod.getStRsp());
        return syncGetAppCategoryMethod.getRet();
    }

    /**
     * @param getDefaultWatchDialConfigCallback  回调函数
     * @throws WupException 异常
     */
    public WupHandle asyncGetDefaultWatchDialConfig(GetDefaultWatchDialConfigReq inStReq,
                                                    final IGetDefaultWatchDialConfigCallback getDefaultWatchDialConfigCallback) throws WupException {
        // Convenience overload for callers that pass only the request and the callback.
        return asyncGetDefaultWatchDialConfig(inStReq,getDefaultWatchDialConfigCallback,
                new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * @param getDefaultWatchDialConfigCallback  回调函数
     * @param option   请求配置
     * @throws WupException 异常
     */
    public WupHandle asyncGetDefaultWatchDialConfig(GetDefaultWatchDialConfigReq inStReq,final IGetDefaultWatchDialConfigCallback getDefaultWatchDialConfigCallback,
                                                    AsyncWupOption option) throws WupException {
        // Validation runs on the calling thread before start(), so bad arguments surface as an
        // exception from this call and never through the callback.
        if (getDefaultWatchDialConfigCallback == null)
            throw new IllegalArgumentException("getDefaultWatchDialConfigCallback should not be null");

        if (option == null)
            throw new IllegalArgumentException("option should not be null");
        if (inStReq== null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        // The servant name from getServantName() and the function name fixed in the base class
        // together decide where this request is addressed.
        AsyncGetDefaultWatchDialConfigMethod getDefaultWatchDialConfigMethod =
                new AsyncGetDefaultWatchDialConfigMethod(getServantName(), option, getDefaultWatchDialConfigCallback);
        getDefaultWatchDialConfigMethod.setStReq(inStReq);
        getDefaultWatchDialConfigMethod.start();
        // No result exists yet. getDefaultWatchDialConfigCallback later receives a
        // GetDefaultWatchDialConfigResult when the method finishes or fails.
        return new WupHandle(getDefaultWatchDialConfigMethod);
    }

    /**
     * @throws WupException 异常
     */
    public int getDefaultWatchDialConfig(GetDefaultWatchDialConfigReq inStReq, OutWrapper<GetDefaultWatchDialConfigRsp> outStRsp) throws WupException {
        return getDefaultWatchDialConfig(inStReq,outStRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * @param option   请求配置
     * @throws WupException 异常
     */
    public int getDefaultWatchDialConfig(GetDefaultWatchDialConfigReq inStReq, OutWrapper<GetDefaultWatchDialConfigRsp> outStRsp,WupOption option) throws WupException {
        // The same three guards as every blocking call here, in the order option, request, output
        // wrapper.
        if (option == null)
            throw new IllegalArgumentException("option should not be null");
        if (inStReq== null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        if (outStRsp == null) {
            throw new IllegalArgumentException("outStRsp should not be null");
        }
        SyncGetDefaultWatchDialConfigMethod syncGetDefaultWatchDialConfigMethod =
                new SyncGetDefaultWatchDialConfigMethod(getServantName(), new AsyncWupOption(option, null));
        // The request has to be on the method object before start(), since fillReqUniPacket reads
        // it from there.
        syncGetDefaultWatchDialConfigMethod.setStReq(inStReq);
        syncGetDefaultWatchDialConfigMethod.start();
        try {
            syncGetDefaultWatchDialConfigMethod.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }
        // A stored WupException is thrown as is, carrying the code and info passed to handleError.
        if (syncGetDefaultWatchDialConfigMethod.getWupException() != null)
            throw syncGetDefaultWatchDialConfigMethod.getWupException();
        outStRsp.setOut(syncGetDefaultWatchDialConfigMethod.getStRsp());
        // The int comes from the reply; outStRsp has been filled by the time this line returns
        // normally.
        return syncGetDefaultWatchDialConfigMethod.getRet();
    }

    /**
     * @param getDefaultWatchDialICONCallback  回调函数
     * @throws WupException 异常
     */
    public WupHandle asyncGetDefaultWatchDialICON(GetDefaultWatchDialICONReq inStReq,
                                                  final IGetDefaultWatchDialICONCallback getDefaultWatchDialICONCallback) throws WupException {
        // The option object is created here for each call, so settings on one call never carry
        // over to another.
        return asyncGetDefaultWatchDialICON(inStReq,getDefaultWatchDialICONCallback,
                new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * @param getDefaultWatchDialICONCallback  回调函数
     * @param option   请求配置
     * @throws WupException 异常
     */
    public WupHandle asyncGetDefaultWatchDialICON(GetDefaultWatchDialICONReq inStReq,final IGetDefaultWatchDialICONCallback getDefaultWatchDialICONCallback,
                                                  AsyncWupOption option) throws WupException {
        if (getDefaultWatchDialICONCallback == null)
            throw new IllegalArgumentException("getDefaultWatchDialICONCallback should not be null");

        if (option == null)
            throw new IllegalArgumentException("option should not be null");
        if (inStReq== null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        // Every async call constructs its own AsyncGetDefaultWatchDialICONMethod and starts it
        // exactly once.
        AsyncGetDefaultWatchDialICONMethod getDefaultWatchDialICONMethod =
                new AsyncGetDefaultWatchDialICONMethod(getServantName(), option, getDefaultWatchDialICONCallback);
        getDefaultWatchDialICONMethod.setStReq(inStReq);
        getDefaultWatchDialICONMethod.start();
        // The handle is returned while the request may still be pending;
        // getDefaultWatchDialICONCallback is invoked with the outcome.
        return new WupHandle(getDefaultWatchDialICONMethod);
    }

    /**
     * @throws WupException 异常
     */
    public int getDefaultWatchDialICON(GetDefaultWatchDialICONReq inStReq, OutWrapper<GetDefaultWatchDialICONRsp> outStRsp) throws WupException {
        return getDefaultWatchDialICON(inStReq,outStRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * @param option   请求配置
     * @throws WupException 异常
     */
    public int getDefaultWatchDialICON(GetDefaultWatchDialICONReq inStReq, OutWrapper<GetDefaultWatchDialICONRsp> outStRsp,WupOption option) throws WupException {
        if (option == null)
            throw new IllegalArgumentException("option should not be null");
        if (inStReq== null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        if (outStRsp == null) {
            throw new IllegalArgumentException("outStRsp should not be null");
        }
        // Wrapping into AsyncWupOption lets the blocking and async paths share one base class and
        // therefore one packet encoding.
        SyncGetDefaultWatchDialICONMethod syncGetDefaultWatchDialICONMethod =
                new SyncGetDefaultWatchDialICONMethod(getServantName(), new AsyncWupOption(option, null));
        syncGetDefaultWatchDialICONMethod.setStReq(inStReq);
        syncGetDefaultWatchDialICONMethod.start();
        try {
            // Waits for exactly one permit; each completion hook releases one, so a single finish
            // or a single error ends the wait.
            syncGetDefaultWatchDialICONMethod.waitResponse();
        } catch (InterruptedException e) {
            // Every blocking call in this stub reports an interrupted wait with this same code,
            // -17.
            throw new WupException(-17, e.getMessage());
        }
        if (syncGetDefaultWatchDialICONMethod.getWupException() != null)
            throw syncGetDefaultWatchDialICONMethod.getWupException();
        // The wrapper receives the response decoded in fillFieldsByUniPacket; the return value is
        // the separate int stored under the empty key.
        outStRsp.setOut(syncGetDefaultWatchDialICONMethod.getStRsp());
        return syncGetDefaultWatchDialICONMethod.getRet();
    }

    /**
     * @param getDetailURLCallback  回调函数
     * @throws WupException 异常
     */
    public WupHandle asyncGetDetailURL(GetDetailURLReq inStReq,
                                       final IGetDetailURLCallback getDetailURLCallback) throws WupException {
        // Shortcut equivalent to calling the three-argument form with new
        // AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST).
        return asyncGetDetailURL(inStReq,getDetailURLCallback,
                new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * @param getDetailURLCallback  回调函数
     * @param option   请求配置
     * @throws WupException 异常
     */
    public WupHandle asyncGetDetailURL(GetDetailURLReq inStReq,final IGetDetailURLCallback getDetailURLCallback,
                                       AsyncWupOption option) throws WupException {
        // The callback is called without a null check in onFinished and onError, and the option is
        // handed on to the base class, so both are required here.
        if (getDetailURLCallback == null)
            throw new IllegalArgumentException("getDetailURLCallback should not be null");

        if (option == null)
            throw new IllegalArgumentException("option should not be null");
        if (inStReq== null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        AsyncGetDetailURLMethod getDetailURLMethod =
                new AsyncGetDetailURLMethod(getServantName(), option, getDetailURLCallback);
        // The request is stored on the method object; onFinished later copies this same reference
        // into the GetDetailURLResult.
        getDetailURLMethod.setStReq(inStReq);
        getDetailURLMethod.start();
        return new WupHandle(getDetailURLMethod);
    }

    /**
     * @throws WupException 异常
     */
    public int getDetailURL(GetDetailURLReq inStReq, OutWrapper<GetDetailURLRsp> outStRsp) throws WupException {
        // Blocking shortcut: the calling thread waits for the reply inside the three-argument
        // form.
        return getDetailURL(inStReq,outStRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * @param option   请求配置
     * @throws WupException 异常
     */
    public int getDetailURL(GetDetailURLReq inStReq, OutWrapper<GetDetailURLRsp> outStRsp,WupOption option) throws WupException {
        if (option == null)
            throw new IllegalArgumentException("option should not be null");
        if (inStReq== null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        if (outStRsp == null) {
            throw new IllegalArgumentException("outStRsp should not be null");
        }
        // A new sync method object per call has its own semaphore and error slot, so parallel
        // blocking calls never wake each other.
        SyncGetDetailURLMethod syncGetDetailURLMethod =
                new SyncGetDetailURLMethod(getServantName(), new AsyncWupOption(option, null));
        syncGetDetailURLMethod.setStReq(inStReq);
        syncGetDetailURLMethod.start();
        try {
            syncGetDetailURLMethod.waitResponse();
        } catch (InterruptedException e) {
            // The try covers only the wait; an interrupt there is converted into WupException -17.
            throw new WupException(-17, e.getMessage());
        }
        if (syncGetDetailURLMethod.getWupException() != null)
            throw syncGetDetailURLMethod.getWupException();
        // Success path: the response goes into outStRsp, then the int is returned; both are read
        // from fields set by fillFieldsByUniPacket.
        outStRsp.setOut(syncGetDetailURLMethod.getStRsp());
        return syncGetDetailURLMethod.getRet();
    }

    /**
     * @param getDeviceInfoCallback  回调函数
     * @throws WupException 异常
     */
    public WupHandle asyncGetDeviceInfo(GetDeviceInfoReq inStReq,
                                        final IGetDeviceInfoCallback getDeviceInfoCallback) throws WupException {
        // Delegation keeps validation for the async getDeviceInfo path in one place.
        return asyncGetDeviceInfo(inStReq,getDeviceInfoCallback,
                new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * @param getDeviceInfoCallback  回调函数
     * @param option   请求配置
     * @throws WupException 异常
     */
    public WupHandle asyncGetDeviceInfo(GetDeviceInfoReq inStReq,final IGetDeviceInfoCallback getDeviceInfoCallback,
                                        AsyncWupOption option) throws WupException {
        // Rejecting a null callback here prevents a NullPointerException later in onFinished or
        // onError, where the callback is dereferenced directly.
        if (getDeviceInfoCallback == null)
            throw new IllegalArgumentException("getDeviceInfoCallback should not be null");

        if (option == null)
            throw new IllegalArgumentException("option should not be null");
        if (inStReq== null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        // The callback is captured by the method object; the stub itself keeps no record of
        // pending calls.
        AsyncGetDeviceInfoMethod getDeviceInfoMethod =
                new AsyncGetDeviceInfoMethod(getServantName(), option, getDeviceInfoCallback);
        getDeviceInfoMethod.setStReq(inStReq);
        getDeviceInfoMethod.start();
        // Non-blocking: the method returns as soon as the request is started.
        return new WupHandle(getDeviceInfoMethod);
    }

    /**
     * @throws WupException 异常
     */
    public int getDeviceInfo(GetDeviceInfoReq inStReq, OutWrapper<GetDeviceInfoRsp> outStRsp) throws WupException {
        return getDeviceInfo(inStReq,outStRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * @param option   请求配置
     * @throws WupException 异常
     */
    public int getDeviceInfo(GetDeviceInfoReq inStReq, OutWrapper<GetDeviceInfoRsp> outStRsp,WupOption option) throws WupException {
        // All guards run before any object is built, so a rejected call has no side effects.
        if (option == null)
            throw new IllegalArgumentException("option should not be null");
        if (inStReq== null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        if (outStRsp == null) {
            throw new IllegalArgumentException("outStRsp should not be null");
        }
        SyncGetDeviceInfoMethod syncGetDeviceInfoMethod =
                new SyncGetDeviceInfoMethod(getServantName(), new AsyncWupOption(option, null));
        syncGetDeviceInfoMethod.setStReq(inStReq);
        syncGetDeviceInfoMethod.start();
        try {
            // The calling thread sleeps here; only handleFinished and handleError in
            // SyncGetDeviceInfoMethod release it.
            syncGetDeviceInfoMethod.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }
        // getWupException is non-null only after handleError ran, and in that case the response
        // wrapper is left untouched.
        if (syncGetDeviceInfoMethod.getWupException() != null)
            throw syncGetDeviceInfoMethod.getWupException();
        outStRsp.setOut(syncGetDeviceInfoMethod.getStRsp());
        // Returns the int from the reply alongside the response now held in outStRsp.
        return syncGetDeviceInfoMethod.getRet();
    }

    /**
     * @param getDevicePairListCallback  回调函数
     * @throws WupException 异常
     */
    public WupHandle asyncGetDevicePairList(GetDevicePairListReq inStReq,
                                            final IGetDevicePairListCallback getDevicePairListCallback) throws WupException {
        // Fills in the default request option and forwards; no work is done in this overload.
        return asyncGetDevicePairList(inStReq,getDevicePairListCallback,
                new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * @param getDevicePairListCallback  回调函数
     * @param option   请求配置
     * @throws WupException 异常
     */
    public WupHandle asyncGetDevicePairList(GetDevicePairListReq inStReq,final IGetDevicePairListCallback getDevicePairListCallback,
                                            AsyncWupOption option) throws WupException {
        // Order of checks: callback, option, request. A call with both a null callback and a null
        // request reports the callback.
        if (getDevicePairListCallback == null)
            throw new IllegalArgumentException("getDevicePairListCallback should not be null");

        if (option == null)
            throw new IllegalArgumentException("option should not be null");
        if (inStReq== null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        // The servant name is read per call through getServantName(), so every request from this
        // stub goes to the name given at construction.
        AsyncGetDevicePairListMethod getDevicePairListMethod =
                new AsyncGetDevicePairListMethod(getServantName(), option, getDevicePairListCallback);
        // The request must be attached before start() so fillReqUniPacket can put it into the
        // packet under stReq.
        getDevicePairListMethod.setStReq(inStReq);
        getDevicePairListMethod.start();
        // The handle is returned immediately; getDevicePairListCallback receives the result when
        // the method completes.
        return new WupHandle(getDevicePairListMethod);
    }

    /**
     * @throws WupException 异常
     */
    public int getDevicePairList(GetDevicePairListReq inStReq, OutWrapper<GetDevicePairListRsp> outStRsp) throws WupException {
        // Blocking default using WUP_NORMAL_REQUEST.
        return getDevicePairList(inStReq,outStRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * @param option   请求配置
     * @throws WupException 异常
     */
    public int getDevicePairList(GetDevicePairListReq inStReq, OutWrapper<GetDevicePairListRsp> outStRsp,WupOption option) throws WupException {
        // Arguments are checked before anything is sent; each failure throws
        // IllegalArgumentException naming the parameter.
        if (option == null)
            throw new IllegalArgumentException("option should not be null");
        if (inStReq== null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        if (outStRsp == null) {
            throw new IllegalArgumentException("outStRsp should not be null");
        }
        // The method object created here is used once and then dropped when this method returns.
        SyncGetDevicePairListMethod syncGetDevicePairListMethod =
                new SyncGetDevicePairListMethod(getServantName(), new AsyncWupOption(option, null));
        syncGetDevicePairListMethod.setStReq(inStReq);
        syncGetDevicePairListMethod.start();
        try {
            // Blocks until one permit is released by a completion hook; a permit released early,
            // before this call, is not lost.
            syncGetDevicePairListMethod.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }
        // Failure path: the exception built from ret_code and info in handleError is rethrown to
        // the caller unchanged.
        if (syncGetDevicePairListMethod.getWupException() != null)
            throw syncGetDevicePairListMethod.getWupException();
        // The wrapper is set only on success; the caller reads the decoded GetDevicePairListRsp
        // from it after a normal return.
        outStRsp.setOut(syncGetDevicePairListMethod.getStRsp());
        return syncGetDevicePairListMethod.getRet();
    }

    /**
     * @param getDeviceTipCallback  回调函数
     * @throws WupException 异常
     */
    public WupHandle asyncGetDeviceTip(GetDeviceTipReq inStReq,
                                       final IGetDeviceTipCallback getDeviceTipCallback) throws WupException {
        // Default-option overload for the async getDeviceTip call.
        return asyncGetDeviceTip(inStReq,getDeviceTipCallback,
                new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * @param getDeviceTipCallback  回调函数
     * @param option   请求配置
     * @throws WupException 异常
     */
    public WupHandle asyncGetDeviceTip(GetDeviceTipReq inStReq,final IGetDeviceTipCallback getDeviceTipCallback,
                                       AsyncWupOption option) throws WupException {
        // Null arguments are rejected synchronously, so the callback is only ever invoked for
        // requests that were actually started.
        if (getDeviceTipCallback == null)
            throw new IllegalArgumentException("getDeviceTipCallback should not be null");

        if (option == null)
            throw new IllegalArgumentException("option should not be null");
        if (inStReq== null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        // The option passed in reaches the base class unchanged; unlike the blocking path, no
        // wrapping happens here.
        AsyncGetDeviceTipMethod getDeviceTipMethod =
                new AsyncGetDeviceTipMethod(getServantName(), option, getDeviceTipCallback);
        getDeviceTipMethod.setStReq(inStReq);
        getDeviceTipMethod.start();
        // Returned before any reply; the outcome comes back through onGetDeviceTipCallback.
        return new WupHandle(getDeviceTipMethod);
    }

    /**
     * @throws WupException 异常
     */
    public int getDeviceTip(GetDeviceTipReq inStReq, OutWrapper<GetDeviceTipRsp> outStRsp) throws WupException {
        // Blocking shortcut; the calling thread blocks inside the three-argument form.
        return getDeviceTip(inStReq,outStRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * @param option   请求配置
     * @throws WupException 异常
     */
    public int getDeviceTip(GetDeviceTipReq inStReq, OutWrapper<GetDeviceTipRsp> outStRsp,WupOption option) throws WupException {
        if (option == null)
            throw new IllegalArgumentException("option should not be null");
        if (inStReq== null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        if (outStRsp == null) {
            throw new IllegalArgumentException("outStRsp should not be null");
        }
        // The blocking option is wrapped so SyncGetDeviceTipMethod can pass it to AsyncWupMethod
        // like any async option.
        SyncGetDeviceTipMethod syncGetDeviceTipMethod =
                new SyncGetDeviceTipMethod(getServantName(), new AsyncWupOption(option, null));
        syncGetDeviceTipMethod.setStReq(inStReq);
        syncGetDeviceTipMethod.start();
        try {
            // Waits on the zero-permit semaphore; one release from either completion hook lets it
            // continue.
            syncGetDeviceTipMethod.waitResponse();
        } catch (InterruptedException e) {
            // Interrupt handling mirrors the other blocking calls: code -17 plus the message of
            // the InterruptedException.
            throw new WupException(-17, e.getMessage());
        }
        if (syncGetDeviceTipMethod.getWupException() != null)
            throw syncGetDeviceTipMethod.getWupException();
        // Reached only when no WupException was stored, so the response here is the one decoded
        // from a completed reply.
        outStRsp.setOut(syncGetDeviceTipMethod.getStRsp());
        return syncGetDeviceTipMethod.getRet();
    }

    /**
     * @param getLTOFileInfoCallback  回调函数
     * @throws WupException 异常
     */
    public WupHandle asyncGetLTOFileInfo(GetLTOFileInfoReq inStReq,
                                         final IGetLTOFileInfoCallback getLTOFileInfoCallback) throws WupException {
        // Supplies a new AsyncWupOption of type WUP_NORMAL_REQUEST and forwards.
        return asyncGetLTOFileInfo(inStReq,getLTOFileInfoCallback,
                new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * @param getLTOFileInfoCallback  回调函数
     * @param option   请求配置
     * @throws WupException 异常
     */
    public WupHandle asyncGetLTOFileInfo(GetLTOFileInfoReq inStReq,final IGetLTOFileInfoCallback getLTOFileInfoCallback,
                                         AsyncWupOption option) throws WupException {
        // The callback is checked first because it is the only channel back to the caller once the
        // request is running.
        if (getLTOFileInfoCallback == null)
            throw new IllegalArgumentException("getLTOFileInfoCallback should not be null");

        if (option == null)
            throw new IllegalArgumentException("option should not be null");
        if (inStReq== null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        // The callback is stored in the method object, which reports to it from onError or
        // onFinished.
        AsyncGetLTOFileInfoMethod getLTOFileInfoMethod =
                new AsyncGetLTOFileInfoMethod(getServantName(), option, getLTOFileInfoCallback);
        // Stored by reference; the same request object later appears in
        // GetLTOFileInfoResult.getStReq().
        getLTOFileInfoMethod.setStReq(inStReq);
        getLTOFileInfoMethod.start();
        // The call does not block; the result arrives later through the callback.
        return new WupHandle(getLTOFileInfoMethod);
    }

    /**
     * @throws WupException 异常
     */
    public int getLTOFileInfo(GetLTOFileInfoReq inStReq, OutWrapper<GetLTOFileInfoRsp> outStRsp) throws WupException {
        // Blocking default; it differs from the async default only in the option class it builds.
        return getLTOFileInfo(inStReq,outStRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * @param option   请求配置
     * @throws WupException 异常
     */
    public int getLTOFileInfo(GetLTOFileInfoReq inStReq, OutWrapper<GetLTOFileInfoRsp> outStRsp,WupOption option) throws WupException {
        // The checks mirror the async form, except that an output wrapper takes the place of the
        // callback.
        if (option == null)
            throw new IllegalArgumentException("option should not be null");
        if (inStReq== null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        if (outStRsp == null) {
            throw new IllegalArgumentException("outStRsp should not be null");
        }
        // A new SyncGetLTOFileInfoMethod per call holds its own semaphore and error slot.
        SyncGetLTOFileInfoMethod syncGetLTOFileInfoMethod =
                new SyncGetLTOFileInfoMethod(getServantName(), new AsyncWupOption(option, null));
        syncGetLTOFileInfoMethod.setStReq(inStReq);
        // The request is sent first; the wait below then blocks until a completion hook runs.
        syncGetLTOFileInfoMethod.start();
        try {
            // No timeout is applied here; the wait ends on release or interrupt only.
            syncGetLTOFileInfoMethod.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }
        // The error stored by handleError takes priority, so a failed call never writes into
        // outStRsp.
        if (syncGetLTOFileInfoMethod.getWupException() != null)
            throw syncGetLTOFileInfoMethod.getWupException();
        // On success the caller's wrapper receives the GetLTOFileInfoRsp decoded from the reply.
        outStRsp.setOut(syncGetLTOFileInfoMethod.getStRsp());
        return syncGetLTOFileInfoMethod.getRet();
    }

    /**
     * @param getMoreInfoCallback  回调函数
     * @throws WupException 异常
     */
    public WupHandle asyncGetMoreInfo(GetMoreInfoReq inStReq,
                                      final IGetMoreInfoCallback getMoreInfoCallback) throws WupException {
        // Forwarding overload with the normal request type.
        return asyncGetMoreInfo(inStReq,getMoreInfoCallback,
                new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * @param getMoreInfoCallback  回调函数
     * @param option   请求配置
     * @throws WupException 异常
     */
    public WupHandle asyncGetMoreInfo(GetMoreInfoReq inStReq,final IGetMoreInfoCallback getMoreInfoCallback,
                                      AsyncWupOption option) throws WupException {
        // Input checks run before anything is constructed, so a thrown IllegalArgumentException
        // leaves no pending request.
        if (getMoreInfoCallback == null)
            throw new IllegalArgumentException("getMoreInfoCallback should not be null");

        if (option == null)
            throw new IllegalArgumentException("option should not be null");
        if (inStReq== null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        // The method object binds together the servant name, the option and the callback for this
        // one request.
        AsyncGetMoreInfoMethod getMoreInfoMethod =
                new AsyncGetMoreInfoMethod(getServantName(), option, getMoreInfoCallback);
        getMoreInfoMethod.setStReq(inStReq);
        getMoreInfoMethod.start();
        // Hands back a WupHandle around the started method; the response is never returned
        // directly from here.
        return new WupHandle(getMoreInfoMethod);
    }

    /**
     * @throws WupException 异常
     */
    public int getMoreInfo(GetMoreInfoReq inStReq, OutWrapper<GetMoreInfoRsp> outStRsp) throws WupException {
        // Blocking default; it delegates with a new WupOption.
        return getMoreInfo(inStReq,outStRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * @param option   请求配置
     * @throws WupException 异常
     */
    public int getMoreInfo(GetMoreInfoReq inStReq, OutWrapper<GetMoreInfoRsp> outStRsp,WupOption option) throws WupException {
        // All three arguments are required; a null anywhere throws before the request is built.
        if (option == null)
            throw new IllegalArgumentException("option should not be null");
        if (inStReq== null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        if (outStRsp == null) {
            throw new IllegalArgumentException("outStRsp should not be null");
        }
        // The option is wrapped once for this call and not reused afterwards.
        SyncGetMoreInfoMethod syncGetMoreInfoMethod =
                new SyncGetMoreInfoMethod(getServantName(), new AsyncWupOption(option, null));
        syncGetMoreInfoMethod.setStReq(inStReq);
        // Sends the request; a reply that lands before waitResponse still leaves a permit for it.
        syncGetMoreInfoMethod.start();
        try {
            syncGetMoreInfoMethod.waitResponse();
        } catch (InterruptedException e) {
            // An interrupted wait surfaces as WupException -17 carrying the interrupt's message.
            throw new WupException(-17, e.getMessage());
        }
        // The stored error is checked before reading the response, so callers see either an
        // exception or a filled wrapper, never both.
        if (syncGetMoreInfoMethod.getWupException() != null)
            throw syncGetMoreInfoMethod.getWupException();
        // The wrapper is filled with the GetMoreInfoRsp taken from the stRsp entry of the reply.
        outStRsp.setOut(syncGetMoreInfoMethod.getStRsp());
        return syncGetMoreInfoMethod.getRet();
    }

    /**
     * @param getMusicListCallback  回调函数
     * @throws WupException 异常
     */
    public WupHandle asyncGetMusicList(GetMusicListReq inStReq,
                                       final IGetMusicListCallback getMusicListCallback) throws WupException {
        // Default overload for the async music list call.
        return asyncGetMusicList(inStReq,getMusicListCallback,
                new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * @param getMusicListCallback  回调函数
     * @param option   请求配置
     * @throws WupException 异常
     */
    public WupHandle asyncGetMusicList(GetMusicListReq inStReq,final IGetMusicListCallback getMusicListCallback,
                                       AsyncWupOption option) throws WupException {
        // The callback is required; it is the only way the GetMusicListResult reaches the caller.
        if (getMusicListCallback == null)
            throw new IllegalArgumentException("getMusicListCallback should not be null");

        if (option == null)
            throw new IllegalArgumentException("option should not be null");
        if (inStReq== null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        // From here on this call differs from the others only in its response field, which is
        // named outRsp and read under the key rsp.
        AsyncGetMusicListMethod getMusicListMethod =
                new AsyncGetMusicListMethod(getServantName(), option, getMusicListCallback);
        getMusicListMethod.setStReq(inStReq);
        getMusicListMethod.start();
        // Non-blocking; the handle comes back at once and the callback fires later.
        return new WupHandle(getMusicListMethod);
    }

    /**
     * @throws WupException 异常
     */
    public int getMusicList(GetMusicListReq inStReq, OutWrapper<GetMusicListRsp> outRsp) throws WupException {
        // Unlike the other blocking calls, the wrapper parameter here is named outRsp, and it must
        // still be non-null.
        return getMusicList(inStReq,outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * @param option   请求配置
     * @throws WupException 异常
     */
    public int getMusicList(GetMusicListReq inStReq, OutWrapper<GetMusicListRsp> outRsp,WupOption option) throws WupException {
        if (option == null)
            throw new IllegalArgumentException("option should not be null");
        if (inStReq== null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        // The null check names outRsp, matching this method's parameter name.
        if (outRsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }
        // The sync method object here exposes its response through getRsp rather than getStRsp.
        SyncGetMusicListMethod syncGetMusicListMethod =
                new SyncGetMusicListMethod(getServantName(), new AsyncWupOption(option, null));
        syncGetMusicListMethod.setStReq(inStReq);
        // start() sends the request before the wait below begins.
        syncGetMusicListMethod.start();
        try {
            // Blocks until handleFinished or handleError in SyncGetMusicListMethod releases the
            // semaphore.
            syncGetMusicListMethod.waitResponse();
        } catch (InterruptedException e) {
            // An interrupt becomes WupException -17, the same as in every other blocking call.
            throw new WupException(-17, e.getMessage());
        }
        // A stored failure is thrown before the response wrapper is touched.
        if (syncGetMusicListMethod.getWupException() != null)
            throw syncGetMusicListMethod.getWupException();
        // getRsp returns the GetMusicListRsp decoded from the rsp key, not from stRsp.
        outRsp.setOut(syncGetMusicListMethod.getRsp());
        return syncGetMusicListMethod.getRet();
    }

    /**
     * @param getPkgInfoBatchCallback  回调函数
     * @throws WupException 异常
     */
    public WupHandle asyncGetPkgInfoBatch(GetPkgInfoBatchReq inStReq,
                                          final IGetPkgInfoBatchCallback getPkgInfoBatchCallback) throws WupException {
        // Passes a default option to the full async form.
        return asyncGetPkgInfoBatch(inStReq,getPkgInfoBatchCallback,
                new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * @param getPkgInfoBatchCallback  回调函数
     * @param option   请求配置
     * @throws WupException 异常
     */
    public WupHandle asyncGetPkgInfoBatch(GetPkgInfoBatchReq inStReq,final IGetPkgInfoBatchCallback getPkgInfoBatchCallback,
                                          AsyncWupOption option) throws WupException {
        // IllegalArgumentException is thrown for a null callback, option or request, in that
        // order.
        if (getPkgInfoBatchCallback == null)
            throw new IllegalArgumentException("getPkgInfoBatchCallback should not be null");

        if (option == null)
            throw new IllegalArgumentException("option should not be null");
        if (inStReq== null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        // The servant name, option and callback are bound into one object that lives for this
        // request only.
        AsyncGetPkgInfoBatchMethod getPkgInfoBatchMethod =
                new AsyncGetPkgInfoBatchMethod(getServantName(), option, getPkgInfoBatchCallback);
        getPkgInfoBatchMethod.setStReq(inStReq);
        getPkgInfoBatchMethod.start();
        // The handle is returned before completion; getPkgInfoBatchCallback receives the result
        // later.
        return new WupHandle(getPkgInfoBatchMethod);
    }

    /**
     * @throws WupException 异常
     */
    public int getPkgInfoBatch(GetPkgInfoBatchReq inStReq, OutWrapper<GetPkgInfoBatchRsp> outStRsp) throws WupException {
        // Blocking default; delegates with WUP_NORMAL_REQUEST.
        return getPkgInfoBatch(inStReq,outStRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * @param option   请求配置
     * @throws WupException 异常
     */
    public int getPkgInfoBatch(GetPkgInfoBatchReq inStReq, OutWrapper<GetPkgInfoBatchRsp> outStRsp,WupOption option) throws WupException {
        // Guards run before any network work, so rejected calls cost nothing.
        if (option == null)
            throw new IllegalArgumentException("option should not be null");
        if (inStReq== null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        if (outStRsp == null) {
            throw new IllegalArgumentException("outStRsp should not be null");
        }
        // A single-use sync method object with its own zero-permit semaphore.
        SyncGetPkgInfoBatchMethod syncGetPkgInfoBatchMethod =
                new SyncGetPkgInfoBatchMethod(getServantName(), new AsyncWupOption(option, null));
        syncGetPkgInfoBatchMethod.setStReq(inStReq);
        // The request is sent here; the next step blocks until a completion hook runs.
        syncGetPkgInfoBatchMethod.start();
        try {
            // Waits with no time limit of its own.
            syncGetPkgInfoBatchMethod.waitResponse();
        } catch (InterruptedException e) {
            // Interrupts map to WupException -17 with the interrupt message.
            throw new WupException(-17, e.getMessage());
        }
        // The error stored by handleError is rethrown; outStRsp stays as the caller left it.
        if (syncGetPkgInfoBatchMethod.getWupException() != null)
            throw syncGetPkgInfoBatchMethod.getWupException();
        // Success: the decoded GetPkgInfoBatchRsp is placed into the caller's wrapper.
        outStRsp.setOut(syncGetPkgInfoBatchMethod.getStRsp());
        return syncGetPkgInfoBatchMethod.getRet();
    }

    /**
     * @param getPkgRelateCallback  回调函数
     * @throws WupException 异常
     */
    public WupHandle asyncGetPkgRelate(GetPkgRelateInfoReq inStReq,
                                       final IGetPkgRelateCallback getPkgRelateCallback) throws WupException {
        // Default overload; the request type is GetPkgRelateInfoReq even though the call is named
        // getPkgRelate.
        return asyncGetPkgRelate(inStReq,getPkgRelateCallback,
                new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * @param getPkgRelateCallback  回调函数
     * @param option   请求配置
     * @throws WupException 异常
     */
    public WupHandle asyncGetPkgRelate(GetPkgRelateInfoReq inStReq,final IGetPkgRelateCallback getPkgRelateCallback,
                                       AsyncWupOption option) throws WupException {
        // The callback must be non-null because onFinished and onError call it without checking.
        if (getPkgRelateCallback == null)
            throw new IllegalArgumentException("getPkgRelateCallback should not be null");

        if (option == null)
            throw new IllegalArgumentException("option should not be null");
        if (inStReq== null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        // The AsyncGetPkgRelateMethod carries the callback and reports to it once.
        AsyncGetPkgRelateMethod getPkgRelateMethod =
                new AsyncGetPkgRelateMethod(getServantName(), option, getPkgRelateCallback);
        getPkgRelateMethod.setStReq(inStReq);
        getPkgRelateMethod.start();
        // Non-blocking return of a handle around the started request.
        return new WupHandle(getPkgRelateMethod);
    }

    /**
     * @throws WupException 异常
     */
    public int getPkgRelate(GetPkgRelateInfoReq inStReq, OutWrapper<GetPkgRelateInfoRsp> outStRsp) throws WupException {
        // Blocking default; the response type is GetPkgRelateInfoRsp.
        return getPkgRelate(inStReq,outStRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * @param option   请求配置
     * @throws WupException 异常
     */
    public int getPkgRelate(GetPkgRelateInfoReq inStReq, OutWrapper<GetPkgRelateInfoRsp> outStRsp,WupOption option) throws WupException {
        // All inputs are validated before the request object is created.
        if (option == null)
            throw new IllegalArgumentException("option should not be null");
        if (inStReq== null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        if (outStRsp == null) {
            throw new IllegalArgumentException("outStRsp should not be null");
        }
        // The wrapped option and the servant name are fixed on the method object for this call.
        SyncGetPkgRelateMethod syncGetPkgRelateMethod =
                new SyncGetPkgRelateMethod(getServantName(), new AsyncWupOption(option, null));
        syncGetPkgRelateMethod.setStReq(inStReq);
        // Starts the request; a fast completion leaves a permit that the wait then takes
        // immediately.
        syncGetPkgRelateMethod.start();
        try {
            // The calling thread blocks here until a completion hook releases the semaphore.
            syncGetPkgRelateMethod.waitResponse();
        } catch (InterruptedException e) {
            // An interrupt is converted to WupException -17.
            throw new WupException(-17, e.getMessage());
        }
        // A failure takes precedence over writing the response.
        if (syncGetPkgRelateMethod.getWupException() != null)
            throw syncGetPkgRelateMethod.getWupException();
        // The caller's wrapper receives the GetPkgRelateInfoRsp decoded from stRsp.
        outStRsp.setOut(syncGetPkgRelateMethod.getStRsp());
        return syncGetPkgRelateMethod.getRet();
    }

    /**
     * @param getWatchDetailCallback  回调函数
     * @throws WupException 异常
     */
    public WupHandle asyncGetWatchDetail(GetWatchDetailReq inStReq,
                                         final IGetWatchDetailCallback getWatchDetailCallback) throws WupException {
        // Forwards with a default option of the normal request type.
        return asyncGetWatchDetail(inStReq,getWatchDetailCallback,
                new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * @param getWatchDetailCallback  回调函数
     * @param option   请求配置
     * @throws WupException 异常
     */
    public WupHandle asyncGetWatchDetail(GetWatchDetailReq inStReq,final IGetWatchDetailCallback getWatchDetailCallback,
                                         AsyncWupOption option) throws WupException {
        // Null inputs are refused before anything is sent; the checks run callback first, then
        // option, then request.
        if (getWatchDetailCallback == null)
            throw new IllegalArgumentException("getWatchDetailCallback should not be null");

        if (option == null)
            throw new IllegalArgumentException("option should not be null");
        if (inStReq== null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        // The new AsyncGetWatchDetailMethod holds the callback that its completion hooks call.
        AsyncGetWatchDetailMethod getWatchDetailMethod =
                new AsyncGetWatchDetailMethod(getServantName(), option, getWatchDetailCallback);
        getWatchDetailMethod.setStReq(inStReq);
        getWatchDetailMethod.start();
        // Returns at once with a handle; getWatchDetailCallback later receives a
        // GetWatchDetailResult.
        return new WupHandle(getWatchDetailMethod);
    }

    /**
     * @throws WupException 异常
     */
    public int getWatchDetail(GetWatchDetailReq inStReq, OutWrapper<GetWatchDetailRsp> outStRsp) throws WupException {
        // Blocking shortcut with the default option.
        return getWatchDetail(inStReq,outStRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * @param option   请求配置
     * @throws WupException 异常
     */
    public int getWatchDetail(GetWatchDetailReq inStReq, OutWrapper<GetWatchDetailRsp> outStRsp,WupOption option) throws WupException {
        // All three arguments are checked; outStRsp in particular is needed for the response to be
        // delivered at all.
        if (option == null)
            throw new IllegalArgumentException("option should not be null");
        if (inStReq== null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        if (outStRsp == null) {
            throw new IllegalArgumentException("outStRsp should not be null");
        }
        // A per-call SyncGetWatchDetailMethod holds the semaphore this thread waits on.
        SyncGetWatchDetailMethod syncGetWatchDetailMethod =
                new SyncGetWatchDetailMethod(getServantName(), new AsyncWupOption(option, null));
        syncGetWatchDetailMethod.setStReq(inStReq);
        // The request is sent first, then the thread waits.
        syncGetWatchDetailMethod.start();
        try {
            // Blocks until one permit is available from handleFinished or handleError.
            syncGetWatchDetailMethod.waitResponse();
        } catch (InterruptedException e) {
            // An interrupted wait is reported as WupException -17.
            throw new WupException(-17, e.getMessage());
        }
        // If the call failed, the exception from handleError is thrown and nothing is written to
        // the wrapper.
        if (syncGetWatchDetailMethod.getWupException() != null)
            throw syncGetWatchDetailMethod.getWupException();
        // Success: the wrapper receives the GetWatchDetailRsp read under stRsp.
        outStRsp.setOut(syncGetWatchDetailMethod.getStRsp());
        return syncGetWatchDetailMethod.getRet();
    }

    /**
     * @param getWatchDetailByPkgNameCallback  回调函数
     * @throws WupException 异常
     */
    public WupHandle asyncGetWatchDetailByPkgName(GetWatchDetailByPkgNameReq inStReq,
                                                  final IGetWatchDetailByPkgNameCallback getWatchDetailByPkgNameCallback) throws WupException {
        // Default-option overload for the lookup by package name.
        return asyncGetWatchDetailByPkgName(inStReq,getWatchDetailByPkgNameCallback,
                new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * @param getWatchDetailByPkgNameCallback  回调函数
     * @param option   请求配置
     * @throws WupException 异常
     */
    public WupHandle asyncGetWatchDetailByPkgName(GetWatchDetailByPkgNameReq inStReq,final IGetWatchDetailByPkgNameCallback getWatchDetailByPkgNameCallback,
                                                  AsyncWupOption option) throws WupException {
        // Checks run in the order callback, option, request, each throwing
        // IllegalArgumentException on null.
        if (getWatchDetailByPkgNameCallback == null)
            throw new IllegalArgumentException("getWatchDetailByPkgNameCallback should not be null");

        if (option == null)
            throw new IllegalArgumentException("option should not be null");
        if (inStReq== null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        // Binds the callback to a fresh method object used only for this request.
        AsyncGetWatchDetailByPkgNameMethod getWatchDetailByPkgNameMethod =
                new AsyncGetWatchDetailByPkgNameMethod(getServantName(), option, getWatchDetailByPkgNameCallback);
        getWatchDetailByPkgNameMethod.setStReq(inStReq);
        getWatchDetailByPkgNameMethod.start();
        // A handle around the started method is returned before any reply has arrived.
        return new WupHandle(getWatchDetailByPkgNameMethod);
    }

    /**
     * @throws WupException 异常
     */
    public int getWatchDetailByPkgName(GetWatchDetailByPkgNameReq inStReq, OutWrapper<GetWatchDetailByPkgNameRsp> outStRsp) throws WupException {
        // Blocking default using WUP_NORMAL_REQUEST.
        return getWatchDetailByPkgName(inStReq,outStRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * @param option   请求配置
     * @throws WupException 异常
     */
    public int getWatchDetailByPkgName(GetWatchDetailByPkgNameReq inStReq, OutWrapper<GetWatchDetailByPkgNameRsp> outStRsp,WupOption option) throws WupException {
        // Input checks run before any object is created.
        if (option == null)
            throw new IllegalArgumentException("option should not be null");
        if (inStReq== null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        if (outStRsp == null) {
            throw new IllegalArgumentException("outStRsp should not be null");
        }
        // Single-use sync method object with its own semaphore and error slot.
        SyncGetWatchDetailByPkgNameMethod syncGetWatchDetailByPkgNameMethod =
                new SyncGetWatchDetailByPkgNameMethod(getServantName(), new AsyncWupOption(option, null));
        syncGetWatchDetailByPkgNameMethod.setStReq(inStReq);
        // Sends the request; the wait below covers the reply.
        syncGetWatchDetailByPkgNameMethod.start();
        try {
            // Parks the thread until a completion hook releases the permit.
            syncGetWatchDetailByPkgNameMethod.waitResponse();
        } catch (InterruptedException e) {
            // An interrupt maps to WupException -17 with the interrupt's message.
            throw new WupException(-17, e.getMessage());
        }
        // A stored error wins over the response and is thrown as is.
        if (syncGetWatchDetailByPkgNameMethod.getWupException() != null)
            throw syncGetWatchDetailByPkgNameMethod.getWupException();
        // On success the GetWatchDetailByPkgNameRsp goes into the caller's wrapper.
        outStRsp.setOut(syncGetWatchDetailByPkgNameMethod.getStRsp());
        return syncGetWatchDetailByPkgNameMethod.getRet();
    }

    /**
     * @param getWatchDialCategoryCallback  回调函数
     * @throws WupException 异常
     */
    public WupHandle asyncGetWatchDialCategory(GetWatchDialCategoryrReq inStReq,
                                               final IGetWatchDialCategoryCallback getWatchDialCategoryCallback) throws WupException {
        // Default overload; the request type keeps its name GetWatchDialCategoryrReq as declared.
        return asyncGetWatchDialCategory(inStReq,getWatchDialCategoryCallback,
                new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * @param getWatchDialCategoryCallback  回调函数
     * @param option   请求配置
     * @throws WupException 异常
     */
    public WupHandle asyncGetWatchDialCategory(GetWatchDialCategoryrReq inStReq,final IGetWatchDialCategoryCallback getWatchDialCategoryCallback,
                                               AsyncWupOption option) throws WupException {
        // The callback is required because it is the only path back to the caller for results and
        // errors alike.
        if (getWatchDialCategoryCallback == null)
            throw new IllegalArgumentException("getWatchDialCategoryCallback should not be null");

        if (option == null)
            throw new IllegalArgumentException("option should not be null");
        if (inStReq== null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        // A new AsyncGetWatchDialCategoryMethod per call keeps requests independent.
        AsyncGetWatchDialCategoryMethod getWatchDialCategoryMethod =
                new AsyncGetWatchDialCategoryMethod(getServantName(), option, getWatchDialCategoryCallback);
        getWatchDialCategoryMethod.setStReq(inStReq);
        getWatchDialCategoryMethod.start();
        // Non-blocking; the outcome arrives through getWatchDialCategoryCallback.
        return new WupHandle(getWatchDialCategoryMethod);
    }

    /**
     * @throws WupException 异常
     */
    public int getWatchDialCategory(GetWatchDialCategoryrReq inStReq, OutWrapper<GetWatchDialCategoryrRsp> outStRsp) throws WupException {
        // Blocking default; the response type is GetWatchDialCategoryrRsp.
        return getWatchDialCategory(inStReq,outStRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * @param option   请求配置
     * @throws WupException 异常
     */
    public int getWatchDialCategory(GetWatchDialCategoryrReq inStReq, OutWrapper<GetWatchDialCategoryrRsp> outStRsp,WupOption option) throws WupException {
        // All guards fire before any request is built.
        if (option == null)
            throw new IllegalArgumentException("option should not be null");
        if (inStReq== null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        if (outStRsp == null) {
            throw new IllegalArgumentException("outStRsp should not be null");
        }
        // The blocking option is wrapped so the shared base class can accept it.
        SyncGetWatchDialCategoryMethod syncGetWatchDialCategoryMethod =
                new SyncGetWatchDialCategoryMethod(getServantName(), new AsyncWupOption(option, null));
        syncGetWatchDialCategoryMethod.setStReq(inStReq);
        // Sends the request; an early completion leaves its permit for the wait.
        syncGetWatchDialCategoryMethod.start();
        try {
            // Blocks until handleFinished or handleError runs.
            syncGetWatchDialCategoryMethod.waitResponse();
        } catch (InterruptedException e) {
            // An interrupt is rethrown as WupException -17.
            throw new WupException(-17, e.getMessage());
        }
        // The error from handleError is rethrown and the wrapper is not written.
        if (syncGetWatchDialCategoryMethod.getWupException() != null)
            throw syncGetWatchDialCategoryMethod.getWupException();
        // Success: the wrapper receives the decoded GetWatchDialCategoryrRsp.
        outStRsp.setOut(syncGetWatchDialCategoryMethod.getStRsp());
        return syncGetWatchDialCategoryMethod.getRet();
    }

    /**
     * @param getWatchListCallback  回调函数
     * @throws WupException 异常
     */
    public WupHandle asyncGetWatchList(GetWatchListReq inStReq,
                                       final IGetWatchListCallback getWatchListCallback) throws WupException {
        // Supplies the default option and forwards.
        return asyncGetWatchList(inStReq,getWatchListCallback,
                new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * @param getWatchListCallback  回调函数
     * @param option   请求配置
     * @throws WupException 异常
     */
    public WupHandle asyncGetWatchList(GetWatchListReq inStReq,final IGetWatchListCallback getWatchListCallback,
                                       AsyncWupOption option) throws WupException {
        // Null checks come first so the callback and option are known to be present when the
        // method object uses them.
        if (getWatchListCallback == null)
            throw new IllegalArgumentException("getWatchListCallback should not be null");

        if (option == null)
            throw new IllegalArgumentException("option should not be null");
        if (inStReq== null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        // The callback is attached to a fresh method object owned by this call.
        AsyncGetWatchListMethod getWatchListMethod =
                new AsyncGetWatchListMethod(getServantName(), option, getWatchListCallback);
        getWatchListMethod.setStReq(inStReq);
        getWatchListMethod.start();
        // Returns immediately; getWatchListCallback gets the GetWatchListResult later.
        return new WupHandle(getWatchListMethod);
    }

    /**
     * @throws WupException 异常
     */
    public int getWatchList(GetWatchListReq inStReq, OutWrapper<GetWatchListRsp> outStRsp) throws WupException {
        // Blocking default with WUP_NORMAL_REQUEST.
        return getWatchList(inStReq,outStRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * @param option   请求配置
     * @throws WupException 异常
     */
    public int getWatchList(GetWatchListReq inStReq, OutWrapper<GetWatchListRsp> outStRsp,WupOption option) throws WupException {
        // The option, request and output wrapper are all mandatory.
        if (option == null)
            throw new IllegalArgumentException("option should not be null");
        if (inStReq== null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        if (outStRsp == null) {
            throw new IllegalArgumentException("outStRsp should not be null");
        }
        // A fresh SyncGetWatchListMethod supplies the semaphore this thread blocks on.
        SyncGetWatchListMethod syncGetWatchListMethod =
                new SyncGetWatchListMethod(getServantName(), new AsyncWupOption(option, null));
        syncGetWatchListMethod.setStReq(inStReq);
        // Starts the request before waiting.
        syncGetWatchListMethod.start();
        try {
            // The wait ends on exactly one release from either completion hook.
            syncGetWatchListMethod.waitResponse();
        } catch (InterruptedException e) {
            // Interrupts are converted to WupException -17.
            throw new WupException(-17, e.getMessage());
        }
        // A failure is thrown before any response is written.
        if (syncGetWatchListMethod.getWupException() != null)
            throw syncGetWatchListMethod.getWupException();
        // The decoded GetWatchListRsp is written into the caller's wrapper.
        outStRsp.setOut(syncGetWatchListMethod.getStRsp());
        return syncGetWatchListMethod.getRet();
    }

    /**
     * @param getWhiteListCallback  回调函数
     * @throws WupException 异常
     */
    public WupHandle asyncGetWhiteList(GetWhiteListReq inStReq,
                                       final IGetWhiteListCallback getWhiteListCallback) throws WupException {
        // Default-option overload for the async white-list fetch.
        return asyncGetWhiteList(inStReq,getWhiteListCallback,
                new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * @param getWhiteListCallback  回调函数
     * @param option   请求配置
     * @throws WupException 异常
     */
    public WupHandle asyncGetWhiteList(GetWhiteListReq inStReq,final IGetWhiteListCallback getWhiteListCallback,
                                       AsyncWupOption option) throws WupException {
        // A null callback, option or request is refused before anything is sent.
        if (getWhiteListCallback == null)
            throw new IllegalArgumentException("getWhiteListCallback should not be null");

        if (option == null)
            throw new IllegalArgumentException("option should not be null");
        if (inStReq== null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        // The method object carries the callback that its hooks call once the request ends.
        AsyncGetWhiteListMethod getWhiteListMethod =
                new AsyncGetWhiteListMethod(getServantName(), option, getWhiteListCallback);
        getWhiteListMethod.setStReq(inStReq);
        getWhiteListMethod.start();
        // The handle wraps the running request; results come back through getWhiteListCallback.
        return new WupHandle(getWhiteListMethod);
    }

    /**
     * @throws WupException 异常
     */
    public int getWhiteList(GetWhiteListReq inStReq, OutWrapper<GetWhiteListRsp> outStRsp) throws WupException {
        // Blocking default; delegates with a new WupOption.
        return getWhiteList(inStReq,outStRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * @param option   请求配置
     * @throws WupException 异常
     */
    public int getWhiteList(GetWhiteListReq inStReq, OutWrapper<GetWhiteListRsp> outStRsp,WupOption option) throws WupException {
        // The inputs are checked in the order option, request, wrapper.
        if (option == null)
            throw new IllegalArgumentException("option should not be null");
        if (inStReq== null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        if (outStRsp == null) {
            throw new IllegalArgumentException("outStRsp should not be null");
        }
        // A single-use sync method object is created for this call.
        SyncGetWhiteListMethod syncGetWhiteListMethod =
                new SyncGetWhiteListMethod(getServantName(), new AsyncWupOption(option, null));
        syncGetWhiteListMethod.setStReq(inStReq);
        // Sends the request; the wait below blocks for its outcome.
        syncGetWhiteListMethod.start();
        try {
            // Blocks without a timeout until a completion hook releases the permit.
            syncGetWhiteListMethod.waitResponse();
        } catch (InterruptedException e) {
            // An interrupted wait becomes WupException -17.
            throw new WupException(-17, e.getMessage());
        }
        // The stored failure is rethrown and leaves outStRsp unchanged.
        if (syncGetWhiteListMethod.getWupException() != null)
            throw syncGetWhiteListMethod.getWupException();
        // Success path: the wrapper receives the GetWhiteListRsp from stRsp.
        outStRsp.setOut(syncGetWhiteListMethod.getStRsp());
        return syncGetWhiteListMethod.getRet();
    }

    /**
     * @param reportUserActionCallback  回调函数
     * @throws WupException 异常
     */
    public WupHandle asyncReportUserAction(ReportUserActionReq inStReq,
                                           final IReportUserActionCallback reportUserActionCallback) throws WupException {
        // Forwarding overload with the normal request type.
        return asyncReportUserAction(inStReq,reportUserActionCallback,
                new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * @param reportUserActionCallback  回调函数
     * @param option   请求配置
     * @throws WupException 异常
     */
    public WupHandle asyncReportUserAction(ReportUserActionReq inStReq,final IReportUserActionCallback reportUserActionCallback,
                                           AsyncWupOption option) throws WupException {
        // The callback is checked before the option and the request.
        if (reportUserActionCallback == null)
            throw new IllegalArgumentException("reportUserActionCallback should not be null");

        if (option == null)
            throw new IllegalArgumentException("option should not be null");
        if (inStReq== null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        // The callback is bound into a fresh AsyncReportUserActionMethod for this request.
        AsyncReportUserActionMethod reportUserActionMethod =
                new AsyncReportUserActionMethod(getServantName(), option, reportUserActionCallback);
        reportUserActionMethod.setStReq(inStReq);
        reportUserActionMethod.start();
        // Non-blocking; the ReportUserActionResult arrives later through the callback.
        return new WupHandle(reportUserActionMethod);
    }

    /**
     * @throws WupException 异常
     */
    public int reportUserAction(ReportUserActionReq inStReq, OutWrapper<ReportUserActionRsp> outStRsp) throws WupException {
        // Blocking default; even this reporting call returns an int and fills a response wrapper.
        return reportUserAction(inStReq,outStRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * @param option   请求配置
     * @throws WupException 异常
     */
    public int reportUserAction(ReportUserActionReq inStReq, OutWrapper<ReportUserActionRsp> outStRsp,WupOption option) throws WupException {
        // Every argument must be non-null, including outStRsp, even when the caller has no use for
        // the response.
        if (option == null)
            throw new IllegalArgumentException("option should not be null");
        if (inStReq== null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        if (outStRsp == null) {
            throw new IllegalArgumentException("outStRsp should not be null");
        }
        // The caller's option is wrapped for the shared base class.
        SyncReportUserActionMethod syncReportUserActionMethod =
                new SyncReportUserActionMethod(getServantName(), new AsyncWupOption(option, null));
        syncReportUserActionMethod.setStReq(inStReq);
        // Sends the request; the thread then waits for its outcome.
        syncReportUserActionMethod.start();
        try {
            // Blocks until handleFinished or handleError releases the semaphore.
            syncReportUserActionMethod.waitResponse();
        } catch (InterruptedException e) {
            // An interrupt is reported as WupException -17.
            throw new WupException(-17, e.getMessage());
        }
        // A stored error is thrown before the wrapper is touched.
        if (syncReportUserActionMethod.getWupException() != null)
            throw syncReportUserActionMethod.getWupException();
        // The decoded ReportUserActionRsp goes into outStRsp on success.
        outStRsp.setOut(syncReportUserActionMethod.getStRsp());
        return syncReportUserActionMethod.getRet();
    }

    /**
     * @param syncPushWhiteListCallback  回调函数
     * @throws WupException 异常
     */
    public WupHandle asyncSyncPushWhiteList(PushWhiteLisReq inStReq,
                                            final ISyncPushWhiteListCallback syncPushWhiteListCallback) throws WupException {
        // Despite its prefix, asyncSyncPushWhiteList is the non-blocking form: the three-argument
        // overload returns a WupHandle right after start().
        return asyncSyncPushWhiteList(inStReq,syncPushWhiteListCallback,
                new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * @param syncPushWhiteListCallback  回调函数
     * @param option   请求配置
     * @throws WupException 异常
     */
    public WupHandle asyncSyncPushWhiteList(PushWhiteLisReq inStReq,final ISyncPushWhiteListCallback syncPushWhiteListCallback,
                                            AsyncWupOption option) throws WupException {
        // The callback is required, as in every async entry point here.
        if (syncPushWhiteListCallback == null)
            throw new IllegalArgumentException("syncPushWhiteListCallback should not be null");

        if (option == null)
            throw new IllegalArgumentException("option should not be null");
        if (inStReq== null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        // The method object binds the callback, option and servant name for this single request.
        AsyncSyncPushWhiteListMethod syncPushWhiteListMethod =
                new AsyncSyncPushWhiteListMethod(getServantName(), option, syncPushWhiteListCallback);
        syncPushWhiteListMethod.setStReq(inStReq);
        syncPushWhiteListMethod.start();
        // The handle is returned at once; syncPushWhiteListCallback receives the result later.
        return new WupHandle(syncPushWhiteListMethod);
    }

    /**
     * @throws WupException 异常
     */
    public int syncPushWhiteList(PushWhiteLisReq inStReq, OutWrapper<PushWhiteLisRsp> outStRsp) throws WupException {
        // syncPushWhiteList is the blocking form: it waits for the reply before returning.
        return syncPushWhiteList(inStReq,outStRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * @param option   请求配置
     * @throws WupException 异常
     */
    public int syncPushWhiteList(PushWhiteLisReq inStReq, OutWrapper<PushWhiteLisRsp> outStRsp,WupOption option) throws WupException {
        // Arguments are checked before the request is built.
        if (option == null)
            throw new IllegalArgumentException("option should not be null");
        if (inStReq== null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        if (outStRsp == null) {
            throw new IllegalArgumentException("outStRsp should not be null");
        }
        // SyncSyncPushWhiteListMethod provides the semaphore and error slot used below.
        SyncSyncPushWhiteListMethod syncSyncPushWhiteListMethod =
                new SyncSyncPushWhiteListMethod(getServantName(), new AsyncWupOption(option, null));
        syncSyncPushWhiteListMethod.setStReq(inStReq);
        // Sends the request; an early completion leaves a permit so the wait does not miss it.
        syncSyncPushWhiteListMethod.start();
        try {
            // Blocks until one of the completion hooks runs.
            syncSyncPushWhiteListMethod.waitResponse();
        } catch (InterruptedException e) {
            // An interrupt becomes WupException -17.
            throw new WupException(-17, e.getMessage());
        }
        // A failure from handleError is rethrown unchanged.
        if (syncSyncPushWhiteListMethod.getWupException() != null)
            throw syncSyncPushWhiteListMethod.getWupException();
        // The decoded PushWhiteLisRsp is written into the caller's wrapper.
        outStRsp.setOut(syncSyncPushWhiteListMethod.getStRsp());
        return syncSyncPushWhiteListMethod.getRet();
    }

    /**
     * Blocking variant: it overrides the handle hooks instead of the on hooks, so completion
     * releases a semaphore rather than calling a callback.
     */
    private static class SyncSyncPushWhiteListMethod extends SyncPushWhiteListBaseMethod {
        /**
         * Null until handleError runs; the blocking caller reads it after the wait to decide
         * between throwing and returning.
         */
        private WupException mWupException;
        /**
         * Starts with zero permits, so acquire blocks until a completion hook releases one; a
         * release that happens before the wait is kept, not lost.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncSyncPushWhiteListMethod(String servant_name, AsyncWupOption wup_option) {
            super(servant_name, wup_option);
        }

        /**
         * Called by the blocking public method right after start(); it returns once a permit is
         * available and throws InterruptedException if the thread is interrupted first.
         */
        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        /**
         * Success hook: it only releases the semaphore, because the response and ret are already
         * held in base-class fields.
         */
        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        /**
         * Error hook: the exception is stored before release, so the woken thread sees it through
         * the Semaphore's happens-before ordering.
         */
        @Override
        protected void handleError(int ret_code, String info) {
            mWupException = new WupException(ret_code, info);
            mSemaphore.release();
        }

        /**
         * Read after waitResponse returns; non-null means the call failed.
         */
        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Callback variant: it overrides onError and onFinished to build a SyncPushWhiteListResult and
     * hand it to the caller's callback.
     */
    private static class AsyncSyncPushWhiteListMethod extends SyncPushWhiteListBaseMethod {
        /**
         * Set in the constructor and called without a null check, which is why the public async
         * method rejects a null callback.
         */
        private ISyncPushWhiteListCallback mSyncPushWhiteListCallback;

        public AsyncSyncPushWhiteListMethod(String servant_name,AsyncWupOption wup_option,
                                            ISyncPushWhiteListCallback syncPushWhiteListCallback) {
            super(servant_name, wup_option);
            mSyncPushWhiteListCallback = syncPushWhiteListCallback;
        }

        /**
         * On error, the result carries only ret_code, info and the request id; its request,
         * response and ret keep their defaults of null, null and 0.
         */
        @Override
        protected void onError(int ret_code, String info) {
            SyncPushWhiteListResult result = new SyncPushWhiteListResult(ret_code, info);
            result.setRequestId(getRequestId());
            mSyncPushWhiteListCallback.onSyncPushWhiteListCallback(result);
        }

        /**
         * On success, the request, decoded response and ret are copied into the result together
         * with the request id, so the callback can match replies to handles.
         */
        @Override
        protected void onFinished() {
            SyncPushWhiteListResult result = new SyncPushWhiteListResult();
            result.setRequestId(getRequestId());
            result.setStReq(getStReq());
            result.setStRsp(getStRsp());
            result.setRet(getRet());
            mSyncPushWhiteListCallback.onSyncPushWhiteListCallback(result);
        }
    }

    /**
     * Shared base for both variants: it fixes the remote function name and encodes and decodes the
     * packet.
     */
    private static abstract class SyncPushWhiteListBaseMethod extends AsyncWupMethod {
        public SyncPushWhiteListBaseMethod(String servant_name, AsyncWupOption wup_option) {
            // syncPushWhiteList is passed to AsyncWupMethod as the function name exactly as
            // written.
            super(servant_name, "syncPushWhiteList", wup_option);
        }

        /**
         * These fields are package-private; inStReq is set by setStReq, while outStRsp and ret are
         * set by fillFieldsByUniPacket.
         */
        PushWhiteLisReq inStReq;
        PushWhiteLisRsp outStRsp;
        int ret;

        public PushWhiteLisReq getStReq() {
            return inStReq;
        }

        public void setStReq(PushWhiteLisReq inStReq) {
            this.inStReq = inStReq;
        }

        public PushWhiteLisRsp getStRsp() {
            return outStRsp;
        }

        public int getRet() {
            return ret;
        }

        /**
         * Puts the request under the key stReq, the name the reply decoding here mirrors with
         * stRsp.
         */
        @Override
        protected void fillReqUniPacket(UniPacket req_packet) {
            req_packet.put("stReq", inStReq);
        }

        /**
         * Fills ret and the response from the reply; the branch depends on the packet version
         * chosen in the option.
         */
        @Override
        protected void fillFieldsByUniPacket(UniPacket resp_packet) {
            // The V3 path uses getByClass with a prototype of the expected type: 0 for the int and
            // a new PushWhiteLisRsp for the response.
            if (mWupOption.isUseUniPacketV3()) {
                ret = (Integer)resp_packet.getByClass("", 0);
                outStRsp = (PushWhiteLisRsp) resp_packet.getByClass("stRsp", new PushWhiteLisRsp());
            }
            else {
                // The older path uses plain get with the same keys, the empty string for the int
                // return and stRsp for the response.
                ret = (Integer)resp_packet.get("");
                outStRsp = (PushWhiteLisRsp) resp_packet.get("stRsp");
            }
        }
    }

    /**
     * Implemented by async callers; invoked once per started request, with either a success or an
     * error result.
     */
    public interface ISyncPushWhiteListCallback {
        void onSyncPushWhiteListCallback(SyncPushWhiteListResult result);
    }

    /**
     * Result handed to the async callback; the setters return this so onFinished can chain them.
     */
    public static class SyncPushWhiteListResult extends WupBaseResult {
        /**
         * Error constructor: it passes the code and info to WupBaseResult and leaves the request,
         * response and ret unset.
         */
        public SyncPushWhiteListResult(int ret_code, String info) {
            super(ret_code, info);
        }

        /**
         * Success constructor: onFinished fills the fields through the setters afterwards.
         */
        public SyncPushWhiteListResult() {
        }

        /**
         * Package-private fields that mirror the method object's state at completion.
         */
        PushWhiteLisReq inStReq;
        PushWhiteLisRsp outStRsp;
        int ret;

        public PushWhiteLisReq getStReq() {
            return inStReq;
        }

        /**
         * Returns this so setters can be chained; the stored request is the same instance the
         * caller passed in.
         */
        public SyncPushWhiteListResult setStReq(PushWhiteLisReq inStReq) {
            this.inStReq = inStReq;
            return this;
        }

        public PushWhiteLisRsp getStRsp() {
            return outStRsp;
        }

        public SyncPushWhiteListResult setStRsp(PushWhiteLisRsp outStRsp) {
            this.outStRsp = outStRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public SyncPushWhiteListResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }
    /**
     * Blocking variant for reportUserAction: it releases a zero-permit semaphore on completion
     * instead of calling a callback.
     */
    private static class SyncReportUserActionMethod extends ReportUserActionBaseMethod {
        /**
         * Stays null unless handleError runs; the public blocking method throws it when set.
         */
        private WupException mWupException;
        /**
         * Zero initial permits make waitResponse block until one completion hook releases.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncReportUserActionMethod(String servant_name, AsyncWupOption wup_option) {
            super(servant_name, wup_option);
        }

        /**
         * Blocks the caller until handleFinished or handleError releases a permit.
         */
        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        /**
         * Only releases; the decoded response is read later through the base-class getters.
         */
        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        /**
         * Records the failure first and then releases, so the waiting thread sees the exception
         * after acquire.
         */
        @Override
        protected void handleError(int ret_code, String info) {
            mWupException = new WupException(ret_code, info);
            mSemaphore.release();
        }

        /**
         * Checked by the public method after the wait; null means success.
         */
        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Callback variant: every completion produces one ReportUserActionResult for the stored
     * callback.
     */
    private static class AsyncReportUserActionMethod extends ReportUserActionBaseMethod {
        /**
         * Assigned once in the constructor and used by both completion hooks.
         */
        private IReportUserActionCallback mReportUserActionCallback;

        public AsyncReportUserActionMethod(String servant_name,AsyncWupOption wup_option,
                                           IReportUserActionCallback reportUserActionCallback) {
            super(servant_name, wup_option);
            mReportUserActionCallback = reportUserActionCallback;
        }

        /**
         * The error result holds only the code, info and request id; its request and response
         * remain null.
         */
        @Override
        protected void onError(int ret_code, String info) {
            ReportUserActionResult result = new ReportUserActionResult(ret_code, info);
            result.setRequestId(getRequestId());
            mReportUserActionCallback.onReportUserActionCallback(result);
        }

        /**
         * The success result copies the request, decoded response and ret, plus the request id.
         */
        @Override
        protected void onFinished() {
            ReportUserActionResult result = new ReportUserActionResult();
            result.setRequestId(getRequestId());
            result.setStReq(getStReq());
            result.setStRsp(getStRsp());
            result.setRet(getRet());
            mReportUserActionCallback.onReportUserActionCallback(result);
        }
    }

    /**
     * Shared base carrying the reportUserAction function name and the stReq/stRsp packet mapping.
     */
    private static abstract class ReportUserActionBaseMethod extends AsyncWupMethod {
        public ReportUserActionBaseMethod(String servant_name, AsyncWupOption wup_option) {
            // reportUserAction is the function name sent for both the blocking and the async
            // paths.
            super(servant_name, "reportUserAction", wup_option);
        }

        /**
         * inStReq comes from the caller through setStReq; outStRsp and ret are filled from the
         * reply.
         */
        ReportUserActionReq inStReq;
        ReportUserActionRsp outStRsp;
        int ret;

        public ReportUserActionReq getStReq() {
            return inStReq;
        }

        public void setStReq(ReportUserActionReq inStReq) {
            this.inStReq = inStReq;
        }

        public ReportUserActionRsp getStRsp() {
            return outStRsp;
        }

        public int getRet() {
            return ret;
        }

        /**
         * The request is written under stReq, the same key every call in this stub uses.
         */
        @Override
        protected void fillReqUniPacket(UniPacket req_packet) {
            req_packet.put("stReq", inStReq);
        }

        /**
         * Decodes the int return and the response; which UniPacket accessor is used depends on
         * isUseUniPacketV3.
         */
        @Override
        protected void fillFieldsByUniPacket(UniPacket resp_packet) {
            // V3 decoding passes prototypes (0 and a new ReportUserActionRsp) so the values come
            // back with the right types.
            if (mWupOption.isUseUniPacketV3()) {
                ret = (Integer)resp_packet.getByClass("", 0);
                outStRsp = (ReportUserActionRsp) resp_packet.getByClass("stRsp", new ReportUserActionRsp());
            }
            else {
                // The non-V3 path reads the same two keys without prototypes.
                ret = (Integer)resp_packet.get("");
                outStRsp = (ReportUserActionRsp) resp_packet.get("stRsp");
            }
        }
    }

    /**
     * One callback per completed request, for success and error alike.
     */
    public interface IReportUserActionCallback {
        void onReportUserActionCallback(ReportUserActionResult result);
    }

    /**
     * Value object given to the callback; its setters return this to allow chaining.
     */
    public static class ReportUserActionResult extends WupBaseResult {
        /**
         * Used on the error path, where only the code and info are known.
         */
        public ReportUserActionResult(int ret_code, String info) {
            super(ret_code, info);
        }

        /**
         * Used on the success path, followed by the chained setters.
         */
        public ReportUserActionResult() {
        }

        /**
         * Package-private fields holding the request, the response and the int return.
         */
        ReportUserActionReq inStReq;
        ReportUserActionRsp outStRsp;
        int ret;

        public ReportUserActionReq getStReq() {
            return inStReq;
        }

        /**
         * Stores the caller's request reference and returns this.
         */
        public ReportUserActionResult setStReq(ReportUserActionReq inStReq) {
            this.inStReq = inStReq;
            return this;
        }

        public ReportUserActionRsp getStRsp() {
            return outStRsp;
        }

        /**
         * Stores the decoded response and returns this for chaining.
         */
        public ReportUserActionResult setStRsp(ReportUserActionRsp outStRsp) {
            this.outStRsp = outStRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        /**
         * Stores the int return from the reply and returns this.
         */
        public ReportUserActionResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }
    /**
     * Blocking helper for getWhiteList: a semaphore turns the completion hooks into a wake-up for
     * the waiting thread.
     */
    private static class SyncGetWhiteListMethod extends GetWhiteListBaseMethod {
        private WupException mWupException;
        /**
         * Starts at zero, so the caller blocks until a hook releases; an early release is kept
         * until the wait consumes it.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncGetWhiteListMethod(String servant_name, AsyncWupOption wup_option) {
            super(servant_name, wup_option);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        /**
         * Stores the failure before releasing so the waiting thread can rethrow it.
         */
        @Override
        protected void handleError(int ret_code, String info) {
            mWupException = new WupException(ret_code, info);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Async variant: it reports to IGetWhiteListCallback from onError and onFinished.
     */
    private static class AsyncGetWhiteListMethod extends GetWhiteListBaseMethod {
        private IGetWhiteListCallback mGetWhiteListCallback;

        public AsyncGetWhiteListMethod(String servant_name,AsyncWupOption wup_option,
                                       IGetWhiteListCallback getWhiteListCallback) {
            super(servant_name, wup_option);
            mGetWhiteListCallback = getWhiteListCallback;
        }

        /**
         * Error path: the result has the code, info and request id, with the request and response
         * left null.
         */
        @Override
        protected void onError(int ret_code, String info) {
            GetWhiteListResult result = new GetWhiteListResult(ret_code, info);
            result.setRequestId(getRequestId());
            mGetWhiteListCallback.onGetWhiteListCallback(result);
        }

        /**
         * Success path: the result receives the request, response, ret and request id.
         */
        @Override
        protected void onFinished() {
            GetWhiteListResult result = new GetWhiteListResult();
            result.setRequestId(getRequestId());
            result.setStReq(getStReq());
            result.setStRsp(getStRsp());
            result.setRet(getRet());
            mGetWhiteListCallback.onGetWhiteListCallback(result);
        }
    }

    /**
     * Base for getWhiteList: it holds the request and decoded reply and performs the packet
     * encoding.
     */
    private static abstract class GetWhiteListBaseMethod extends AsyncWupMethod {
        public GetWhiteListBaseMethod(String servant_name, AsyncWupOption wup_option) {
            // getWhiteList is the function name passed to AsyncWupMethod.
            super(servant_name, "getWhiteList", wup_option);
        }

        GetWhiteListReq inStReq;
        GetWhiteListRsp outStRsp;
        int ret;

        public GetWhiteListReq getStReq() {
            return inStReq;
        }

        public void setStReq(GetWhiteListReq inStReq) {
            this.inStReq = inStReq;
        }

        public GetWhiteListRsp getStRsp() {
            return outStRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket req_packet) {
            req_packet.put("stReq", inStReq);
        }

        /**
         * Reads ret from the empty key and the response from stRsp, with prototypes in V3 mode and
         * plain get otherwise.
         */
        @Override
        protected void fillFieldsByUniPacket(UniPacket resp_packet) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = (Integer)resp_packet.getByClass("", 0);
                outStRsp = (GetWhiteListRsp) resp_packet.getByClass("stRsp", new GetWhiteListRsp());
            }
            else {
                ret = (Integer)resp_packet.get("");
                outStRsp = (GetWhiteListRsp) resp_packet.get("stRsp");
            }
        }
    }

    /**
     * Callback receiving one GetWhiteListResult per request.
     */
    public interface IGetWhiteListCallback {
        void onGetWhiteListCallback(GetWhiteListResult result);
    }

    /**
     * Result for getWhiteList; on the error path only the code, info and request id are set.
     */
    public static class GetWhiteListResult extends WupBaseResult {
        public GetWhiteListResult(int ret_code, String info) {
            super(ret_code, info);
        }

        public GetWhiteListResult() {
        }

        GetWhiteListReq inStReq;
        GetWhiteListRsp outStRsp;
        int ret;

        public GetWhiteListReq getStReq() {
            return inStReq;
        }

        public GetWhiteListResult setStReq(GetWhiteListReq inStReq) {
            this.inStReq = inStReq;
            return this;
        }

        public GetWhiteListRsp getStRsp() {
            return outStRsp;
        }

        public GetWhiteListResult setStRsp(GetWhiteListRsp outStRsp) {
            this.outStRsp = outStRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public GetWhiteListResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }
    /**
     * Blocking helper for getWatchList; it wakes the waiting thread through its semaphore.
     */
    private static class SyncGetWatchListMethod extends GetWatchListBaseMethod {
        private WupException mWupException;
        /**
         * Zero permits at creation; each completion hook adds one.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncGetWatchListMethod(String servant_name, AsyncWupOption wup_option) {
            super(servant_name, wup_option);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        /**
         * The error is stored before release, so it is visible to the thread returning from
         * waitResponse.
         */
        @Override
        protected void handleError(int ret_code, String info) {
            mWupException = new WupException(ret_code, info);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Async variant for getWatchList that builds GetWatchListResult objects for the callback.
     */
    private static class AsyncGetWatchListMethod extends GetWatchListBaseMethod {
        private IGetWatchListCallback mGetWatchListCallback;

        public AsyncGetWatchListMethod(String servant_name,AsyncWupOption wup_option,
                                       IGetWatchListCallback getWatchListCallback) {
            super(servant_name, wup_option);
            mGetWatchListCallback = getWatchListCallback;
        }

        /**
         * Failure produces a result with the code and info only.
         */
        @Override
        protected void onError(int ret_code, String info) {
            GetWatchListResult result = new GetWatchListResult(ret_code, info);
            result.setRequestId(getRequestId());
            mGetWatchListCallback.onGetWatchListCallback(result);
        }

        /**
         * Completion copies the request, response and ret into the result.
         */
        @Override
        protected void onFinished() {
            GetWatchListResult result = new GetWatchListResult();
            result.setRequestId(getRequestId());
            result.setStReq(getStReq());
            result.setStRsp(getStRsp());
            result.setRet(getRet());
            mGetWatchListCallback.onGetWatchListCallback(result);
        }
    }

    /**
     * Base for getWatchList with the stReq/stRsp packet mapping.
     */
    private static abstract class GetWatchListBaseMethod extends AsyncWupMethod {
        public GetWatchListBaseMethod(String servant_name, AsyncWupOption wup_option) {
            super(servant_name, "getWatchList", wup_option);
        }

        GetWatchListReq inStReq;
        GetWatchListRsp outStRsp;
        int ret;

        public GetWatchListReq getStReq() {
            return inStReq;
        }

        public void setStReq(GetWatchListReq inStReq) {
            this.inStReq = inStReq;
        }

        public GetWatchListRsp getStRsp() {
            return outStRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket req_packet) {
            req_packet.put("stReq", inStReq);
        }

        /**
         * V3 decoding uses prototypes of the expected types, while the other path reads the keys
         * directly.
         */
        @Override
        protected void fillFieldsByUniPacket(UniPacket resp_packet) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = (Integer)resp_packet.getByClass("", 0);
                outStRsp = (GetWatchListRsp) resp_packet.getByClass("stRsp", new GetWatchListRsp());
            }
            else {
                ret = (Integer)resp_packet.get("");
                outStRsp = (GetWatchListRsp) resp_packet.get("stRsp");
            }
        }
    }

    /**
     * Implemented by callers of asyncGetWatchList.
     */
    public interface IGetWatchListCallback {
        void onGetWatchListCallback(GetWatchListResult result);
    }

    /**
     * Result for getWatchList; its chained setters are used by onFinished.
     */
    public static class GetWatchListResult extends WupBaseResult {
        public GetWatchListResult(int ret_code, String info) {
            super(ret_code, info);
        }

        public GetWatchListResult() {
        }

        GetWatchListReq inStReq;
        GetWatchListRsp outStRsp;
        int ret;

        public GetWatchListReq getStReq() {
            return inStReq;
        }

        public GetWatchListResult setStReq(GetWatchListReq inStReq) {
            this.inStReq = inStReq;
            return this;
        }

        public GetWatchListRsp getStRsp() {
            return outStRsp;
        }

        public GetWatchListResult setStRsp(GetWatchListRsp outStRsp) {
            this.outStRsp = outStRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public GetWatchListResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }
    /**
     * Blocking helper for getWatchDialCategory, built around a zero-permit semaphore.
     */
    private static class SyncGetWatchDialCategoryMethod extends GetWatchDialCategoryBaseMethod {
        private WupException mWupException;
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncGetWatchDialCategoryMethod(String servant_name, AsyncWupOption wup_option) {
            super(servant_name, wup_option);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        /**
         * Error hook: the exception is recorded, then the waiting thread is released.
         */
        @Override
        protected void handleError(int ret_code, String info) {
            mWupException = new WupException(ret_code, info);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Async variant that delivers GetWatchDialCategoryResult to the stored callback.
     */
    private static class AsyncGetWatchDialCategoryMethod extends GetWatchDialCategoryBaseMethod {
        private IGetWatchDialCategoryCallback mGetWatchDialCategoryCallback;

        public AsyncGetWatchDialCategoryMethod(String servant_name,AsyncWupOption wup_option,
                                               IGetWatchDialCategoryCallback getWatchDialCategoryCallback) {
            super(servant_name, wup_option);
            mGetWatchDialCategoryCallback = getWatchDialCategoryCallback;
        }

        /**
         * The error result omits the request and response, leaving them null.
         */
        @Override
        protected void onError(int ret_code, String info) {
            GetWatchDialCategoryResult result = new GetWatchDialCategoryResult(ret_code, info);
            result.setRequestId(getRequestId());
            mGetWatchDialCategoryCallback.onGetWatchDialCategoryCallback(result);
        }

        /**
         * The success result carries the request, the GetWatchDialCategoryrRsp and ret.
         */
        @Override
        protected void onFinished() {
            GetWatchDialCategoryResult result = new GetWatchDialCategoryResult();
            result.setRequestId(getRequestId());
            result.setStReq(getStReq());
            result.setStRsp(getStRsp());
            result.setRet(getRet());
            mGetWatchDialCategoryCallback.onGetWatchDialCategoryCallback(result);
        }
    }

    /**
     * Base for the dial category call; its request and response types keep the declared names
     * ending in rReq and rRsp.
     */
    private static abstract class GetWatchDialCategoryBaseMethod extends AsyncWupMethod {
        public GetWatchDialCategoryBaseMethod(String servant_name, AsyncWupOption wup_option) {
            // getWatchDialCategory is the function name passed to the base class.
            super(servant_name, "getWatchDialCategory", wup_option);
        }

        GetWatchDialCategoryrReq inStReq;
        GetWatchDialCategoryrRsp outStRsp;
        int ret;

        public GetWatchDialCategoryrReq getStReq() {
            return inStReq;
        }

        public void setStReq(GetWatchDialCategoryrReq inStReq) {
            this.inStReq = inStReq;
        }

        public GetWatchDialCategoryrRsp getStRsp() {
            return outStRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket req_packet) {
            req_packet.put("stReq", inStReq);
        }

        /**
         * Decodes ret and the GetWatchDialCategoryrRsp from the reply, with or without prototypes
         * depending on the V3 flag.
         */
        @Override
        protected void fillFieldsByUniPacket(UniPacket resp_packet) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = (Integer)resp_packet.getByClass("", 0);
                outStRsp = (GetWatchDialCategoryrRsp) resp_packet.getByClass("stRsp", new GetWatchDialCategoryrRsp());
            }
            else {
                ret = (Integer)resp_packet.get("");
                outStRsp = (GetWatchDialCategoryrRsp) resp_packet.get("stRsp");
            }
        }
    }

    /**
     * Receives one result per asyncGetWatchDialCategory request.
     */
    public interface IGetWatchDialCategoryCallback {
        void onGetWatchDialCategoryCallback(GetWatchDialCategoryResult result);
    }

    /**
     * Result object; the getStRsp and setStRsp names are used even though the response type ends
     * in rRsp.
     */
    public static class GetWatchDialCategoryResult extends WupBaseResult {
        public GetWatchDialCategoryResult(int ret_code, String info) {
            super(ret_code, info);
        }

        public GetWatchDialCategoryResult() {
        }

        GetWatchDialCategoryrReq inStReq;
        GetWatchDialCategoryrRsp outStRsp;
        int ret;

        public GetWatchDialCategoryrReq getStReq() {
            return inStReq;
        }

        public GetWatchDialCategoryResult setStReq(GetWatchDialCategoryrReq inStReq) {
            this.inStReq = inStReq;
            return this;
        }

        public GetWatchDialCategoryrRsp getStRsp() {
            return outStRsp;
        }

        public GetWatchDialCategoryResult setStRsp(GetWatchDialCategoryrRsp outStRsp) {
            this.outStRsp = outStRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public GetWatchDialCategoryResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }
    /**
     * Blocking helper for getWatchDetailByPkgName.
     */
    private static class SyncGetWatchDetailByPkgNameMethod extends GetWatchDetailByPkgNameBaseMethod {
        private WupException mWupException;
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncGetWatchDetailByPkgNameMethod(String servant_name, AsyncWupOption wup_option) {
            super(servant_name, wup_option);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        /**
         * Stores the failure, then releases the semaphore so the public method can rethrow it.
         */
        @Override
        protected void handleError(int ret_code, String info) {
            mWupException = new WupException(ret_code, info);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Async variant that forwards completions to IGetWatchDetailByPkgNameCallback.
     */
    private static class AsyncGetWatchDetailByPkgNameMethod extends GetWatchDetailByPkgNameBaseMethod {
        private IGetWatchDetailByPkgNameCallback mGetWatchDetailByPkgNameCallback;

        public AsyncGetWatchDetailByPkgNameMethod(String servant_name,AsyncWupOption wup_option,
                                                  IGetWatchDetailByPkgNameCallback getWatchDetailByPkgNameCallback) {
            super(servant_name, wup_option);
            mGetWatchDetailByPkgNameCallback = getWatchDetailByPkgNameCallback;
        }

        /**
         * On error, the callback gets only the code, info and request id.
         */
        @Override
        protected void onError(int ret_code, String info) {
            GetWatchDetailByPkgNameResult result = new GetWatchDetailByPkgNameResult(ret_code, info);
            result.setRequestId(getRequestId());
            mGetWatchDetailByPkgNameCallback.onGetWatchDetailByPkgNameCallback(result);
        }

        /**
         * On success, the callback gets the request, the decoded response and ret.
         */
        @Override
        protected void onFinished() {
            GetWatchDetailByPkgNameResult result = new GetWatchDetailByPkgNameResult();
            result.setRequestId(getRequestId());
            result.setStReq(getStReq());
            result.setStRsp(getStRsp());
            result.setRet(getRet());
            mGetWatchDetailByPkgNameCallback.onGetWatchDetailByPkgNameCallback(result);
        }
    }

    /**
     * Base for the lookup by package name, holding its request and reply fields.
     */
    private static abstract class GetWatchDetailByPkgNameBaseMethod extends AsyncWupMethod {
        public GetWatchDetailByPkgNameBaseMethod(String servant_name, AsyncWupOption wup_option) {
            super(servant_name, "getWatchDetailByPkgName", wup_option);
        }

        GetWatchDetailByPkgNameReq inStReq;
        GetWatchDetailByPkgNameRsp outStRsp;
        int ret;

        public GetWatchDetailByPkgNameReq getStReq() {
            return inStReq;
        }

        public void setStReq(GetWatchDetailByPkgNameReq inStReq) {
            this.inStReq = inStReq;
        }

        public GetWatchDetailByPkgNameRsp getStRsp() {
            return outStRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket req_packet) {
            req_packet.put("stReq", inStReq);
        }

        /**
         * Fills ret and the GetWatchDetailByPkgNameRsp from the reply's empty and stRsp keys.
         */
        @Override
        protected void fillFieldsByUniPacket(UniPacket resp_packet) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = (Integer)resp_packet.getByClass("", 0);
                outStRsp = (GetWatchDetailByPkgNameRsp) resp_packet.getByClass("stRsp", new GetWatchDetailByPkgNameRsp());
            }
            else {
                ret = (Integer)resp_packet.get("");
                outStRsp = (GetWatchDetailByPkgNameRsp) resp_packet.get("stRsp");
            }
        }
    }

    /**
     * Callback for asyncGetWatchDetailByPkgName.
     */
    public interface IGetWatchDetailByPkgNameCallback {
        void onGetWatchDetailByPkgNameCallback(GetWatchDetailByPkgNameResult result);
    }

    /**
     * Result passed to that callback, with chained setters.
     */
    public static class GetWatchDetailByPkgNameResult extends WupBaseResult {
        public GetWatchDetailByPkgNameResult(int ret_code, String info) {
            super(ret_code, info);
        }

        public GetWatchDetailByPkgNameResult() {
        }

        GetWatchDetailByPkgNameReq inStReq;
        GetWatchDetailByPkgNameRsp outStRsp;
        int ret;

        public GetWatchDetailByPkgNameReq getStReq() {
            return inStReq;
        }

        public GetWatchDetailByPkgNameResult setStReq(GetWatchDetailByPkgNameReq inStReq) {
            this.inStReq = inStReq;
            return this;
        }

        public GetWatchDetailByPkgNameRsp getStRsp() {
            return outStRsp;
        }

        public GetWatchDetailByPkgNameResult setStRsp(GetWatchDetailByPkgNameRsp outStRsp) {
            this.outStRsp = outStRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public GetWatchDetailByPkgNameResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }
    /**
     * Blocking helper for getWatchDetail; the semaphore starts empty.
     */
    private static class SyncGetWatchDetailMethod extends GetWatchDetailBaseMethod {
        private WupException mWupException;
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncGetWatchDetailMethod(String servant_name, AsyncWupOption wup_option) {
            super(servant_name, wup_option);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        /**
         * Records the error before release, as in every blocking helper here.
         */
        @Override
        protected void handleError(int ret_code, String info) {
            mWupException = new WupException(ret_code, info);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Async variant for getWatchDetail.
     */
    private static class AsyncGetWatchDetailMethod extends GetWatchDetailBaseMethod {
        private IGetWatchDetailCallback mGetWatchDetailCallback;

        public AsyncGetWatchDetailMethod(String servant_name,AsyncWupOption wup_option,
                                         IGetWatchDetailCallback getWatchDetailCallback) {
            super(servant_name, wup_option);
            mGetWatchDetailCallback = getWatchDetailCallback;
        }

        /**
         * The error result carries no request or response.
         */
        @Override
        protected void onError(int ret_code, String info) {
            GetWatchDetailResult result = new GetWatchDetailResult(ret_code, info);
            result.setRequestId(getRequestId());
            mGetWatchDetailCallback.onGetWatchDetailCallback(result);
        }

        /**
         * The success result is filled from the base-class getters.
         */
        @Override
        protected void onFinished() {
            GetWatchDetailResult result = new GetWatchDetailResult();
            result.setRequestId(getRequestId());
            result.setStReq(getStReq());
            result.setStRsp(getStRsp());
            result.setRet(getRet());
            mGetWatchDetailCallback.onGetWatchDetailCallback(result);
        }
    }

    /**
     * Base for getWatchDetail, fixing the function name and the packet keys.
     */
    private static abstract class GetWatchDetailBaseMethod extends AsyncWupMethod {
        public GetWatchDetailBaseMethod(String servant_name, AsyncWupOption wup_option) {
            super(servant_name, "getWatchDetail", wup_option);
        }

        GetWatchDetailReq inStReq;
        GetWatchDetailRsp outStRsp;
        int ret;

        public GetWatchDetailReq getStReq() {
            return inStReq;
        }

        public void setStReq(GetWatchDetailReq inStReq) {
            this.inStReq = inStReq;
        }

        public GetWatchDetailRsp getStRsp() {
            return outStRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket req_packet) {
            req_packet.put("stReq", inStReq);
        }

        /**
         * ret comes from the empty key and GetWatchDetailRsp from stRsp; in V3 mode each is read
         * against a prototype.
         */
        @Override
        protected void fillFieldsByUniPacket(UniPacket resp_packet) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = (Integer)resp_packet.getByClass("", 0);
                outStRsp = (GetWatchDetailRsp) resp_packet.getByClass("stRsp", new GetWatchDetailRsp());
            }
            else {
                ret = (Integer)resp_packet.get("");
                outStRsp = (GetWatchDetailRsp) resp_packet.get("stRsp");
            }
        }
    }

    /**
     * Invoked once for each asyncGetWatchDetail request.
     */
    public interface IGetWatchDetailCallback {
        void onGetWatchDetailCallback(GetWatchDetailResult result);
    }

    /**
     * Result for getWatchDetail; its fields are package-private.
     */
    public static class GetWatchDetailResult extends WupBaseResult {
        public GetWatchDetailResult(int ret_code, String info) {
            super(ret_code, info);
        }

        public GetWatchDetailResult() {
        }

        GetWatchDetailReq inStReq;
        GetWatchDetailRsp outStRsp;
        int ret;

        public GetWatchDetailReq getStReq() {
            return inStReq;
        }

        public GetWatchDetailResult setStReq(GetWatchDetailReq inStReq) {
            this.inStReq = inStReq;
            return this;
        }

        public GetWatchDetailRsp getStRsp() {
            return outStRsp;
        }

        public GetWatchDetailResult setStRsp(GetWatchDetailRsp outStRsp) {
            this.outStRsp = outStRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public GetWatchDetailResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }
    /**
     * Blocking helper for getPkgRelate.
     */
    private static class SyncGetPkgRelateMethod extends GetPkgRelateBaseMethod {
        private WupException mWupException;
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncGetPkgRelateMethod(String servant_name, AsyncWupOption wup_option) {
            super(servant_name, wup_option);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        /**
         * Error hook: store the exception, then release the waiter.
         */
        @Override
        protected void handleError(int ret_code, String info) {
            mWupException = new WupException(ret_code, info);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Async variant reporting GetPkgRelateResult.
     */
    private static class AsyncGetPkgRelateMethod extends GetPkgRelateBaseMethod {
        private IGetPkgRelateCallback mGetPkgRelateCallback;

        public AsyncGetPkgRelateMethod(String servant_name,AsyncWupOption wup_option,
                                       IGetPkgRelateCallback getPkgRelateCallback) {
            super(servant_name, wup_option);
            mGetPkgRelateCallback = getPkgRelateCallback;
        }

        /**
         * The error result has null request and response fields.
         */
        @Override
        protected void onError(int ret_code, String info) {
            GetPkgRelateResult result = new GetPkgRelateResult(ret_code, info);
            result.setRequestId(getRequestId());
            mGetPkgRelateCallback.onGetPkgRelateCallback(result);
        }

        /**
         * The success result holds the GetPkgRelateInfoReq, the GetPkgRelateInfoRsp and ret.
         */
        @Override
        protected void onFinished() {
            GetPkgRelateResult result = new GetPkgRelateResult();
            result.setRequestId(getRequestId());
            result.setStReq(getStReq());
            result.setStRsp(getStRsp());
            result.setRet(getRet());
            mGetPkgRelateCallback.onGetPkgRelateCallback(result);
        }
    }

    /**
     * Base for getPkgRelate; the request and response types carry Info in their names while the
     * function name does not.
     */
    private static abstract class GetPkgRelateBaseMethod extends AsyncWupMethod {
        public GetPkgRelateBaseMethod(String servant_name, AsyncWupOption wup_option) {
            super(servant_name, "getPkgRelate", wup_option);
        }

        GetPkgRelateInfoReq inStReq;
        GetPkgRelateInfoRsp outStRsp;
        int ret;

        public GetPkgRelateInfoReq getStReq() {
            return inStReq;
        }

        public void setStReq(GetPkgRelateInfoReq inStReq) {
            this.inStReq = inStReq;
        }

        public GetPkgRelateInfoRsp getStRsp() {
            return outStRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket req_packet) {
            req_packet.put("stReq", inStReq);
        }

        /**
         * Decodes ret and GetPkgRelateInfoRsp, using prototypes when isUseUniPacketV3 is true.
         */
        @Override
        protected void fillFieldsByUniPacket(UniPacket resp_packet) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = (Integer)resp_packet.getByClass("", 0);
                outStRsp = (GetPkgRelateInfoRsp) resp_packet.getByClass("stRsp", new GetPkgRelateInfoRsp());
            }
            else {
                ret = (Integer)resp_packet.get("");
                outStRsp = (GetPkgRelateInfoRsp) resp_packet.get("stRsp");
            }
        }
    }

    /**
     * Callback for asyncGetPkgRelate.
     */
    public interface IGetPkgRelateCallback {
        void onGetPkgRelateCallback(GetPkgRelateResult result);
    }

    /**
     * Result for getPkgRelate, filled by chained setters on success.
     */
    public static class GetPkgRelateResult extends WupBaseResult {
        public GetPkgRelateResult(int ret_code, String info) {
            super(ret_code, info);
        }

        public GetPkgRelateResult() {
        }

        GetPkgRelateInfoReq inStReq;
        GetPkgRelateInfoRsp outStRsp;
        int ret;

        public GetPkgRelateInfoReq getStReq() {
            return inStReq;
        }

        public GetPkgRelateResult setStReq(GetPkgRelateInfoReq inStReq) {
            this.inStReq = inStReq;
            return this;
        }

        public GetPkgRelateInfoRsp getStRsp() {
            return outStRsp;
        }

        public GetPkgRelateResult setStRsp(GetPkgRelateInfoRsp outStRsp) {
            this.outStRsp = outStRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public GetPkgRelateResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }
    /**
     * Blocking helper for getPkgInfoBatch.
     */
    private static class SyncGetPkgInfoBatchMethod extends GetPkgInfoBatchBaseMethod {
        private WupException mWupException;
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncGetPkgInfoBatchMethod(String servant_name, AsyncWupOption wup_option) {
            super(servant_name, wup_option);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        /**
         * Stores the error and releases the semaphore.
         */
        @Override
        protected void handleError(int ret_code, String info) {
            mWupException = new WupException(ret_code, info);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Async variant for getPkgInfoBatch.
     */
    private static class AsyncGetPkgInfoBatchMethod extends GetPkgInfoBatchBaseMethod {
        private IGetPkgInfoBatchCallback mGetPkgInfoBatchCallback;

        public AsyncGetPkgInfoBatchMethod(String servant_name,AsyncWupOption wup_option,
                                          IGetPkgInfoBatchCallback getPkgInfoBatchCallback) {
            super(servant_name, wup_option);
            mGetPkgInfoBatchCallback = getPkgInfoBatchCallback;
        }

        /**
         * The error result carries only the code, info and request id.
         */
        @Override
        protected void onError(int ret_code, String info) {
            GetPkgInfoBatchResult result = new GetPkgInfoBatchResult(ret_code, info);
            result.setRequestId(getRequestId());
            mGetPkgInfoBatchCallback.onGetPkgInfoBatchCallback(result);
        }

        /**
         * The success result copies the request, response and ret.
         */
        @Override
        protected void onFinished() {
            GetPkgInfoBatchResult result = new GetPkgInfoBatchResult();
            result.setRequestId(getRequestId());
            result.setStReq(getStReq());
            result.setStRsp(getStRsp());
            result.setRet(getRet());
            mGetPkgInfoBatchCallback.onGetPkgInfoBatchCallback(result);
        }
    }

    /**
     * Base for getPkgInfoBatch with the standard stReq/stRsp keys.
     */
    private static abstract class GetPkgInfoBatchBaseMethod extends AsyncWupMethod {
        public GetPkgInfoBatchBaseMethod(String servant_name, AsyncWupOption wup_option) {
            super(servant_name, "getPkgInfoBatch", wup_option);
        }

        GetPkgInfoBatchReq inStReq;
        GetPkgInfoBatchRsp outStRsp;
        int ret;

        public GetPkgInfoBatchReq getStReq() {
            return inStReq;
        }

        public void setStReq(GetPkgInfoBatchReq inStReq) {
            this.inStReq = inStReq;
        }

        public GetPkgInfoBatchRsp getStRsp() {
            return outStRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket req_packet) {
            req_packet.put("stReq", inStReq);
        }

        /**
         * Reads ret and GetPkgInfoBatchRsp from the reply; the V3 flag selects prototype-based
         * decoding.
         */
        @Override
        protected void fillFieldsByUniPacket(UniPacket resp_packet) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = (Integer)resp_packet.getByClass("", 0);
                outStRsp = (GetPkgInfoBatchRsp) resp_packet.getByClass("stRsp", new GetPkgInfoBatchRsp());
            }
            else {
                ret = (Integer)resp_packet.get("");
                outStRsp = (GetPkgInfoBatchRsp) resp_packet.get("stRsp");
            }
        }
    }

    /**
     * Receives results for asyncGetPkgInfoBatch.
     */
    public interface IGetPkgInfoBatchCallback {
        void onGetPkgInfoBatchCallback(GetPkgInfoBatchResult result);
    }

    /**
     * Result for getPkgInfoBatch.
     */
    public static class GetPkgInfoBatchResult extends WupBaseResult {
        public GetPkgInfoBatchResult(int ret_code, String info) {
            super(ret_code, info);
        }

        public GetPkgInfoBatchResult() {
        }

        GetPkgInfoBatchReq inStReq;
        GetPkgInfoBatchRsp outStRsp;
        int ret;

        public GetPkgInfoBatchReq getStReq() {
            return inStReq;
        }

        public GetPkgInfoBatchResult setStReq(GetPkgInfoBatchReq inStReq) {
            this.inStReq = inStReq;
            return this;
        }

        public GetPkgInfoBatchRsp getStRsp() {
            return outStRsp;
        }

        public GetPkgInfoBatchResult setStRsp(GetPkgInfoBatchRsp outStRsp) {
            this.outStRsp = outStRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public GetPkgInfoBatchResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }
    /**
     * Blocking helper for getMusicList; the wait and error handling match the other helpers.
     */
    private static class SyncGetMusicListMethod extends GetMusicListBaseMethod {
        private WupException mWupException;
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncGetMusicListMethod(String servant_name, AsyncWupOption wup_option) {
            super(servant_name, wup_option);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        /**
         * Stores the failure before waking the waiting thread.
         */
        @Override
        protected void handleError(int ret_code, String info) {
            mWupException = new WupException(ret_code, info);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Async variant for getMusicList; it calls setRsp rather than setStRsp when filling the
     * result.
     */
    private static class AsyncGetMusicListMethod extends GetMusicListBaseMethod {
        private IGetMusicListCallback mGetMusicListCallback;

        public AsyncGetMusicListMethod(String servant_name,AsyncWupOption wup_option,
                                       IGetMusicListCallback getMusicListCallback) {
            super(servant_name, wup_option);
            mGetMusicListCallback = getMusicListCallback;
        }

        @Override
        protected void onError(int ret_code, String info) {
            GetMusicListResult result = new GetMusicListResult(ret_code, info);
            result.setRequestId(getRequestId());
            mGetMusicListCallback.onGetMusicListCallback(result);
        }

        /**
         * Success copies the request, the response from getRsp and ret into the result.
         */
        @Override
        protected void onFinished() {
            GetMusicListResult result = new GetMusicListResult();
            result.setRequestId(getRequestId());
            result.setStReq(getStReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mGetMusicListCallback.onGetMusicListCallback(result);
        }
    }

    /**
     * Base for getMusicList; it is the only base here whose response key is rsp rather than stRsp.
     */
    private static abstract class GetMusicListBaseMethod extends AsyncWupMethod {
        public GetMusicListBaseMethod(String servant_name, AsyncWupOption wup_option) {
            super(servant_name, "getMusicList", wup_option);
        }

        GetMusicListReq inStReq;
        /**
         * Named outRsp, and read under rsp, to match the reply layout for this call.
         */
        GetMusicListRsp outRsp;
        int ret;

        public GetMusicListReq getStReq() {
            return inStReq;
        }

        public void setStReq(GetMusicListReq inStReq) {
            this.inStReq = inStReq;
        }

        public GetMusicListRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket req_packet) {
            req_packet.put("stReq", inStReq);
        }

        /**
         * Both branches read the response under rsp; a reply that stored it under stRsp would
         * leave outRsp unset here.
         */
        @Override
        protected void fillFieldsByUniPacket(UniPacket resp_packet) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = (Integer)resp_packet.getByClass("", 0);
                // V3 path: ret uses prototype 0 and the response uses a new GetMusicListRsp.
                outRsp = (GetMusicListRsp) resp_packet.getByClass("rsp", new GetMusicListRsp());
            }
            else {
                ret = (Integer)resp_packet.get("");
                // Non-V3 path: the same keys, rsp and the empty string, read without prototypes.
                outRsp = (GetMusicListRsp) resp_packet.get("rsp");
            }
        }
    }

    public interface IGetMusicListCallback {
        void onGetMusicListCallback(GetMusicListResult result);
    }

    /**
     * Result for getMusicList; its accessors are getRsp and setRsp.
     */
    public static class GetMusicListResult extends WupBaseResult {
        public GetMusicListResult(int ret_code, String info) {
            super(ret_code, info);
        }

        public GetMusicListResult() {
        }

        GetMusicListReq inStReq;
        GetMusicListRsp outRsp;
        int ret;

        public GetMusicListReq getStReq() {
            return inStReq;
        }

        public GetMusicListResult setStReq(GetMusicListReq inStReq) {
            this.inStReq = inStReq;
            return this;
        }

        /**
         * Returns the response taken from the rsp key.
         */
        public GetMusicListRsp getRsp() {
            return outRsp;
        }

        /**
         * Stores the response and returns this for chaining.
         */
        public GetMusicListResult setRsp(GetMusicListRsp outRsp) {
            this.outRsp = outRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public GetMusicListResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }
    /**
     * Blocking helper for getMoreInfo.
     */
    private static class SyncGetMoreInfoMethod extends GetMoreInfoBaseMethod {
        private WupException mWupException;
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncGetMoreInfoMethod(String servant_name, AsyncWupOption wup_option) {
            super(servant_name, wup_option);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        /**
         * Records the failure, then releases the semaphore.
         */
        @Override
        protected void handleError(int ret_code, String info) {
            mWupException = new WupException(ret_code, info);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Async variant for getMoreInfo.
     */
    private static class AsyncGetMoreInfoMethod extends GetMoreInfoBaseMethod {
        private IGetMoreInfoCallback mGetMoreInfoCallback;

        public AsyncGetMoreInfoMethod(String servant_name,AsyncWupOption wup_option,
                                      IGetMoreInfoCallback getMoreInfoCallback) {
            super(servant_name, wup_option);
            mGetMoreInfoCallback = getMoreInfoCallback;
        }

        /**
         * The error result keeps the request and response null.
         */
        @Override
        protected void onError(int ret_code, String info) {
            GetMoreInfoResult result = new GetMoreInfoResult(ret_code, info);
            result.setRequestId(getRequestId());
            mGetMoreInfoCallback.onGetMoreInfoCallback(result);
        }

        /**
         * The success result carries the request, response and ret.
         */
        @Override
        protected void onFinished() {
            GetMoreInfoResult result = new GetMoreInfoResult();
            result.setRequestId(getRequestId());
            result.setStReq(getStReq());
            result.setStRsp(getStRsp());
            result.setRet(getRet());
            mGetMoreInfoCallback.onGetMoreInfoCallback(result);
        }
    }

    /**
     * Base for getMoreInfo.
     */
    private static abstract class GetMoreInfoBaseMethod extends AsyncWupMethod {
        public GetMoreInfoBaseMethod(String servant_name, AsyncWupOption wup_option) {
            super(servant_name, "getMoreInfo", wup_option);
        }

        GetMoreInfoReq inStReq;
        GetMoreInfoRsp outStRsp;
        int ret;

        public GetMoreInfoReq getStReq() {
            return inStReq;
        }

        public void setStReq(GetMoreInfoReq inStReq) {
            this.inStReq = inStReq;
        }

        public GetMoreInfoRsp getStRsp() {
            return outStRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket req_packet) {
            req_packet.put("stReq", inStReq);
        }

        /**
         * Reads ret and GetMoreInfoRsp under the empty and stRsp keys.
         */
        @Override
        protected void fillFieldsByUniPacket(UniPacket resp_packet) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = (Integer)resp_packet.getByClass("", 0);
                outStRsp = (GetMoreInfoRsp) resp_packet.getByClass("stRsp", new GetMoreInfoRsp());
            }
            else {
                ret = (Integer)resp_packet.get("");
                outStRsp = (GetMoreInfoRsp) resp_packet.get("stRsp");
            }
        }
    }

    /**
     * Callback for asyncGetMoreInfo.
     */
    public interface IGetMoreInfoCallback {
        void onGetMoreInfoCallback(GetMoreInfoResult result);
    }

    /**
     * Result for getMoreInfo.
     */
    public static class GetMoreInfoResult extends WupBaseResult {
        public GetMoreInfoResult(int ret_code, String info) {
            super(ret_code, info);
        }

        public GetMoreInfoResult() {
        }

        GetMoreInfoReq inStReq;
        GetMoreInfoRsp outStRsp;
        int ret;

        public GetMoreInfoReq getStReq() {
            return inStReq;
        }

        public GetMoreInfoResult setStReq(GetMoreInfoReq inStReq) {
            this.inStReq = inStReq;
            return this;
        }

        public GetMoreInfoRsp getStRsp() {
            return outStRsp;
        }

        public GetMoreInfoResult setStRsp(GetMoreInfoRsp outStRsp) {
            this.outStRsp = outStRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public GetMoreInfoResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }
    /**
     * Blocking helper for getLTOFileInfo.
     */
    private static class SyncGetLTOFileInfoMethod extends GetLTOFileInfoBaseMethod {
        private WupException mWupException;
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncGetLTOFileInfoMethod(String servant_name, AsyncWupOption wup_option) {
            super(servant_name, wup_option);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        /**
         * Error hook: store, then release.
         */
        @Override
        protected void handleError(int ret_code, String info) {
            mWupException = new WupException(ret_code, info);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Async variant for getLTOFileInfo.
     */
    private static class AsyncGetLTOFileInfoMethod extends GetLTOFileInfoBaseMethod {
        private IGetLTOFileInfoCallback mGetLTOFileInfoCallback;

        public AsyncGetLTOFileInfoMethod(String servant_name,AsyncWupOption wup_option,
                                         IGetLTOFileInfoCallback getLTOFileInfoCallback) {
            super(servant_name, wup_option);
            mGetLTOFileInfoCallback = getLTOFileInfoCallback;
        }

        /**
         * The error result has only the code, info and request id.
         */
        @Override
        protected void onError(int ret_code, String info) {
            GetLTOFileInfoResult result = new GetLTOFileInfoResult(ret_code, info);
            result.setRequestId(getRequestId());
            mGetLTOFileInfoCallback.onGetLTOFileInfoCallback(result);
        }

        /**
         * The success result copies the request, the GetLTOFileInfoRsp and ret.
         */
        @Override
        protected void onFinished() {
            GetLTOFileInfoResult result = new GetLTOFileInfoResult();
            result.setRequestId(getRequestId());
            result.setStReq(getStReq());
            result.setStRsp(getStRsp());
            result.setRet(getRet());
            mGetLTOFileInfoCallback.onGetLTOFileInfoCallback(result);
        }
    }

    /**
     * Base for getLTOFileInfo.
     */
    private static abstract class GetLTOFileInfoBaseMethod extends AsyncWupMethod {
        public GetLTOFileInfoBaseMethod(String servant_name, AsyncWupOption wup_option) {
            super(servant_name, "getLTOFileInfo", wup_option);
        }

        GetLTOFileInfoReq inStReq;
        GetLTOFileInfoRsp outStRsp;
        int ret;

        public GetLTOFileInfoReq getStReq() {
            return inStReq;
        }

        public void setStReq(GetLTOFileInfoReq inStReq) {
            this.inStReq = inStReq;
        }

        public GetLTOFileInfoRsp getStRsp() {
            return outStRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket req_packet) {
            req_packet.put("stReq", inStReq);
        }

        /**
         * Decodes ret and GetLTOFileInfoRsp; V3 mode supplies prototypes.
         */
        @Override
        protected void fillFieldsByUniPacket(UniPacket resp_packet) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = (Integer)resp_packet.getByClass("", 0);
                outStRsp = (GetLTOFileInfoRsp) resp_packet.getByClass("stRsp", new GetLTOFileInfoRsp());
            }
            else {
                ret = (Integer)resp_packet.get("");
                outStRsp = (GetLTOFileInfoRsp) resp_packet.get("stRsp");
            }
        }
    }

    /**
     * Callback for asyncGetLTOFileInfo.
     */
    public interface IGetLTOFileInfoCallback {
        void onGetLTOFileInfoCallback(GetLTOFileInfoResult result);
    }

    /**
     * Result for getLTOFileInfo.
     */
    public static class GetLTOFileInfoResult extends WupBaseResult {
        public GetLTOFileInfoResult(int ret_code, String info) {
            super(ret_code, info);
        }

        public GetLTOFileInfoResult() {
        }

        GetLTOFileInfoReq inStReq;
        GetLTOFileInfoRsp outStRsp;
        int ret;

        public GetLTOFileInfoReq getStReq() {
            return inStReq;
        }

        public GetLTOFileInfoResult setStReq(GetLTOFileInfoReq inStReq) {
            this.inStReq = inStReq;
            return this;
        }

        public GetLTOFileInfoRsp getStRsp() {
            return outStRsp;
        }

        public GetLTOFileInfoResult setStRsp(GetLTOFileInfoRsp outStRsp) {
            this.outStRsp = outStRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public GetLTOFileInfoResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }
    /**
     * Blocking helper for getDeviceTip.
     */
    private static class SyncGetDeviceTipMethod extends GetDeviceTipBaseMethod {
        private WupException mWupException;
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncGetDeviceTipMethod(String servant_name, AsyncWupOption wup_option) {
            super(servant_name, wup_option);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        /**
         * Stores the exception before release so the waiter observes it.
         */
        @Override
        protected void handleError(int ret_code, String info) {
            mWupException = new WupException(ret_code, info);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Async variant for getDeviceTip.
     */
    private static class AsyncGetDeviceTipMethod extends GetDeviceTipBaseMethod {
        private IGetDeviceTipCallback mGetDeviceTipCallback;

        public AsyncGetDeviceTipMethod(String servant_name,AsyncWupOption wup_option,
                                       IGetDeviceTipCallback getDeviceTipCallback) {
            super(servant_name, wup_option);
            mGetDeviceTipCallback = getDeviceTipCallback;
        }

        /**
         * The error result leaves the request and response null.
         */
        @Override
        protected void onError(int ret_code, String info) {
            GetDeviceTipResult result = new GetDeviceTipResult(ret_code, info);
            result.setRequestId(getRequestId());
            mGetDeviceTipCallback.onGetDeviceTipCallback(result);
        }

        /**
         * The success result is filled from the base getters.
         */
        @Override
        protected void onFinished() {
            GetDeviceTipResult result = new GetDeviceTipResult();
            result.setRequestId(getRequestId());
            result.setStReq(getStReq());
            result.setStRsp(getStRsp());
            result.setRet(getRet());
            mGetDeviceTipCallback.onGetDeviceTipCallback(result);
        }
    }

    /**
     * Base for getDeviceTip.
     */
    private static abstract class GetDeviceTipBaseMethod extends AsyncWupMethod {
        public GetDeviceTipBaseMethod(String servant_name, AsyncWupOption wup_option) {
            super(servant_name, "getDeviceTip", wup_option);
        }

        GetDeviceTipReq inStReq;
        GetDeviceTipRsp outStRsp;
        int ret;

        public GetDeviceTipReq getStReq() {
            return inStReq;
        }

        public void setStReq(GetDeviceTipReq inStReq) {
            this.inStReq = inStReq;
        }

        public GetDeviceTipRsp getStRsp() {
            return outStRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket req_packet) {
            req_packet.put("stReq", inStReq);
        }

        /**
         * Reads ret and GetDeviceTipRsp from the reply, choosing the accessor by the V3 flag.
         */
        @Override
        protected void fillFieldsByUniPacket(UniPacket resp_packet) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = (Integer)resp_packet.getByClass("", 0);
                outStRsp = (GetDeviceTipRsp) resp_packet.getByClass("stRsp", new GetDeviceTipRsp());
            }
            else {
                ret = (Integer)resp_packet.get("");
                outStRsp = (GetDeviceTipRsp) resp_packet.get("stRsp");
            }
        }
    }

    /**
     * Callback for asyncGetDeviceTip.
     */
    public interface IGetDeviceTipCallback {
        void onGetDeviceTipCallback(GetDeviceTipResult result);
    }

    /**
     * Result for getDeviceTip.
     */
    public static class GetDeviceTipResult extends WupBaseResult {
        public GetDeviceTipResult(int ret_code, String info) {
            super(ret_code, info);
        }

        public GetDeviceTipResult() {
        }

        GetDeviceTipReq inStReq;
        GetDeviceTipRsp outStRsp;
        int ret;

        public GetDeviceTipReq getStReq() {
            return inStReq;
        }

        public GetDeviceTipResult setStReq(GetDeviceTipReq inStReq) {
            this.inStReq = inStReq;
            return this;
        }

        public GetDeviceTipRsp getStRsp() {
            return outStRsp;
        }

        public GetDeviceTipResult setStRsp(GetDeviceTipRsp outStRsp) {
            this.outStRsp = outStRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public GetDeviceTipResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }
    /**
     * Blocking helper for getDevicePairList.
     */
    private static class SyncGetDevicePairListMethod extends GetDevicePairListBaseMethod {
        private WupException mWupException;
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncGetDevicePairListMethod(String servant_name, AsyncWupOption wup_option) {
            super(servant_name, wup_option);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        /**
         * Records the error and wakes the waiting thread.
         */
        @Override
        protected void handleError(int ret_code, String info) {
            mWupException = new WupException(ret_code, info);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Async variant for getDevicePairList.
     */
    private static class AsyncGetDevicePairListMethod extends GetDevicePairListBaseMethod {
        private IGetDevicePairListCallback mGetDevicePairListCallback;

        public AsyncGetDevicePairListMethod(String servant_name,AsyncWupOption wup_option,
                                            IGetDevicePairListCallback getDevicePairListCallback) {
            super(servant_name, wup_option);
            mGetDevicePairListCallback = getDevicePairListCallback;
        }

        /**
         * The error result holds only the code and info plus the request id.
         */
        @Override
        protected void onError(int ret_code, String info) {
            GetDevicePairListResult result = new GetDevicePairListResult(ret_code, info);
            result.setRequestId(getRequestId());
            mGetDevicePairListCallback.onGetDevicePairListCallback(result);
        }

        /**
         * The success result holds the request, the GetDevicePairListRsp and ret.
         */
        @Override
        protected void onFinished() {
            GetDevicePairListResult result = new GetDevicePairListResult();
            result.setRequestId(getRequestId());
            result.setStReq(getStReq());
            result.setStRsp(getStRsp());
            result.setRet(getRet());
            mGetDevicePairListCallback.onGetDevicePairListCallback(result);
        }
    }

    /**
     * Base for getDevicePairList.
     */
    private static abstract class GetDevicePairListBaseMethod extends AsyncWupMethod {
        public GetDevicePairListBaseMethod(String servant_name, AsyncWupOption wup_option) {
            super(servant_name, "getDevicePairList", wup_option);
        }

        GetDevicePairListReq inStReq;
        GetDevicePairListRsp outStRsp;
        int ret;

        public GetDevicePairListReq getStReq() {
            return inStReq;
        }

        public void setStReq(GetDevicePairListReq inStReq) {
            this.inStReq = inStReq;
        }

        public GetDevicePairListRsp getStRsp() {
            return outStRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket req_packet) {
            req_packet.put("stReq", inStReq);
        }

        /**
         * Decodes ret and GetDevicePairListRsp from the empty and stRsp keys.
         */
        @Override
        protected void fillFieldsByUniPacket(UniPacket resp_packet) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = (Integer)resp_packet.getByClass("", 0);
                outStRsp = (GetDevicePairListRsp) resp_packet.getByClass("stRsp", new GetDevicePairListRsp());
            }
            else {
                ret = (Integer)resp_packet.get("");
                outStRsp = (GetDevicePairListRsp) resp_packet.get("stRsp");
            }
        }
    }

    /**
     * Callback for asyncGetDevicePairList.
     */
    public interface IGetDevicePairListCallback {
        void onGetDevicePairListCallback(GetDevicePairListResult result);
    }

    /**
     * Result for getDevicePairList.
     */
    public static class GetDevicePairListResult extends WupBaseResult {
        public GetDevicePairListResult(int ret_code, String info) {
            super(ret_code, info);
        }

        public GetDevicePairListResult() {
        }

        GetDevicePairListReq inStReq;
        GetDevicePairListRsp outStRsp;
        int ret;

        public GetDevicePairListReq getStReq() {
            return inStReq;
        }

        public GetDevicePairListResult setStReq(GetDevicePairListReq inStReq) {
            this.inStReq = inStReq;
            return this;
        }

        public GetDevicePairListRsp getStRsp() {
            return outStRsp;
        }

        public GetDevicePairListResult setStRsp(GetDevicePairListRsp outStRsp) {
            this.outStRsp = outStRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public GetDevicePairListResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }
    /**
     * Blocking helper for getDeviceInfo.
     */
    private static class SyncGetDeviceInfoMethod extends GetDeviceInfoBaseMethod {
        private WupException mWupException;
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncGetDeviceInfoMethod(String servant_name, AsyncWupOption wup_option) {
            super(servant_name, wup_option);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        /**
         * Error hook: the exception is saved before the semaphore release.
         */
        @Override
        protected void handleError(int ret_code, String info) {
            mWupException = new WupException(ret_code, info);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Async variant for getDeviceInfo.
     */
    private static class AsyncGetDeviceInfoMethod extends GetDeviceInfoBaseMethod {
        private IGetDeviceInfoCallback mGetDeviceInfoCallback;

        public AsyncGetDeviceInfoMethod(String servant_name,AsyncWupOption wup_option,
                                        IGetDeviceInfoCallback getDeviceInfoCallback) {
            super(servant_name, wup_option);
            mGetDeviceInfoCallback = getDeviceInfoCallback;
        }

        /**
         * The error result carries null request and response.
         */
        @Override
        protected void onError(int ret_code, String info) {
            GetDeviceInfoResult result = new GetDeviceInfoResult(ret_code, info);
            result.setRequestId(getRequestId());
            mGetDeviceInfoCallback.onGetDeviceInfoCallback(result);
        }

        /**
         * The success result copies the request, response and ret.
         */
        @Override
        protected void onFinished() {
            GetDeviceInfoResult result = new GetDeviceInfoResult();
            result.setRequestId(getRequestId());
            result.setStReq(getStReq());
            result.setStRsp(getStRsp());
            result.setRet(getRet());
            mGetDeviceInfoCallback.onGetDeviceInfoCallback(result);
        }
    }

    /**
     * Base for getDeviceInfo.
     */
    private static abstract class GetDeviceInfoBaseMethod extends AsyncWupMethod {
        public GetDeviceInfoBaseMethod(String servant_name, AsyncWupOption wup_option) {
            super(servant_name, "getDeviceInfo", wup_option);
        }

        GetDeviceInfoReq inStReq;
        GetDeviceInfoRsp outStRsp;
        int ret;

        public GetDeviceInfoReq getStReq() {
            return inStReq;
        }

        public void setStReq(GetDeviceInfoReq inStReq) {
            this.inStReq = inStReq;
        }

        public GetDeviceInfoRsp getStRsp() {
            return outStRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket req_packet) {
            req_packet.put("stReq", inStReq);
        }

        /**
         * Fills ret and GetDeviceInfoRsp; prototypes are used only in V3 mode.
         */
        @Override
        protected void fillFieldsByUniPacket(UniPacket resp_packet) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = (Integer)resp_packet.getByClass("", 0);
                outStRsp = (GetDeviceInfoRsp) resp_packet.getByClass("stRsp", new GetDeviceInfoRsp());
            }
            else {
                ret = (Integer)resp_packet.get("");
                outStRsp = (GetDeviceInfoRsp) resp_packet.get("stRsp");
            }
        }
    }

    /**
     * Callback for asyncGetDeviceInfo.
     */
    public interface IGetDeviceInfoCallback {
        void onGetDeviceInfoCallback(GetDeviceInfoResult result);
    }

    /**
     * Result for getDeviceInfo.
     */
    public static class GetDeviceInfoResult extends WupBaseResult {
        public GetDeviceInfoResult(int ret_code, String info) {
            super(ret_code, info);
        }

        public GetDeviceInfoResult() {
        }

        GetDeviceInfoReq inStReq;
        GetDeviceInfoRsp outStRsp;
        int ret;

        public GetDeviceInfoReq getStReq() {
            return inStReq;
        }

        public GetDeviceInfoResult setStReq(GetDeviceInfoReq inStReq) {
            this.inStReq = inStReq;
            return this;
        }

        public GetDeviceInfoRsp getStRsp() {
            return outStRsp;
        }

        public GetDeviceInfoResult setStRsp(GetDeviceInfoRsp outStRsp) {
            this.outStRsp = outStRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public GetDeviceInfoResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }
    /**
     * Blocking helper for getDetailURL.
     */
    private static class SyncGetDetailURLMethod extends GetDetailURLBaseMethod {
        private WupException mWupException;
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncGetDetailURLMethod(String servant_name, AsyncWupOption wup_option) {
            super(servant_name, wup_option);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        /**
         * Stores the failure before releasing.
         */
        @Override
        protected void handleError(int ret_code, String info) {
            mWupException = new WupException(ret_code, info);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Async variant for getDetailURL.
     */
    private static class AsyncGetDetailURLMethod extends GetDetailURLBaseMethod {
        private IGetDetailURLCallback mGetDetailURLCallback;

        public AsyncGetDetailURLMethod(String servant_name,AsyncWupOption wup_option,
                                       IGetDetailURLCallback getDetailURLCallback) {
            super(servant_name, wup_option);
            mGetDetailURLCallback = getDetailURLCallback;
        }

        /**
         * The error result has only the code, info and request id.
         */
        @Override
        protected void onError(int ret_code, String info) {
            GetDetailURLResult result = new GetDetailURLResult(ret_code, info);
            result.setRequestId(getRequestId());
            mGetDetailURLCallback.onGetDetailURLCallback(result);
        }

        /**
         * The success result carries the request, the GetDetailURLRsp and ret.
         */
        @Override
        protected void onFinished() {
            GetDetailURLResult result = new GetDetailURLResult();
            result.setRequestId(getRequestId());
            result.setStReq(getStReq());
            result.setStRsp(getStRsp());
            result.setRet(getRet());
            mGetDetailURLCallback.onGetDetailURLCallback(result);
        }
    }

    /**
     * Base for getDetailURL.
     */
    private static abstract class GetDetailURLBaseMethod extends AsyncWupMethod {
        public GetDetailURLBaseMethod(String servant_name, AsyncWupOption wup_option) {
            super(servant_name, "getDetailURL", wup_option);
        }

        GetDetailURLReq inStReq;
        GetDetailURLRsp outStRsp;
        int ret;

        public GetDetailURLReq getStReq() {
            return inStReq;
        }

        public void setStReq(GetDetailURLReq inStReq) {
            this.inStReq = inStReq;
        }

        public GetDetailURLRsp getStRsp() {
            return outStRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket req_packet) {
            req_packet.put("stReq", inStReq);
        }

        /**
         * Reads ret and GetDetailURLRsp under the empty and stRsp keys.
         */
        @Override
        protected void fillFieldsByUniPacket(UniPacket resp_packet) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = (Integer)resp_packet.getByClass("", 0);
                outStRsp = (GetDetailURLRsp) resp_packet.getByClass("stRsp", new GetDetailURLRsp());
            }
            else {
                ret = (Integer)resp_packet.get("");
                outStRsp = (GetDetailURLRsp) resp_packet.get("stRsp");
            }
        }
    }

    /**
     * Callback for asyncGetDetailURL.
     */
    public interface IGetDetailURLCallback {
        void onGetDetailURLCallback(GetDetailURLResult result);
    }

    /**
     * Result for getDetailURL.
     */
    public static class GetDetailURLResult extends WupBaseResult {
        public GetDetailURLResult(int ret_code, String info) {
            super(ret_code, info);
        }

        public GetDetailURLResult() {
        }

        GetDetailURLReq inStReq;
        GetDetailURLRsp outStRsp;
        int ret;

        public GetDetailURLReq getStReq() {
            return inStReq;
        }

        public GetDetailURLResult setStReq(GetDetailURLReq inStReq) {
            this.inStReq = inStReq;
            return this;
        }

        public GetDetailURLRsp getStRsp() {
            return outStRsp;
        }

        public GetDetailURLResult setStRsp(GetDetailURLRsp outStRsp) {
            this.outStRsp = outStRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public GetDetailURLResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }
    /**
     * Blocking helper for getDefaultWatchDialICON.
     */
    private static class SyncGetDefaultWatchDialICONMethod extends GetDefaultWatchDialICONBaseMethod {
        private WupException mWupException;
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncGetDefaultWatchDialICONMethod(String servant_name, AsyncWupOption wup_option) {
            super(servant_name, wup_option);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        /**
         * Records the error, then releases the waiter.
         */
        @Override
        protected void handleError(int ret_code, String info) {
            mWupException = new WupException(ret_code, info);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Async variant for getDefaultWatchDialICON.
     */
    private static class AsyncGetDefaultWatchDialICONMethod extends GetDefaultWatchDialICONBaseMethod {
        private IGetDefaultWatchDialICONCallback mGetDefaultWatchDialICONCallback;

        public AsyncGetDefaultWatchDialICONMethod(String servant_name,AsyncWupOption wup_option,
                                                  IGetDefaultWatchDialICONCallback getDefaultWatchDialICONCallback) {
            super(servant_name, wup_option);
            mGetDefaultWatchDialICONCallback = getDefaultWatchDialICONCallback;
        }

        /**
         * The error result leaves the request and response unset.
         */
        @Override
        protected void onError(int ret_code, String info) {
            GetDefaultWatchDialICONResult result = new GetDefaultWatchDialICONResult(ret_code, info);
            result.setRequestId(getRequestId());
            mGetDefaultWatchDialICONCallback.onGetDefaultWatchDialICONCallback(result);
        }

        /**
         * The success result is filled from the base-class getters.
         */
        @Override
        protected void onFinished() {
            GetDefaultWatchDialICONResult result = new GetDefaultWatchDialICONResult();
            result.setRequestId(getRequestId());
            result.setStReq(getStReq());
            result.setStRsp(getStRsp());
            result.setRet(getRet());
            mGetDefaultWatchDialICONCallback.onGetDefaultWatchDialICONCallback(result);
        }
    }

    /**
     * Base for getDefaultWatchDialICON.
     */
    private static abstract class GetDefaultWatchDialICONBaseMethod extends AsyncWupMethod {
        public GetDefaultWatchDialICONBaseMethod(String servant_name, AsyncWupOption wup_option) {
            super(servant_name, "getDefaultWatchDialICON", wup_option);
        }

        GetDefaultWatchDialICONReq inStReq;
        GetDefaultWatchDialICONRsp outStRsp;
        int ret;

        public GetDefaultWatchDialICONReq getStReq() {
            return inStReq;
        }

        public void setStReq(GetDefaultWatchDialICONReq inStReq) {
            this.inStReq = inStReq;
        }

        public GetDefaultWatchDialICONRsp getStRsp() {
            return outStRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket req_packet) {
            req_packet.put("stReq", inStReq);
        }

        /**
         * Decodes ret and GetDefaultWatchDialICONRsp, with prototypes in V3 mode.
         */
        @Override
        protected void fillFieldsByUniPacket(UniPacket resp_packet) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = (Integer)resp_packet.getByClass("", 0);
                outStRsp = (GetDefaultWatchDialICONRsp) resp_packet.getByClass("stRsp", new GetDefaultWatchDialICONRsp());
            }
            else {
                ret = (Integer)resp_packet.get("");
                outStRsp = (GetDefaultWatchDialICONRsp) resp_packet.get("stRsp");
            }
        }
    }

    /**
     * Callback for asyncGetDefaultWatchDialICON.
     */
    public interface IGetDefaultWatchDialICONCallback {
        void onGetDefaultWatchDialICONCallback(GetDefaultWatchDialICONResult result);
    }

    /**
     * Result for getDefaultWatchDialICON.
     */
    public static class GetDefaultWatchDialICONResult extends WupBaseResult {
        public GetDefaultWatchDialICONResult(int ret_code, String info) {
            super(ret_code, info);
        }

        public GetDefaultWatchDialICONResult() {
        }

        GetDefaultWatchDialICONReq inStReq;
        GetDefaultWatchDialICONRsp outStRsp;
        int ret;

        public GetDefaultWatchDialICONReq getStReq() {
            return inStReq;
        }

        public GetDefaultWatchDialICONResult setStReq(GetDefaultWatchDialICONReq inStReq) {
            this.inStReq = inStReq;
            return this;
        }

        public GetDefaultWatchDialICONRsp getStRsp() {
            return outStRsp;
        }

        public GetDefaultWatchDialICONResult setStRsp(GetDefaultWatchDialICONRsp outStRsp) {
            this.outStRsp = outStRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public GetDefaultWatchDialICONResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }
    /**
     * Blocking helper for getDefaultWatchDialConfig.
     */
    private static class SyncGetDefaultWatchDialConfigMethod extends GetDefaultWatchDialConfigBaseMethod {
        private WupException mWupException;
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncGetDefaultWatchDialConfigMethod(String servant_name, AsyncWupOption wup_option) {
            super(servant_name, wup_option);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        /**
         * Saves the exception before the release.
         */
        @Override
        protected void handleError(int ret_code, String info) {
            mWupException = new WupException(ret_code, info);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Async variant for getDefaultWatchDialConfig.
     */
    private static class AsyncGetDefaultWatchDialConfigMethod extends GetDefaultWatchDialConfigBaseMethod {
        private IGetDefaultWatchDialConfigCallback mGetDefaultWatchDialConfigCallback;

        public AsyncGetDefaultWatchDialConfigMethod(String servant_name,AsyncWupOption wup_option,
                                                    IGetDefaultWatchDialConfigCallback getDefaultWatchDialConfigCallback) {
            super(servant_name, wup_option);
            mGetDefaultWatchDialConfigCallback = getDefaultWatchDialConfigCallback;
        }

        /**
         * The error result holds the code, info and request id only.
         */
        @Override
        protected void onError(int ret_code, String info) {
            GetDefaultWatchDialConfigResult result = new GetDefaultWatchDialConfigResult(ret_code, info);
            result.setRequestId(getRequestId());
            mGetDefaultWatchDialConfigCallback.onGetDefaultWatchDialConfigCallback(result);
        }

        /**
         * The success result copies the request, response and ret.
         */
        @Override
        protected void onFinished() {
            GetDefaultWatchDialConfigResult result = new GetDefaultWatchDialConfigResult();
            result.setRequestId(getRequestId());
            result.setStReq(getStReq());
            result.setStRsp(getStRsp());
            result.setRet(getRet());
            mGetDefaultWatchDialConfigCallback.onGetDefaultWatchDialConfigCallback(result);
        }
    }

    /**
     * Base for getDefaultWatchDialConfig.
     */
    private static abstract class GetDefaultWatchDialConfigBaseMethod extends AsyncWupMethod {
        public GetDefaultWatchDialConfigBaseMethod(String servant_name, AsyncWupOption wup_option) {
            super(servant_name, "getDefaultWatchDialConfig", wup_option);
        }

        GetDefaultWatchDialConfigReq inStReq;
        GetDefaultWatchDialConfigRsp outStRsp;
        int ret;

        public GetDefaultWatchDialConfigReq getStReq() {
            return inStReq;
        }

        public void setStReq(GetDefaultWatchDialConfigReq inStReq) {
            this.inStReq = inStReq;
        }

        public GetDefaultWatchDialConfigRsp getStRsp() {
            return outStRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket req_packet) {
            req_packet.put("stReq", inStReq);
        }

        /**
         * Reads ret and GetDefaultWatchDialConfigRsp from the empty and stRsp keys.
         */
        @Override
        protected void fillFieldsByUniPacket(UniPacket resp_packet) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = (Integer)resp_packet.getByClass("", 0);
                outStRsp = (GetDefaultWatchDialConfigRsp) resp_packet.getByClass("stRsp", new GetDefaultWatchDialConfigRsp());
            }
            else {
                ret = (Integer)resp_packet.get("");
                outStRsp = (GetDefaultWatchDialConfigRsp) resp_packet.get("stRsp");
            }
        }
    }

    /**
     * Callback for asyncGetDefaultWatchDialConfig.
     */
    public interface IGetDefaultWatchDialConfigCallback {
        void onGetDefaultWatchDialConfigCallback(GetDefaultWatchDialConfigResult result);
    }

    /**
     * Result for getDefaultWatchDialConfig.
     */
    public static class GetDefaultWatchDialConfigResult extends WupBaseResult {
        public GetDefaultWatchDialConfigResult(int ret_code, String info) {
            super(ret_code, info);
        }

        public GetDefaultWatchDialConfigResult() {
        }

        GetDefaultWatchDialConfigReq inStReq;
        GetDefaultWatchDialConfigRsp outStRsp;
        int ret;

        public GetDefaultWatchDialConfigReq getStReq() {
            return inStReq;
        }

        public GetDefaultWatchDialConfigResult setStReq(GetDefaultWatchDialConfigReq inStReq) {
            this.inStReq = inStReq;
            return this;
        }

        public GetDefaultWatchDialConfigRsp getStRsp() {
            return outStRsp;
        }

        public GetDefaultWatchDialConfigResult setStRsp(GetDefaultWatchDialConfigRsp outStRsp) {
            this.outStRsp = outStRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public GetDefaultWatchDialConfigResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }
    /**
     * Blocking helper for getAppCategory.
     */
    private static class SyncGetAppCategoryMethod extends GetAppCategoryBaseMethod {
        private WupException mWupException;
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncGetAppCategoryMethod(String servant_name, AsyncWupOption wup_option) {
            super(servant_name, wup_option);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        /**
         * Stores the exception, then releases the semaphore.
         */
        @Override
        protected void handleError(int ret_code, String info) {
            mWupException = new WupException(ret_code, info);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Async variant for getAppCategory.
     */
    private static class AsyncGetAppCategoryMethod extends GetAppCategoryBaseMethod {
        private IGetAppCategoryCallback mGetAppCategoryCallback;
        public AsyncGetAppCategoryMethod(String servant_name,AsyncWupOption wup_option,
                                         IGetAppCategoryCallback getAppCategoryCallback) {
            super(servant_name, wup_option);
            mGetAppCategoryCallback = getAppCategoryCallback;
        }

        /**
         * The error result has null request and response.
         */
        @Override
        protected void onError(int ret_code, String info) {
            GetAppCategoryResult result = new GetAppCategoryResult(ret_code, info);
            result.setRequestId(getRequestId());
            mGetAppCategoryCallback.onGetAppCategoryCallback(result);
        }

        /**
         * The success result carries the request, the GetAppCategoryRsp and ret.
         */
        @Override
        protected void onFinished() {
            GetAppCategoryResult result = new GetAppCategoryResult();
            result.setRequestId(getRequestId());
            result.setStReq(getStReq());
            result.setStRsp(getStRsp());
            result.setRet(getRet());
            mGetAppCategoryCallback.onGetAppCategoryCallback(result);
        }
    }

    /**
     * Base for getAppCategory.
     */
    private static abstract class GetAppCategoryBaseMethod extends AsyncWupMethod {
        public GetAppCategoryBaseMethod(String servant_name, AsyncWupOption wup_option) {
            super(servant_name, "getAppCategory", wup_option);
        }

        GetAppCategoryReq inStReq;
        GetAppCategoryRsp outStRsp;
        int ret;

        public GetAppCategoryReq getStReq() {
            return inStReq;
        }

        public void setStReq(GetAppCategoryReq inStReq) {
            this.inStReq = inStReq;
        }

        public GetAppCategoryRsp getStRsp() {
            return outStRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket req_packet) {
            req_packet.put("stReq", inStReq);
        }

        /**
         * Fills ret and GetAppCategoryRsp, with prototypes when V3 is selected.
         */
        @Override
        protected void fillFieldsByUniPacket(UniPacket resp_packet) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = (Integer)resp_packet.getByClass("", 0);
                outStRsp = (GetAppCategoryRsp) resp_packet.getByClass("stRsp", new GetAppCategoryRsp());
            }
            else {
                ret = (Integer)resp_packet.get("");
                outStRsp = (GetAppCategoryRsp) resp_packet.get("stRsp");
            }
        }
    }

    /**
     * Callback for asyncGetAppCategory.
     */
    public interface IGetAppCategoryCallback {
        void onGetAppCategoryCallback(GetAppCategoryResult result);
    }

    /**
     * Result for getAppCategory.
     */
    public static class GetAppCategoryResult extends WupBaseResult {
        public GetAppCategoryResult(int ret_code, String info) {
            super(ret_code, info);
        }

        public GetAppCategoryResult() {
        }

        GetAppCategoryReq inStReq;
        GetAppCategoryRsp outStRsp;
        int ret;

        public GetAppCategoryReq getStReq() {
            return inStReq;
        }

        public GetAppCategoryResult setStReq(GetAppCategoryReq inStReq) {
            this.inStReq = inStReq;
            return this;
        }

        public GetAppCategoryRsp getStRsp() {
            return outStRsp;
        }

        public GetAppCategoryResult setStRsp(GetAppCategoryRsp outStRsp) {
            this.outStRsp = outStRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public GetAppCategoryResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }

    /**
     * Blocking helper for checkSDKSwitch.
     */
    private static class SyncCheckSDKSwitchMethod extends CheckSDKSwitchBaseMethod {
        private WupException mWupException;
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncCheckSDKSwitchMethod(String servant_name, AsyncWupOption wup_option) {
            super(servant_name, wup_option);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        /**
         * Records the error before waking the waiter.
         */
        @Override
        protected void handleError(int ret_code, String info) {
            mWupException = new WupException(ret_code, info);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Async variant for checkSDKSwitch; it builds CheckSDKSwitchResult objects while the request
     * and response types are spelled CheckSdkSwitch.
     */
    private static class AsyncCheckSDKSwitchMethod extends CheckSDKSwitchBaseMethod {
        private ICheckSDKSwitchCallback mCheckSDKSwitchCallback;

        public AsyncCheckSDKSwitchMethod(String servant_name,AsyncWupOption wup_option,
                                         ICheckSDKSwitchCallback checkSDKSwitchCallback) {
            super(servant_name, wup_option);
            mCheckSDKSwitchCallback = checkSDKSwitchCallback;
        }

        /**
         * The error result carries only the code, info and request id.
         */
        @Override
        protected void onError(int ret_code, String info) {
            CheckSDKSwitchResult result = new CheckSDKSwitchResult(ret_code, info);
            result.setRequestId(getRequestId());
            mCheckSDKSwitchCallback.onCheckSDKSwitchCallback(result);
        }

        /**
         * The success result copies the request, response and ret.
         */
        @Override
        protected void onFinished() {
            CheckSDKSwitchResult result = new CheckSDKSwitchResult();
            result.setRequestId(getRequestId());
            result.setStReq(getStReq());
            result.setStRsp(getStRsp());
            result.setRet(getRet());
            mCheckSDKSwitchCallback.onCheckSDKSwitchCallback(result);
        }
    }

    /**
     * Base for checkSDKSwitch.
     */
    private static abstract class CheckSDKSwitchBaseMethod extends AsyncWupMethod {
        public CheckSDKSwitchBaseMethod(String servant_name, AsyncWupOption wup_option) {
            // checkSDKSwitch is the function name sent, spelled exactly as here.
            super(servant_name, "checkSDKSwitch", wup_option);
        }

        CheckSdkSwitchReq inStReq;
        CheckSdkSwitchRsp outStRsp;
        int ret;

        public CheckSdkSwitchReq getStReq() {
            return inStReq;
        }

        public void setStReq(CheckSdkSwitchReq inStReq) {
            this.inStReq = inStReq;
        }

        public CheckSdkSwitchRsp getStRsp() {
            return outStRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket req_packet) {
            req_packet.put("stReq", inStReq);
        }

        /**
         * Decodes ret and CheckSdkSwitchRsp from the reply, with prototypes in V3 mode.
         */
        @Override
        protected void fillFieldsByUniPacket(UniPacket resp_packet) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = (Integer)resp_packet.getByClass("", 0);
                outStRsp = (CheckSdkSwitchRsp) resp_packet.getByClass("stRsp", new CheckSdkSwitchRsp());
            }
            else {
                ret = (Integer)resp_packet.get("");
                outStRsp = (CheckSdkSwitchRsp) resp_packet.get("stRsp");
            }
        }
    }

    /**
     * Callback for asyncCheckSDKSwitch.
     */
    public interface ICheckSDKSwitchCallback {
        void onCheckSDKSwitchCallback(CheckSDKSwitchResult result);
    }

    /**
     * Result for checkSDKSwitch.
     */
    public static class CheckSDKSwitchResult extends WupBaseResult {
        public CheckSDKSwitchResult(int ret_code, String info) {
            super(ret_code, info);
        }

        public CheckSDKSwitchResult() {
        }

        CheckSdkSwitchReq inStReq;
        CheckSdkSwitchRsp outStRsp;
        int ret;

        public CheckSdkSwitchReq getStReq() {
            return inStReq;
        }

        public CheckSDKSwitchResult setStReq(CheckSdkSwitchReq inStReq) {
            this.inStReq = inStReq;
            return this;
        }

        public CheckSdkSwitchRsp getStRsp() {
            return outStRsp;
        }

        public CheckSDKSwitchResult setStRsp(CheckSdkSwitchRsp outStRsp) {
            this.outStRsp = outStRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public CheckSDKSwitchResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }
    /**
     * Blocking helper for GetOperationMsg.
     */
    private static class SyncGetOperationMsgMethod extends GetOperationMsgBaseMethod {
        private WupException mWupException;
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncGetOperationMsgMethod(String servant_name, AsyncWupOption wup_option) {
            super(servant_name, wup_option);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        /**
         * Stores the exception before releasing, as in every blocking helper in this stub.
         */
        @Override
        protected void handleError(int ret_code, String info) {
            mWupException = new WupException(ret_code, info);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }
    /**
     * Async variant for GetOperationMsg.
     */
    private static class AsyncGetOperationMsgMethod extends GetOperationMsgBaseMethod {
        private IGetOperationMsgCallback mGetOperationMsgCallback;

        public AsyncGetOperationMsgMethod(String servant_name,AsyncWupOption wup_option,
                                          IGetOperationMsgCallback GetOperationMsgCallback) {
            super(servant_name, wup_option);
            mGetOperationMsgCallback = GetOperationMsgCallback;
        }

        /**
         * The error result leaves the request and response null.
         */
        @Override
        protected void onError(int ret_code, String info) {
            GetOperationMsgResult result = new GetOperationMsgResult(ret_code, info);
            result.setRequestId(getRequestId());
            mGetOperationMsgCallback.onGetOperationMsgCallback(result);
        }

        /**
         * The success result carries the request, the GetOperationMsgRsp and ret.
         */
        @Override
        protected void onFinished() {
            GetOperationMsgResult result = new GetOperationMsgResult();
            result.setRequestId(getRequestId());
            result.setStReq(getStReq());
            result.setStRsp(getStRsp());
            result.setRet(getRet());
            mGetOperationMsgCallback.onGetOperationMsgCallback(result);
        }
    }

    /**
     * Base for GetOperationMsg.
     */
    private static abstract class GetOperationMsgBaseMethod extends AsyncWupMethod {
        public GetOperationMsgBaseMethod(String servant_name, AsyncWupOption wup_option) {
            // GetOperationMsg is passed as the function name with its capital G, unlike the
            // lower-case names of the other calls.
            super(servant_name, "GetOperationMsg", wup_option);
        }

        GetOperationMsgReq inStReq;
        GetOperationMsgRsp outStRsp;
        int ret;

        public GetOperationMsgReq getStReq() {
            return inStReq;
        }

        public void setStReq(GetOperationMsgReq inStReq) {
            this.inStReq = inStReq;
        }

        public GetOperationMsgRsp getStRsp() {
            return outStRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket req_packet) {
            req_packet.put("stReq", inStReq);
        }

        /**
         * Reads ret and GetOperationMsgRsp under the empty and stRsp keys, using prototypes only
         * in V3 mode.
         */
        @Override
        protected void fillFieldsByUniPacket(UniPacket resp_packet) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = (Integer)resp_packet.getByClass("", 0);
                outStRsp = (GetOperationMsgRsp) resp_packet.getByClass("stRsp", new GetOperationMsgRsp());
            }
            else {
                ret = (Integer)resp_packet.get("");
                outStRsp = (GetOperationMsgRsp) resp_packet.get("stRsp");
            }
        }
    }

    /**
     * Callback for asyncGetOperationMsg.
     */
    public interface IGetOperationMsgCallback {
        void onGetOperationMsgCallback(GetOperationMsgResult result);
    }

    /**
     * Result for GetOperationMsg; on success onFinished fills it through chained setters.
     */
    public static class GetOperationMsgResult extends WupBaseResult {
        public GetOperationMsgResult(int ret_code, String info) {
            super(ret_code, info);
        }
        public GetOperationMsgResult() {
        }
        GetOperationMsgReq inStReq;
        GetOperationMsgRsp outStRsp;
        /**
         * Holds the int return copied from the method object; it stays 0 on the error path.
         */
        int ret;
        public GetOperationMsgReq getStReq() {
            return inStReq;
        }
        public GetOperationMsgResult setStReq(GetOperationMsgReq inStReq) {
            this.inStReq = inStReq;
            return this;
        }
        public GetOperationMsgRsp getStRsp() {
            return outStRsp;
        }
        public GetOperationMsgResult setStRsp(GetOperationMsgRsp outStRsp) {
            this.outStRsp = outStRsp;
            return this;
        }
        public int getRet() {
            return ret;
        }
        public GetOperationMsgResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }
}
