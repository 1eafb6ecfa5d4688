/*
 * Combines several image caches into one, kept sorted so that higher-priority caches are searched
 * first. A lookup walks that order and, on a hit, copies the bitmap into every unfiltered cache
 * ahead of the one that held it. A store goes to every unfiltered cache. A memory cache is added
 * when the object is built.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.image;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CombineCache extends BaseImageCache {
    /**
     * Re-sorted by descending priority on every addCache; reads and writes follow this order.
     */
    private List<BaseImageCache> mCacheArray = new ArrayList<BaseImageCache>();
    private MemoryCache mMemoryCache = new MemoryCache();

    public CombineCache(Context context) {
        addCache(mMemoryCache);
    }

    @Override
    public Bitmap getBitmap(String url) {
        Bitmap res = null;
        for (BaseImageCache cache : mCacheArray) {
            res = cache.getBitmap(url);
            if (res != null) {
                // Promotes the hit, so the next lookup for this url stops at an earlier cache.
                putPriorityBitmap(url, res, cache);
                break;
            }
        }
        return res;
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        for (BaseImageCache cache : mCacheArray) {
            if (cache.mBitmapFilter.isFilter()) {
                continue;
            }
            cache.putBitmap(url, bitmap);
        }
    }

    /**
     * after get, put the image in the higher cache
     *
     * @param url          the cache key
     * @param bitmap       the Image
     * @param currentCache the current cache which cached the image
     */
    private void putPriorityBitmap(String url, Bitmap bitmap, BaseImageCache currentCache) {
        for (BaseImageCache cache : mCacheArray) {
            // Stops at the cache that held the image, so only caches ranked above it receive a
            // copy; if currentCache is first, nothing is copied.
            if (cache == currentCache) {
                break;
            }
            if (cache.mBitmapFilter.isFilter()) {
                continue;
            }
            cache.putBitmap(url, bitmap);
        }
    }

    public void addCache(BaseImageCache cache) {
        mCacheArray.add(cache);
        Collections.sort(mCacheArray, new Comparator<BaseImageCache>() {
            @Override
            public int compare(BaseImageCache lhs, BaseImageCache rhs) {
                return (lhs.priority > rhs.priority) ? -1 : 1;
            }
        });
    }

    public void removeCache(BaseImageCache cache) {
        if (mCacheArray.contains(cache)) {
            mCacheArray.remove(cache);
        }
    }

    public void clearCache(){
         mCacheArray.clear();
    }

    @Override
    public void clear() {
        for (BaseImageCache cache : mCacheArray) {
            cache.clear();
        }
    }
}
