// Replacement for outside code that can't be had: the failure callback of the small promise
// library (see Future).
package com.alvalin.future;

public interface FailCallback {
    void onFail(Throwable error);
}
