/*
 * Callback for detail URL replies and failures, called alongside DetailUrlResponseListener with
 * the same arguments.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.wup;

public interface DetailUrlRetryResponseListener {
    public void onDetailUrlOnDetailUIReceived(int requestId, String packageName, String detailUrl);
}
