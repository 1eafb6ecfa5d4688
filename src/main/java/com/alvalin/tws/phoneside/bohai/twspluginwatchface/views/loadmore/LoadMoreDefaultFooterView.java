/*
 * A footer row for load-more lists that follows the LoadMoreUIHandler callbacks: it shows its
 * spinner while loading, and a line of text when no data remains or a load fails. Its child views
 * come from a layout inflated in the constructor, so the callbacks can toggle them at any time
 * after construction. A caller may set custom no-more-data text; otherwise a string resource is
 * used.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.views.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.R;
import com.tencent.tws.util.StringUtils;

import qrom.component.log.QRomLog;

/**
 * 这是一个默认的加载更多Footer，加载时显示进度，没有更多数据或出错时显示提示文字，
 * 它实现了LoadMoreUIHandler
 *
 */
public class LoadMoreDefaultFooterView extends RelativeLayout implements LoadMoreUIHandler {

    private static final String TAG = "LoadMoreDefaultFooterView";

    private ProgressBar mSpinner;
    private TextView mTextView;

    private String mNoMoreDataTips;

    public LoadMoreDefaultFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreDefaultFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreDefaultFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViews();
    }

    public void setNoMoreDataTips(String tips) {
        mNoMoreDataTips = tips;
    }

    private void setupViews() {
        // Inflates the layout into this view itself, so the spinner and text view found next are
        // its children.
        LayoutInflater.from(getContext()).inflate(R.layout.load_more_default_footer, this);
        mTextView = (TextView) findViewById(R.id.load_more_footer_text_view);
        mSpinner = (ProgressBar) findViewById(R.id.load_more_footer_spinner_view);
    }

    public void onLoading(LoadMoreContainer loadMoreContainer) {
        QRomLog.i(TAG, "onLoading() .....");
        setVisibility(View.VISIBLE);
        mTextView.setVisibility(View.GONE);
        mSpinner.setVisibility(View.VISIBLE);
    }

    public void onLoadFinish(LoadMoreContainer loadMoreContainer, boolean empty, boolean hasMore) {
        QRomLog.i(TAG, "onLoadFinish() .....");
        // With no more data the footer stays visible and shows the text in place of the spinner.
        if (!hasMore) {
            setVisibility(View.VISIBLE);
            mSpinner.setVisibility(View.GONE);
            mTextView.setVisibility(View.VISIBLE);
            // Blank custom tips fall back to the built-in no-more-data string.
            if (StringUtils.isBlank(mNoMoreDataTips)) {
                mTextView.setText(R.string.store_home_load_more_no_more_data);
            } else {
                mTextView.setText(mNoMoreDataTips);
            }
        } else {
            // INVISIBLE rather than GONE, so the footer keeps its space in the layout while
            // hidden.
            setVisibility(View.INVISIBLE);
        }
    }

    public void onWaitToLoadMore(LoadMoreContainer loadMoreContainer) {
        QRomLog.i(TAG, "onWaitToLoadMore() .....");
        // Only makes the footer visible; the spinner and text keep whatever state the previous
        // callback left.
        setVisibility(View.VISIBLE);
    }

    public void onLoadError(LoadMoreContainer loadMoreContainer, int errorCode, String errorMessage) {
        QRomLog.i(TAG, "onLoadError() .....");
        setVisibility(View.VISIBLE);
        mSpinner.setVisibility(View.GONE);
        mTextView.setVisibility(View.VISIBLE);
        mTextView.setText(R.string.store_home_load_more_error);
    }
}
