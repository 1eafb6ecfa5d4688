// Replacement for outside code that can't be had: the result side of the small promise library.
// success and fail can be chained in either order; each callback runs once on the Android main
// thread, in the order added, also when it is added after the result is known.
package com.alvalin.future;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Future<T> {
    private final List<SuccessCallback<T>> mSuccessCallbacks = new ArrayList<>();
    private final List<FailCallback> mFailCallbacks = new ArrayList<>();
    private boolean mDone;
    private boolean mFailed;
    private T mResult;
    private Throwable mError;

    Future() {
    }

    public synchronized Future<T> success(SuccessCallback<T> callback) {
        if (!mDone) {
            mSuccessCallbacks.add(callback);
        } else if (!mFailed) {
            postSuccess(callback);
        }
        return this;
    }

    public synchronized Future<T> fail(FailCallback callback) {
        if (!mDone) {
            mFailCallbacks.add(callback);
        } else if (mFailed) {
            postFail(callback);
        }
        return this;
    }

    synchronized void settle(boolean failed, T result, Throwable error) {
        if (mDone) {
            return;
        }
        mDone = true;
        mFailed = failed;
        mResult = result;
        mError = error;
        if (failed) {
            for (FailCallback callback : mFailCallbacks) {
                postFail(callback);
            }
        } else {
            for (SuccessCallback<T> callback : mSuccessCallbacks) {
                postSuccess(callback);
            }
        }
        mSuccessCallbacks.clear();
        mFailCallbacks.clear();
    }

    private void postSuccess(final SuccessCallback<T> callback) {
        final T result = mResult;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    private void postFail(final FailCallback callback) {
        final Throwable error = mError;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFail(error);
            }
        });
    }
}
