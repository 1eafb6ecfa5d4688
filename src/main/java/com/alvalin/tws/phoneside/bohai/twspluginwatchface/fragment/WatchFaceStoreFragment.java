/*
 * Shows the watch-face store as a two-column paged grid with a banner header, plus a progress
 * strip that reports watch-face transfers to the watch. onCreateView inflates everything from the
 * plugin package's context, registers callbacks on the shared StoreDataModel and the OTA presenter
 * singleton, and ends with initData, which either starts the first-page and banner queries or
 * shows the no-network state. Data callbacks move MultiUIStatesView from loading to content or
 * error, and load-more appends further pages. Transfer progress arrives through the DFUView
 * callbacks and the task-list-size listener. Each finished or failed transfer resets the transfer
 * queue and clears the task manager's transfer flag.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.R;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.datamodel.StoreDataModel;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.model.StoreUtils;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.presenter.BohaiTestOTAPresenter;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StoreBannerInfo;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StoreWatchfaceBaseInfo;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StoreWupManager;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.screens.BoHaiWatchfaceTransferActivity;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.screens.ui.DFUView;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.task.StoreTaskManager;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.task.StoreWatchTask;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.util.NetworkUtils;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.views.MultiUIStatesView;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.views.RounderCornerProgressButton;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.views.WatchFaceStoreItemViewHolder;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.views.banner.Banner;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.views.list.PagedData;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.views.list.PagedDataModel;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.views.list.PagedListViewDataAdapter;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.views.loadmore.HeaderAndFooterGridView;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.views.loadmore.LoadMoreContainer;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.views.loadmore.LoadMoreGridViewContainer;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.views.loadmore.LoadMoreHandler;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.assistant.support.v4.app.Fragment;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.devicemanager.ota.config.RomInfo;
import com.tencent.tws.filetransfermanager.protoband.main.MainTransferManagerV2;
import com.tencent.tws.util.NetworkUitls;

import java.util.List;

import qrom.component.log.QRomLog;
import qrom.component.statistic.QStatExecutor;

/**
 * Implements DFUView so the presenter can drive the progress strip. Only startUpdate, updateFail,
 * onBtClosed, onDisconnected and updateLeftTime change the UI here.
 */
public class WatchFaceStoreFragment extends Fragment implements DFUView {
    public static final String TAG = "WatchFaceStoreFragment";

    private MultiUIStatesView mStatesView;
    private FrameLayout mProgressFramelayout;
    private TextView mDownloadText;
    private TextView leftTimeText;
    private ProgressBar mProgressBar;
    private BohaiTestOTAPresenter bohaiTestOTAPresenter;
    private boolean isTransfering = false;
    private AlertDialog mBtClosedDialog;
    /**
     * Snapshot of the presenter's task count taken when the view is created. It only seeds the
     * strip's count text; later counts come from iGetTaskListSizeListener.
     */
    private int mTaskSize;
    private TextView transfer_notify;
    private String leftTime;
    private static final String TRANSFER_TASK = "transfer_task";
    private static final String TRANSFER_TASK_SIZE = "transfer_task_size";

    private SharedPreferences mSp = null;

    /**
     * The banner is added as a grid header, so it sits above these columns.
     */
    private static final int WATCH_LIST_COLUMN_NUMBER = 2;

    private RounderCornerProgressButton mErrorBtn;

    private RounderCornerProgressButton mSetNetBtn;

    private LottieAnimationView mLottieAnimationView;

    private HeaderAndFooterGridView mGridView;

    private PagedListViewDataAdapter<StoreWatchfaceBaseInfo> mGridViewDataAdapter;

    private LoadMoreGridViewContainer mLoadMoreContainer;

    private Banner mBanner;

    private StoreDataModel mDataModel;
    /**
     * Context of this plugin's own package, so R ids resolve against the plugin's resources.
     * Layouts, dimensions, strings and toasts all go through it or mResources.
     */
    private Context mPluginContext;
    private Resources mResources;

    // -------------------------------------------- listeners --------------------------------------

    private View.OnClickListener mErrrorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            handleRetry();
        }
    };

    private View.OnClickListener mGoToSettingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            StoreUtils.goToNetSettingPage();
        }
    };

    /**
     * Clicking the progress strip opens the transfer screen. The transfer callbacks turn
     * clickability on while a transfer runs and off once it ends.
     */
    private View.OnClickListener mGoToTransferListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), BoHaiWatchfaceTransferActivity.class);
            startActivity(intent);
        }
    };

    /**
     * Clicks on banner items with null info are ignored.
     */
    private Banner.BannerItemClickListener mBannerItemClickListener = new Banner.BannerItemClickListener() {
        @Override
        public void onBannerItemClicked(StoreBannerInfo bannerInfo) {
            if (bannerInfo != null) {
                handleOpenBannerDetailPage(bannerInfo);
            }
        }
    };

    // -------------------------------------------- listeners --------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        QRomLog.i(TAG, "onCreateView().....");
        LayoutInflater layoutInflater = null;
        mDataModel = StoreDataModel.getInstance();
        // The pending-task count is read before any view exists. The same presenter is attached to
        // this fragment and handed to StoreWatchTask, so task code reports progress back through
        // these DFUView methods.
        mTaskSize = BohaiTestOTAPresenter.getInstance().getTaskNum();
        QRomLog.d(TAG, "tasksize:" + mTaskSize);
        bohaiTestOTAPresenter = BohaiTestOTAPresenter.getInstance();
        bohaiTestOTAPresenter.attachView(this);
        StoreWatchTask.setBohaiTestPresenter(bohaiTestOTAPresenter);
        try {
            // Flags 0 give a plain context for the named package. Its resources and inflater are
            // used for every layout, dimension and string below.
            mPluginContext = getActivity().createPackageContext(
                    "com.alvalin.tws.phoneside.bohai.twspluginwatchface",
                    0);
            mResources = mPluginContext.getResources();
            layoutInflater = (LayoutInflater) mPluginContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Inflated with attachToRoot false, because the fragment framework attaches the returned
        // root itself.
        View root = layoutInflater.inflate(R.layout.store_watchface_home_fragment, container,false);
        mStatesView = (MultiUIStatesView) root.findViewById(R.id.multi_states_view);
        mProgressFramelayout = root.findViewById(R.id.watchface_progress);
        mProgressFramelayout.setOnClickListener(mGoToTransferListener);
        mDownloadText = mProgressFramelayout.findViewById(R.id.progress_text);
        // Registered on the task manager singleton and removed again in onDestroy.
        StoreTaskManager.getInstance().addTaskListSizeListener(iGetTaskListSizeListener);
        leftTimeText = mProgressFramelayout.findViewById(R.id.progress_text1);
        transfer_notify = mProgressFramelayout.findViewById(R.id.transfer_notify);
        mProgressBar = mProgressFramelayout.findViewById(R.id.progress);

        // The strip starts in its transferring layout (count text, time text and bar) until a
        // callback says otherwise.
        showTansferingView();

        // With pending tasks the count text is filled in; with zero it keeps whatever the layout
        // defines.
        if (mTaskSize != 0) {
            QRomLog.d(TAG, "getTaskSize:" + mTaskSize);
            mDownloadText.setText("正在传输" + mTaskSize + "个表盘，");
        }

        // The error and no-network buttons live inside the state views that MultiUIStatesView
        // keeps for each state.
        mErrorBtn = (RounderCornerProgressButton) mStatesView.getView(MultiUIStatesView.VIEW_STATE_ERROR).findViewById(R.id.store_network_erro_retry_btn);
        mErrorBtn.setOnClickListener(mErrrorClickListener);

        mSetNetBtn = (RounderCornerProgressButton) mStatesView.getView(MultiUIStatesView.VIEW_STATE_NO_NET).findViewById(R.id.set_network_btn);
        mSetNetBtn.setOnClickListener(mGoToSettingClickListener);

        mLottieAnimationView = (LottieAnimationView) mStatesView.getView(MultiUIStatesView.VIEW_STATE_LOADING).findViewById(R.id.store_animation_view);
        // The loading animation loops from the asset file for as long as the loading state is
        // visible.
        mLottieAnimationView.setAnimation("page_loading.json");
        mLottieAnimationView.loop(true);
        mLottieAnimationView.playAnimation();

        // init banner view , same with grid view header
        mBanner = (Banner) layoutInflater.inflate(R.layout.banner, null);
        // The banner was inflated without a parent, and it becomes a grid header. It therefore
        // needs explicit AbsListView layout params: full width, with a fixed height from
        // resources. The bottom padding equals the action button height.
        int height = mResources.getDimensionPixelSize(R.dimen.store_home_banner_height);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        mBanner.setLayoutParams(layoutParams);
        mBanner.setPadding(0, 0, 0, (int) mResources.getDimension(R.dimen.my_app_aciton_btn_height));
        mBanner.setBannerItemClickListener(mBannerItemClickListener);
        // ------------------------------- init watch grid list ---------------------------------------

        mGridViewDataAdapter = new PagedListViewDataAdapter<>();
        mGridViewDataAdapter.setViewHolderClass(this, WatchFaceStoreItemViewHolder.class);
        // The adapter reads items straight from the model's page-info object. That is why the
        // handlers below only call notifyDataSetChanged after a load instead of passing new data.
        mGridViewDataAdapter.setListPageInfo(mDataModel.getStoreWatchListPageInfo());

        mGridView = root.findViewById(R.id.footer_header_gridview);
        mGridView.setNumColumns(WATCH_LIST_COLUMN_NUMBER);
        mGridView.addHeaderView(mBanner);

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast item comes from the parent adapter. A null result is caught and logged
                // in handleOpenAppDetailPage.
                handleOpenAppDetailPage((StoreWatchfaceBaseInfo) parent.getItemAtPosition(position));
            }
        });

        // ------------------------------ add loadmore view ----------------------------------

        mLoadMoreContainer = root.findViewById(R.id.load_more_grid_view_container);
        // The default footer shows the no-more-watch-faces string once the list is exhausted.
        mLoadMoreContainer.useDefaultFooter(mResources.getString(R.string.store_home_load_more_no_more_watchface));
        // With auto load more on, scrolling to the end calls onLoadMore, which asks the model for
        // the next watch-face page.
        mLoadMoreContainer.setAutoLoadMore(true);
        mLoadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                QRomLog.d(TAG, "onLoadMore.......");
                mDataModel.queryNextPageListData(StoreWupManager.STORE_TYPE_WATCHFACE);
            }
        });

        // Page callbacks for the watch-face type. A failed first load switches the whole screen to
        // the error state, while a failed later page only marks the load-more footer with the
        // error code.
        mDataModel.setStoreListDataHandler(StoreWupManager.STORE_TYPE_WATCHFACE, new PagedDataModel.PagedDataHandler() {
            @Override
            public void onPageDataLoaded(PagedData<?> listPageInfo) {
                handlePageDataLoaded();
            }

            @Override
            public void onPageDataUpdated(PagedData<?> listPageInfo) {
                handlePageDataUpdated();
            }

            @Override
            public void onPageDataLoadError(int errorCode, boolean firstLoad) {
                if (firstLoad) {
                    handleFirstLoadError();
                } else {
                    handleLoadMoreError(errorCode);
                }
            }

            @Override
            public void onPageDataCleaned() {

            }
        });

        // set banner data source handler
        mDataModel.setBannerDataHandler(StoreWupManager.STORE_TYPE_WATCHFACE, new StoreDataModel.BannerDataHandler() {
            @Override
            public void onBannerDataLoaded(List<StoreBannerInfo> infos) {
                handleBannerDataLoaded();
            }
        });

        mGridView.setAdapter(mGridViewDataAdapter);

        // ---------------------------------- init data ---------------------------------------
        initData();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts a user-action statistic event on every resume.
        QStatExecutor.triggerUserActionCntByWifi("TWS_DM_WIFI_COUNT_63");
        // state 4: no network view is showing
        if (mStatesView.getViewState() == MultiUIStatesView.VIEW_STATE_NO_NET) {
            initData();
        }
        // Banner scrolling restarts on every resume, balancing the pause in onStop.
        handleResumeBannerScroll();
    }

    /**
     * Shared by the first load, the retry button and onResume. When connected it shows loading and
     * issues the list and banner queries together; otherwise it only switches to the no-network
     * state, and nothing is queried.
     */
    private void initData() {
        QRomLog.i(TAG, "initData() ....");
        if (NetworkUitls.isNetConnected(getActivity())) {
            QRomLog.i(TAG, "initData() net connected , request data....");
            showLoadings();
            mDataModel.queryFirstPageListData(StoreWupManager.STORE_TYPE_WATCHFACE);
            mDataModel.queryBannerData(StoreWupManager.STORE_TYPE_WATCHFACE);
        } else {
            QRomLog.i(TAG, "initData() net not connected , show no net view....");
            mStatesView.setViewState(MultiUIStatesView.VIEW_STATE_NO_NET);
        }
    }

    @Override
    public void checkView() {

    }

    @Override
    public void nothingNewVersion(String version) {

    }

    @Override
    public void checkoutNewVersionFail() {

    }

    @Override
    public void findNewVersion(RomInfo ver, boolean isContinue) {

    }

    @Override
    public void startUpdate(int percent) {
        QRomLog.d(TAG, "isTransfering");
        // The strip's views are touched only while the fragment is added. Example: percent 42 sets
        // the bar to 42 and keeps the strip clickable. Percent 100 shows the success text, makes
        // the strip unclickable, resets the bar to 0, clears the transfer queue and clears the
        // task manager's transfer flag.
        isTransfering = true;
        if (isAdded()) {
            mProgressFramelayout.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(percent);
            if(percent == 100){
                showTransferSuccessView();
                mProgressFramelayout.setClickable(false);
                mProgressBar.setProgress(0);
                MainTransferManagerV2.getInstance().resetTaskQueue();
                QRomLog.d(TAG, "表盘传输结束指令");
                StoreTaskManager.getInstance().setTranferFlag(false);
            }else{
                showTansferingView();
                mProgressFramelayout.setClickable(true);
            }
        }
    }

    /**
     * One of three mutually exclusive strip layouts: count text, time text and bar are shown and
     * the notice is hidden.
     */
    private void showTansferingView(){
        mDownloadText.setVisibility(View.VISIBLE);
        leftTimeText.setVisibility(View.VISIBLE);
        transfer_notify.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * On success the count, time and bar are hidden, and the notice shows the success string in
     * the store name text color.
     */
    private void showTransferSuccessView(){
        mDownloadText.setVisibility(View.GONE);
        leftTimeText.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        transfer_notify.setVisibility(View.VISIBLE);
        transfer_notify.setTextColor(mResources.getColor(R.color.store_home_name_text_color));
        transfer_notify.setText(R.string.transfer_success);
    }

    /**
     * Same layout as success, but the notice shows the failure string in red.
     */
    private void showTransferFailView(){
        mDownloadText.setVisibility(View.GONE);
        leftTimeText.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        transfer_notify.setVisibility(View.VISIBLE);
        transfer_notify.setTextColor(mResources.getColor(R.color.red));
        transfer_notify.setText(R.string.transfer_fail);
    }

    @Override
    public void updateSuccess(String version) {

    }

    @Override
    public void updateFail() {
        // Marks the strip as failed and unclickable only while the fragment is added. The bar and
        // queue resets after the guard run even when it is detached, so the next transfer starts
        // from zero.
        QRomLog.d(TAG, "updateFaillll");
        if (isAdded()) {
            mProgressFramelayout.setVisibility(View.VISIBLE);
            showTransferFailView();
            QRomLog.d(TAG, "表盘传输结束指令");
            StoreTaskManager.getInstance().setTranferFlag(false);
            mProgressFramelayout.setClickable(false);
        }
        mProgressBar.setProgress(0);
        MainTransferManagerV2.getInstance().resetTaskQueue();
    }

    @Override
    public void onBatLow() {

    }

    @Override
    public void onBtClosed() {
        // Only one Bluetooth-closed dialog is shown at a time. Retry asks the presenter to resume
        // the transfer, and pause reports it through onOtaFailedByOne.
        if (isAdded() && !checkDialogIsShowing(mBtClosedDialog)) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            alertDialog.setMessage(mResources.getString(R.string.ota_watch_bt_close_msg));
            alertDialog.setPositiveButton(mResources.getString(R.string.retry_transfer), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    QRomLog.d(TAG, "onBtClosed");
                    bohaiTestOTAPresenter.onBtCloseRetry();
                }
            });

            alertDialog.setNegativeButton(mResources.getString(R.string.pause_transfer), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    bohaiTestOTAPresenter.onOtaFailedByOne();
                }
            });
            mBtClosedDialog = alertDialog.show();
        }
    }

    private boolean checkDialogIsShowing(AlertDialog dialog) {
        // A null dialog counts as not showing, so the first call always builds a dialog.
        return (dialog != null && dialog.isShowing());
    }

    @Override
    public void onDisconnected() {
        // Ends the same way as updateFail: failure layout, unclickable strip, bar reset, queue
        // reset and transfer flag cleared. Here every step sits inside the isAdded guard.
        QRomLog.d(TAG, "disconnectttttt");
        if (isAdded()) {
            mProgressFramelayout.setVisibility(View.VISIBLE);
            showTransferFailView();
            mProgressFramelayout.setClickable(false);
            mProgressBar.setProgress(0);
            MainTransferManagerV2.getInstance().resetTaskQueue();
            QRomLog.d(TAG, "表盘传输结束指令");
            StoreTaskManager.getInstance().setTranferFlag(false);
        }
    }

    @Override
    public void onNetError() {

    }

    @Override
    public void onNetNoConnect() {

    }

    @Override
    public void goToWifiSetActivity() {

    }

    @Override
    public void updateDownloadUI() {

    }

    @Override
    public void updatePushRomUI(boolean isFinish) {

    }

    @Override
    public void updateLeftTime(String leftTime) {
        // The estimated-time text is the fixed prefix followed by the presenter's string,
        // unchanged.
        leftTimeText.setText("预计耗时 " + leftTime);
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

    /**
     * Private loading switch used by initData. The DFUView showLoading override does not change
     * the screen.
     */
    private void showLoadings(){
        QRomLog.i(TAG, "showLoading() ...");
        mStatesView.setViewState(MultiUIStatesView.VIEW_STATE_LOADING);
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Receives task-list size changes from the task manager and always makes the strip visible. A
     * size of zero or below is treated as all transfers done: success layout, flag cleared, strip
     * unclickable, bar and queue reset. Example: size 3 shows the transferring layout, with the
     * count text built from 3.
     */
    private StoreTaskManager.IGetTaskListSize iGetTaskListSizeListener =
            new StoreTaskManager.IGetTaskListSize() {
                @Override
                public void onGetTaskListSize(int taskListSize) {
                    mProgressFramelayout.setVisibility(View.VISIBLE);
                    if (taskListSize <= 0) {
                        QRomLog.d(TAG, "size <= 0");
                        showTransferSuccessView();
                        QRomLog.d(TAG, "表盘传输结束指令");
                        StoreTaskManager.getInstance().setTranferFlag(false);
                        mProgressFramelayout.setClickable(false);
                        mProgressBar.setProgress(0);
                        MainTransferManagerV2.getInstance().resetTaskQueue();
                    } else {
                        showTansferingView();
                        mProgressFramelayout.setClickable(true);
                        mDownloadText.setText("正在传输" + taskListSize + "个表盘，");
                    }
                    QRomLog.d(TAG, "tansfer:" + taskListSize);
                }

                @Override
                public void isShowTrasferView(boolean getFlag) {
                    // Only true changes the layout; false leaves whatever the strip currently
                    // shows.
                    if(getFlag){
                        showTansferingView();
                    }
                }
            };

    @Override
    public void showSpaceInsufficient() {

    }

    /**
     * Sets any target state, despite the loading log text. It is used for both the content and the
     * error outcomes.
     */
    private void swithFromLoading(int toState){
        QRomLog.i(TAG, "dismissLoading() ...");
        mStatesView.setViewState(toState);
    }

    /**
     * Returns false so the host handles the back press itself.
     */
    public boolean onBackPressed() {
        return false;
    }

    private void handleRetry() {
        initData();
    }

    private void handleFirstLoadError() {
        QRomLog.w(TAG, "handleFirstLoadError .....");
        swithFromLoading(MultiUIStatesView.VIEW_STATE_ERROR);
    }

    private void handleLoadMoreError(int errorCode) {
        QRomLog.w(TAG, "handleLoadMoreError .....");
        mLoadMoreContainer.loadMoreError(errorCode, "");
    }

    private void handlePageDataLoaded() {
        QRomLog.i(TAG, "on PageDataLoaded....");
        // The first page replaces the loading or error view, then the grid refreshes.
        // loadMoreFinish receives whether the list is empty and whether more pages exist, so the
        // footer can show either the no-more text or keep loading.
        swithFromLoading(MultiUIStatesView.VIEW_STATE_CONTENT);
        mGridViewDataAdapter.notifyDataSetChanged();
        mLoadMoreContainer.loadMoreFinish(
                mDataModel.getStoreWatchListPageInfo().isEmpty(),
                mDataModel.getStoreWatchListPageInfo().hasMore()
        );
    }

    private void handlePageDataUpdated() {
        QRomLog.i(TAG, "on PageDataUpdated....");
        // Updates only refresh the grid; the view state and the footer stay as they are.
        mGridViewDataAdapter.notifyDataSetChanged();
    }

    private void handleBannerDataLoaded() {
        // The banner list is fetched twice from the model: once for the log count and once for
        // setSource.
        QRomLog.i(TAG, "on onBannerDataLoaded....infos :" + mDataModel.getBannerDatas(StoreWupManager.STORE_TYPE_WATCHFACE).size());
        swithFromLoading(MultiUIStatesView.VIEW_STATE_CONTENT);
        mBanner.setSource(mDataModel.getBannerDatas(StoreWupManager.STORE_TYPE_WATCHFACE));
        // Scrolling starts as soon as the banner has a source.
        handleResumeBannerScroll();
    }

    private void handleOpenBannerDetailPage(StoreBannerInfo info) {
        // TODO need implements
    }

    /**
     * Opening a watch face requires a null-free item and a network connection, checked with the
     * plugin context. Without a connection a short toast shows the no-network string.
     */
    private void handleOpenAppDetailPage(StoreWatchfaceBaseInfo storeWatchfaceInfo) {
        if (storeWatchfaceInfo == null) {
            QRomLog.e(TAG, "store watchface info is null , can not open detail page .");
        } else {
            if(NetworkUtils.isNetworkConnected(mPluginContext)){
                transferWatchFaceDetailActivity(storeWatchfaceInfo);
            } else{
                Toast.makeText(mPluginContext, mPluginContext.getResources().getString(R.string.store_no_network), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void transferWatchFaceDetailActivity(StoreWatchfaceBaseInfo info) {
        // TODO need implements
    }

    private void handleResumeBannerScroll() {
        // Shared with onResume and the banner load. The null check covers calls made before
        // onCreateView has built the banner.
        if (mBanner == null) {
            QRomLog.w(TAG, "resume banner scroll fail , cause banner is null");
            return;
        }
        mBanner.play();
    }

    private void handlePauseBannerScroll() {
        // Pausing in onStop stops banner scrolling while the fragment is not visible.
        if (mBanner == null) {
            QRomLog.w(TAG, "pause banner scroll fail , cause banner is null");
            return;
        }
        mBanner.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        handlePauseBannerScroll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        QRomLog.e(TAG, "onDestroy().....");
        // The model is a singleton. The watch-face handlers are set to null so it cannot call back
        // into this destroyed fragment, and the paged source is cleaned so the next instance
        // starts from the first page.
        if (mDataModel != null) {
            mDataModel.setBannerDataHandler(StoreWupManager.STORE_TYPE_WATCHFACE, null);
            mDataModel.setStoreListDataHandler(StoreWupManager.STORE_TYPE_WATCHFACE, null);
            mDataModel.cleanPagedDataSource(StoreWupManager.STORE_TYPE_WATCHFACE);
        }
        if (iGetTaskListSizeListener != null) {
            // Unregisters the listener added in onCreateView from the task manager singleton, so
            // later task-size changes no longer reach this fragment's views.
            StoreTaskManager.getInstance().removeTaskListSizeListener(iGetTaskListSizeListener);
        }
    }
}
