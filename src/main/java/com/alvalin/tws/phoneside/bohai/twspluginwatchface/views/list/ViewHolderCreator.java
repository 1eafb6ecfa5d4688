package com.alvalin.tws.phoneside.bohai.twspluginwatchface.views.list;

/**
 * 提供在ListViewDataAdapter中使用的一些辅助功能的实现 ViewHolder集合
 *
 */
public interface ViewHolderCreator<ItemDataType> {

    /**
     * 创建特定类型的ViewHolder，如果ViewHolder没有类型区别，这个函数直接返回一个ViewHolder实例
     *
     * @param itemType 需要创建的ViewHolder的类型值
     * @return 返回特定类型的ViewHolder
     */
    public ViewHolderBase<ItemDataType> createViewHolder(int itemType);

}
