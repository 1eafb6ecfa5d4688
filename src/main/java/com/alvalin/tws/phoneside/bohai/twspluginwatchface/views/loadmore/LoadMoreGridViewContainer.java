/*
 * Drives paging for the grid from its scroll callbacks: onScroll and onScrollStateChanged test
 * whether the end is in view and call onReachEnd, which starts a load only when none is running
 * and more pages exist. A load ends through loadMoreFinish or loadMoreError, which update the
 * flags and pass the result on to the UI handler. Three flags hold the state: mIsLoading, mHasMore
 * and mLoadError.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.views.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

/**
 * Load-more container around a HeaderAndFooterGridView, which must be its first child in the
 * layout. The footer is added as the grid's footer view. Nothing is loaded before the first
 * loadMoreFinish says there are more pages, so the first page (loaded by the screen itself) and a
 * next page never overlap, and only one page is asked for at a time.
 */
public class LoadMoreGridViewContainer extends LinearLayout implements LoadMoreContainer,
        AbsListView.OnScrollListener {

    private HeaderAndFooterGridView mGridView;
    private LoadMoreUIHandler mLoadMoreUIHandler;
    private LoadMoreHandler mLoadMoreHandler;
    private boolean mAutoLoadMore = true;
    /**
     * True from the moment onReachEnd asks for a page until loadMoreFinish or loadMoreError.
     */
    private boolean mIsLoading;
    /**
     * Kept by loadMoreError, so a retry after an error still knows whether pages remain.
     */
    private boolean mHasMore;
    /**
     * Set by loadMoreError and cleared by loadMoreFinish or by a user scroll that stops at the
     * end.
     */
    private boolean mLoadError;

    public LoadMoreGridViewContainer(Context context) {
        super(context);
    }

    public LoadMoreGridViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs only when the container is inflated from XML, so one built in code
        // leaves mGridView null; a first child of another type throws ClassCastException.
        mGridView = (HeaderAndFooterGridView) getChildAt(0);
        mGridView.setOnScrollListener(this);
    }

    /**
     * Adds a LoadMoreDefaultFooterView, hidden until the first callback, that shows tips when
     * there are no more pages.
     */
    public void useDefaultFooter(String noMoreDataTips) {
        LoadMoreDefaultFooterView footer = new LoadMoreDefaultFooterView(getContext());
        footer.setNoMoreDataTips(noMoreDataTips);
        footer.setVisibility(View.GONE);
        // The footer goes through addFooterView, so this must run before the grid's setAdapter.
        setLoadMoreView(footer);
        setLoadMoreUIHandler(footer);
    }

    @Override
    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    @Override
    public void setLoadMoreView(View view) {
        mGridView.addFooterView(view);
    }

    @Override
    public void setLoadMoreUIHandler(LoadMoreUIHandler handler) {
        mLoadMoreUIHandler = handler;
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler handler) {
        mLoadMoreHandler = handler;
    }

    @Override
    public void loadMoreFinish(boolean empty, boolean hasMore) {
        mIsLoading = false;
        mLoadError = false;
        mHasMore = hasMore;
        if (mLoadMoreUIHandler != null) {
            mLoadMoreUIHandler.onLoadFinish(this, empty, hasMore);
        }
    }

    @Override
    public void loadMoreError(int errorCode, String errorMessage) {
        mIsLoading = false;
        // mHasMore is left as it was, so a retry is possible only if more pages were expected.
        mLoadError = true;
        if (mLoadMoreUIHandler != null) {
            mLoadMoreUIHandler.onLoadError(this, errorCode, errorMessage);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A user scroll that stops at the end retries after an error.
        if (scrollState == SCROLL_STATE_IDLE && isEndVisible(view.getFirstVisiblePosition(),
                view.getChildCount(), view.getCount())) {
            mLoadError = false;
            onReachEnd();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Also called after each layout, so a first page that does not fill the screen loads the
        // next one. After an error only a user scroll retries (see onScrollStateChanged).
        if (!mLoadError && isEndVisible(firstVisibleItem, visibleItemCount, totalItemCount)) {
            onReachEnd();
        }
    }

    private boolean isEndVisible(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Counts the end as visible one cell early, e.g. total 20, first 12 and 7 visible give 19
        // >= 19; an empty grid never triggers.
        return totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
    }

    private void onReachEnd() {
        if (mIsLoading || !mHasMore) {
            return;
        }
        if (!mAutoLoadMore) {
            if (mLoadMoreUIHandler != null) {
                mLoadMoreUIHandler.onWaitToLoadMore(this);
            }
            return;
        }
        // The flag is set before the handlers run, so a second scroll callback during onLoadMore
        // returns at once, and a loadMoreFinish called inside onLoadMore clears it again.
        mIsLoading = true;
        if (mLoadMoreUIHandler != null) {
            mLoadMoreUIHandler.onLoading(this);
        }
        if (mLoadMoreHandler != null) {
            mLoadMoreHandler.onLoadMore(this);
        }
    }
}
