/*
 * Stores per-screen image settings given through its setters; the only behaviour beyond storing
 * values is the optional MemoryCache, which enableImageCache creates and clearCache empties.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.image;

import android.content.Context;

/**
 * Holds the image-loading settings of a screen: the placeholder shown while loading, fade-in, the
 * target size and an optional memory cache, and whether pending work should stop (while the screen
 * is paused).
 */
public class ImageWorker {

    /**
     * A resource id of the placeholder, 0 until setLoadingImage is called.
     */
    private int mLoadingImageResId;
    private boolean mFadeInBitmap = true;
    private int mImageSize;
    private boolean mExitTasksEarly = false;
    private MemoryCache mImageCache;

    /**
     * The project never asks this worker to load an image (the screens load through volley's
     * ImageLoader), so the context is not kept.
     */
    public ImageWorker(Context context) {
    }

    public void setLoadingImage(int resId) {
        mLoadingImageResId = resId;
    }

    /**
     * Creates the cache only once, so calling it again keeps the same cache and the bitmaps
     * already in it.
     */
    public void enableImageCache() {
        if (mImageCache == null) {
            mImageCache = new MemoryCache();
        }
    }

    public void setImageFadeIn(boolean fadeIn) {
        mFadeInBitmap = fadeIn;
    }

    /**
     * Width and height in pixels that loaded images are scaled to.
     */
    public void setImageSize(int size) {
        mImageSize = size;
    }

    public void setExitTasks(boolean exitTasks) {
        mExitTasksEarly = exitTasks;
    }

    public void clearCache() {
        // Before enableImageCache there is no cache, and clearing does nothing.
        if (mImageCache != null) {
            mImageCache.clear();
        }
    }
}
