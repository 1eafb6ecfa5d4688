/*
 * Binds one watch-face store entry to a grid cell: a network image, a name, and a StatusButton
 * whose label, fill and look follow the entry's local status. createView inflates the cell and
 * keeps its views in fields. Then showWithData, called for each entry, redraws the button and
 * stores the entry as the button's tag. The one click listener reads that tag back and uses the
 * same status to ask for a download, a cancel, an install or a use, so the action is chosen from
 * the entry that was bound last.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.R;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.StoreDataSourceProvider;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.datamodel.StoreImageLoaderCreator;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.manager.WatchfaceReqLogic;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.model.StoreUtils;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.my.watchface.WatchfaceEntity;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.presenter.BohaiTestOTAPresenter;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StoreWatchfaceBaseInfo;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.screens.WatchfaceDataProcessor;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.task.StoreTask;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.task.StoreTaskManager;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.views.list.ViewHolderBase;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.download.store.QRomDownloadManager;

import qrom.component.download.QRomDownloadData;
import qrom.component.log.QRomLog;

public class WatchFaceStoreItemViewHolder extends ViewHolderBase<StoreWatchfaceBaseInfo> {

    public static final String TAG = "WatchFaceStoreItemViewHolder";

    private TextView mWatchNameTV;
    private NetworkImageView mWatchImageView;
    private StatusButton mStatusButton;

    @Override
    public View createView(LayoutInflater inflater, int position, ViewGroup parent) {
        // With a null root, the inflated view is not attached here and is not given layout params
        // from the parent.
        View view = inflater.inflate(R.layout.store_watch_grid_view_item, null);
        mWatchImageView = (NetworkImageView) view
                .findViewById(R.id.watch_face_image_view);
        mWatchImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mWatchNameTV = (TextView) view.findViewById(R.id.watch_face_name_text_view);
        mStatusButton = (StatusButton) view.findViewById(R.id.watch_face_action_button);
        // The listener depends on the tag set in showWithData, so a click before any binding takes
        // the null-tag branch.
        mStatusButton.setOnClickListener(mStatusButtonListener);
        return view;
    }

    @Override
    public void showWithData(int position, StoreWatchfaceBaseInfo itemData) {
        // update button with real status
        int status = itemData.getLocalStatus();
        // An unknown status matches no case, so the button keeps whatever a previous binding of
        // this recycled cell drew.
        switch (status) {
            case StoreDataSourceProvider.STATUS_NOT_DOWNLOAD:
                // Every status except downloading resets the fill to 0, so a reused cell never
                // shows an old download's bar.
                mStatusButton.setProgress(0);
                mStatusButton.setText(R.string.store_download);
                mStatusButton.setStatusButtonMode(true);
                mStatusButton.setStatusButtonBlackOrGreen(true);
                break;
            case StoreDataSourceProvider.STATUS_DOWNLOAD_FAIL: // 下载失败/或者本次下载重新下载
            case StoreDataSourceProvider.STATUS_DOWNLOAD_PAUSE:
                mStatusButton.setProgress(0);// 重置进度
                // Failed and paused downloads share the continue label and start again from an
                // empty fill.
                mStatusButton.setText(R.string.store_continue_download);
                mStatusButton.setStatusButtonMode(true);
                mStatusButton.setStatusButtonBlackOrGreen(true);
                break;
            case StoreDataSourceProvider.STATUS_DOWNLOADING: // 正在下载中
                // A local progress of 40 shows "40%" and fills 40 of the 100 steps.
                mStatusButton.setText(itemData.getLocalProgress() + "%");
                mStatusButton.setProgress(itemData.getLocalProgress());
                mStatusButton.setStatusButtonMode(true);
                // This runs after setStatusButtonMode, so the green stroke background replaces the
                // bordered one. Reversing the two calls would hide the green.
                mStatusButton.setStatusButtonBlackOrGreen(false);
                break;
            case StoreDataSourceProvider.STATUS_DOWNLOADED:
                mStatusButton.setProgress(0);
                mStatusButton.setText(R.string.store_install);
                mStatusButton.setStatusButtonMode(true);
                break;
            case StoreDataSourceProvider.STATUS_INSTALLING:
                mStatusButton.setProgress(0);
                mStatusButton.setText(R.string.store_installing);
                // Installing and in-use use the borderless half-colour look, and the click handler
                // ignores both statuses.
                mStatusButton.setStatusButtonMode(false);
                break;
            case StoreDataSourceProvider.STATUS_INSTALLED:
                mStatusButton.setProgress(0);
                mStatusButton.setText(R.string.store_use);
                mStatusButton.setStatusButtonMode(true);
                break;
            case StoreDataSourceProvider.STATUS_TO_UPDATE:
                mStatusButton.setProgress(0);
                mStatusButton.setText(R.string.store_update);
                mStatusButton.setStatusButtonMode(true);
                break;
            case StoreDataSourceProvider.STATUS_IN_USE:
                mStatusButton.setProgress(0);
                mStatusButton.setText(R.string.store_in_use);
                mStatusButton.setStatusButtonMode(false);
                break;
            default:
                break;
        }
        // The placeholder shows until the network image arrives.
        mWatchImageView.setDefaultImageResId(R.drawable.ic_watchface_loading);
        // Only spaces are escaped, so "a b.png" becomes "a%20b.png" and every other character is
        // left as it is.
        mWatchImageView.setImageUrl(itemData.getIconUrl().replaceAll(" ", "%20"), StoreImageLoaderCreator.getInstance().getImageloader());
        mWatchNameTV.setText(itemData.getName());
        // The tag is set last, and the click listener reads this entry back from it.
        mStatusButton.setTag(itemData);


    }

    private View.OnClickListener mStatusButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            StoreWatchfaceBaseInfo info = (StoreWatchfaceBaseInfo) mStatusButton.getTag();
            if (info == null) {
                QRomLog.e(TAG, "ActionBtn onclick occur an error , tag data : info  is null !!");
                return;
            }

            // Not downloaded, failed, paused and to-update all start a download and open the
            // transfer view. Downloading cancels the download, downloaded installs and opens the
            // transfer view, installed applies the face, and any other status does nothing.
            int status = info.getLocalStatus();
            switch (status) {
                case StoreDataSourceProvider.STATUS_NOT_DOWNLOAD:
                case StoreDataSourceProvider.STATUS_DOWNLOAD_FAIL:
                case StoreDataSourceProvider.STATUS_DOWNLOAD_PAUSE:
                case StoreDataSourceProvider.STATUS_TO_UPDATE:
                    handleReqDownload(info);
                    BohaiTestOTAPresenter.getInstance().showTransferView();
                    break;
                case StoreDataSourceProvider.STATUS_DOWNLOADING:
                    handleReqCancelDownload(info);
                    break;
                case StoreDataSourceProvider.STATUS_DOWNLOADED:
                    handleReqInstall(info);
                    BohaiTestOTAPresenter.getInstance().showTransferView();
                    break;
                case StoreDataSourceProvider.STATUS_INSTALLED:
                    handleReqUse(info, v);
                    break;
                default:
                    break;
            }
        }
    };

    private void handleReqDownload(StoreWatchfaceBaseInfo info) {
        StoreTaskManager.getInstance().doDownload(GlobalObj.g_appContext, info);
    }

    private void handleReqCancelDownload(StoreWatchfaceBaseInfo info) {
        // The download task is found by the entry's download URL. If no task matches, the click
        // has no effect.
        QRomDownloadData ddata = QRomDownloadManager.getInstance(GlobalObj.g_appContext)
                .getTaskDataByUrl(info.getDownloadUrl());
        if (ddata != null) {
            QRomDownloadManager.getInstance(GlobalObj.g_appContext).cancelTask(ddata.getId());
        }
    }

    private void handleReqInstall(StoreWatchfaceBaseInfo info) {
        // The install request is sent only when StoreUtils.isDeviceConnected returns true.
        if ((StoreUtils.isDeviceConnected(true, R.string.disconnect_cannot_install))) {
            StoreTaskManager.getInstance().doInstall(GlobalObj.g_appContext, StoreTask.TASK_TYPE_WATCH_FACE,
                    info.getPackageName(), true);
        }
    }

    /**
     * 使用表盘：根据商店信息构造表盘实体，并请求手表替换为该表盘。
     */
    private void handleReqUse(StoreWatchfaceBaseInfo info, View view) {
        // A fresh entity is built from the store fields, with delete selection and asset-default
        // cleared. It is stored in WatchfaceDataProcessor before the replace request is sent along
        // with the clicked view.
        WatchfaceEntity entityTmp = new WatchfaceEntity();
        entityTmp.setPkgName(info.getPackageName());
        entityTmp.setWatchfaceName(info.getName());
        entityTmp.setUse(info.isInUse());
        entityTmp.setSelectedForDelete(false);
        entityTmp.setAssetDefault(false);
        QRomLog.d(TAG,  "setReplace:" + entityTmp.toString());
        WatchfaceDataProcessor.getInstance().setEntity(entityTmp);
        WatchfaceReqLogic.getInstance().reqReplaceWatchface(entityTmp, view);
    }
}
