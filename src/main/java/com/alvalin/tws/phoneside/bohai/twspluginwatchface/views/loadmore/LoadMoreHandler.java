/*
 * Called with the container when the next batch of data should load.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.views.loadmore;

public interface LoadMoreHandler {

    /**
     * 加载更多
     */
    public void onLoadMore(LoadMoreContainer loadMoreContainer);
}
