/*
 * Receives the states a load-more container goes through: loading, finished with empty and
 * has-more flags, waiting for the next load, and failed with an error code and message.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.views.loadmore;

public interface LoadMoreUIHandler {

    /**
     * LoadMore时界面回调
     */
    public void onLoading(LoadMoreContainer container);

    /**
     * 完成LoadMore时界面回调
     *
     * @param empty     List是否为空
     * @param hasMore   是否有更多数据
     */
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore);

    /**
     * 等待加载更多数据时的界面回调
     */
    public void onWaitToLoadMore(LoadMoreContainer container);

    /**
     * 加载更多数据，错误回调
     */
    public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage);
}
