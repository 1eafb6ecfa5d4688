/*
 * Receives the watch's reply messages through doCommand, which switches on the command code and
 * hands the message to one private handler per code. Each handler decodes a protocol object from
 * the message's UTF-8 stream and forwards the result to the one registered WatchfaceRspListener.
 * The install and specified-package handlers first build WatchfaceEntity objects through
 * convertItemToData, which may also write preview icons into a per-device directory. Callers share
 * the single instance from getInstance and must register the listener first, because results that
 * arrive with no listener are dropped. Two public methods let other code push results through the
 * same listener without any watch message.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.manager;

import android.text.TextUtils;
import android.util.Log;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.my.watchface.WatchfaceEntity;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.proto.WatchfaceDeleteRsp;
import com.tencent.tws.proto.WatchfaceGetAllRsp;
import com.tencent.tws.proto.WatchfaceInstallRsp;
import com.tencent.tws.proto.WatchfaceItem;
import com.tencent.tws.proto.WatchfaceReplaceRsp;
import com.tencent.tws.proto.WatchfaceReq;
import com.tencent.tws.util.FilePathConstant;
import com.tencent.tws.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import qrom.component.log.QRomLog;

/**
 * 处理手表返回的除了获取每个表盘信息的命令外的其它结果命令
 */
public class WatchfaceResultModule implements ICommandHandler {

    private final String TAG = getClass().getSimpleName();

    /**
     * Volatile so that a thread reading the field outside the lock in getInstance sees a fully
     * constructed object.
     */
    private static volatile WatchfaceResultModule instance;

    private static Object lockObject = new Object();

    /**
     * The only receiver of every result; while it is null, each handler still decodes the message
     * but the result goes nowhere.
     */
    private WatchfaceRspListener mWatchfaceRspListener;

    /**
     * Replaces any earlier listener, so only the most recent caller gets callbacks; passing null
     * stops delivery.
     */
    public void setWatchfaceRspListener(
            WatchfaceRspListener watchfaceRspListener) {
        mWatchfaceRspListener = watchfaceRspListener;
        QRomLog.d(TAG, "[setWatchfaceRspListener] =" + mWatchfaceRspListener + "this=" + this);
    }

    /**
     * Lazily creates the shared instance on first call; later calls return the same object.
     */
    public static synchronized WatchfaceResultModule getInstance() {
        if (instance == null) {
            synchronized (lockObject) {
                if (instance == null) {
                    instance = new WatchfaceResultModule();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean doCommand(TwsMsg oMsg, Device oDeviceFrom) {
        QRomLog.d(TAG, "[WatchfaceResultModule.doCommand] cmd=" + oMsg.cmd() + "this="
                + this);
        // Codes not listed here reach the default branch and are ignored without logging.
        switch (oMsg.cmd()) {
            case 45:
                handleReplaceWatchfaceRsp(oMsg, oDeviceFrom);
                break;
            case 47:
                handleDeleteWatchfacesRsp(oMsg, oDeviceFrom);
                break;
            case 49:
                handleGetSpecifiedPkgWatchfacesRsp(oMsg, oDeviceFrom);
                break;
            case 51:
                handleInstallWatchfaceRsp(oMsg, oDeviceFrom);
                break;
            case 53:
                handleWatchNotifyPhoneToGetWatchfacesReq(oMsg);
                break;
            default:
                break;
        }
        // Returns false whether or not the code was handled.
        return false;
    }

    private void handleWatchNotifyPhoneToGetWatchfacesReq(
            TwsMsg oMsg) {
        WatchfaceReq req = new WatchfaceReq();
        req.readFrom(oMsg.getInputStreamUTF8());
        // Only request type 2 reaches the listener; any other type is logged and dropped.
        if (req.getReqType() != 2) {
            QRomLog.d(TAG, "handleWatchNotifyPhoneToGetWatchfacesReq, reqType is not this type");
            return;
        } else {
            QRomLog.d(TAG, "handleWatchNotifyPhoneToGetWatchfacesReq");
        }

        if (mWatchfaceRspListener != null) {
            mWatchfaceRspListener.onRecvGetAllWatchfaceReqFromWatch();
        }
    }

    /**
     * Decodes an install result; the current device id is needed because convertItemToData builds
     * the icon path from it.
     */
    private void handleInstallWatchfaceRsp(TwsMsg oMsg, Device oDeviceFrom) {
        WatchfaceInstallRsp rsp = new WatchfaceInstallRsp();
        rsp.readFrom(oMsg.getInputStreamUTF8());
        int errCode = rsp.getErrCode();
        long rspMsgId = rsp.getRspMsgId();
        WatchfaceItem item = rsp.getWatchfaceItem();
        String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();

        QRomLog.v(TAG, "handleInstallWatchfaceRsp errCode: "
                + errCode + ", rspMsgId: " + rspMsgId + ", deviceId: " + deviceId);

        // With an empty device id the method returns before the listener call below, so the UI is
        // not told about that result.
        if (TextUtils.isEmpty(deviceId)) {
            QRomLog.d(TAG, "deviceId is empty");
            return;
        }
        // Passes request type 0, so a non-empty preview image in the item is written to disk.
        WatchfaceEntity watchfaceEntity = convertItemToData(0, deviceId, item);
        // 无论安装成功失败都要通知UI做相应处理
        if (mWatchfaceRspListener != null) {
            mWatchfaceRspListener.onInstallWatchfaceRsp(errCode, rspMsgId,
                    watchfaceEntity);
        }
    }

    private void handleGetSpecifiedPkgWatchfacesRsp(TwsMsg oMsg, Device oDeviceFrom) {
        WatchfaceGetAllRsp rsp = new WatchfaceGetAllRsp();
        rsp.readFrom(oMsg.getInputStreamUTF8());
        // The response id is the id of the command this message answers, read from the internal
        // response head.
        long rspId = rsp.internalRespondHead.getCmdIdRespondTo();
        int reqType = rsp.getReqType();
        ArrayList<WatchfaceItem> watchfaceItems = rsp.getWatchfaceList();
        int cnt = watchfaceItems.size();
        ArrayList<WatchfaceEntity> watchfaceEntityList = new ArrayList<WatchfaceEntity>();
        String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
        // This check runs after decoding; an empty id drops the whole list without notifying the
        // listener.
        if (TextUtils.isEmpty(deviceId)) {
            QRomLog.d(TAG, "deviceId is empty");
            return;
        }
        for (int i = 0; i < cnt; i++) {
            WatchfaceItem item = watchfaceItems.get(i);
            // The response's own request type is passed through, so preview icons are saved only
            // when it is 0.
            WatchfaceEntity watchfaceEntity = convertItemToData(reqType, deviceId, item);
            watchfaceEntityList.add(watchfaceEntity);
        }

        if (mWatchfaceRspListener != null) {
            mWatchfaceRspListener.onGetSpecifiedPkgWatchfacesRsp(rspId, reqType,
                    watchfaceEntityList);
        }
    }

    /**
     * Copies the item's fields into a new entity, always resets the delete selection to false, and
     * always sets the icon path, even when no file is written. Example: device "d1" and package
     * "a.b" give the path PRIVATE_STORAGE_DIRECTORY_WATCHFACE + "d1" + separator + "a.b.png".
     */
    private WatchfaceEntity convertItemToData(int reqType, String deviceId, WatchfaceItem item) {
        WatchfaceEntity watchfaceEntity = new WatchfaceEntity();
        String pkgName = item.getWatchfacePkgName();
        watchfaceEntity.setPkgName(pkgName);
        watchfaceEntity.setVersionCode(item.getWatchfaceVersionCode());
        watchfaceEntity.setWatchfaceName(item.getWatchfaceName());
        watchfaceEntity.setUse(item.getIsInUse());
        watchfaceEntity.setAssetDefault(item.getIsAssetDefault());
        watchfaceEntity.setSelectedForDelete(false);
        String iconPath = FilePathConstant.PRIVATE_STORAGE_DIRECTORY_WATCHFACE + deviceId
                + File.separator + pkgName + ".png";
        watchfaceEntity.setIconPath(iconPath);
        // 只有请求类型为0时才把预览图保存到本地
        if (reqType == 0) {
            byte[] iconBytes = item.getWatchfacePreviewByte();
            if (iconBytes != null && iconBytes.length != 0) {
                String iconDir = FilePathConstant.PRIVATE_STORAGE_DIRECTORY_WATCHFACE
                        + deviceId + File.separator;
                // The bytes are written only when the file name resolves directly inside the
                // device directory; otherwise only an error is logged.
                if (isInsideDirectory(iconDir, pkgName + ".png")) {
                    FileUtils.getFile(iconBytes, iconDir, pkgName + ".png");
                } else {
                    QRomLog.e(TAG, "icon file is not inside watchface directory, pkgName = " + pkgName);
                }
            } else {
                QRomLog.e(TAG,
                        "iconBytes is null or length is 0, set iconPath to empty string. pkgName = "
                                + pkgName + ", watchfaceName = " + item.getWatchfaceName());
            }
        }
        return watchfaceEntity;
    }

    /**
     * Resolves both paths canonically and requires the file's parent to equal the directory.
     * "a.png" resolves to dir/a.png and passes; "../a.png" has the directory's parent as its
     * parent and fails; a null name or an IOException also gives false.
     */
    private static boolean isInsideDirectory(String dirPath, String fileName) {
        if (fileName == null) {
            return false;
        }
        try {
            File dir = new File(dirPath).getCanonicalFile();
            File file = new File(dir, fileName).getCanonicalFile();
            return dir.equals(file.getParentFile());
        } catch (IOException e) {
            return false;
        }
    }

    /*
     * 删除表盘回调
     */
    private void handleDeleteWatchfacesRsp(TwsMsg oMsg, Device oDeviceFrom) {
        Log.d(TAG, "handleDeleteWatchfacesRsp");
        WatchfaceDeleteRsp rsp = new WatchfaceDeleteRsp();
        rsp.readFrom(oMsg.getInputStreamUTF8());
        // The id of the command being answered, read from the response head.
        long rspId = rsp.getInternalRespondHead().CmdIdRespondTo;
        int errCode = rsp.getEnumErrCode();
        ArrayList<String> pkgNameList = rsp.getPkgNameList();
        if (mWatchfaceRspListener != null) {
            mWatchfaceRspListener.onDeleteWatchfacesRsp(rspId, errCode,
                    pkgNameList);
        }
    }

    /*
     * 替换手表上的表盘返回信息
     */
    private void handleReplaceWatchfaceRsp(TwsMsg oMsg, Device oDeviceFrom) {
        WatchfaceReplaceRsp rsp = new WatchfaceReplaceRsp();
        rsp.readFrom(oMsg.getInputStreamUTF8());
        long rspId = rsp.getRspMsgId();
        int errCode = rsp.getErrCode();
        String pkgName = rsp.getPkgName();
        if (mWatchfaceRspListener != null) {
            mWatchfaceRspListener.onReplaceWatchfaceRsp(rspId, errCode,
                    pkgName);
        }
    }

    /**
     * Reports a replacement done without a watch reply through the same callback as
     * handleReplaceWatchfaceRsp, using response id 0 and error code 0.
     */
    public void reportLocalReplaceSuccess(String pkgname) {
        long rspId = 0;
        int errCode = 0;
        if (mWatchfaceRspListener != null) {
            mWatchfaceRspListener.onReplaceWatchfaceRsp(rspId, errCode,
                    pkgname);
        }

    }

    public void handleGetAllWatchfacesRsp(ArrayList<WatchfaceEntity> watchfaceEntityList) {
        Log.d(TAG, "handleGetAllWatchfacesRsp");
        // Wraps the list in a WatchfaceGetAllDealedRsp before delivery, even when no listener is
        // set.
        WatchfaceGetAllDealedRsp rsp = new WatchfaceGetAllDealedRsp(watchfaceEntityList);
        QRomLog.d(TAG, "mWatchfaceRspListener=" + mWatchfaceRspListener);
        
        if (mWatchfaceRspListener != null) {
            mWatchfaceRspListener.onGetAllWatchfacesRsp(rsp);
        }
    }

    /**
     * Callbacks for each kind of result; all of them run on whatever thread called doCommand or
     * the public report methods.
     */
    public interface WatchfaceRspListener {
        void onGetAllWatchfacesRsp(WatchfaceGetAllDealedRsp watchfaceGetAllFailRsp);

        void onGetSpecifiedPkgWatchfacesRsp(long rspId, int reqType,
                                            ArrayList<WatchfaceEntity> watchfaceEntityList);

        void onInstallWatchfaceRsp(int errCode, long rspMsgId,
                                   WatchfaceEntity watchfaceEntity);

        void onReplaceWatchfaceRsp(long rspId, int errCode, String pkgName);

        void onDeleteWatchfacesRsp(long rspId, int errCode,
                                   ArrayList<String> pkgNameList);

        void onRecvGetAllWatchfaceReqFromWatch();
    }
}
