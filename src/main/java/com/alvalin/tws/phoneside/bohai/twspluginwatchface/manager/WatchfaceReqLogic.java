/*
 * Builds watch face request messages and sends them to the last connected watch through MsgSender.
 * The get-all, get-specified, delete and install methods each return the message id from the send,
 * or -1 when no device is connected. Replacing a watch face takes a different path: it goes
 * through SmartBle and WatchfaceDataProcessor, returns nothing and updates a button on screen
 * instead.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.manager;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.alvalin.SmartBle;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.R;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.my.watchface.WatchfaceEntity;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.screens.WatchfaceDataProcessor;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.util.BohaiUtil;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.views.StatusButton;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.proto.WatchfaceDeleteReq;
import com.tencent.tws.proto.WatchfaceGetSpecifiedPkgReq;
import com.tencent.tws.proto.WatchfaceInstallReq;
import com.tencent.tws.proto.WatchfaceReq;

import java.util.ArrayList;

import qrom.component.log.QRomLog;
import qrom.component.statistic.QStatExecutor;

public class WatchfaceReqLogic {
    private static volatile WatchfaceReqLogic instance;
    private static Object gInstanceLock = new Object();
    private final String TAG = getClass().getSimpleName();

    /**
     * Synchronized on the class and locked again on gInstanceLock; either lock alone guards
     * creation of the single lazy instance.
     */
    public static synchronized WatchfaceReqLogic getInstance()
    {
        if (instance == null)
        {
            synchronized (gInstanceLock)
            {
                if (instance == null)
                    instance = new WatchfaceReqLogic();
            }
        }
        return instance;
    }

    public void init() {

    }


    public long reqAllWatchfaces(boolean needIcon){

        Device dev = DevMgr.getInstance().lastConnectedDev();
        if (dev == null)
        {
            QRomLog.e(TAG, " reqAllWatchfaces : no lastConnectedDev device");
            return -1;
        }


        WatchfaceReq watchfaceReq = null;
        // needIcon true gives request type 0 and false gives 1; reqSpecifiedWatchfaces uses the
        // same mapping.
        if (needIcon == true){
            watchfaceReq = new WatchfaceReq(0);
        }else {
            watchfaceReq = new WatchfaceReq(1);
        }


        // 42 is the command code for this request; a negative id from sendCmd is folded into -1.
        long msgId = MsgSender.getInstance().sendCmd(dev, 42, watchfaceReq, null);
        if (msgId < 0) {
            QRomLog.e(TAG, "send watchface req fail, msgId < 0");
            return -1;
        }

        return msgId;
    }


    public long reqSpecifiedWatchfaces(ArrayList<String> pkgNameList, boolean needIcon) {
        Device dev = DevMgr.getInstance().lastConnectedDev();

        if (dev == null) {
            QRomLog.e(TAG, " reqSpecifiedWatchfaces : no lastConnectedDev");
            return -1;
        }

        WatchfaceGetSpecifiedPkgReq watchfaceGetSpecifiedPkgReq = null;

        if (needIcon == true) {
            watchfaceGetSpecifiedPkgReq = new WatchfaceGetSpecifiedPkgReq(0, pkgNameList);
        } else {
            watchfaceGetSpecifiedPkgReq = new WatchfaceGetSpecifiedPkgReq(1, pkgNameList);
        }

        // Same checks as reqAllWatchfaces, with command code 48 and the package list passed into
        // the request.
        long msgId = MsgSender.getInstance().sendCmd(dev, 48, watchfaceGetSpecifiedPkgReq, null);
        if (msgId < 0) {
            QRomLog.e(TAG, "send watchface req fail, msgId < 0");
            return -1;
        }


        return msgId;
    }


    public void reqReplaceWatchface(WatchfaceEntity watchface, View view) {
        SmartBle smartBle = SmartBle.getInstance();
        // Without a SmartBle instance the user sees a toast and nothing is sent.
        if (smartBle == null) {
            QRomLog.e(TAG, " reqReplaceWatchface : no lastConnectedDev");
            Toast.makeText(GlobalObj.g_appContext, R.string.disconnect_cannot_replace, Toast.LENGTH_LONG).show();
            return;
        }

        String pkg = watchface.getPkgName();
        // The id taken from the package name must parse as an int below, or parseInt throws
        // NumberFormatException.
        String id = BohaiUtil.getIDformPkg(pkg);
        QRomLog.d(TAG, "id----:" + id);

        final StatusButton actionBtn = (StatusButton) view.findViewById(R.id.watch_face_action_button);

        // The button text changes only when setHomePlate reports true. The post runs on the Looper
        // of the calling thread, so this method must be called on a thread that has one.
        if (WatchfaceDataProcessor.getInstance().setHomePlate(Integer.parseInt(id))) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    actionBtn.setText("正在切换");
                }
            });
        }

        // The statistics counter is triggered whether or not the switch started.
        QStatExecutor.triggerUserActionCntByWifi("TWS_DM_WIFI_COUNT_12");
    }

    public long reqDeleteWatchfaces(ArrayList<String> deleteList) {
        Device dev = DevMgr.getInstance().lastConnectedDev();

        if (dev == null) {
            QRomLog.e(TAG, " reqDeleteWatchfaces : no lastConnectedDev");
            return -1;
        }

        WatchfaceDeleteReq watchfaceDeleteReq = new WatchfaceDeleteReq(deleteList);

        // Unlike the get methods, a negative id from sendCmd is returned as is, not mapped to -1.
        long msgId = MsgSender.getInstance().sendCmd(dev, 46,
                watchfaceDeleteReq, null);

        return msgId;
    }

    public long reqInstallWatchface(String watchfacePath) {
        Device dev = DevMgr.getInstance().lastConnectedDev();

        if (dev == null) {
            QRomLog.e(TAG, " reqInstallWatchface : no lastConnectedDev");
            // Uses a different Toast class from reqReplaceWatchface to tell the user that install
            // is impossible while disconnected.
            com.tencent.tws.assistant.widget.Toast.makeText(GlobalObj.g_appContext, R.string.disconnect_cannot_install, com.tencent.tws.assistant.widget.Toast.LENGTH_LONG).show();
            return -1;
        }

        WatchfaceInstallReq watchfaceInstallReq = new WatchfaceInstallReq(watchfacePath);
        // Command code 50; the path is handed to the request and the send result is returned
        // directly.
        long msgId = MsgSender.getInstance().sendCmd(dev,
                50, watchfaceInstallReq, null);
        return msgId;
    }
}
