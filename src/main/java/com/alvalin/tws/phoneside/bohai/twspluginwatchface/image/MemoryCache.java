/*
 * Backs volley's image cache interface with an android.util.LruCache keyed by URL: putBitmap may
 * evict older bitmaps to stay under the byte limit, and clear empties it through evictAll.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.image;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * In-memory tier: a least-recently-used cache of bitmaps sized in bytes, using an eighth of the
 * memory the process may use. It is the fastest tier, so it has the highest priority.
 */
public class MemoryCache extends BaseImageCache {

    private final LruCache<String, Bitmap> mCache;

    public MemoryCache() {
        priority = Integer.MAX_VALUE;
        // Example: with a 256 MB heap limit the cache holds up to 32 MB (33,554,432 bytes); the
        // min with Integer.MAX_VALUE keeps the cast to int from overflowing.
        int maxBytes = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8);
        mCache = new LruCache<String, Bitmap>(maxBytes) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Sizing each entry by its byte count puts it in the same unit as the byte limit.
                return bitmap.getByteCount();
            }
        };
    }

    @Override
    public Bitmap getBitmap(String url) {
        return mCache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        // LruCache rejects a null key or bitmap with a NullPointerException.
        mCache.put(url, bitmap);
    }

    @Override
    public void clear() {
        mCache.evictAll();
    }
}
