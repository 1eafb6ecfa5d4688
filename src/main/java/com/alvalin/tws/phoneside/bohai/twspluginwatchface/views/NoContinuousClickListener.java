/*
 * Filters clicks: subclasses handle them in onSingleClick, which runs only when at least 500 ms
 * passed since the last accepted click; rejected clicks are logged and do not move the timer.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.views;

import android.view.View;

import qrom.component.log.QRomLog;

public abstract class NoContinuousClickListener implements View.OnClickListener{
    private static final String TAG = "NoContinuousClickListener";
    private static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Starts at 0, so the first click passes.
     */
    private long mLastClickTime = 0;

    public abstract void onSingleClick(View v);

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - mLastClickTime;
        if (timeInterval < MIN_CLICK_DELAY_TIME) {
            QRomLog.d(TAG, " timeInterval :" + timeInterval + " less than :" + MIN_CLICK_DELAY_TIME + ", ignore !!");
            return;
        }
        mLastClickTime = currentTime;
        onSingleClick(v);
    }
}
