/*
 * Full-screen progress page for pushing selected watchfaces to the watch, acting as the view for
 * BohaiTestOTAPresenter. onCreate wires the layout, then gives the presenter this activity and
 * starts it. From then on the presenter drives the page through the DFUView callbacks: they move
 * the progress bar, swap the success and failure panels, switch between Bluetooth and Wi-Fi
 * wording and raise the Bluetooth-off dialog. User actions go the other way: the retry button, the
 * Wi-Fi link and the dialog buttons call into the presenter, and the Wi-Fi guide screen's result
 * picks Wi-Fi transfer or resumes Bluetooth.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.screens;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.R;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.my.watchface.MVPBaseActivity;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.presenter.BaseDFUPresenter;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.presenter.BohaiTestOTAPresenter;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.screens.ui.DFUView;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.task.StoreTask;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.task.StoreTaskManager;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.util.BohaiUtil;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.wifi.WifiGuideActivity;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.devicemanager.ota.config.RomInfo;
import com.tencent.tws.phoneside.controller.PaceDeviceManager;
import com.tencent.tws.util.BluetoothUtils;

import qrom.component.log.QRomLog;

import tws.component.log.TwsLog;

public class BoHaiWatchfaceTransferActivity extends MVPBaseActivity<DFUView, BaseDFUPresenter>
        implements DFUView, View.OnClickListener {
    private static final String TAG = "BoHaiWatchfaceTransferActivity";
    /**
     * Request code that ties the Wi-Fi guide result in onActivityResult back to
     * goToWifiSetActivity.
     */
    private static final int REQUEST_SET_WIFI = 102;
    private ProgressBar mProgressBar;
    private TextView mProgressTimeTv;
    private TextView mProgressTv;
    private TextView mInfoTitleTv;
    private TextView notify;
    private TextView mTvBottomWifi;

    private LottieAnimationView mLoadImageView;
    private Context mContext;
    private Handler mUIHandler;
    private String mWifiSSID;

    private int mCount;
    private int mMax;
    private int mLastProgress;
    private ImageView mTvCancel;
    private int atTimeBeforeProgress;
    private long mLastProgressTime;
    private boolean isTransferNotSameWifi;
    private boolean isDialoged;
    private WifiInfo wifiInfo;
    private long mSelectTransferSize;
    private int noTransferCount;
    private boolean isTransferOpen;
    private boolean isTransferFirst;
    private TextView mWatchNum;
    private StoreTaskManager mStoreTaskManager;
    private int mTotalCount;
    private Button failButton;
    private RelativeLayout relativeLayout;
    private RelativeLayout relativeLayoutFail;
    private AlertDialog mBtClosedDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.watchface_transfer);
        getTwsActionBar().hide();
        mStoreTaskManager = StoreTaskManager.getInstance();
        init();
        mPresenter.setActivity(this);
        mPresenter.setForcedUpgrade(false);
        mPresenter.create();
        mPresenter.registerListener();
    }

    @Override
    protected BaseDFUPresenter createPresenter() {
        // Returns the shared singleton instead of a new presenter; the same instance is handed to
        // StoreWatchTask when a QR task is added.
        return BohaiTestOTAPresenter.getInstance();
    }

    private void init() {
        mProgressBar = (ProgressBar) findViewById(R.id.progress);
        // A 0–100 scale matches startUpdate, which treats exactly 100 as finished.
        mProgressBar.setMax(100);
        mTvCancel = (ImageView) findViewById(R.id.dialog_cancle);
        mWatchNum = (TextView) findViewById(R.id.watchface_num);
        QRomLog.d(TAG, "taskSize:" + mStoreTaskManager.getTaskSize());
        // The count comes from the presenter, not from mStoreTaskManager, and is shown as the
        // number followed by a "watchfaces," suffix.
        mWatchNum.setText(BohaiTestOTAPresenter.getInstance().getTaskNum() + "个表盘，");
        relativeLayout = (RelativeLayout) findViewById(R.id.success_transfer);
        relativeLayoutFail = (RelativeLayout) findViewById(R.id.fail_transfer);
        failButton = (Button)relativeLayoutFail.findViewById(R.id.fail_button_retry);
        failButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With Bluetooth off, the presenter shows its dialog and nothing else happens.
                // With Bluetooth on but the watch not connected, the tap is ignored and the
                // failure panel stays up.
                if (!BluetoothUtils.isBluetoothOpened()) {
                    mPresenter.showBtCloseDialog();
                    return;
                }
                if (PaceDeviceManager.getInstance().isConnected()) {
                    //检测是否连接表成功
                    relativeLayoutFail.setVisibility(View.GONE);
                    mPresenter.retryOTA();
                }
            }
        });
        // Both result panels start hidden; startUpdate shows success at 100, and updateFail or
        // onDisconnected shows failure.
        relativeLayout.setVisibility(View.GONE);
        relativeLayoutFail.setVisibility(View.GONE);
        mProgressTimeTv = (TextView) findViewById(R.id.watchface_time);
        mInfoTitleTv = (TextView) findViewById(R.id.tansfer_title);
        mInfoTitleTv.setText(getResources().getString(R.string.bohai_watchface_transfer_progress_transfer_title));
        notify = (TextView) findViewById(R.id.baochi2);
        notify.setText(getResources().getString(R.string.bohai_watchface_transfer_progress_transfer_notification2));
        mTvCancel.setOnClickListener(this);
        mTvBottomWifi = (TextView) findViewById(R.id.tv_bottom_wifi);
        setBottomWifiButton();
    }

    private void setBottomWifiButton() {
        String part1 = getString(R.string.is_transport_too_slow);
        String part2 = getString(R.string.change_to_wifi_transport);
        SpannableString ss = new SpannableString(part1 + part2);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.status_btn_progress_border_color));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                mPresenter.switchToWifiTransport();
                QRomLog.d(TAG, "mTvBottomWifi is clicked");
            }
        };
        // Only the second phrase is clickable: the span runs from part1.length() to the end, so
        // with a 6-character part1 and an 8-character part2 it covers indexes 6 to 14.
        ss.setSpan(clickableSpan, part1.length(), ss.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTvBottomWifi.setText(ss);
        mTvBottomWifi.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod is what lets the span receive taps; the transparent highlight set
        // above hides the press colour.
        mTvBottomWifi.setMovementMethod(LinkMovementMethod.getInstance());

    }

    private void calculatetime(){
        long minute = mSelectTransferSize / 1024 / BohaiUtil.WIFI_SPEED;
        TwsLog.d(TAG, "calculatetime time : " + BohaiUtil.calLeftTimeStr(minute, this));
        mProgressTimeTv.setText(BohaiUtil.calLeftTimeStr(minute, this));
    }

    @Override
    public void onClick(View view) {
        // The close icon only finishes the page; nothing here tells the presenter.
        switch (view.getId()) {
            case R.id.dialog_cancle:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void checkView() {

    }

    @Override
    public void nothingNewVersion(String romVer) {

    }

    @Override
    public void checkoutNewVersionFail() {

    }

    @Override
    public void findNewVersion(RomInfo romInfo, boolean isContinue) {

    }

    /**
     * Any progress report hides the failure panel, so a retry that makes progress clears an
     * earlier error; at exactly 100 the success panel appears.
     */
    @Override
    public void startUpdate(int progress) {
        QRomLog.d(TAG, "bohaiWatchfaceTrasfer:startUpdate");
        relativeLayoutFail.setVisibility(View.GONE);
        mProgressBar.setProgress(progress);
        if (progress == 100){
            relativeLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateSuccess(String romVer) {

    }

    @Override
    public void updateFail() {
        QRomLog.d(TAG, "updateFailView");
        relativeLayoutFail.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBatLow() {

    }

    /**
     * Skipped when the activity is destroyed or the earlier dialog is still showing, so repeated
     * Bluetooth-off reports show one dialog. Retry asks the presenter to resume and closes the
     * dialog; pause reports the failure and leaves the page.
     */
    @Override
    public void onBtClosed() {
        if(isDestroyed()){
            return ;
        }
        if(checkDialogIsShowing(mBtClosedDialog)){
            return ;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.ota_watch_bt_close_msg);

        builder.setPositiveButton(R.string.retry_transfer, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                QRomLog.d(TAG, "onBtClosed");
                //重新传输
                mPresenter.onBtCloseRetry();
                if(checkDialogIsShowing(mBtClosedDialog)){
                    mBtClosedDialog.cancel();
                }
            }
        });

        builder.setNegativeButton(R.string.pause_transfer, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //暂停传输
                mPresenter.onOtaFailedByOne();
                if(checkDialogIsShowing(mBtClosedDialog)){
                    mBtClosedDialog.cancel();
                }
                finish();
            }
        });
        // Kept so later calls and the button handlers can tell whether it is still showing.
        mBtClosedDialog = builder.show();
    }

    private boolean checkDialogIsShowing(AlertDialog dialog) {
        return null != dialog && dialog.isShowing();
    }

    @Override
    public void onDisconnected() {
        relativeLayoutFail.setVisibility(View.VISIBLE);
        QRomLog.d(TAG, "disconnectedddd");
    }

    @Override
    public void onNetError() {

    }

    @Override
    public void onNetNoConnect() {

    }

    @Override
    public void goToWifiSetActivity() {
        QRomLog.d(TAG, "goToWifiSetActivity");
        Intent intent = new Intent(this, WifiGuideActivity.class);
        startActivityForResult(intent, REQUEST_SET_WIFI);
    }

    @Override
    public void updateDownloadUI() {

    }

    /**
     * Wi-Fi transfer hides the switch-to-Wi-Fi link and shows the extra notice; Bluetooth transfer
     * does the reverse.
     */
    @Override
    public void updatePushRomUI(boolean isWifi) {
        QRomLog.d(TAG, "updatePushRomUI");
        if (isWifi) {
            mInfoTitleTv.setText(R.string.ota_pushing_rom_by_wifi);
            mTvBottomWifi.setVisibility(View.GONE);
            notify.setVisibility(View.VISIBLE);
        } else {
            mInfoTitleTv.setText(R.string.ota_pushing_rom);
            mTvBottomWifi.setVisibility(View.VISIBLE);
            notify.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateLeftTime(String leftTime) {
        // Prefixes the presenter's string with an estimated-time label.
        mProgressTimeTv.setText("预计耗时 " + leftTime);
    }

    @Override
    public void showNotWifiDialog() {

    }

    @Override
    public void showFilePushSuccess() {

    }

    @Override
    public void showDeviceUpdating() {

    }

    @Override
    public void showReadPowerFail() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showSpaceInsufficient() {

    }

    /**
     * With RESULT_OK and data, the presenter receives the file path and name held statically on
     * StoreTask, then the ip and port (0 if missing), and switches to Wi-Fi. RESULT_OK without
     * data only logs, so neither transfer is restarted. Any other result code, such as the user
     * backing out, resumes the Bluetooth transfer.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_SET_WIFI && resultCode == RESULT_OK){
            if(data != null){
                String ip = data.getStringExtra("ip");
                int port = data.getIntExtra("port",0);
                // Path and name are set before startWifiTransfer so the presenter has the file to
                // send when the Wi-Fi transfer begins.
                mPresenter.setFilePath(StoreTask.mFilePath);
                mPresenter.setFileName(StoreTask.mFileName);
                mPresenter.startWifiTransfer(ip, port);
            }else{
                QRomLog.d(TAG, "wifi data error");
            }
        }else if(requestCode == REQUEST_SET_WIFI){
            mPresenter.continueBleTransfer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private StoreTaskManager.IGetTaskListSize iGetTaskListSizeListener = new StoreTaskManager.IGetTaskListSize() {
        @Override
        public void onGetTaskListSize(int size) {
            mWatchNum.setText(size + "个表盘，");
            QRomLog.d(TAG, "bohaiActivitytansfer:" + size);
        }

        @Override
        public void isShowTrasferView(boolean isTransfer) {

        }
    };

}
