// Stand-in for the host app's UI library: its grid is the platform GridView; item listeners are
// handed the grid itself as the host's AdapterView.
package com.tencent.tws.assistant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

public class TwsGridView extends GridView implements AdapterView<ListAdapter> {

    public TwsGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Bounce means the platform's over-scroll effect. */
    public void setIsNeedBounce(boolean needBounce) {
        setOverScrollMode(needBounce ? OVER_SCROLL_ALWAYS : OVER_SCROLL_NEVER);
    }

    /** The stand-in delivers item clicks at once either way. */
    public void setClickDelay(boolean clickDelay) {
    }

    public void setOnItemClickListener(final AdapterView.OnItemClickListener listener) {
        super.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(TwsGridView.this, view, position, id);
            }
        });
    }

    public void setOnItemLongClickListener(final AdapterView.OnItemLongClickListener listener) {
        super.setOnItemLongClickListener(new android.widget.AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                return listener.onItemLongClick(TwsGridView.this, view, position, id);
            }
        });
    }
}
