/*
 * Adapts view-based pages to PagerAdapter: instantiateItem builds each page through the subclass's
 * getView and adds it to the pager, destroyItem removes it, and the view itself is the key the
 * pager tracks.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.views.banner;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter for the banner: each page is a view made by getView. The page count may be far
 * larger than the data (endless paging), so getPositionForIndicator maps a page back to its data
 * index.
 */
public abstract class BannerAdapter extends PagerAdapter {

    /**
     * Data index shown by the page at position.
     */
    public abstract int getPositionForIndicator(int position);

    /**
     * Makes the view of the page at position.
     */
    public abstract View getView(LayoutInflater inflater, int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A fresh view is made every time a page is instantiated; pages are not recycled.
        View view = getView(LayoutInflater.from(container.getContext()), position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity matches because instantiateItem returns the very view it added.
        return view == object;
    }
}
