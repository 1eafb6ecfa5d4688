/*
 * Shows the name of a WiFi network, takes its password and, once a connection is reported, returns
 * an IP address and port to the caller. At creation it reads a type from the launching intent to
 * choose an OTA or music presenter, builds the action bar with cancel and connect buttons, and
 * wires up the password field. The connect button hands the typed password to the presenter. The
 * presenter then drives this screen through the WifiSetContract.View callbacks: name and password
 * updates, progress, password errors, 5G and disconnect warnings, and success or failure.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.wifi;

import android.app.Activity;
import android.app.TwsActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TwsLottieProgressDialog;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.R;
import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.assistant.widget.ToggleButton;
import com.tencent.tws.util.DensityUtils;

import qrom.component.log.QRomLog;

/**
 * 负责显示WIFI名字和输入WIFI密码，连接成功后返回ip和端口
 */
public class WifiSetActivity extends TwsActivity implements View.OnClickListener, WifiSetContract.View {

    private static final String TAG = "WifiSetActivity";

    private TextView mTvWifiName;
    private EditText mEtWifPassword;
    private TextView mTvPasswordTip;
    private TextView mTvWifiConnectTip;
    private View mIvPwShowToggle;
    private ToggleButton mConnectBt;

    private WifiSetContract.Presenter mPresenter;

    private TwsLottieProgressDialog mProgressDialog;

    private ActionBar mActionBar;
    private Button mCancelBtn;


    /**
     * Intent extra that init reads to pick the presenter; TYPE_OTA and TYPE_MUSIC are the values
     * it recognises.
     */
    public static final String EXTRA_TYPE = "extra_type";
    public static final int TYPE_OTA = 1;
    public static final int TYPE_MUSIC = 2;

    private int mType;
    private AlertDialog mDisconnectedDialog;
    private AlertDialog mConnectFailDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_set);

        // 初始化数据
        init();

        // 初始化ActionBar
        initActionBar();
        // 初始化View
        initView();
        // 初始化事件
        initListener();

        // 创建Presenter
        createPresenter().start();

        // mPresenter is assigned only in setPresenter, so this call relies on the new presenter
        // having registered itself during construction or start(); otherwise it is null here.
        mPresenter.onCreate();
    }

    /**
     * 初始化数据
     */
    private void init() {

        // A missing extra yields TYPE_OTA, so a plain launch gets the OTA presenter.
        mType = getIntent().getIntExtra(EXTRA_TYPE, TYPE_OTA);
    }

    @NonNull
    private WifiSetPresenter createPresenter() {

        // Any value other than TYPE_MUSIC, for example 3, falls through to the OTA presenter, so
        // this never returns null.
        if (mType == TYPE_OTA) {
            return new WifiOTASetPresenter(getApplicationContext(), this);
        } else if (mType == TYPE_MUSIC) {
            return new WifiMusicSetPresenter(getApplicationContext(), this);
        }

        return new WifiOTASetPresenter(getApplicationContext(), this);
    }

    /**
     * 初始化ActionBar
     */
    private void initActionBar() {
        mActionBar = getTwsActionBar();
        mActionBar.setTitle(getString(R.string.set_wifi_title));
        initActionBarBackBtn();
        initActionBarConnectBtn();

    }

    private void initActionBarBackBtn() {
        // The home icon is hidden, and the close view becomes the cancel button; its click reaches
        // onClick, which finishes without setting a result.
        mActionBar.getActionBarHome().setVisibility(View.GONE);
        mActionBar.setDisplayShowHomeEnabled(false);

        //设置取消按钮(返回按钮)
        mCancelBtn = (Button) mActionBar.getCloseView(false);
        mCancelBtn.setText(getString(R.string.cancel));
        mCancelBtn.setVisibility(View.VISIBLE);
        mCancelBtn.setOnClickListener(this);
    }

    private void initActionBarConnectBtn() {
        //连接按钮
        mConnectBt = (ToggleButton) (Object) getTwsActionBar().getMultiChoiceView(false);
        mConnectBt.setPadding(0, 0, DensityUtils.dip2px(this, 20), 0);
        mConnectBt.setTextColor(getResources().getColor(R.color.black));
        mConnectBt.setText(getString(R.string.connect));
        mConnectBt.setTextOn(getString(R.string.connect));
        mConnectBt.setTextOff(getString(R.string.connect));
        mConnectBt.setOnClickListener(this);
    }

    /**
     * 初始化View
     */
    private void initView() {

        // WIFI名称
        mTvWifiName = (TextView) findViewById(R.id.tv_wifi_name);
        // WIFI密码
        mEtWifPassword = (EditText) findViewById(R.id.et_wifi_password);
        // 显示密码图标
        mIvPwShowToggle = findViewById(R.id.iv_pw_show_toggle);
        // 密码错误提示
        mTvPasswordTip = (TextView) findViewById(R.id.tv_password_tip);
        // WIFI连接提示
        mTvWifiConnectTip = (TextView) findViewById(R.id.tv_wifi_connect_tip);

        // refreshEditView(false) below overwrites this selected state, so the field starts masked
        // with the toggle unselected.
        mIvPwShowToggle.setSelected(true);
        mIvPwShowToggle.setVisibility(View.VISIBLE);

        mTvPasswordTip.setVisibility(View.GONE);

        refreshEditView(false);
    }

    /**
     * 初始化事件
     */
    private void initListener() {
        mIvPwShowToggle.setOnClickListener(this);

        mEtWifPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Any edit made after a wrong-password report removes the error tip and brings
                // back the show-password icon, undoing showPasswordError.
                if (mTvPasswordTip.getVisibility() == View.VISIBLE){
                    mTvPasswordTip.setVisibility(View.GONE);
                    mIvPwShowToggle.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * 点击事件处理
     *
     * @param v 点击的View
     */
    @Override
    public void onClick(View v) {

        if (v == mCancelBtn){
            finish();
        }else if (v == mConnectBt) {
            // The raw text, which may be empty, is passed on here without any check.
            mPresenter.sendWifiPassword(mEtWifPassword.getText().toString());
        } else if (v == mIvPwShowToggle) {
            // The toggle's selected flag doubles as the show-password state, so each tap flips
            // between masked and visible text.
            refreshEditView(!mIvPwShowToggle.isSelected());
        }
    }

    private void refreshEditView(boolean show) {
        mIvPwShowToggle.setSelected(show);

        // The caret position is saved before the input type changes and restored afterwards; a
        // caret at index 4 stays at 4 after the switch.
        int selectionStart = mEtWifPassword.getSelectionStart();
        if (show) {
            mEtWifPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            mEtWifPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        mEtWifPassword.setSelection(selectionStart);
    }

    /**
     * 设置Presenter
     *
     * @param presenter Presenter
     */
    @Override
    public void setPresenter(WifiSetContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * 更新WIFI名称
     *
     * @param wifiName WIFI名称
     */
    @Override
    public void updateWifiName(String wifiName) {
        mTvWifiName.setText(wifiName);
    }

    /**
     * 更新WIFI密码
     *
     * @param wifiPassword WIFI密码
     */
    @Override
    public void updateWifiPassword(String wifiPassword) {

        mEtWifPassword.setText(wifiPassword);

        // Puts the caret after the last character, for example at 8 for an eight-character
        // password, so typing continues at the end.
        mEtWifPassword.setSelection(mEtWifPassword.length());
    }

    /**
     * 设备断开连接
     */
    @Override
    public void showDeviceDisconnected() {

        QRomLog.d(TAG, "showDeviceDisconnected");
        // The dialog is built once and then reused. It is not cancelable, so only its OK button
        // closes it.
        if (mDisconnectedDialog != null) {
            mDisconnectedDialog.show();
        } else {
            mDisconnectedDialog = (new AlertDialog.Builder(this))
                    .setTitle(R.string.ota_disconnect_title)
                    .setMessage(R.string.pw_watch_disconnected_dialog_tip)
                    .setCancelable(false)
                    .setPositiveButton(R.string.my_watch_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
            mDisconnectedDialog.setCancelable(false);
            mDisconnectedDialog.show();
        }

    }

    /**
     * 设备wifi没有打开
     * 点击确定跳转到设置页面
     */
    @Override
    public void showWifiDisable() {

        QRomLog.d(TAG, "showWifiDisable");
        // A new dialog is built on every call and is not kept in any field.
        AlertDialog.Builder builder = new AlertDialog.Builder(WifiSetActivity.this);
        builder.setMessage(getString(R.string.wifi_not_connect_guide_tip));

        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.go_to_set), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // If starting the system WiFi settings screen throws, for instance when no
                // activity handles the action, the failure is only logged and the screen stays
                // open.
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
     * 用户设置好wifi之后，更新界面wifi名称
     *
     * @param connectedSSID 连接的wifi名称
     */
    @Override
    public void showWifiChange(String connectedSSID) {

        mTvWifiName.setText(connectedSSID);
    }

    /**
     * 连接失败
     */
    @Override
    public void onConnectFail() {
        // Ends any loading indicator before the failure is reported.
        hideProgress();
        // Repeated failures while the dialog is open show nothing new; otherwise the single lazily
        // built dialog is shown again.
        if (mConnectFailDialog == null || !mConnectFailDialog.isShowing()) {
            if (mConnectFailDialog == null) {

                AlertDialog.Builder builder = new AlertDialog.Builder(WifiSetActivity.this);
                builder.setMessage(getString(R.string.wifi_watch_connect_error_tip));
                builder.setPositiveButton(getString(R.string.my_watch_dialog_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                mConnectFailDialog = builder.create();
            }

            mConnectFailDialog.show();
        }
    }

    /**
     * 连接成功
     */
    @Override
    public void onConnectSuccess(String ip, int port) {
        QRomLog.d(TAG, "onConnectSuccess");
        // The caller receives RESULT_OK with the extras "ip" (a String) and "port" (an int);
        // cancelling instead finishes with no result set.
        Intent intent = new Intent();
        intent.putExtra("ip", ip);
        intent.putExtra("port", port);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 显示Toast
     *
     * @param toast Toast
     */
    @Override
    public void showToast(final String toast) {
        // Posts to the UI thread so the presenter may call this from any thread, and skips the
        // toast if the activity was destroyed before the post ran.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed()) {
                    Toast.makeText(WifiSetActivity.this, toast, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * 显示加载
     */
    @Override
    public void showProgress() {

        // One progress dialog is created lazily and reused, and its message is set again on each
        // show.
        if (mProgressDialog == null) {
            mProgressDialog = new TwsLottieProgressDialog(WifiSetActivity.this);
        }
        mProgressDialog.setMessage(getString(R.string.connecting_wifi));
        mProgressDialog.show();
    }

    /**
     * 隐藏加载
     */
    @Override
    public void hideProgress() {

        // Does nothing if showProgress never ran; onConnectFail and onDestroy both call this
        // unconditionally.
        if (mProgressDialog != null) {

            mProgressDialog.dismiss();
        }
    }

    /**
     * WIFI密码错误
     */
    @Override
    public void showPasswordError() {
        // Hides the show-password icon while the error tip is visible; the text watcher reverses
        // both on the next edit.
        mIvPwShowToggle.setVisibility(View.GONE);
        mTvPasswordTip.setVisibility(View.VISIBLE);
    }

    /**
     * 5G wifi 网络时显示
     */
    @Override
    public void show5GWifiView() {

        // Counterpart of showNormalView: this disables the connect button and greys its text, and
        // showNormalView restores both, so the presenter's choice of call sets whether connecting
        // is possible.
        mTvWifiConnectTip.setText(R.string.wifi_5G_tip);
        mTvWifiConnectTip.setTextColor(getResources().getColor(R.color.pw_error_red));
        //不可点击
        mConnectBt.setEnabled(false);
        mConnectBt.setTextColor(getResources().getColor(R.color.common_black_20));
    }

    /**
     * 显示正常连接WiFi的状态
     */
    @Override
    public void showNormalView() {

        mTvWifiConnectTip.setText(R.string.input_wifi_password_tip);
        mTvWifiConnectTip.setTextColor(getResources().getColor(R.color.common_black_50));
        //可点击
        mConnectBt.setEnabled(true);
        mConnectBt.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    public void resetView() {
        // Clearing the editable in place notifies the text watcher, so a visible password-error
        // tip is hidden as well.
        mEtWifPassword.getEditableText().clear();


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is told first, then the progress, disconnect and failure dialogs are
        // dismissed so none stays attached to the finished window.
        mPresenter.onDestroy();

        hideProgress();

        if (mDisconnectedDialog != null) {
            mDisconnectedDialog.dismiss();
        }

        if (mConnectFailDialog != null) {
            mConnectFailDialog.dismiss();
        }

    }
}
