/*
 * Abstract base that each image-cache tier extends, adding a priority, a write filter and clear to
 * volley's ImageCache get and put contract.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.image;

import com.android.volley.toolbox.ImageLoader;

/**
 * One tier of the image cache. CombineCache reads the tiers from the highest priority down and
 * skips writing to a tier whose filter is on.
 */
public abstract class BaseImageCache implements ImageLoader.ImageCache {

    /**
     * Higher values are asked first.
     */
    protected int priority;

    /**
     * Each tier starts with the default filter, which never skips; a subclass may assign its own.
     */
    protected BitmapFilter mBitmapFilter = new BitmapFilter();

    /**
     * Drops every cached bitmap.
     */
    public abstract void clear();

    /**
     * Decides whether writes to the tier are skipped; the default never skips.
     */
    public static class BitmapFilter {
        public boolean isFilter() {
            return false;
        }
    }
}
