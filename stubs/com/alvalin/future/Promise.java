// Replacement for outside code that can't be had: the producer side of the small promise library.
// The producer keeps the Promise, hands out getFuture(), and later calls resolve or reject once,
// from any thread; later calls are ignored.
package com.alvalin.future;

public class Promise<T> {
    private final Future<T> mFuture = new Future<>();

    public Future<T> getFuture() {
        return mFuture;
    }

    public void resolve(T result) {
        mFuture.settle(false, result, null);
    }

    public void reject(Throwable error) {
        mFuture.settle(true, null, error);
    }
}
