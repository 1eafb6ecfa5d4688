/*
 * Shows the watch faces installed on the connected watch in a grid whose first cell is a fixed
 * entry that opens the watch-face store. From the grid the user can switch the active face, update
 * or install one, or enter a delete mode to select several faces and remove them from the watch.
 * The list lives in StoreBusiness.mWatchfaceList, guarded by lockObjectOfWatchface; the adapter
 * keeps its own list holding the same entity references and is refreshed by posting MSG_UI_UPDATE.
 * Callbacks from the store, the server and broadcasts post to mUIHandler for view work, while
 * server queries, downloads and installs run on a HandlerThread through mWorkHandler. The list is
 * requested on create and on every resume, and each list reply starts a batch version query whose
 * results fill download URLs, icons and names into the shared entities.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.screens;

import TRom.PkgVerInfo;
import TRom.WatchAppListInfo;
import TRom.WatchDialBaseInfo;
import TRom.WatchDialListInfo;

import android.annotation.SuppressLint;
import android.app.TwsActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.toolbox.ImageLoader;
import com.alvalin.SmartBle;
import com.alvalin.future.FailCallback;
import com.alvalin.future.SuccessCallback;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.R;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.StoreBusiness;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.StoreBusinessObserver;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.StoreDataSourceProvider;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.table.WatchDataProviderManager;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.datamodel.StoreImageLoaderCreator;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.image.ImageWorker;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.image.WatchFaceURLCache;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.model.MarketMinVersionConvertUtil;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.my.CommonEntity;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.my.watchface.WatchfaceEntity;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.presenter.BohaiTestOTAPresenter;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StoreInfoConvertFromJceUtils;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StorePkgInfoListener;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StoreWupManager;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.qrscan.QRWatchfaceTaskManager;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.task.StoreTask;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.task.StoreTaskManager;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.util.BohaiUtil;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.views.NoContinuousClickListener;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.views.StatusButton;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.wup.WatchMarketWupManager;
import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.assistant.app.TwsDialog;
import com.tencent.tws.assistant.widget.AdapterView;
import com.tencent.tws.assistant.widget.CheckBox;
import com.tencent.tws.assistant.widget.CircleMaskImageView;
import com.tencent.tws.assistant.widget.ToggleButton;
import com.tencent.tws.assistant.widget.TwsGridView;
import com.tencent.tws.filetransfermanager.protoband.main.MainTransferManagerV2;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.AccountTokenRefreshListener;
import com.tencent.tws.phoneside.controller.PaceDeviceManager;
import com.tencent.tws.util.NetworkUitls;
import com.tencent.tws.util.StringUtils;

import java.util.ArrayList;

import qrom.component.download.QRomDownloadData;
import qrom.component.log.QRomLog;
import qrom.component.statistic.QStatExecutor;

/**
 * Registers itself as a StoreBusiness observer and a QR task observer in initBusiness, and removes
 * both registrations in onDestroy.
 */
public class MyWatchfaceActivity extends TwsActivity implements StoreBusinessObserver,
        QRWatchfaceTaskManager.IQRWatchfaceTaskListener {

    private final String TAG = "MyWatchfaceActivity";

    /**
     * Passed to showTwsDialog, onCreateTwsDialog and dismissTwsDialog so that all three refer to
     * the same delete-confirm dialog.
     */
    private static final int DIALOG_ID_DELETE_CONFIRM = 1;

    /**
     * The two values of mUiStatus. Normal mode switches faces when a cell is clicked; delete mode
     * toggles selection instead and shows checkboxes.
     */
    private final int UI_STATUS_NORMAL = 0;
    private final int UI_STATUS_DELETE = 1;

    /**
     * Read by the item click and long-click listeners, by the adapter's isEnabled and getView, by
     * onPrepareActionMode and by the status button listener. Only enterDeleteMode and
     * exitDeleteMode change it.
     */
    private int mUiStatus = UI_STATUS_NORMAL;

    /**
     * Message codes for WorkCallback. They run on the work thread, so server requests and
     * task-manager calls stay off the main thread.
     */
    private final int MSG_ASYNC_GET_VERSION_CODE = 11;
    private final int MSG_ASYNC_UPDATE_REQ = 12;
    private final int MSG_ASYNC_CANCEL_UPDATE_REQ = 13;
    private final int MSG_ASYNC_INSTALL_REQ = 14;

    /**
     * Message codes for UiCallback on the main thread. The values 21 to 29 must stay apart from
     * WatchfaceDataProcessor's codes, which arrive on the same handler.
     */
    private final int MSG_UI_TOAST_MSG = 21;
    private final int MSG_UI_UPDATE = 22;
    private final int MSG_UI_SPINNER_SHOW = 23;
    private final int MSG_UI_SPINNER_DISMISS = 24;
    private final int MSG_UI_REVERT_LAST_SWITCHING_WATCHFACE_ITEM_STATUS = 25;
    private final int MSG_UI_CLEAR_SWITCHING_WATCHFACE_STATUS = 26;
    private final int MSG_UI_CLEAR_SWITCHING_WATCHFACE_STATUS_UPDATE_UI = 27;
    private final int MSG_UI_UPDATE_DOWNLOADING_TIPS_STATUS = 28;        //更新下载提示的显示状态
    private final int MSG_UI_WATCHFACE_DOWNLOAD_SUCCESS = 29;

    /**
     * Started in initHandler and quit in onDestroy. Its looper backs mWorkHandler.
     */
    private HandlerThread mHandlerThread;
    private Handler mWorkHandler;
    private Handler mUIHandler;

    /**
     * Package name given to the jump entry in the first grid cell. The click listeners compare
     * against it so that this cell opens the store instead of being treated as a watch face.
     */
    private final String JUMP_STORE_ENTRY_PKG = "com.alvalin.tws.phoneside.store.add";
    private final String WORK_THREAD = "my_watchface_activity_work_thread";

    private ActionMode mActionMode;
    private ToggleButton mMultiSelectButton;
    private TwsDialog mDialog;
    private Context mContext;
    private MyWatchfaceAdapter mMyWatchfaceAdapter;
    private TwsGridView mTwsGridView;
    private StoreBusiness mStoreBusiness;
    private ImageWorker mImageWorker;

    private WatchfacePkgInfoBatchObserver mPkgInfoListener;
    private AccountTokenRefreshListener mAccountListener;

    private DeviceConnectReceiver mDeviceConnectReceiver;
    /**
     * Static, so every instance of this activity shares it. initBusiness assigns it from
     * SmartBle.getInstance(), and its protocol object sends the removePlates request.
     */
    private static SmartBle mWatchDevice;

    /**
     * Resources 资源工具
     */
    private Resources mResources;
    /**
     * Package of the face being switched to, or null. getView compares it to show the switching
     * label, and the status button listener compares it to block a second action.
     * clearSwitchingWatchfaceStatus resets it when the switch reply arrives.
     */
    private String mSwitchingWatchfacePackageName = null;
    private LinearLayout mLoadDataLayout;
    private LottieAnimationView mLoadingView;

    /**
     * Banner for QR-scan watch-face downloads. updateQRWatchfaceDownloadingTipsViewStatus sets its
     * visibility from QRWatchfaceTaskManager.
     */
    private View mDownloadingTips;
    private TextView mDowndingDetails;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, so this call comes before
        // setContentView. initView then checks for this feature to pad the layout below the
        // overlaying bar.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_watchface);
        mContext = this;
        mResources = getResources();
        initActionBar();
        // init runs initHandler first, so mUIHandler exists by the time the next line hands it to
        // WatchfaceDataProcessor.
        init();
        // WatchfaceDataProcessor reports setHomePlate and readAllWatchfaceId failures on this
        // handler, and UiCallback turns them into toasts.
        WatchfaceDataProcessor.getInstance().init(mUIHandler);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The edit menu appears only when the watch ROM version is known and its third
        // dot-separated field is at least 181106. For example, "x.y.181200" parses to 181200 and
        // the menu is inflated. A version with fewer than three fields, or a non-numeric third
        // field, throws.
        String version = PaceDeviceManager.getInstance().getRomVersion();

        if (TextUtils.isEmpty(version)) {
            QRomLog.d(TAG, "version is null");
        } else {
            QRomLog.d(TAG, "onCreateOptionsMenu version:" + version);
            int romBuildNumber = Integer.parseInt(version.split("\\.")[2]);
            if (romBuildNumber < 181106) {
                QRomLog.d(TAG, "手表版本过低，不显示编辑");
            } else {
                QRomLog.d(TAG, "onCreateOptionsMenuversion rom:" + version);
                getMenuInflater().inflate(R.menu.menu_my_editor, menu);
                return super.onCreateOptionsMenu(menu);
            }
        }
        // Returning false keeps the options menu from being shown, both when the version is empty
        // and when its build number is too low.
        return false;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_editor:
                // Same entry point as a long click on a grid cell. enterDeleteMode refuses with a
                // toast when no face can be deleted.
                enterDeleteMode();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initActionBar() {
        ActionBar actionBar = getTwsActionBar();
        actionBar.setTitle(mResources.getString(R.string.my_watchface));
        View twsTitleView = actionBar.getTitleView(false);

        //long click on title don't have thing, so set it as a empty implement
        twsTitleView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
    }

    private void init() {
        // The order matters: handlers must exist before initBusiness registers observers that post
        // to them, and mStoreBusiness must be set before initGridView locks on it and builds the
        // adapter.
        initHandler();
        initBusiness();
        initView();
        initGridView();
        initData();
        registerDeviceConnectReceiver();
        initImageWorker();
    }

    /**
     * Marked as asset default so that canDelete rejects it, which keeps the store entry out of any
     * delete selection. It is also marked not in use, so no in-use flag is drawn on it.
     */
    private WatchfaceEntity createJumpEntry() {
        WatchfaceEntity entity = new WatchfaceEntity();
        entity.setAssetDefault(true);
        entity.setUse(false);
        entity.setWatchfaceName(getResources().getString(R.string.my_watchface_header_title));
        entity.setPkgName(JUMP_STORE_ENTRY_PKG);
        return entity;
    }

    /**
     * 初始化异步、UI主线程
     */
    private void initHandler() {
        // The work thread is created and started before its looper is read. getLooper blocks until
        // the thread has a looper.
        mHandlerThread = new HandlerThread(WORK_THREAD);
        mHandlerThread.start();
        mWorkHandler = new Handler(mHandlerThread.getLooper(), new WorkCallback());
        // A Handler built without an explicit Looper binds to the calling thread's looper. Because
        // this runs from onCreate, that is the main thread, so UiCallback may touch views.
        mUIHandler = new Handler(new UiCallback());
    }

    private void initBusiness() {
        // On token refresh this listener re-queues MSG_ASYNC_GET_VERSION_CODE, which closes the
        // loop started when onError triggers refreshLoginAccessToken.
        mAccountListener = new TokenRefreshListener();
        AccountManager.getInstance().addAccountObserver(mAccountListener);
        mPkgInfoListener = new WatchfacePkgInfoBatchObserver();
        // The provider holds one listener, so this replaces any earlier one. onDestroy sets it
        // back to null.
        StoreDataSourceProvider.getInstance().setStorePkgInfoListener(mPkgInfoListener);

        mStoreBusiness = StoreBusiness.getInstance(GlobalObj.g_appContext);
        // From here on StoreBusiness calls the StoreBusinessObserver methods below, such as
        // onRspWatchfaceListInWatch and onWatchfaceListChanged.
        mStoreBusiness.addStoreObserver(this);
        QRWatchfaceTaskManager.getInstance().addIQRWatchfaceTaskObserver(this);

        mWatchDevice = SmartBle.getInstance();
    }

    private void initView() {

        RelativeLayout mWatchInfoLayout = (RelativeLayout) findViewById(R.id.my_watchface_layout);
        // With the overlay action bar the content would be drawn under the bar. The top padding is
        // the bar height plus the status bar height.
        boolean hasOverlayActionbar = getWindow().hasFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        if (hasOverlayActionbar) {
            int top = (int) getResources().getDimension(R.dimen.tws_action_bar_height);
            if (this instanceof TwsActivity) {
                top += TwsActivity.getStatusBarHeight();
            }
            mWatchInfoLayout.setPadding(0, top, 0, 0);
        }
        initQRWatchfaceDownloadingTipsViews();
    }

    private void initQRWatchfaceDownloadingTipsViews() {
        mDownloadingTips = findViewById(R.id.downloading_layout);
        mDowndingDetails = (TextView) findViewById(R.id.tv_details);
        mDowndingDetails.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mDowndingDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Sets the banner's visibility once at start. Later changes arrive through
        // onQRWatchfaceTaskChanged and MSG_UI_UPDATE.
        updateQRWatchfaceDownloadingTipsViewStatus();
    }

    private void updateQRWatchfaceDownloadingTipsViewStatus() {
        // The tips are hidden (INVISIBLE, so they keep their space) when hasNoQRWatchfaceTask
        // returns true, and shown otherwise.
        boolean isEmpty = QRWatchfaceTaskManager.getInstance().hasNoQRWatchfaceTask();
        mDownloadingTips.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
    }

    private void initGridView() {
        mTwsGridView = (TwsGridView) findViewById(R.id.my_watchface_gridview);
        mTwsGridView.setIsNeedBounce(true);
        // The adapter copies the shared list's references while the lock is held, so StoreBusiness
        // cannot change the list halfway through the copy.
        synchronized (mStoreBusiness.lockObjectOfWatchface) {
            mMyWatchfaceAdapter = new MyWatchfaceAdapter(MyWatchfaceActivity.this, createJumpEntry(), mStoreBusiness.mWatchfaceList);
        }
        mTwsGridView.setAdapter(mMyWatchfaceAdapter);
        // multiple choice
        mTwsGridView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        // Configures TwsGridView's item click delay off, which this grid relies on for immediate
        // click handling.
        mTwsGridView.setClickDelay(false);
        mTwsGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The long click enters delete mode and, if the pressed cell can be deleted,
                // selects it at once. The jump entry at position 0 is never selected, because
                // canDelete rejects asset defaults.
                if (mUiStatus == UI_STATUS_NORMAL) {
                    enterDeleteMode();
                    WatchfaceEntity watchfaceEntity = (WatchfaceEntity) ((TwsGridView) parent).getItemAtPosition(position);
                    if (canDelete(watchfaceEntity)) {
                        checkedWatchface(view, position, watchfaceEntity);
                    }
                    invalidateActionModeMenuItemStatus();
                    // Returning true consumes the long press. Otherwise the grid would also
                    // deliver a normal click on the same cell.
                    return true;
                }
                // Already in delete mode, so the long press is not consumed and the grid handles
                // the touch as usual.
                return false;
            }
        });

        mTwsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WatchfaceEntity watchfaceEntity = (WatchfaceEntity) ((TwsGridView) parent)
                        .getItemAtPosition(position);
                String romVersion;
                // getItemAtPosition can yield null, for example for a position outside the
                // adapter, so the click is dropped.
                if (watchfaceEntity == null) {
                    QRomLog.e(TAG, "onItemClick, watchfaceEntity is null !");
                    return;
                }
                String pkgName = watchfaceEntity.getPkgName();
                QRomLog.d(TAG, "the click item watchfaceEntity, pkgName is : " + pkgName);
                if (mUiStatus == UI_STATUS_NORMAL) {
                    // The store entry is gated on the same ROM build check as onCreateOptionsMenu.
                    // An empty version means no watch is connected, and a build below 181106 is
                    // rejected with a toast.
                    if (JUMP_STORE_ENTRY_PKG.equals(pkgName)) {
                        romVersion = PaceDeviceManager.getInstance().getRomVersion();
                        if (TextUtils.isEmpty(romVersion)) {
                            QRomLog.d(TAG, "version is null");
                            Toast.makeText(mContext, "未连接手表，连接后重试。", Toast.LENGTH_SHORT).show();
                        } else {
                            QRomLog.d(TAG, "version:" + romVersion);
                            int romBuildNumber = Integer.parseInt(romVersion.split("\\.")[2]);
                            if (romBuildNumber < 181106) {
                                QRomLog.d(TAG, "手表版本过低，请先升级手表版本。");
                                Toast.makeText(mContext, "手表当前系统版本过低。", Toast.LENGTH_SHORT).show();
                            }else {
                                QRomLog.d(TAG, "version rom:" + romVersion);
                                handleLaunchWatchfaceStoreFragment();
                            }
                        }
                    } else {
                        // Only STATUS_NORMAL switches the face. The updating, installing and
                        // paused states show a busy toast, and any other status is ignored.
                        int watchfaceStatus = watchfaceEntity.getStatus();
                        switch (watchfaceStatus) {
                            //正常状态，可点击触发截表操作
                            case CommonEntity.STATUS_NORMAL:
                                handleReplaceWatchfaceReq(watchfaceEntity, view);
                                break;

                            //如果处在更新、下载、安装状态，提示忙
                            case CommonEntity.STATUS_UPDATING:
                                Toast.makeText(MyWatchfaceActivity.this,
                                        R.string.can_not_switch_when_updating,
                                        Toast.LENGTH_LONG).show();
                                break;
                            case CommonEntity.STATUS_INSTALLING:
                                Toast.makeText(MyWatchfaceActivity.this,
                                        R.string.can_not_switch_when_installing,
                                        Toast.LENGTH_LONG).show();
                                break;
                            case CommonEntity.STATUS_UPDATING_PAUSE:
                                Toast.makeText(MyWatchfaceActivity.this,
                                        R.string.can_not_switch_when_updating,
                                        Toast.LENGTH_LONG).show();
                                break;
                            case CommonEntity.STATUS_INSTALLING_PAUSE:
                                Toast.makeText(MyWatchfaceActivity.this,
                                        R.string.can_not_switch_when_installing,
                                        Toast.LENGTH_LONG).show();
                                break;
                            default:
                                break;
                        }
                    }
                } else if (mUiStatus == UI_STATUS_DELETE) {
                    // In delete mode a click toggles the cell's selection, and invalidate
                    // refreshes the enabled state of the delete action.
                    checkedWatchface(view, position, watchfaceEntity);
                    invalidateActionModeMenuItemStatus();
                }
            }
        });
    }

    @Override
    protected TwsDialog onCreateTwsDialog(int id) {
        // Called by the activity's dialog mechanism for each id. Unknown ids return null.
        TwsDialog dialog = null;
        switch (id) {
            case DIALOG_ID_DELETE_CONFIRM:
                dialog = createDeleteConfirmDialog();
                break;
            default:
                break;
        }
        return dialog;
    }

    private TwsDialog createDeleteConfirmDialog() {
        // One color per bottom button in the same order as the items below: the first for delete,
        // then black for cancel.
        int[] colors = new int[]{
                mContext.getResources().getColor(R.color.special_item_sub_title_color),
                Color.BLACK,
        };
        CharSequence deleteCH = mResources.getString(R.string.store_confirm_delete);
        CharSequence cancelCH = mResources.getString(R.string.store_cancel);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, true);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index of the pressed bottom button. Index 0 is deleteCH, so it
                // starts the deletion; any other index, that is cancel, closes the dialog.
                if (which == 0) {
                    // delete all selected wfs
                    handleDeleteWathfacesReq();
                } else {
                    // cancel the delete confirm dialog
                    dismissTwsDialog(DIALOG_ID_DELETE_CONFIRM);
                }
            }
        };

        builder.setTitle(R.string.store_detail_delete_title);
        builder.setBottomButtonItems(new CharSequence[]{
                deleteCH,
                cancelCH,
        }, listener);
        builder.setBottomButtonColorItems(colors);
        // Kept in a field as well as returned, so the same dialog is the one the activity shows
        // for DIALOG_ID_DELETE_CONFIRM.
        mDialog = builder.create(true);
        mDialog.setTitleTextColor(mResources.getColor(R.color.store_detail_dialog_title_text_color));
        mDialog.setTitleTextSize(14);
        return mDialog;
    }

    private void clearSwitchingWatchfaceStatus(String packageName) {
        // The switching mark is cleared only when the reply names the same package. A reply for
        // some other face leaves the current mark in place.
        if (mSwitchingWatchfacePackageName != null) {
            if (mSwitchingWatchfacePackageName.equals(packageName)) {
                mSwitchingWatchfacePackageName = null;
            }
        }
    }

    private void updateChoosedCountsTips() {
        // Needs mActionMode to be non-null, so it may only be called while delete mode is active.
        // The resource string gets the checked count as its format argument, for example 2
        // selected items fills in 2.
        int checkedItemCount = mTwsGridView.getCheckedItemCount();
        String chooseCountTips = String.format(mResources
                .getString(R.string.my_choose_item_count), checkedItemCount);
        mActionMode.setTitle(chooseCountTips);
    }

    //用户点击进行勾选/取消勾选某个可以被删除的壁纸
    private void checkedWatchface(View view, int position,
                                  WatchfaceEntity watchfaceEntity) {
        CheckBox checkBox = (CheckBox) view
                .findViewById(R.id.my_watchface_delete_checkbox);
        // 选中需要删除的watchface
        boolean check = !checkBox.isChecked();
        mTwsGridView.setItemChecked(position, check);
        watchfaceEntity.setSelectedForDelete(check);
        updateChoosedCountsTips();
    }

    private void initData() {
        // Asynchronous. The list arrives later through onRspWatchfaceListInWatch or
        // onRspWatchfaceListInDb and onWatchfaceListChanged.
        mStoreBusiness.getMyWatchfaceListFromWatch();
    }

    /**
     * 注册和蓝牙连接有关系的广播
     */
    private void registerDeviceConnectReceiver() {
        // Listens for the connect and disconnect broadcasts handled by DeviceConnectReceiver. It
        // is unregistered in onDestroy.
        mDeviceConnectReceiver = new DeviceConnectReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter
                .addAction("Action.Tws.device_active_disconnected");
        intentFilter
                .addAction("Action.Tws.device_passive_disconnected");
        intentFilter.addAction("Action.Tws.device_connected");
        registerReceiver(mDeviceConnectReceiver, intentFilter);
    }

    private void initImageWorker() {
        // Configures the image worker's loading image, cache, fade-in and thumbnail size. onResume
        // and onPause toggle its exit flag, and onDestroy clears its cache.
        mImageWorker = new ImageWorker(this);
        mImageWorker.setLoadingImage(R.drawable.twatch_dm_png_default_app_icon);
        mImageWorker.enableImageCache();
        mImageWorker.setImageFadeIn(false);
        int imageThumbSize = getResources().getDimensionPixelSize(
                R.dimen.my_watchface_img_size);
        mImageWorker.setImageSize(imageThumbSize);
    }

    private void enterDeleteMode() {
        // Delete mode is entered only if at least one face in the shared list passes canDelete.
        // Otherwise a toast explains why, and the mode stays normal.
        if (!canEnterDeleteMode()) {
            Toast.makeText(this, R.string.my_watchface_no_editable_item,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // Clears stale grid choices before the mode switch, so the count shown next starts from
        // zero.
        mTwsGridView.clearChoices();
        mUiStatus = UI_STATUS_DELETE;
        // startActionMode calls mActionModeCallback.onCreateActionMode, which adds the delete menu
        // item that onPrepareActionMode later enables or disables.
        mActionMode = startActionMode(mActionModeCallback);
        mActionMode.setTitle(mResources.getString(R.string.delete_watchface));

        // Replaces the action mode's close control with a Cancel button. Its click listener
        // finishes the action mode, which leads through onDestroyActionMode to exitDeleteMode.
        getTwsActionBar().setOverflowButtonState(true, false);
        getTwsActionBar().twsSetActionModeBackOnClickListener(mActionModeBackOnClickListener);
        Button leftButton = (Button) getTwsActionBar().getCloseView();
        leftButton.setText(mResources.getString(R.string.Cancel));

        mMultiSelectButton = (ToggleButton) getTwsActionBar().getMultiChoiceView();
        mMultiSelectButton.setClickable(true);
        mMultiSelectButton.setTextOn(getString(R.string.store_task_manager_menu_cancel_all));
        mMultiSelectButton.setTextOff(getString(R.string.store_task_manager_menu_select_all));
        // The toggle is unchecked before its listener is attached, so this reset does not run
        // handleMultiChoiceAction.
        mMultiSelectButton.setChecked(false);
        mMultiSelectButton
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // Checking the toggle selects every deletable cell, and unchecking it
                        // clears them.
                        handleMultiChoiceAction(isChecked);
                    }
                });
        // Redraws the grid so that getView, now in delete mode, shows checkboxes and masks.
        mMyWatchfaceAdapter.notifyDataSetChanged();
    }

    private void invalidateActionModeMenuItemStatus() {
        if (mActionMode != null) {
            // invalidate makes the action mode call onPrepareActionMode again, which enables the
            // delete item only when something is checked.
            mActionMode.invalidate();
        }
    }

    private void handleMultiChoiceAction(boolean isChecked) {
        // Walks every adapter position, including the jump entry at 0. canDelete skips that entry
        // and any face that is in use or busy, so those stay unchecked.
        int itemCount = mTwsGridView.getAdapter().getCount();
        for (int i = 0; i < itemCount; i++) {
            WatchfaceEntity wfEntity = (WatchfaceEntity) mTwsGridView.getItemAtPosition(i);
            if (canDelete(wfEntity)) {
                mTwsGridView.setItemChecked(i, isChecked);
                wfEntity.setSelectedForDelete(isChecked);
            }
        }
        updateChoosedCountsTips();
        invalidateActionModeMenuItemStatus();
    }

    private boolean canEnterDeleteMode() {
        synchronized (mStoreBusiness.lockObjectOfWatchface) {
            // Scans the shared list under its lock and returns at the first deletable face. An
            // empty list returns false.
            int wfCnt = mStoreBusiness.mWatchfaceList.size();
            for (int i = 0; i < wfCnt; i++) {
                WatchfaceEntity wfEntity = mStoreBusiness.mWatchfaceList.get(i);
                if (canDelete(wfEntity)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void doDeleteWatchfaces(final ArrayList<String> deleteList) {
        // Without a connection nothing is sent, and the toast is posted through the UI handler.
        // The action mode is still finished below.
        if (!PaceDeviceManager.getInstance().isConnected()) {
            QRomLog.d(TAG, "oConnectedDev is null");
            toShowToast(mResources.getString(R.string.disconnect_cannot_delete));
        } else {
            // first element holds the number of ids that follow
            int count = deleteList.size() + 1;
            // The first slot holds the count, and the ids follow. For deleteList of size 2, count
            // is 3, ids[0] is 2, and ids[1] and ids[2] come from the two packages. An id that does
            // not parse as an integer throws NumberFormatException.
            int ids[] = new int[count];
            ids[0] = deleteList.size();
            for(int i = 1;i<deleteList.size()+1;i++){
                ids[i] = Integer.parseInt(BohaiUtil.getIDformPkg(deleteList.get(i-1)));
                QRomLog.d(TAG,"ids:" + ids[i]);
            }
            // The length passed is the full array length, count plus ids. The fail and success
            // callbacks run later, after this method has returned.
            mWatchDevice.getProtocal().removePlates(ids, deleteList.size() + 1)
                    .fail(new FailCallback() {
                        @Override
                        public void onFail(Throwable error) {
                            QRomLog.d(TAG, "删除失败");
                            Toast.makeText(MyWatchfaceActivity.this, "删除失败", Toast.LENGTH_LONG).show();
                        }
                    })
                    .success(new SuccessCallback<Void>() {
                        @Override
                        public void onSuccess(Void result) {
                            // On success the list is requested again from the watch, so the
                            // removed faces disappear once the new list arrives.
                            mStoreBusiness.getMyWatchfaceListFromWatch();
                            mMyWatchfaceAdapter.notifyDataSetChanged();
                            QRomLog.d(TAG, "删除成功");
                            for (int i = 0; i < deleteList.size(); i++) {
                                String pkgName = deleteList.get(i);
                                // Each removed package is also deleted from the local watch data
                                // store and reported to the server as uninstalled.
                                WatchDataProviderManager.delete(mContext,pkgName);
                                StoreWupManager.getInstance().reportWatchfaceUninstall(pkgName);

                            }
                            Toast.makeText(MyWatchfaceActivity.this, "删除成功", Toast.LENGTH_LONG).show();
                        }
                    });
        }
        // Runs right after the request is sent, without waiting for the reply, so delete mode ends
        // whether the deletion later succeeds or fails.
        exitActionMode();
    }

    private void exitActionMode() {
        if (mActionMode != null) {
            mActionMode.finish();
        }
    }

    private ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            QRomLog.e(TAG, "onPrepareActionMode");
            // Item 0 is the single delete item added in onCreateActionMode. It is enabled only
            // while at least one cell is checked.
            if (mUiStatus == UI_STATUS_DELETE) {
                int checkedItemCount = mTwsGridView.getCheckedItemCount();
                menu.getItem(0).setEnabled(checkedItemCount != 0);
            }
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            QRomLog.e(TAG, "onDestroyActionMode");
            // Every way out of the action mode ends here: the Cancel button, finishing after a
            // deletion, or the system closing the mode. So exitDeleteMode is where the UI state is
            // reset.
            exitDeleteMode();
        }

        @Override
        @SuppressLint("NewApi")
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Resources.getDrawable(int, Theme) exists from API 21. This branch uses it from
            // LOLLIPOP_MR1 and falls back to the one-argument form below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                menu.add(getResources().getString(R.string.delete))
                        .setIcon(getResources().getDrawable(R.drawable.ic_menu_delete, null))
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            } else {
                menu.add(getResources().getString(R.string.delete))
                        .setIcon(getResources().getDrawable(R.drawable.ic_menu_delete))
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }

            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            QRomLog.e(TAG, "onActionItemClicked");
            // The delete item only opens the confirm dialog. The deletion itself starts from the
            // dialog's first button.
            showTwsDialog(DIALOG_ID_DELETE_CONFIRM);
            return true;
        }

    };

    private View.OnClickListener mActionModeBackOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            exitActionMode();
        }
    };

    private void exitDeleteMode() {
        // Clears the references that belong to delete mode and returns to normal mode. The
        // MSG_UI_UPDATE then redraws each bound cell in normal mode, which hides the checkboxes.
        getTwsActionBar().twsSetActionModeBackOnClickListener(null);
        mActionMode = null;
        mMultiSelectButton = null;
        mUiStatus = UI_STATUS_NORMAL;
        mUIHandler.sendEmptyMessage(MSG_UI_UPDATE);
    }

    /**
     * Runs on the work thread through MSG_ASYNC_GET_VERSION_CODE. Nothing is sent when the shared
     * list is empty; otherwise the reply arrives in WatchfacePkgInfoBatchObserver.
     */
    public void sendGetVersionCodeReqToServer() {
        QRomLog.d(TAG, "GUID: " + WatchMarketWupManager.getInstance().getGUIDStr());
        QRomLog.d(TAG, "qua: " + WatchMarketWupManager.getInstance().getQua());
        ArrayList<PkgVerInfo> versionInfos = transferToVersionInfos();
        if (versionInfos == null || versionInfos.size() == 0) {
            QRomLog.e(TAG, "versionInfos is empty");
        } else {
            StoreWupManager.getInstance().reqWatchfaceInfoBatch(versionInfos);
        }
    }

    private void handleDeleteWathfacesReq() {
        // Collects the package names of selected faces that are not in use. A face in use is
        // skipped even if it was flagged.
        ArrayList<String> deleteList = new ArrayList<String>();

        synchronized (mStoreBusiness.lockObjectOfWatchface) {
            int wfCnt = mStoreBusiness.mWatchfaceList.size();
            for (int i = 0; i < wfCnt; i++) {
                WatchfaceEntity wfEntity = mStoreBusiness.mWatchfaceList.get(i);
                // Selection is read from the selectedForDelete flag on the store's own entities.
                // This works because the adapter copies references into its list, so checkedWatchface
                // and handleMultiChoiceAction set the flag on these same objects.
                if (wfEntity.isSelectedForDelete() && !wfEntity.isUse()) {
                    deleteList.add(wfEntity.getPkgName());
                }
            }
        }
        int deleteCnt = deleteList.size();
        // Nothing is selected, so the user gets a toast and the action mode stays open.
        if (deleteCnt == 0) {
            Toast.makeText(this, R.string.not_select_any_wf, Toast.LENGTH_SHORT)
                    .show();
        } else {
            for (int i = 0; i < deleteList.size(); i++) {
                QRomLog.i(TAG, "actually deleteList[" + i + "] " + deleteList.get(i));
            }
            doDeleteWatchfaces(deleteList);
        }
    }

    /**
     * Runs on the work thread through MSG_ASYNC_INSTALL_REQ. It expects a WatchfaceEntity in
     * msg.obj, and any other payload is only logged.
     */
    private void handleInstallReq(Message msg) {
        if (msg != null && msg.obj != null
                && msg.obj instanceof WatchfaceEntity) {
            WatchfaceEntity watchface = (WatchfaceEntity) msg.obj;
            // 没有连接不能安装
            if (DevMgr.getInstance().connectedDev() == null) {
                Toast.makeText(this, R.string.disconnect_cannot_install,
                        Toast.LENGTH_LONG).show();
            } else {
                // start install
                StoreTaskManager.getInstance().doInstall(
                        GlobalObj.g_appContext, StoreTask.TASK_TYPE_WATCH_FACE, watchface.getPkgName(),
                        true);
            }
        } else {
            QRomLog.e(TAG, "handle download req occur an error !");
        }
    }

    //点击触发手表壁纸的切换
    //反馈给手表进行切换动作
    private void handleReplaceWatchfaceReq(WatchfaceEntity watchface, View view) {
        // Called on the main thread from the grid click listener and the status button. A null
        // face or view, or a blank package name, is only logged.
        if (watchface == null || view == null
                || StringUtils.isBlank(watchface.getPkgName())) {
            QRomLog.e(TAG, "req replace occor an error !");
        } else {
            // 断开查询
            if (PaceDeviceManager.getInstance().isConnected() == false) {
                Toast.makeText(this, R.string.disconnect_cannot_replace,
                        Toast.LENGTH_LONG).show();
            } else {
                // start replace
                String pkgName = watchface.getPkgName();
                // The package name maps to a numeric id through BohaiUtil. Integer.parseInt below
                // throws if that id is not numeric.
                String id = BohaiUtil.getIDformPkg(pkgName);
                QRomLog.d(TAG,"id----:" + id);

                final StatusButton actionBtn = (StatusButton) view
                        .findViewById(R.id.my_watch_face_action_button);
                // The processor is given the entity before setHomePlate, so the entity is already
                // known when the result comes back.
                WatchfaceDataProcessor.getInstance().setEntity(watchface);
                // The button text changes only when setHomePlate returns true. A failure is
                // reported through MSG_setHomePlate_FAIL on mUIHandler instead.
                if (WatchfaceDataProcessor.getInstance().setHomePlate(Integer.parseInt(id))) {
                    // new Handler() binds to the calling thread's looper, the main thread here, so
                    // the label is set after the current click has been handled.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            actionBtn.setText("正在切换");
                        }

                    });
                }
                // Counts the switch request in the statistics module, whether or not the switch
                // later succeeds.
                QStatExecutor.triggerUserActionCntByWifi("TWS_DM_WIFI_COUNT_12");
            }
        }
    }

    //取消下载手表壁纸请求处理
    private void handleCancelDownloadReq(Message msg) {
        // Runs on the work thread through MSG_ASYNC_CANCEL_UPDATE_REQ. The download task is found
        // by the entity's download URL and cancelled by its id.
        if (msg == null || msg.obj == null
                || !(msg.obj instanceof WatchfaceEntity)) {
            QRomLog.e(TAG, "handle cancel download req occur an error !");
            return;
        }
        WatchfaceEntity entity = (WatchfaceEntity) msg.obj;
        String downloadUrl = entity.getDownloadUrl();

        if (StringUtils.isBlank(downloadUrl)) {
            QRomLog.d(TAG, "handle cancel download req error , cause url is blank !");
        } else {
            QRomDownloadData downloadTask = StoreBusiness.getInstance(mContext).getTaskDataByUrl(
                    downloadUrl);
            // No download task is registered for this URL, so there is nothing to cancel.
            if (downloadTask == null) {
                QRomLog.d(TAG,
                        "handle cancel download req error , cause task is null !");
            } else {
                QRomLog.d(TAG, "handle cancel downloadTask = " + downloadTask.getFileName()
                        + ", downloadId =  " + downloadTask.getId());
                StoreBusiness.getInstance(mContext).cancelDownload(downloadTask.getId());
            }
        }
    }

    //下载手表壁纸请求
    private void handleUpdateReq(Message msg) {
        // Runs on the work thread through MSG_ASYNC_UPDATE_REQ. Three checks must pass before
        // downloading: a non-blank URL, a status of NORMAL or UPDATING_PAUSE, and isHaveUpdate
        // set.
        if (msg == null || msg.obj == null
                || !(msg.obj instanceof WatchfaceEntity)) {
            QRomLog.e(TAG, "handle download req occur an error !");
            return;
        }
        WatchfaceEntity watchfaceEntity = (WatchfaceEntity) msg.obj;
        String downloadUrl = watchfaceEntity.getDownloadUrl();
        if (StringUtils.isBlank(downloadUrl)) {
            QRomLog.e(TAG, "request update app , but url is null !");
        } else {
            int status = watchfaceEntity.getStatus();
            if (status != CommonEntity.STATUS_NORMAL
                    && status != CommonEntity.STATUS_UPDATING_PAUSE) {
                QRomLog.e(TAG, "request update watchface , but  status = " + status);
            } else {
                boolean isHaveUpdate = watchfaceEntity.isHaveUpdate();
                if (isHaveUpdate == false) {
                    QRomLog.e(TAG, "request update watchface , but  don't have update !");
                } else {
                    // do update
                    QRomLog.v(TAG, "request update watchface : " + watchfaceEntity.toString());
                    // Downloads from the store info that WatchfacePkgInfoBatchObserver attached to
                    // the entity.
                    StoreTaskManager.getInstance().doDownload(mContext,
                            watchfaceEntity.getStoreBaseInfo());
                }
            }
        }
    }

    /**
     * Builds one PkgVerInfo with package name and version code for each face in the shared list,
     * under its lock. An empty list gives null rather than an empty list.
     */
    private ArrayList<PkgVerInfo> transferToVersionInfos() {
        ArrayList<PkgVerInfo> versionInfos;
        synchronized (mStoreBusiness.lockObjectOfWatchface) {
            int watchfaceCnt = mStoreBusiness.mWatchfaceList.size();
            if (watchfaceCnt == 0) {
                QRomLog.e(TAG, "mStoreBusiness.mWatchfaceList size is 0");
                versionInfos = null;
            } else {
                versionInfos = new ArrayList<PkgVerInfo>();
                for (int i = 0; i < watchfaceCnt; i++) {
                    WatchfaceEntity watchfaceEntity = mStoreBusiness.mWatchfaceList
                            .get(i);
                    PkgVerInfo pkgVerInfo = new PkgVerInfo();
                    pkgVerInfo.setSPkgName(watchfaceEntity.getPkgName());
                    QRomLog.d(TAG, "PkgName:" + watchfaceEntity.getPkgName());
                    pkgVerInfo.setIVersionCode(watchfaceEntity.getVersionCode());
                    versionInfos.add(pkgVerInfo);
                }
            }
        }
        return versionInfos;
    }

    private boolean canDelete(WatchfaceEntity watchfaceEntity) {
        // A face can be deleted only when all of these hold: it is not an asset default, which
        // also excludes the jump entry; it is not in use; and it is in none of the four updating
        // or installing states.
        return !watchfaceEntity.isAssetDefault() && !watchfaceEntity.isUse()
                && watchfaceEntity.getStatus() != CommonEntity.STATUS_UPDATING
                && watchfaceEntity.getStatus() != CommonEntity.STATUS_INSTALLING
                && watchfaceEntity.getStatus() != CommonEntity.STATUS_INSTALLING_PAUSE
                && watchfaceEntity.getStatus() != CommonEntity.STATUS_UPDATING_PAUSE;
    }

    /**
     * Runs on the main thread. Each case either redraws the grid or shows a toast.
     */
    private class UiCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UI_UPDATE:
                    synchronized (mStoreBusiness.lockObjectOfWatchface) {
                        // The shared list is copied into the adapter under its lock, and then the
                        // banner visibility is refreshed as well.
                        mMyWatchfaceAdapter.updateData(mStoreBusiness.mWatchfaceList);
                    }
                    updateQRWatchfaceDownloadingTipsViewStatus();
                    break;
                case MSG_UI_SPINNER_SHOW:
                // Spinner show and dismiss are accepted but do nothing here, so the senders of
                // these codes have no visible effect.
                case MSG_UI_SPINNER_DISMISS:
                    break;
                case MSG_UI_CLEAR_SWITCHING_WATCHFACE_STATUS:
                    // No redraw here: the reply reported success, and the list refresh that
                    // follows will redraw the cell.
                    String reqPackageName = (String) msg.obj;
                    if (reqPackageName != null) {
                        clearSwitchingWatchfaceStatus(reqPackageName);
                    }
                    break;
                case MSG_UI_TOAST_MSG:
                    String toastMsg = (String) msg.obj;
                    toastMsg(toastMsg);
                    break;
                case MSG_UI_CLEAR_SWITCHING_WATCHFACE_STATUS_UPDATE_UI:
                    // On a failed switch the mark is cleared and the case falls through, so the
                    // grid redraws and the cell's label goes back to its previous state.
                    reqPackageName = (String) msg.obj;
                    if (reqPackageName != null) {
                        clearSwitchingWatchfaceStatus(reqPackageName);
                    }
                    // falls through to refresh the list
                case MSG_UI_REVERT_LAST_SWITCHING_WATCHFACE_ITEM_STATUS:
                    mMyWatchfaceAdapter.notifyDataSetChanged();
                    break;
                case MSG_UI_UPDATE_DOWNLOADING_TIPS_STATUS:
                    updateQRWatchfaceDownloadingTipsViewStatus();
                    break;
                // WatchfaceDataProcessor's what values 120 and 4 are not among this class's MSG_UI_
                // constants (21 to 29) and must stay distinct from them.
                case WatchfaceDataProcessor.MSG_setHomePlate_FAIL:
                    Toast.makeText(MyWatchfaceActivity.this,
                            R.string.disconnect_cannot_replace,
                            Toast.LENGTH_LONG).show();
                    break;
                case WatchfaceDataProcessor.MSG_readAllWatchfaceId_FAIL:
                    Toast.makeText(MyWatchfaceActivity.this,
                            R.string.disconnect_cannot_get_watchface,
                            Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }
            // Returning false lets Handler call its own handleMessage as well. For a plain Handler
            // that method does nothing, so this has no effect.
            return false;
        }
    }

    /**
     * Runs on mHandlerThread, so these calls may block without stalling the UI.
     */
    private class WorkCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ASYNC_GET_VERSION_CODE:
                    sendGetVersionCodeReqToServer();
                    break;
                case MSG_ASYNC_UPDATE_REQ:
                    handleUpdateReq(msg);
                    break;
                case MSG_ASYNC_CANCEL_UPDATE_REQ:
                    handleCancelDownloadReq(msg);
                    break;
                case MSG_ASYNC_INSTALL_REQ:
                    handleInstallReq(msg);
                    break;
                default:
                    break;
            }
            return false;
        }

    }

    //响应蓝牙连接和断开操作
    private class DeviceConnectReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A disconnect only sends the spinner dismiss code, which UiCallback ignores. A
            // connect asks StoreBusiness to fetch any face icons that are missing.
            if (intent.getAction().equals(
                    "Action.Tws.device_active_disconnected")
                    || intent.getAction().equals(
                    "Action.Tws.device_passive_disconnected")) {
                QRomLog.d(TAG, "device disConnected");
                mUIHandler.sendEmptyMessage(MSG_UI_SPINNER_DISMISS);
            } else if (intent.getAction().equals("Action.Tws.device_connected")) {
                mStoreBusiness.getWatchfaceIconIfNotHave();
            }
        }

    }

    @Override
    protected void onDestroy() {
        QRomLog.d(TAG, "mywatchface is destroy");
        if (mDeviceConnectReceiver != null) {
            // Undoes the registration made in registerDeviceConnectReceiver.
            unregisterReceiver(mDeviceConnectReceiver);
        }

        if (mHandlerThread != null) {
            // quitSafely stops the looper after handling the messages already due. Any work
            // message posted after this point is dropped.
            mHandlerThread.quitSafely();
        }

        if (mImageWorker != null) {
            mImageWorker.clearCache();
        }

        if (mHandlerThread != null) {
            mHandlerThread.quitSafely();
        }

        // Undoes each registration made in initBusiness, so the providers stop calling back into
        // this destroyed activity.
        StoreDataSourceProvider.getInstance().setStorePkgInfoListener(null);
        if (mAccountListener != null) {
            AccountManager.getInstance().removeAccountObserver(mAccountListener);
        }

        mStoreBusiness.removeStoreObserver(this);

        QRWatchfaceTaskManager.getInstance().removeIQRWatchfaceTaskObserver(this);

        QRomLog.d(TAG,"destroy on ota close");
        // Leaving this screen also clears the OTA presenter's listener and state and resets the
        // transfer task queue.
        BohaiTestOTAPresenter.getInstance().unregisterListener();
        BohaiTestOTAPresenter.getInstance().otaReset();
        QRomLog.d(TAG, "reset button state");
        BohaiTestOTAPresenter.getInstance().handleTransferFail();
        MainTransferManagerV2.getInstance().resetTaskQueue();
        super.onDestroy();
    }

    protected void showSpinnerView() {

    }

    @Override
    public void packageDeleted(String packageName, int status) {
    }

    @Override
    public void onReplaceWatchfaceRsp(long rspMsgId, int errCode, String pkgName) {
        QRomLog.v(TAG, "onReplaceWatchfaceRsp rspMsgId = " + rspMsgId
                + ", errCode = " + errCode + ", pkgName = " + pkgName);
        //Restore the button status when switch not successfully
        if (errCode == 0) {
            mUIHandler.obtainMessage(MSG_UI_CLEAR_SWITCHING_WATCHFACE_STATUS, pkgName)
                    .sendToTarget();
        } else {
            mUIHandler.obtainMessage(MSG_UI_CLEAR_SWITCHING_WATCHFACE_STATUS_UPDATE_UI, pkgName)
                    .sendToTarget();
        }
    }

    @Override
    public void onGetSpecifiedPkgWatchfacesRsp(
            long rspMsgId, int errCode, ArrayList<WatchfaceEntity> watchfaceList) {
    }

    @Override
    public void onGetAllWatchfacesRsp(ArrayList<WatchfaceEntity> watchfaceList) {
    }

    @Override
    public void onDeleteWatchfacesRsp(long rspMsgId, int errCode,
                                      ArrayList<String> pkgNameList) {
        // Only success shows a toast. toShowToast posts to the UI handler, so this callback may
        // run on any thread.
        if (errCode == 0) {
            toShowToast(mResources.getString(R.string.delete_success));
        }
    }

    private void toShowToast(String toastMsg) {
        // Posts the text to UiCallback's MSG_UI_TOAST_MSG, so the toast is always shown from the
        // main thread.
        Message msg = Message.obtain(mUIHandler, MSG_UI_TOAST_MSG, toastMsg);
        mUIHandler.sendMessage(msg);
    }

    private void toastMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWatchfaceListChanged(boolean isInDbReady) {
        QRomLog.d(TAG, "onWatchfaceListChanged");
        QRomLog.d(TAG, "mSpinnerView.is close, send msg to ui update");
        // A redraw is posted on every change. The server version query is started only when
        // isInDbReady is true.
        mUIHandler.sendEmptyMessage(MSG_UI_UPDATE);
        if (isInDbReady) {
            QRomLog.d(TAG, "canGetVerCode, get from server");
            mWorkHandler.sendEmptyMessage(MSG_ASYNC_GET_VERSION_CODE);
        }
    }

    @Override
    public void onRspWatchfaceListInDb(String deviceId) {
        QRomLog.d(TAG, "onRspWatchfaceListInDb");
        // The lock keeps the size check and the decisions below consistent with the shared list
        // while StoreBusiness may be filling it.
        synchronized (mStoreBusiness.lockObjectOfWatchface) {
            if (mStoreBusiness.mWatchfaceList.size() == 0) {
                // With no face and no device object, a toast is shown and the method returns
                // before the version query is queued.
                if (mWatchDevice == null) {
                    QRomLog.e(TAG, "deviceId is empty");
                    toShowToast(mResources
                            .getString(R.string.disconnect_cannot_get_watchface));
                    return;
                } else {
                    QRomLog.d(TAG, "syncWatchfaceFromWatchDone = "
                            + StoreBusiness.getInstance(mContext).syncWatchfaceFromWatchDone);
                    // An empty list after the watch sync has finished means nothing is installed,
                    // so a toast says so. Before the sync finishes, only the spinner code is sent.
                    if (StoreBusiness.getInstance(mContext).syncWatchfaceFromWatchDone) {
                        toShowToast(mResources
                                .getString(R.string.not_install_third_app));
                    } else {
                        mUIHandler.sendEmptyMessage(MSG_UI_SPINNER_SHOW);
                    }
                }
            } else {
                mUIHandler.sendEmptyMessage(MSG_UI_UPDATE);
            }

        }
        // Reached whenever mWatchDevice is non-null. sendGetVersionCodeReqToServer logs and sends
        // nothing if the list is still empty.
        mWorkHandler.sendEmptyMessage(MSG_ASYNC_GET_VERSION_CODE);
    }

    @Override
    public void onRspWatchfaceListInWatch(String deviceId) {
        QRomLog.d(TAG, "onRspWatchfaceListInDb");
        synchronized (mStoreBusiness.lockObjectOfWatchface) {
            if (mStoreBusiness.mWatchfaceList.size() == 0) {
                if (mWatchDevice == null) {
                    QRomLog.e(TAG, "deviceId is empty");
                    toShowToast(mResources
                            .getString(R.string.disconnect_cannot_get_watchface));
                    return;
                } else {
                    QRomLog.d(TAG, "syncWatchfaceFromWatchDone = "
                            + StoreBusiness.getInstance(mContext).syncWatchfaceFromWatchDone);
                    if (!StoreBusiness.getInstance(mContext).syncWatchfaceFromWatchDone) {
                        mUIHandler.sendEmptyMessage(MSG_UI_SPINNER_SHOW);
                    }

                }
            } else {
                mUIHandler.sendEmptyMessage(MSG_UI_UPDATE);
            }

        }
        mWorkHandler.sendEmptyMessage(MSG_ASYNC_GET_VERSION_CODE);
    }

    //向服务器查询结果
    private class WatchfacePkgInfoBatchObserver implements
            StorePkgInfoListener {

        //处理返回的错误
        @Override
        public void onError(int reqType, int errorCode) {
            // Only failures of the batch package-info request are handled. An auth error refreshes
            // the token, and TokenRefreshListener then queues the version query again.
            if (reqType == StoreWupManager.OPERATE_TYPE_GET_WATCHFACE_PKG_INFO_BATCH) {
                if (errorCode == StoreWupManager.ERR_AUTH) {
                    QRomLog.e(TAG,
                            "request pkg info batch occur error,reason:auth error!");
                    AccountManager.getInstance().refreshLoginAccessToken();
                } else {
                    QRomLog.e(TAG,
                            "request pkg info batch occur error,errorCode :"
                                    + errorCode);
                }
            }
        }

        @Override
        public void onWatchfacePkgInfoBatch(WatchDialListInfo watchfaceInfos) {
            // A null reply or a null dial list is ignored, and then no redraw is posted.
            if (watchfaceInfos == null || watchfaceInfos.getVDialList() == null) {
                return;
            }

            // The buffer is never cleared inside the loop, so each log line repeats every entry
            // seen so far as well as the current one.
            StringBuffer stringBuffer = new StringBuffer();
            int resultListCnt = watchfaceInfos.getVDialList().size();
            for (int i = 0; i < resultListCnt; i++) {
                WatchDialBaseInfo watchDialBaseInfo = watchfaceInfos.getVDialList().get(i);
                String dmMinVer = watchDialBaseInfo.getSDmMinVer();
                String romMinVer = watchDialBaseInfo.getSRomMinVer();
                stringBuffer.append(String.format("appInfos:\n " +
                                "FileName = %s, \npackageName = %s \nversion = %d\n, dmMinVer = %s , romMinVer = %s",
                        watchDialBaseInfo.getSName(),
                        watchDialBaseInfo.getSPkgName(),
                        watchDialBaseInfo.getIVerCode(),
                        dmMinVer, romMinVer));

                QRomLog.d(TAG, stringBuffer.toString());
                // Server entries without a package name cannot be matched to a face and are
                // skipped.
                if (!TextUtils.isEmpty(watchDialBaseInfo.getSPkgName())) {
                    // Each server entry is matched against the shared list under its lock. The
                    // inner loop stops at the first face with the same package name.
                    synchronized (mStoreBusiness.lockObjectOfWatchface) {

                        int watchfaceCnt = mStoreBusiness.mWatchfaceList.size();
                        for (int j = 0; j < watchfaceCnt; j++) {
                            WatchfaceEntity watchfaceEntity = mStoreBusiness.mWatchfaceList
                                    .get(j);
                            String serverPkgName = watchDialBaseInfo.getSPkgName();
                            watchDialBaseInfo.getIVerCode();
                            String name = watchDialBaseInfo.getSName();

                            String watchPkgName = watchfaceEntity.getPkgName();
                            watchfaceEntity.getVersionCode();
                            String downloadUrl = watchDialBaseInfo.getSDownloadUrl();
                            String iconURL = watchDialBaseInfo.getSIconUrl();
                            QRomLog.d(TAG, "watchEntity333:" + watchfaceEntity
                                    + "serverPkgName:" + serverPkgName + ",iconURL:" + iconURL);
                            if (serverPkgName.equals(watchPkgName)) {
                                QRomLog.d(TAG, "watchAppBaseInfo.getSWatchPkgName():" + watchDialBaseInfo.getSPkgName() + " have update, download url = " + watchDialBaseInfo.sDownloadUrl);
                                watchfaceEntity.setDownloadUrl(downloadUrl);
                                watchfaceEntity.setIconPath(iconURL);
                                //load icon
                                boolean iscontainVaule = WatchFaceURLCache.getInstace().isContainKey(watchPkgName);
                                // The URL cache keeps the first icon URL stored for a package.
                                // Later replies update the entity's icon path but not the cached
                                // URL.
                                if (iscontainVaule) {
                                    QRomLog.d(TAG, "the package url is empty:" + watchPkgName);
                                } else {
                                    WatchFaceURLCache.getInstace().addURL(watchPkgName, iconURL);
                                }

                                // The converted store info is what handleUpdateReq later passes to
                                // doDownload.
                                watchfaceEntity
                                        .setStoreBaseInfo(StoreInfoConvertFromJceUtils
                                                .toWatchfaceBaseInfo(watchDialBaseInfo));
                                // A match sets isHaveUpdate to false and clears the delete
                                // selection, so the update branches in getView and the status
                                // button listener do not fire for faces filled in here.
                                watchfaceEntity.setHaveUpdate(false);
                                watchfaceEntity.setSelectedForDelete(false);
                                watchfaceEntity.setWatchfaceName(name);
                                // Same rule as for URLs: the first name cached for a package wins,
                                // and getView prefers that cached name over the entity's name.
                                boolean iscontainName = WatchFaceURLCache.getInstace().isContainName(watchPkgName);
                                if (iscontainName) {
                                    QRomLog.d(TAG, "the package watchName is empty:" + watchPkgName);
                                } else {
                                    WatchFaceURLCache.getInstace().addName(watchPkgName, name);
                                }
                                // The server's minimum versions are stored in converted form
                                // through MarketMinVersionConvertUtil.
                                watchfaceEntity.setMinDmVer(MarketMinVersionConvertUtil
                                        .convertMinDmVerString(dmMinVer));
                                watchfaceEntity.setMinRomVer(MarketMinVersionConvertUtil
                                        .convertMinRomVerString(romMinVer));
                                QRomLog.d(TAG, "watchface222:" + watchfaceEntity);
                                break;
                            }
                        }
                    }
                } else {
                    QRomLog.d(TAG, "server dont have this watchface apk");
                }
            }
            // One redraw is posted after all entries have been processed, not one per match.
            mUIHandler.sendEmptyMessage(MSG_UI_UPDATE);
        }

        @Override
        public void onAppPkgInfoBatch(WatchAppListInfo infos) {
            // do nothing
        }

    }

    private class TokenRefreshListener extends AccountTokenRefreshListener {
        public void onAccountTokenRefreshSuc() {
            // Called after a successful token refresh. It re-queues the version query that failed
            // with ERR_AUTH.
            mWorkHandler.sendEmptyMessage(MSG_ASYNC_GET_VERSION_CODE);
        }
    }

    @Override
    public void onAppListChanged(boolean isInDbReady) {

    }

    @Override
    public void onRspAppListInDb(String deviceId) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets the image worker run again after onPause stopped it, and requests the list again,
        // so changes made on another screen show up.
        mImageWorker.setExitTasks(false);
        mStoreBusiness.getMyWatchfaceListFromWatch();
        mMyWatchfaceAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Tells the image worker to stop pending image work while the screen is hidden.
        mImageWorker.setExitTasks(true);
    }

    /**
     * Grid adapter: position 0 is the jump entry, and positions 1 to n map to watchfaceList index
     * position minus 1.
     */
    private class MyWatchfaceAdapter extends BaseAdapter {

        /**
         * A private list holding the same entity references as the shared list. It is replaced on
         * every updateData.
         */
        private ArrayList<WatchfaceEntity> watchfaceList;
        private WatchfaceEntity mJumpEntity;
        private LayoutInflater mInflater;
        /**
         * Set to the icon view of each newly inflated cell, so it holds the last one inflated.
         */
        private ImageView mImageView;
        private ArrayList<String> mIconURList;
        private ImageLoader mImageLoader;
        private Handler mWatchFaceHandler;


        public MyWatchfaceAdapter(Context context, WatchfaceEntity jumpEntity,
                                  ArrayList<WatchfaceEntity> watchfaceList) {
            mInflater = LayoutInflater.from(context);
            updateJumpEntry(jumpEntity);
            setData(watchfaceList);

            mIconURList = new ArrayList<String>();
            mImageLoader = StoreImageLoaderCreator.getInstance().getImageloader();
            // Built with the no-argument Handler constructor, so it runs on the main thread that
            // creates the adapter. Any message it gets redraws the grid.
            mWatchFaceHandler = new Handler(new UIUpdata());
        }

        private void setData(ArrayList<WatchfaceEntity> watchfaceList) {
            if (this.watchfaceList == null) {
                this.watchfaceList = new ArrayList<WatchfaceEntity>();
            }
            // A null or empty source clears the list instead of keeping old entries, so only the
            // jump entry remains.
            if (watchfaceList != null && watchfaceList.size() > 0) {
                this.watchfaceList.clear();
                // addAll copies references, not entities: flags set through the adapter
                // (selectedForDelete) show up on the entities in mStoreBusiness.mWatchfaceList.
                this.watchfaceList.addAll(watchfaceList);
            } else {
                this.watchfaceList.clear();
            }
        }

        public void updateJumpEntry(WatchfaceEntity jumpEntity) {
            this.mJumpEntity = jumpEntity;

        }

        public void updateData(ArrayList<WatchfaceEntity> watchfaceList) {
            setData(watchfaceList);
            notifyDataSetChanged();
            QRomLog.d(TAG, "updateData, notifyDataSetChanged");
        }

        @Override
        public int getCount() {
            // One extra cell for the jump entry. For example, 3 faces give a count of 4.
            return watchfaceList.size() + 1;
        }

        @Override
        public WatchfaceEntity getItem(int position) {
            // With 3 faces, position 2 returns watchfaceList.get(1), and position 0 returns the
            // jump entry.
            return position == 0 ? mJumpEntity : watchfaceList.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable across data changes.
            return position;
        }

        /**
         * Caches the views of one cell in the convertView's tag, so a recycled cell skips the
         * findViewById calls.
         */
        class ViewHolder {
            //点击后可进行切换手表壁纸操作
            StatusButton statusBtn;
            ImageView inUseFlagIcon;
            FrameLayout rootView;
            CircleMaskImageView watchfaceIcon;
            View maskView;
            CheckBox checkBox;
        }

        class UIUpdata implements Handler.Callback {

            @Override
            public boolean handleMessage(Message msg) {
                MyWatchfaceAdapter.this.notifyDataSetChanged();
                return false;
            }
        }

        @Override
        public boolean isEnabled(int position) {
            boolean isEnabled;
            // In delete mode the jump entry and every face that fails canDelete are disabled. In
            // normal mode BaseAdapter's default applies.
            if (mUiStatus == UI_STATUS_DELETE) {
                if (position == 0) {
                    isEnabled = false;
                } else {
                    WatchfaceEntity watchfaceEntity = watchfaceList.get(position - 1);
                    isEnabled = canDelete(watchfaceEntity);
                }
            } else {
                isEnabled = super.isEnabled(position);
            }
            return isEnabled;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TwsGridView parentView = (TwsGridView) parent;
            ViewHolder holder = null;
            // A new cell is inflated only when there is no view to recycle. The status button gets
            // the shared listener once, at inflation.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.activity_my_watchface_item, parent, false);
                holder = new ViewHolder();
                holder.rootView = (FrameLayout) convertView.findViewById(R.id.my_watchface_root);
                holder.maskView = convertView.findViewById(R.id.my_watchface_root_mask);
                holder.statusBtn = (StatusButton) convertView
                        .findViewById(R.id.my_watch_face_action_button);
                holder.inUseFlagIcon = (ImageView) convertView
                        .findViewById(R.id.my_watchface_in_use_flag_img);
                holder.watchfaceIcon = (CircleMaskImageView) convertView
                        .findViewById(R.id.my_watchface_image_normal_view);
                mImageView = holder.watchfaceIcon;
                holder.checkBox = (CheckBox) convertView
                        .findViewById(R.id.my_watchface_delete_checkbox);
                holder.statusBtn.setOnClickListener(mActionBtnListener);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            WatchfaceEntity watchfaceEntity;
            // The jump entry gets a fixed label and icon. The rest of getView still runs for it,
            // but being an asset default it cannot be deleted.
            if (position == 0) {//我们要显示的是第一个默认的我们的本地图片等于0
                watchfaceEntity = mJumpEntity;

                holder.statusBtn.setText(mContext.getResources().getString(R.string.home_watchface_market));
                holder.watchfaceIcon.setImageResource(R.drawable.store_add_selector);
            } else {
                //此处控制默认的图片
                holder.watchfaceIcon.setImageResource(R.drawable.ic_watchface_loading);
                // The loading image is set first, so a recycled cell never shows the previous
                // face's icon while the new one loads.
                watchfaceEntity = watchfaceList.get(position - 1);
                watchfaceEntity.getIconPath();
                QRomLog.d(TAG, "watchfaceEntity position:" + (position - 1));

                QRomLog.d(TAG, "pkgnameisss:" + watchfaceEntity.getPkgName() + "isAssettDefault:" + watchfaceEntity.isAssetDefault());

                NetworkUitls.isNetConnected(GlobalObj.g_appContext);
                // Asset-default faces use bundled drawables chosen by exact package name. A
                // default package not in this list keeps the loading image.
                if (watchfaceEntity.isAssetDefault()) {
                    QRomLog.d(TAG, "is the default icon");
                    //对于内置壁纸使用如下方法实现icon图标
                    //此处控制默认的图片
                    if (watchfaceEntity.getPkgName().equals("com.realtime.bohai.0")) {
                        holder.watchfaceIcon.setImageResource(R.drawable.roadster);
                    } else if (watchfaceEntity.getPkgName().equals("com.realtime.bohai.1")) {
                        holder.watchfaceIcon.setImageResource(R.drawable.yellow_boom);
                    } else if (watchfaceEntity.getPkgName().equals("com.realtime.bohai.3")) {
                        holder.watchfaceIcon.setImageResource(R.drawable.aurum);
                    } else if (watchfaceEntity.getPkgName().equals("com.realtime.bohai.5")) {
                        holder.watchfaceIcon.setImageResource(R.drawable.yue_multifunctional);
                    }

                } else {
                    //先在缓存地址中查看图片，看看有没有图片地址
                    String imageUrl = WatchFaceURLCache.getInstace().getWatchURL(watchfaceEntity.getPkgName());
                    // A URL from WatchFaceURLCache is used first. The ImageLoader listener shows
                    // the loading drawable both as the placeholder and on error.
                    if (!TextUtils.isEmpty(imageUrl)) {
                        //缓存中存在图片地址，直接去Get
                        QRomLog.d(TAG, "is in the cache");
                        ImageLoader.ImageListener listener = ImageLoader
                                .getImageListener(holder.watchfaceIcon, R.drawable.ic_watchface_loading,
                                        R.drawable.ic_watchface_loading);
                        mImageLoader.get(imageUrl, listener);
                    } else {
                        //缓存中没有地址时，使用实体中的图标地址
                        String pathURL = watchfaceEntity.getIconPath();
                        QRomLog.d(TAG, "imageUrl:" + pathURL);
                        // Without a cached URL the entity's icon path is used. If both are empty,
                        // the loading image stays.
                        if (!TextUtils.isEmpty(pathURL)) {
                            QRomLog.d(TAG, "is in the cache");
                            ImageLoader.ImageListener listener = ImageLoader
                                    .getImageListener(holder.watchfaceIcon, R.drawable.ic_watchface_loading,
                                            R.drawable.ic_watchface_loading);
                            mImageLoader.get(pathURL, listener);
                        }
                    }
                }
            }

            // The status blocks below run in order, and later ones override earlier ones. For a
            // NORMAL face with an update that is also switching, the switching label wins.
            int watchfaceStatus = watchfaceEntity.getStatus();
            // Normal mode hides the checkbox and the mask.
            if (mUiStatus == UI_STATUS_NORMAL) {
                holder.checkBox.setChecked(false);
                watchfaceEntity.setSelectedForDelete(false);
                // In normal mode every bound cell clears the grid choices and the entity's
                // selectedForDelete flag. This is how leaving delete mode, which posts
                // MSG_UI_UPDATE, wipes a leftover selection.
                parentView.clearChoices();
                holder.checkBox.setVisibility(View.GONE);
                holder.maskView.setVisibility(View.GONE);
            }

            if (mUiStatus == UI_STATUS_DELETE) {
                // Delete mode shows a checkbox only for deletable faces, mirroring the grid's
                // checked state.
                boolean isItemChecked = parentView.isItemChecked(position);
                if (canDelete(watchfaceEntity)) {

                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.checkBox.setChecked(isItemChecked);
                } else {

                    holder.checkBox.setVisibility(View.GONE);
                    holder.checkBox.setChecked(false);
                    // A cell that is no longer deletable, for example one that began updating, is
                    // unchecked. The count in the title is refreshed only if it had been checked.
                    parentView.setItemChecked(position, false);
                    if (isItemChecked) {
                        updateChoosedCountsTips();
                    }
                }
            }


            // For a NORMAL face the label is "in use" for the active face, otherwise the cached
            // name, falling back to the entity's own name.
            if (watchfaceStatus == CommonEntity.STATUS_NORMAL) {//正常或者下载的状态
                holder.statusBtn.setStatusButtonMode(false);
                //如果已经在使用
                if (watchfaceEntity.isUse()) {
                    holder.statusBtn.setTextColor(mContext.getResources().getColor(
                            R.color.status_btn_progress_border_color));
                    holder.statusBtn.setText(mContext.getResources().getString(R.string.store_in_use));
                } else {
                    holder.statusBtn.setTextColor(mContext.getResources().getColor(
                            R.color.store_home_name_text_color));
                    // Names cached by WatchfacePkgInfoBatchObserver take priority over the
                    // entity's own name.
                    String watchName = WatchFaceURLCache.getInstace().getName(watchfaceEntity.getPkgName());
                    if (!TextUtils.isEmpty(watchName)) {
                        QRomLog.d(TAG, "watchname is in the cache");

                        holder.statusBtn.setText(watchName);

                    } else {
                        holder.statusBtn.setText(watchfaceEntity.getWatchfaceName());
                    }
                }
            }

            //如果有更新的，更新
            if (watchfaceEntity.isHaveUpdate()) {
                //如果有更新，显示
                holder.statusBtn.setStatusButtonMode(true);
                holder.statusBtn.setText(R.string.have_update);
            }

            // The mark set while switching overrides the name or update label, but the updating or
            // installing blocks below can still override it.
            if (watchfaceEntity.getPkgName().equals(mSwitchingWatchfacePackageName)) {
                holder.statusBtn.setStatusButtonSwitchMode();
                holder.statusBtn.setText(R.string.my_watchface_switching_watchface);
            }

            // While updating, the button shows the entity's progress both as text and as its
            // progress bar, for example "40%".
            if (watchfaceStatus == CommonEntity.STATUS_UPDATING) {
                holder.statusBtn.setStatusButtonMode(true);
                holder.statusBtn.setText(watchfaceEntity.getProgress() + "%");
                holder.statusBtn.setProgress(watchfaceEntity.getProgress());
            }

            if (watchfaceStatus == CommonEntity.STATUS_UPDATING_PAUSE) {
                holder.statusBtn.setStatusButtonMode(true);
                holder.statusBtn.setProgress(0);
                holder.statusBtn.setText(R.string.store_continue_download);
            }

            if (watchfaceStatus == CommonEntity.STATUS_INSTALLING) {
                holder.statusBtn.setStatusButtonMode(false);
                holder.statusBtn.setText(R.string.installing);
            }

            if (watchfaceStatus == CommonEntity.STATUS_INSTALLING_PAUSE) {
                holder.statusBtn.setStatusButtonMode(true);
                holder.statusBtn.setProgress(0);
                holder.statusBtn.setText(R.string.store_install);
            }

            // The in-use icon follows isUse in every mode.
            holder.inUseFlagIcon.setVisibility(watchfaceEntity.isUse() ? View.VISIBLE
                    : View.GONE);

            // Non-deletable cells get a disabled-color mask in delete mode. Every other case hides
            // the mask, which also resets recycled cells.
            if (mUiStatus == UI_STATUS_DELETE
                    && !canDelete(watchfaceEntity)) {
                holder.maskView
                        .setBackgroundResource(R.color.my_watchface_mask_view_disabled_color);
                holder.maskView.setVisibility(View.VISIBLE);
            } else {
                holder.maskView.setVisibility(View.GONE);
            }

            // The tag carries the entity to mActionBtnListener, which reads it back when the
            // button is clicked.
            holder.statusBtn.setTag(watchfaceEntity);

            return convertView;
        }

    }

    @Override
    public void onQRWatchfaceTaskChanged() {
        // This callback may come from another thread, so the banner update is posted to the main
        // thread.
        mUIHandler.sendEmptyMessage(MSG_UI_UPDATE_DOWNLOADING_TIPS_STATUS);
    }

    private void handleLaunchWatchfaceStoreFragment() {
        Intent intent = new Intent();
        // Despite the method's name, this starts WatchfaceStoreActivity as a separate activity.
        intent.setClass(MyWatchfaceActivity.this,WatchfaceStoreActivity.class);
        startActivity(intent);
    }

    private View.OnClickListener mActionBtnListener = new NoContinuousClickListener() {
        @Override
        public void onSingleClick(View view) {
            // Acts only on buttons whose tag getView set to a WatchfaceEntity. The jump entry's
            // button is ignored.
            if (view.getTag() != null && view.getTag() instanceof WatchfaceEntity) {
                WatchfaceEntity watchface = (WatchfaceEntity) view.getTag();
                QRomLog.e(TAG, "click watchface status button pkg=" + watchface.getPkgName());
                if(watchface.getPkgName().equals(JUMP_STORE_ENTRY_PKG)){
                    //do nothing
                }else {
                    // Replacing a face from the button needs normal mode. The download, cancel and
                    // install actions also work in delete mode.
                    boolean isNormalMode = false;
                    if(mUiStatus == UI_STATUS_NORMAL)
                        isNormalMode = true;

                    boolean isHaveUpdate = watchface.isHaveUpdate();
                    boolean isInUse = watchface.isUse();
                    boolean isSwitching = false;
                    isSwitching = watchface.getPkgName().equals(mSwitchingWatchfacePackageName);
                    int watchfaceStatus = watchface.getStatus();

                    // The checks run in this order and at most one action fires. Updating cancels
                    // the download, a paused update resumes it, and a paused install retries the
                    // install.
                    if (watchfaceStatus == CommonEntity.STATUS_UPDATING) {
                        mWorkHandler.obtainMessage(MSG_ASYNC_CANCEL_UPDATE_REQ,
                                watchface).sendToTarget();
                    } else if (watchfaceStatus == CommonEntity.STATUS_UPDATING_PAUSE) {
                        mWorkHandler.obtainMessage(MSG_ASYNC_UPDATE_REQ, watchface)
                                .sendToTarget();
                    } else if (watchfaceStatus == CommonEntity.STATUS_INSTALLING_PAUSE) {
                        mWorkHandler.obtainMessage(MSG_ASYNC_INSTALL_REQ, watchface)
                                .sendToTarget();
                    } else if (watchfaceStatus == CommonEntity.STATUS_NORMAL
                            && isHaveUpdate && !isSwitching) {
                        // A NORMAL face with an update that is not being switched starts the
                        // download on the work thread.
                        mWorkHandler.obtainMessage(MSG_ASYNC_UPDATE_REQ, watchface)
                                .sendToTarget();
                    } else if (watchfaceStatus == CommonEntity.STATUS_NORMAL
                            && !isInUse && !isSwitching && isNormalMode) {
                        // A NORMAL face that is neither in use nor being switched is switched
                        // directly on the main thread, the same path as a grid click.
                        handleReplaceWatchfaceReq(watchface, view);
                    }
                }

            } else {
                QRomLog.e(TAG, "ActionBtn onclick occur an error , tag data : " + "watchface " + " is null !!");
            }
        }
    };
}
