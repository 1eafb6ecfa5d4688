/*
 * Guide screen shown before Wi-Fi setup. Its bottom button checks that the phone's Wi-Fi radio is
 * on and, if so, opens WifiSetActivity for a result; otherwise a dialog offers to open the system
 * Wi-Fi settings. The action bar's close view acts as a Cancel button that simply finishes. When
 * WifiSetActivity returns RESULT_OK, its result Intent goes unchanged to this activity's caller
 * and the guide closes, so both screens act as one step for whoever started the guide.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.wifi;

import android.app.Activity;
import android.app.TwsActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.R;
import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.assistant.app.AlertDialog;

import qrom.component.log.QRomLog;

public class WifiGuideActivity  extends TwsActivity implements View.OnClickListener {
    private static final String TAG = "WifiGuideActivity";
    private ActionBar mActionBar;
    private Button mCancelBtn;
    private TextView mTvBottomButton;
    /**
     * Request code that links onActivityResult back to the WifiSetActivity launch.
     */
    private static final int REQUEST_SET_WIFI = 0x7b;//123

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_guide);
        initActionBar();
        initView();
    }

    private void initView() {
        mTvBottomButton = (TextView) findViewById(R.id.tv_bottom_button);
        mTvBottomButton.setOnClickListener(this);
    }

    private void initActionBar() {
        mActionBar = getTwsActionBar();
        mActionBar.setTitle("");
        mActionBar.setBackgroundDrawable(new ColorDrawable(getResources()
                .getColor(R.color.white)));
        initActionBarBackBtn();
    }

    /**
     * Hides the home icon and turns the close view into a visible Cancel button handled by
     * onClick.
     */
    private void initActionBarBackBtn() {
        mActionBar.getActionBarHome().setVisibility(View.GONE);
        mActionBar.setDisplayShowHomeEnabled(false);
        mCancelBtn = (Button) mActionBar.getCloseView(false);
        mCancelBtn.setText(getString(R.string.cancel));
        mCancelBtn.setVisibility(View.VISIBLE);
        mCancelBtn.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Views are matched by identity against the two fields set in initView and
        // initActionBarBackBtn; clicks from any other view are ignored.
        if (view == mCancelBtn) {
            finish();
        } else if (view == mTvBottomButton) {
            goToWifiSetActivity();
        }
    }

    private void goToWifiSetActivity() {
        if (!checkWifi()) {
            showWifiNotConnectDialog();
        } else {
            startActivityForResult(new Intent(this, WifiSetActivity.class), REQUEST_SET_WIFI);
        }
    }

    private void showWifiNotConnectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.wifi_not_connect_guide_tip));
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.go_to_set), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // The try keeps a device with no handler for the settings action from crashing;
                // the error is only logged.
                try {
                    startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                } catch (Exception e) {
                    QRomLog.d(TAG, "打开wifi设置界面出错", e);
                }
            }
        });
        builder.create().show();
    }

    /**
     * Checks only that the radio is enabled, not that the phone has joined a network; a null
     * WifiManager counts as disabled.
     */
    private boolean checkWifi() {
        boolean isWifiEnabled = false;
        WifiManager mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (mWifiManager == null) {
            QRomLog.d(TAG, "WifiManager == null");
        } else {
            isWifiEnabled = mWifiManager.isWifiEnabled();
        }
        return isWifiEnabled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves the guide open, so the user can try again or cancel.
        if (requestCode == REQUEST_SET_WIFI && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }
}
