// Stand-in for the host app's UI library: the host's adapter-view type, which its list widgets
// (TwsGridView) implement, and its item listeners.
package com.tencent.tws.assistant.widget;

import android.view.View;
import android.widget.Adapter;

public interface AdapterView<T extends Adapter> {

    interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    interface OnItemLongClickListener {
        boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id);
    }
}
