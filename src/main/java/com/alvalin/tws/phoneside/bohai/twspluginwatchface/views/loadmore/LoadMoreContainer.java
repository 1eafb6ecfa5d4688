/*
 * Declares the contract between a scrolling list and its paging code: the container asks the
 * LoadMoreHandler for a page and drives the LoadMoreUIHandler, and the caller ends each page
 * request with loadMoreFinish or loadMoreError.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.views.loadmore;

import android.view.View;

/**
 * A list container that asks its LoadMoreHandler for the next page when the list is scrolled to
 * its end, and tells its LoadMoreUIHandler (usually the footer view) what is going on.
 */
public interface LoadMoreContainer {

    /**
     * With true the next page is asked for as soon as the end is reached; with false the UI
     * handler is told to wait (onWaitToLoadMore).
     */
    public void setAutoLoadMore(boolean autoLoadMore);

    /**
     * Adds the view shown at the end of the list.
     */
    public void setLoadMoreView(View view);

    /**
     * In LoadMoreGridViewContainer this handler receives onLoading, onWaitToLoadMore, onLoadFinish
     * and onLoadError, and may be left null.
     */
    public void setLoadMoreUIHandler(LoadMoreUIHandler handler);

    /**
     * The handler must end every request with loadMoreFinish or loadMoreError; in
     * LoadMoreGridViewContainer a request left open blocks all further ones.
     */
    public void setLoadMoreHandler(LoadMoreHandler handler);

    /**
     * Ends a load: empty tells whether the list is empty, hasMore whether further pages exist. No
     * page is asked for while hasMore is false.
     */
    public void loadMoreFinish(boolean empty, boolean hasMore);

    /**
     * Ends a load with an error. The next page is asked for again when the user next scrolls to
     * the end.
     */
    public void loadMoreError(int errorCode, String errorMessage);
}
