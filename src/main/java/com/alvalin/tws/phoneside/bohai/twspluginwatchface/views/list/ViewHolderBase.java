package com.alvalin.tws.phoneside.bohai.twspluginwatchface.views.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds the views of one list item. ListViewDataAdapterBase calls createView once per item view
 * and showWithData each time the view is bound to an item, so a holder is reused across items.
 */
public abstract class ViewHolderBase<ItemDataType> {

    /**
     * Builds the item view and keeps references to its children.
     */
    public abstract View createView(LayoutInflater inflater, int position, ViewGroup parent);

    /**
     * Shows itemData, the item at position, in the views made by createView.
     */
    public abstract void showWithData(int position, ItemDataType itemData);
}
