// Replacement for outside code that can't be had: the success callback of the small promise
// library (see Future).
package com.alvalin.future;

public interface SuccessCallback<T> {
    void onSuccess(T result);
}
