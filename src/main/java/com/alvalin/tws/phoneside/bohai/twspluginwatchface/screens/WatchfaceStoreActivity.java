/*
 * Store screen that hosts WatchFaceStoreFragment in a container and swaps it for a network-error
 * view when offline. onCreate sets the layout and title and adds the fragment only on a fresh
 * start. onResume checks connectivity each time the screen returns, leaving exactly one of the
 * fragment container and the error view visible.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.screens;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.R;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.fragment.WatchFaceStoreFragment;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.util.NetworkUtils;
import com.tencent.tws.assistant.support.v4.app.FragmentTransaction;
import com.tencent.tws.assistant.support.v4.app.TwsFragmentActivity;

import qrom.component.log.QRomLog;

/**
 * 商店
 */

public class WatchfaceStoreActivity extends TwsFragmentActivity {
    private static final String TAG = "WatchfaceStoreActivity";
    private FrameLayout mFrameLayout;
    private View mExceptionView;


    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_store);
        mFrameLayout = (FrameLayout) findViewById(R.id.fragment_container);
        mExceptionView = findViewById(R.id.network_exception_id);
        initActionBar();
        // The fragment is added once here; a recreated activity gets it back from the saved state.
        // Network visibility is decided in onResume instead.
        if (arg0 == null) {
            initFragment();
        }
    }

    /**
     * Checked on every resume, so returning after the network comes back shows the store and
     * returning without it shows the error view; nothing here updates the views while the screen
     * stays in front.
     */
    private void initNetWorkStatus() {
        if (NetworkUtils.isNetworkConnected(WatchfaceStoreActivity.this)) {
            QRomLog.d(TAG, "the network is connected.");
            mExceptionView.setVisibility(View.GONE);
            mFrameLayout.setVisibility(View.VISIBLE);
        } else {
            QRomLog.d(TAG, "the network is disconnected.");
            mFrameLayout.setVisibility(View.GONE);
            mExceptionView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initNetWorkStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initActionBar() {
        getTwsActionBar().setTitle(R.string.home_watchface_market);
    }

    /**
     * Added with no back-stack entry, so Back closes the activity instead of removing the
     * fragment.
     */
    private void initFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        WatchFaceStoreFragment fragment = new WatchFaceStoreFragment();
        transaction.add(R.id.fragment_container, fragment);
        transaction.commit();
    }
}
