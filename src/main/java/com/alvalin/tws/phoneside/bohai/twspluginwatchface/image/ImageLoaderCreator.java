/*
 * Holds one lazily created Volley ImageLoader for the process, backed by a request queue and a
 * CombineCache. init must run before getImageloader or clear, which throw otherwise. Repeated init
 * calls do nothing until unInit resets the flag.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.image;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class ImageLoaderCreator {

    private ImageLoader mImageLoader;
    private CombineCache mCache;
    private RequestQueue mRequestQueue;
    private volatile boolean mInit = false;

    private ImageLoaderCreator() {
    }

    private static class InnerInstanceClass {
        private static final ImageLoaderCreator instance = new ImageLoaderCreator();
    }

    public static ImageLoaderCreator getInstance() {
        return InnerInstanceClass.instance;
    }

    public void init(Context context) {
        if (!mInit) {
            mRequestQueue = Volley.newRequestQueue(context);
            mCache = new CombineCache(context);
            mImageLoader = new ImageLoader(mRequestQueue, mCache);
            mInit = true;
        }
    }

    public void unInit() {
        // Clears the flag first so the getters fail fast; mCache is not dropped, and the next init
        // replaces it.
        mInit = false;
        mImageLoader = null;
        if (mRequestQueue != null) {
            mRequestQueue.stop();
            mRequestQueue = null;
        }
    }

    public ImageLoader getImageloader() {
        if (!mInit) {
            throw new RuntimeException("ImageLoaderCreator not inited ...");
        }
        return mImageLoader;
    }

    public void clear() {
        if (!mInit) {
            throw new RuntimeException("ImageLoaderCreator not inited ...");
        }
        // Empties each cache, then detaches them all from the combined cache, so later lookups
        // miss.
        mCache.clear();
        mCache.clearCache();
    }
}
