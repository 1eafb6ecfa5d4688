/*
 * Provides one process-wide Volley ImageLoader backed by a CombineCache, with the instance created
 * through a holder class. init must run before getImageloader or clear, which otherwise throw a
 * RuntimeException. Later init calls do nothing, so the first Context passed decides the queue and
 * the cache.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.datamodel;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.image.CombineCache;

public class StoreImageLoaderCreator {
	
	private CombineCache mCache;
	
	private ImageLoader mImageLoader;
	
	private volatile boolean mInit = false;
	
	private StoreImageLoaderCreator(){
		
	}
	
	public static StoreImageLoaderCreator getInstance(){
		return InnerInstanceClass.instance;
	}
	
	public void init(Context context){
		if(!mInit){
			RequestQueue mQueue = Volley.newRequestQueue(context);
			mCache = new CombineCache(context);
			mImageLoader = new ImageLoader(mQueue, mCache);
			mInit = true;
		}
	}
	
	public ImageLoader getImageloader(){
		if(!mInit){
			throw new RuntimeException("StoreImageLoaderCreator not inited ...");
		}
		return mImageLoader;
	}
	
	public void clear(){
		if(!mInit){
			throw new RuntimeException("StoreImageLoaderCreator not inited ...");
		}
		// Both clearing calls on CombineCache are made; what each one empties is defined by
		// CombineCache.
		mCache.clear();
		mCache.clearCache();
	}
	
	/**
	 * Holder class: the instance is built only when getInstance first reads it, relying on JVM
	 * class initialization for one-time creation.
	 */
	private static class InnerInstanceClass{
		private static final StoreImageLoaderCreator instance = new StoreImageLoaderCreator();
	}
}
