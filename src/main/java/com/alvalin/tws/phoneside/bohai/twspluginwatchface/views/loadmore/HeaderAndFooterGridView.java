/*
 * Adds full-row header and footer views to a GridView by position arithmetic in a wrapping
 * adapter. addHeaderView and addFooterView put each view in a FullWidthLayout and keep it in a
 * list; setAdapter wraps the caller's adapter in WrapperAdapter, which reads those lists and the
 * column count live to map every grid position to a header, an item, an empty cell or a footer.
 * FullWidthLayout stretches and shifts each row view across the grid's inner width, and the empty
 * cells fill out the rest of each row.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.views.loadmore;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView with header views above the items and footer views below them, each taking a whole
 * row. The adapter given to setAdapter is wrapped: every header or footer takes the first cell of
 * its row, drawn across the full width, and the rest of the row is filled with empty cells, as is
 * the last row of items. getItem of a header, footer or empty cell is null, and they can't be
 * clicked. Headers and footers must be added before setAdapter; the column count must be a fixed
 * number (setNumColumns or android:numColumns), not AUTO_FIT.
 */
public class HeaderAndFooterGridView extends GridView {

    /**
     * These lists hold the FullWidthLayout wrappers, not the views the caller passed in.
     */
    private final List<View> mHeaders = new ArrayList<View>();
    private final List<View> mFooters = new ArrayList<View>();
    /**
     * No initializer: GridView's constructor calls setNumColumns for android:numColumns before
     * this class's field initializers would run.
     */
    private int mColumns;

    public HeaderAndFooterGridView(Context context) {
        super(context);
    }

    public HeaderAndFooterGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderAndFooterGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        // Records the requested count as given; AUTO_FIT (-1) or an unset 0 is mapped to 1 by
        // columns(), which keeps the position arithmetic from dividing by zero.
        mColumns = numColumns;
    }

    private int columns() {
        return Math.max(1, mColumns);
    }

    public void addHeaderView(View view) {
        mHeaders.add(wrap(view));
    }

    public void addFooterView(View view) {
        mFooters.add(wrap(view));
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter is passed on unwrapped.
        super.setAdapter(adapter == null ? null : new WrapperAdapter(adapter));
    }

    private View wrap(View view) {
        FrameLayout row = new FullWidthLayout(getContext());
        row.addView(view);
        return row;
    }

    /**
     * Measures and lays itself out across the grid's whole inner width, whatever column it is put
     * in.
     */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The grid's measured width less its padding is the inner width; it replaces the
            // cell's own width spec.
            int width = HeaderAndFooterGridView.this.getMeasuredWidth() - HeaderAndFooterGridView.this.getPaddingLeft()
                    - HeaderAndFooterGridView.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            int realLeft = HeaderAndFooterGridView.this.getPaddingLeft();
            // Example: grid padding 16 and a cell placed at left 20 move the row 4 px left, to x
            // 16.
            if (left != realLeft) {
                offsetLeftAndRight(realLeft - left);
            }
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    /**
     * Positions: header rows, the items, empty cells up to the end of the row, footer rows.
     */
    private class WrapperAdapter extends BaseAdapter {
        private final ListAdapter mAdapter;
        /** The view last made for an item, to size the empty cells after the last item. */
        private View mLastItemView;

        WrapperAdapter(ListAdapter adapter) {
            mAdapter = adapter;
            // Forwarding the wrapped adapter's notifications makes the grid re-read the counts,
            // which change with the item count.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        private int headerCells() {
            return mHeaders.size() * columns();
        }

        private int itemCells() {
            // Rounds the item count up to whole rows, e.g. 7 items in 3 columns give (7 + 2) / 3 *
            // 3 = 9 cells, two of them empty; 0 items give 0.
            return (mAdapter.getCount() + columns() - 1) / columns() * columns();
        }

        /** Index into the wrapped adapter, or -1 for a header, footer or empty cell. */
        private int itemIndex(int position) {
            int index = position - headerCells();
            // Example: with 2 headers, 3 columns and 7 items, positions 6 to 12 map to indexes 0
            // to 6, while 0 to 5 and 13 onward give -1.
            return index >= 0 && index < mAdapter.getCount() ? index : -1;
        }

        @Override
        public int getCount() {
            // Example: 2 headers, 7 items, 1 footer and 3 columns give 6 + 9 + 3 = 18 cells.
            return headerCells() + itemCells() + mFooters.size() * columns();
        }

        @Override
        public Object getItem(int position) {
            int index = itemIndex(position);
            return index < 0 ? null : mAdapter.getItem(index);
        }

        @Override
        public long getItemId(int position) {
            int index = itemIndex(position);
            return index < 0 ? -1 : mAdapter.getItemId(index);
        }

        @Override
        public boolean areAllItemsEnabled() {
            // False makes the grid consult isEnabled for each position instead of treating every
            // cell as enabled.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int index = itemIndex(position);
            return index >= 0 && mAdapter.isEnabled(index);
        }

        @Override
        public int getViewTypeCount() {
            // Header, footer and empty cells add no type: they report
            // ITEM_VIEW_TYPE_HEADER_OR_FOOTER, which the list does not keep for reuse, so the
            // wrapped adapter only gets its own views back as convertView.
            return mAdapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            int index = itemIndex(position);
            return index < 0 ? ITEM_VIEW_TYPE_HEADER_OR_FOOTER : mAdapter.getItemViewType(index);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int index = itemIndex(position);
            if (index >= 0) {
                mLastItemView = mAdapter.getView(index, convertView, parent);
                return mLastItemView;
            }
            // A row's cells are made left to right, each measured before the next is made, so the
            // cell to the left of an empty cell is already measured. The grid starts the next row
            // below the row's last cell, so empty cells take the height of their row.
            int footerStart = headerCells() + itemCells();
            View rowView = null;
            if (position < headerCells()) {
                // Example: with 3 columns, position 4 lies in row 4 / 3 = 1, the second header.
                rowView = mHeaders.get(position / columns());
            } else if (position >= footerStart) {
                rowView = mFooters.get((position - footerStart) / columns());
            }
            // The first-cell test holds because headerCells() and footerStart are whole multiples
            // of columns(), so every row starts at a multiple.
            if (rowView != null && position % columns() == 0) {
                return rowView;
            }
            // Empty cells in a header or footer row copy that row's height; those after the last
            // item copy the last item view's height.
            View leftCell = rowView != null ? rowView : mLastItemView;
            View empty = new View(parent.getContext());
            empty.setVisibility(INVISIBLE);
            // Before any item view has been made, the height falls back to 0.
            empty.setMinimumHeight(leftCell == null ? 0 : leftCell.getMeasuredHeight());
            return empty;
        }
    }
}
