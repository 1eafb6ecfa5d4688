package com.alvalin.tws.phoneside.bohai.twspluginwatchface.wup;

/**
 * Called on the manager's worker thread with the request id read back from the response packet.
 * detailUrl is TAG_DOES_NOT_EXIST when the server reports the package as unknown. packageName and
 * detailUrl are null when the request failed.
 */
public interface DetailUrlResponseListener {
    public void onDetailUrlReceived(int requestId, String packageName, String detailUrl);
}
