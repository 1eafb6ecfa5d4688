/*
 * Builds the phone-and-watch device info block that goes into an operation-message request, turns
 * bitmaps into PNG bytes, and saves serialized icon info to app-private storage. getDeviceBaseInfo
 * supplies the value that updateDeviceBaseInfo puts into the request. saveOperationMsgIconInfos
 * writes through writeFile and returns a file path only when that write succeeded.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.opermsg;

import TRom.DeviceBaseInfo;
import TRom.GetOperationMsgReq;
import TRom.OperationMsgIconInfos;
import TRom.RomBaseInfo;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.wup.device.DeviceInfoWupDataFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;

import qrom.component.log.QRomLog;
import qrom.component.wup.apiv2.RomBaseInfoBuilder;

public class OperMsgUtils {

    private static final String TAG = OperMsgUtils.class.getSimpleName();

    /**
     * Returns null unless both the phone and the watch info exist; the phone is checked first, so
     * when both are missing only the phone message is logged.
     */
    public static DeviceBaseInfo getDeviceBaseInfo(){
        DeviceBaseInfo deviceBaseInfo = null;
        RomBaseInfo stPhoneBaseInfo = new RomBaseInfoBuilder().build(); // 手机端信息
        RomBaseInfo stWatchBaseInfo = DeviceInfoWupDataFactory.getInstance().getWatchRomBaseInfo(); //手表端信息

        if(stPhoneBaseInfo == null) {
            QRomLog.d(TAG, "getDeviceBaseInfo stPhoneBaseInfo is NULL");
        }else if(stWatchBaseInfo == null) {
            QRomLog.d(TAG, "getDeviceBaseInfo stWatchBaseInfo is NULL");
        }else {
            deviceBaseInfo = new DeviceBaseInfo(stPhoneBaseInfo, stWatchBaseInfo);
        }
        return deviceBaseInfo;
    }

    /**
     * Overwrites any existing stBaseInfo, including with null when either side's info is
     * unavailable.
     */
    public static void updateDeviceBaseInfo(GetOperationMsgReq msgReq){
        msgReq.stBaseInfo = getDeviceBaseInfo();
    }

    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value has no effect here.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    public static String saveOperationMsgIconInfos(OperationMsgIconInfos operationMsgIconInfos){
        // Strings inside the structure are encoded as UTF-8.
        byte buf[] = operationMsgIconInfos.toByteArray("UTF-8");
        boolean result = writeFile(OperationMsgIconInfos.class.getSimpleName(), buf);
        // openFileOutput writes into getFilesDir under the same class-name file name, so this path
        // points at the file just written; null is returned instead when the write failed.
        String filePath = GlobalObj.g_appContext.getFilesDir().getAbsolutePath() + "/" + OperationMsgIconInfos.class.getSimpleName();
        return result ? filePath: null;
    }

    /**
     * MODE_PRIVATE without append replaces any earlier file of the same name; any exception is
     * logged and reported as false.
     */
    private static boolean writeFile(String fileName, byte []buf) {
        try {

            FileOutputStream fos = GlobalObj.g_appContext.openFileOutput(fileName, Context.MODE_PRIVATE);
            fos.write(buf);
            fos.close();

            QRomLog.d(TAG, "[writeFile] write ok");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            QRomLog.d(TAG, "[writeFile] write exception");
        }
        return false;
    }
}
