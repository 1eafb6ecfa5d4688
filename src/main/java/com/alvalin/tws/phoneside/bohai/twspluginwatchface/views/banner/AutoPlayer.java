/*
 * Drives timed automatic advancing for a Playable: play schedules one delayed message, and
 * handling that message tells the Playable to advance and schedules the same message again. The
 * chain repeats until stop or pause removes the pending message. An atomic flag stops a second
 * play call from starting a second chain.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.views.banner;

import android.os.Handler;
import android.os.Message;

import com.tencent.tws.handler.UIHandler;

import java.util.concurrent.atomic.AtomicBoolean;

public class AutoPlayer implements Handler.Callback {
    private static final int MESSAGE_START_FRAME = 1;

    private UIHandler<Handler.Callback> mHandler;

    private AtomicBoolean mIsPlaying;

    private int mTimeInterval = 3000;// 3s

    private Playable mPlayable;

    private int mTotal;

    public interface Playable {
        void playNext();

        int getTotal();

        int getCurrent();
    }

    public AutoPlayer(Playable playable) {
        super();
        mPlayable = playable;
        mIsPlaying = new AtomicBoolean(false);
        mHandler = new UIHandler<Handler.Callback>(this);
    }

    public void play() {
        mTotal = mPlayable.getTotal();
        // Fewer than two items leaves nothing to rotate, so any pending advance is cancelled and
        // the flag is cleared.
        if (mTotal <= 1) {
            mIsPlaying.set(false);
            mHandler.removeMessages(MESSAGE_START_FRAME);
        } else {
            // The flag flips from false to true only once, so calling play while already playing
            // leaves the running timer alone; the first advance comes a full interval after play.
            if (mIsPlaying.compareAndSet(false, true)) {
                mHandler.removeMessages(MESSAGE_START_FRAME);
                mHandler.sendEmptyMessageDelayed(MESSAGE_START_FRAME, mTimeInterval);
            }
        }
    }

    public void stop() {
        mIsPlaying.set(false);
        mHandler.removeMessages(MESSAGE_START_FRAME);
    }

    public AutoPlayer setTimeInterval(int timeInterval) {
        mTimeInterval = timeInterval;
        return this;
    }

    public void pause() {
        mIsPlaying.set(false);
        mHandler.removeMessages(MESSAGE_START_FRAME);
    }

    public void resume() {
        play();
    }

    private void playNext() {
        mPlayable.playNext();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
        case MESSAGE_START_FRAME:
            playNext();
            // The next advance is scheduled after playNext returns, so the interval is counted
            // from the end of one advance to the start of the next.
            mHandler.sendEmptyMessageDelayed(MESSAGE_START_FRAME, mTimeInterval);
            break;

        default:
            break;
        }
        return false;
    }

}
