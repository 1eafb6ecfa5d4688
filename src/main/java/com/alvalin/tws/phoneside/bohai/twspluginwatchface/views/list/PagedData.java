/*
 * Keeps the paged state of a list that loads in steps: the items gathered so far, the start offset
 * of the page being asked for, and whether more pages exist. A caller claims the single fetch slot
 * with allowToWork and moves the offset forward with prepareForNextPage. It then either passes
 * results to updateDataSource or updateListInfo, which append them and free the slot, or calls
 * rollbackOnFail, which restores the previous offset and frees the slot. A start of zero means the
 * next results replace the list instead of extending it.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.views.list;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import qrom.component.log.QRomLog;

public class PagedData<T> {

    private static final String TAG = "PagedData";

    /**
     * 每页多少条数据
     */
    private int mNumPerPage = 0;

    /**
     * 本次数据显示的起始位置索引值
     */
    private int mStart = 0;

    /**
     * 上次的起始索引值，失败时用于回滚
     */
    private int mLastStart = 0;

    /**
     * 是否有下一页数据
     */
    private boolean mHasMore;


    /**
     * 数据源
     */
    private List<T> mDataSource;

    /**
     * Set while a fetch is running; while it is true, prepareForNextPage refuses to advance and
     * allowToWork refuses to start.
     */
    private AtomicBoolean mBusy = new AtomicBoolean(false);

    public PagedData(int numPerPage) {
        mNumPerPage = numPerPage;
    }


    /**
     * 更新数据
     *
     * @param serverData 获取到的数据
     * @param totalCount 总量
     */
    public void updateDataSource(List<T> serverData, int totalCount) {
        addMore(serverData);
        // Example: with 40 items held and totalCount 45, more pages remain; once 45 are held this
        // turns false.
        mHasMore = (mDataSource.size() < totalCount);
        mBusy.set(false);
    }

    private void addMore(List<T> serverData) {
        if (null != serverData) {
            // Results for offset zero start a fresh list, so reloading the first page replaces the
            // old items rather than duplicating them.
            if (mStart == 0 || null == mDataSource) {
                mDataSource = new ArrayList<T>();
            }
            mDataSource.addAll(serverData);
        }
    }

    /**
     * 更新数据
     *
     * @param serverData 获取到的数据
     * @param hasMore    是否有更多
     */
    public void updateListInfo(List<T> serverData, boolean hasMore) {
        addMore(serverData);
        mHasMore = hasMore;
        mBusy.set(false);
    }

    /**
     * 更新数据源里某项的内容
     *
     * @param item 要更新的数据项
     * @return 更新是否成功
     */
    public boolean updateDataItem(T item) {
        boolean updated = false;
        if (item == null) {
            QRomLog.e(TAG, "update fail , cause item is null !!!");
        } else if (mDataSource == null || mDataSource.size() <= 0) {
            QRomLog.e(TAG, "update fail , cause mDataSource is null !!!");
        } else {
            int size = mDataSource.size();
            for (int i = 0; i < size; i++) {
                // Matching uses T's equals, so only the first element equal to item is swapped for
                // it and any later equal elements stay as they are.
                if (item.equals(mDataSource.get(i))) {
                    mDataSource.set(i, item);
                    updated = true;
                    break;
                }
            }
        }
        return updated;
    }

    public void rollbackOnFail() {
        mBusy.set(false);
        // Undoes the step taken by prepareForNextPage; for example, with 20 per page a failed
        // request for offset 40 returns mStart to 20.
        mStart = mLastStart;
    }

    /**
     * 当前没有正在进行的数据获取时，标记为忙碌并返回true
     *
     * @return 是否允许开始获取数据
     */
    public boolean allowToWork() {
        if (mBusy.get()) {
            return false;
        }
        mBusy.set(true);
        return true;
    }

    /**
     * 获取本次数据的起始位置索引值
     *
     * @return 起始位置索引值
     */
    public int getStart() {
        return mStart;
    }

    /**
     * 获取每页的数据量
     *
     * @return 每页的数据量
     */
    public int getNumPerPage() {
        return mNumPerPage;
    }

    /**
     * 获取当前的页面索引值
     *
     * @return 当前的页面索引值
     */
    public int getPage() {
        // Integer division, so offset 40 with 20 per page is page 2; numPerPage must be non-zero
        // here.
        return mStart / mNumPerPage;
    }

    /**
     * 回到首页
     */
    public void goToHead() {
        mStart = 0;
        mLastStart = 0;
    }

    public T getItem(int position) {
        if (mDataSource != null && position >= 0 && position < mDataSource.size()) {
            return mDataSource.get(position);
        }
        return null;
    }

    public boolean isEmpty() {
        return (null == mDataSource || mDataSource.size() == 0);
    }


    public boolean prepareForNextPage() {
        if (!mBusy.get() && hasMore()) {
            mLastStart = mStart;
            mStart += mNumPerPage;
            return true;
        }
        return false;
    }

    /**
     * 获取列表中的全部数据
     *
     * @return 全部列表的数据
     */
    public List<T> getDataList() {
        return mDataSource;
    }

    public int getListLength() {
        return (null == mDataSource) ? 0 : mDataSource.size();
    }

    public T firstItem() {
        return (mDataSource == null || mDataSource.size() == 0) ? null : mDataSource.get(0);
    }

    public T lastItem() {
        return (mDataSource == null || mDataSource.size() == 0) ? null :
                mDataSource.get(mDataSource.size() - 1);
    }

    public boolean hasMore() {
        // Before any data has arrived the list counts as having more, which lets the first
        // prepareForNextPage succeed.
        return (null == mDataSource ? true : mHasMore);
    }

    public boolean isFirstPage() {
        return mStart == 0;
    }

    public void clearAllDatas() {
        // A list that is already null or empty returns early, and mStart and the busy flag stay as
        // they were.
        if (mDataSource == null || mDataSource.size() <= 0) {
            return;
        } else {
            mDataSource.clear();
            goToHead();
            mBusy.set(false);
        }

    }
}
