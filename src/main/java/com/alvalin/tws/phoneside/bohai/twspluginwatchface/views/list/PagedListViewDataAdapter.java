/*
 * Backs a list view with a PagedData: the count and the items are read straight from its gathered
 * list, so the view shows every loaded page in order.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.views.list;

public class PagedListViewDataAdapter<ItemDataType> extends ListViewDataAdapterBase<ItemDataType> {

    protected PagedData<ItemDataType> mListPageInfo;

    public PagedListViewDataAdapter() {
        super();
    }

    public PagedListViewDataAdapter(ViewHolderCreator<ItemDataType> viewHolderCreator) {
        super(viewHolderCreator);
    }

    /**
     * 设置分页信息
     */
    public void setListPageInfo(PagedData<ItemDataType> listPageInfo) {
        this.mListPageInfo = listPageInfo;
    }

    /**
     * 获取分页信息
     *
     * @return 分页信息
     */
    public PagedData<ItemDataType> getListPageInfo() {
        return this.mListPageInfo;
    }


    /**
     * 获取列表中的数据项的个数
     *
     * @return 列表中的数据项的个数
     */
    public int getCount() {
        // With no page info set, the list reports as empty rather than failing.
        return (mListPageInfo == null) ? 0 : mListPageInfo.getListLength();
    }

    /**
     * 获取列表中索引值为position的数据项
     *
     * @param position 数据项的在列表中的索引值
     * @return 索引值为position的数据项
     */
    public ItemDataType getItem(int position) {
        return (mListPageInfo == null) ? null : mListPageInfo.getItem(position);
    }

    /**
     * 清空列表中的内容
     */
    public void clearList() {
        if (mListPageInfo != null && mListPageInfo.getDataList() != null) {
            // Empties the list held by the PagedData in place, so the PagedData sees the change
            // too, while its offset and has-more flag stay unchanged.
            mListPageInfo.getDataList().clear();
        }
    }

    /**
     * 获取列表中position位置的id
     */
    public long getItemId(int position) {
        // The position itself serves as the id, so an item's id changes when its position does.
        return position;
    }

}
