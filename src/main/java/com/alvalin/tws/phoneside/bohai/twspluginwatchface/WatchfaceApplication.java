/*
 * The Application class for the watch-face plugin. When it starts, it stores a static instance and
 * the application context for global lookups. It registers the plugin's command handlers with the
 * message dispatcher, then initializes the task manager, store business and image loader in that
 * order. On termination it closes the current user's database. attachBaseContext records the
 * package name before onCreate runs, and isApplicationProcess depends on that.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.SparseArray;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.UinSqliteOpenHelperManager;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.datamodel.StoreImageLoaderCreator;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.task.StoreTaskManager;
import com.tencent.tws.framework.common.CommandHandler;
import com.tencent.tws.framework.common.MsgDispatcher;

import qrom.component.log.QRomLog;

public class WatchfaceApplication extends Application {

    private static final String TAG = "WatchfaceApplication";
    private String packageName;

    /**
     * This is null until onCreate runs, so getInstance and getPluginApplicationContext return null
     * before then.
     */
    private static WatchfaceApplication instance;

    public static WatchfaceApplication getInstance() {
        return instance;
    }

    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both statics are set before any initialization, so code started from the init calls
        // below can already use getInstance and getPluginApplicationContext.
        instance = this;
        mContext = getApplicationContext();
        QRomLog.d(TAG, "[onCreate] mContext=" + mContext);

        // This only affects logging. Startup continues the same way whether or not the process
        // name matches.
        if (isApplicationProcess()) {
            QRomLog.d(TAG, "api欺骗成功，让插件以为自己在主进程运行");
        }

        initCommandHandler();
        initBusiness();
    }

    // 插件Application的Context
    public static Context getPluginApplicationContext() {
        return mContext;
    }

    /**
     * Finds this process's entry by pid and returns true when its process name equals the package
     * name recorded in attachBaseContext.
     */
    private boolean isApplicationProcess() {
        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == android.os.Process.myPid()) {
                if (appProcess.processName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Android calls attachBaseContext before onCreate, so packageName is set before
        // isApplicationProcess reads it.
        this.packageName = getPackageName();
    }

    private void initBusiness() {
        QRomLog.d(TAG, "Store Application init business .");
        // The task manager is initialized before StoreBusiness is created, and the image loader is
        // initialized last.
        StoreTaskManager.getInstance().init(this);
        StoreBusiness.getInstance(this);
        StoreImageLoaderCreator.getInstance().init(this);
    }

    private void initCommandHandler() {
        // This runs before initBusiness, so the plugin's message handlers are registered before
        // business setup starts.
        SparseArray<CommandHandler> cmdHandlers = CmdHandlerArrayCreater.CreateCmdHandlerArray(this);
        MsgDispatcher.getInstance().appendPluginRecvMsg(cmdHandlers);
    }


    @Override
    public void onTerminate() {
        QRomLog.d(TAG, "onTerminate action");
        // 插件释放，清理数据库，需要调用数据库的close接口
        UinSqliteOpenHelperManager.getInstance().closeCurrentUinDatabase();
        super.onTerminate();
    }
}
