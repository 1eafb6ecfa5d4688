/*
 * Maps an error code reported by the watch to the phone's own StoreError code, using the task
 * stage and task type. Only the transfer stage and the watch-face install path have mappings.
 * Every other combination, and any code those two mappings do not list, resolves to
 * ERROR_TRANSFER_ERROR. Each conversion is logged at warning level.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.task.StoreTask;

import qrom.component.log.QRomLog;

public class StoreError {

    private static final String TAG = "StoreError";

    // 成功
    public static final byte SUC = 0x00;
    // 错误 != 0
    public static final byte ERROR_DOWNLOAD_FAILED = 0x01;// 下载失败
    public static final byte ERROR_BLUETOOTH_NOT_CONNECTED = 0x02;// 蓝牙未连接
    public static final byte ERROR_TRANSFER_ERROR = 0x03;  // 其他错误

    public static final byte ERROR_APK_FILE_ILLEGAL = 0x04;// 文件损坏或不合法
    public static final byte ERROR_WATCH_NOT_ENOUGH_SPACE_FLASH_ROM = 0x05;// 手表空间不足
    public static final byte ERROR_APP_CERT_NOT_MATCHED = 0x06; //签名校验失败
    public static final byte ERROR_FILE_PATH_ERROR = 0x07; // 文件路径出错.
    public static final byte ERROR_BT_BREAK_WHEN_INSTALLING = 0x08; // 正在安装中断开连接
    public static final byte ERROR_FAIL_WITH_WATCHFACE_VERSION_DOWNGRADE = 0x09;// 仅表盘------版本降级失败
    public static final byte ERROR_ROM_VERSION_LOW_THAN_WANT_INSTALL = 0x0A; //手表rom版本过低

    /**
     * 由wear侧的错误码转换为phone侧的错误码
     *
     * @param stage     当前任务阶段
     * @param storeType 对应ApkType
     * @param errorCode wear回传的错误码
     * @return
     */
    public static int convertErrorCode(int stage, int storeType, int errorCode) {
        // This starting value is the result whenever no case below assigns one, including any
        // stage other than transfer or install.
        int newErrorCode = ERROR_TRANSFER_ERROR;
        switch (stage) {
            // Unlisted transfer codes keep the starting value. For example, 0x0b becomes 0x05 (not
            // enough space), and 0x11 becomes 0x03.
            case StoreTaskStatus.STAGE_TRANSFER:
                switch (errorCode) {
                    case 0x00: //SUCCESS(0)
                        newErrorCode = SUC;
                        break;
                    case 0x01: //失败(1)
                    case 0x11: //蓝牙传输失败(17)
                    case 0x12: //Wifi传输失败(18)
                        newErrorCode = ERROR_TRANSFER_ERROR;
                        break;
                    case 0x0b: //空间不足。(11)
                        newErrorCode = ERROR_WATCH_NOT_ENOUGH_SPACE_FLASH_ROM;
                        break;
                }
                break;
            // Only watch-face tasks are mapped during install; watch apps and phone apps fall
            // through and get ERROR_TRANSFER_ERROR.
            case StoreTaskStatus.STAGE_INSTALL:
                switch (storeType) {
                    case StoreTask.TASK_TYPE_WATCH_FACE: // 表盘
                        switch (errorCode) {
                            case 0x00:// 成功
                                newErrorCode = SUC;
                                break;
                            case 0x02: // 文件解压失败
                            case 0x04: // 文件不存在
                                newErrorCode = ERROR_TRANSFER_ERROR;
                                break;
                            // 文件损坏或不合法
                            case 0x03: // 非zip文件
                            case 0x05: // apk文件完整性校验false
                            case 0x06: // md5不匹配
                            case 0x07: // corn_type 不匹配
                            case 0x09: // 校验文件不存在
                                newErrorCode = ERROR_APK_FILE_ILLEGAL;
                                break;
                            // 手表空间不足
                            case 0x0B: // 空间不足，安装失败
                                newErrorCode = ERROR_WATCH_NOT_ENOUGH_SPACE_FLASH_ROM;
                                break;
                            // 签名校验失败
                            case 0x0C: //签名错误
                                newErrorCode = ERROR_APP_CERT_NOT_MATCHED;
                                break;
                            // A dropped connection during install is reported as a general
                            // transfer error, not as ERROR_BT_BREAK_WHEN_INSTALLING.
                            case 0x0D://设备连接中断
                                newErrorCode = ERROR_TRANSFER_ERROR;
                                break;
                            // 仅表盘安装------版本降级失败
                            case 0x08: // 版本降级
                                newErrorCode = ERROR_FAIL_WITH_WATCHFACE_VERSION_DOWNGRADE;
                                break;
                            // Any watch code not listed above, such as 0x01 or 0x0A, maps to the
                            // general transfer error.
                            default:
                                newErrorCode = ERROR_TRANSFER_ERROR;
                                break;
                        }
                        break;
                }
                break;
        }
        QRomLog.w(TAG, "convertErrorCode stage = " + stage + ", storeType = " + storeType + ", errorCode = " + errorCode +
                ", newErrorCode = " + newErrorCode);
        // SUC is 0 and every failure code is non-zero, so callers can test the result against 0.
        return newErrorCode;
    }
}
