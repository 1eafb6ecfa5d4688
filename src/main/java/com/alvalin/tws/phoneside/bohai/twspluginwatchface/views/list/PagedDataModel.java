/*
 * Drives page loading for a list on top of a PagedData that subclasses must assign first; the
 * query and clear methods throw IllegalArgumentException while it is null. Queries go through
 * doQueryDataInner, which calls the subclass's doQueryData only when the busy flag could be
 * claimed. The subclass then reports back through onRequestSuc or onRequestFail, which update the
 * PagedData and pass the outcome on to the PagedDataHandler when one is set.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.views.list;

import java.util.List;

import qrom.component.log.QRomLog;

public abstract class PagedDataModel<T> {

    private static final String TAG = "PagedDataModel";

    protected PagedData<T> mPagedData;
    private PagedDataModel.PagedDataHandler mPagedDataHandler;

    public void setPagedDataHandler(PagedDataModel.PagedDataHandler pagedDataHandler) {
        this.mPagedDataHandler = pagedDataHandler;
    }

    //查询首页
    public void queryFirstPage() {
        checkPageData();
        // Clearing and then resetting the offset makes the coming results replace the list, since
        // PagedData starts a fresh list at offset zero.
        mPagedData.clearAllDatas();
        mPagedData.goToHead();
        doQueryDataInner();
    }

    public void queryNextPage() {
        checkPageData();
        // Nothing is requested while a fetch is running or once the last page is known.
        if (mPagedData.prepareForNextPage()) {
            doQueryDataInner();
        }
    }

    private void checkPageData() {
        if (mPagedData == null) {
            throw new IllegalArgumentException("mListPageInfo has not been initialized.");
        }
    }

    //清空所有
    public void clearPagedData() {
        checkPageData();
        mPagedData.clearAllDatas();
        if (null != mPagedDataHandler) {
            mPagedDataHandler.onPageDataCleaned();
        }
    }

    //空闲时开始查询数据
    private void doQueryDataInner() {
        if (mPagedData.allowToWork()) {
            doQueryData();
        }
    }

    protected abstract void doQueryData();


    /**
     * 更新数据源里某项的内容
     *
     * @param item 要更新的数据项
     */
    public void updateDataItem(T item) {

        boolean ret = mPagedData.updateDataItem(item);
        if (!ret) {
            QRomLog.e(TAG, "updateRequestResult  fail !!!!");
        }
        if (null != mPagedDataHandler) {
            mPagedDataHandler.onPageDataUpdated(mPagedData);
        }
    }

    public void onRequestSuc(List<T> modelList, int total) {
        mPagedData.updateDataSource(modelList, total);
        if (null != mPagedDataHandler) {
            mPagedDataHandler.onPageDataLoaded(mPagedData);
        }
    }

    public void onRequestSuc(List<T> serverData, boolean hasMore) {
        mPagedData.updateListInfo(serverData, hasMore);
        if (null != mPagedDataHandler) {
            mPagedDataHandler.onPageDataLoaded(mPagedData);
        }
    }

    public void onRequestFail(int resultCode) {
        mPagedData.rollbackOnFail();
        if (null != mPagedDataHandler) {
            // Checked after the rollback: an empty list means the failure hit the first load
            // rather than a later page.
            boolean firstLoadData = mPagedData.isEmpty();
            mPagedDataHandler.onPageDataLoadError(resultCode, firstLoadData);
        }
    }

    public PagedData<T> getPagedData() {
        return mPagedData;
    }

    public interface PagedDataHandler {
        public void onPageDataUpdated(PagedData<?> pagedData);

        public void onPageDataLoaded(PagedData<?> pagedData);

        public void onPageDataLoadError(int errorNo, boolean firstLoadData);

        public void onPageDataCleaned();
    }
}
