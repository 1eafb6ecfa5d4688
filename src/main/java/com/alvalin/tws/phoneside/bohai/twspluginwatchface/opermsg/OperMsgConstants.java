/*
 * Fixed directory under the external storage root, ending in a slash, where icon data files are
 * placed.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.opermsg;

import android.os.Environment;

/**
 * 运营消息相关常量定义
 */
public class OperMsgConstants {

    public static final String OperMsgIconInfosPath = Environment.getExternalStorageDirectory().getAbsolutePath() +
            "/android/data/com.tencent.tws.watchside/files/oper_msg/";
}
