/*
 * Bridges the shared ApplicationManager to this plugin: the constructor registers one
 * AppEventListener, and its callbacks fan out to the rest. Install and package-query events go to
 * every AppInstallObserver in a concurrent queue; delete and app-list events go to the single
 * AppDeleteListener set by the caller. A delete result also shows a toast and, when it reports
 * code 1 and a delete listener is set, sends an uninstall broadcast. release detaches the event
 * listener and the delete listener, but it leaves the observer queue as it is.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.observer.AppInstallObserver;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.packagemanager.AppDeleteListener;
import com.tencent.tws.packagemanager.AppEventListener;
import com.tencent.tws.packagemanager.ApplicationManager;
import com.tencent.tws.packagemanager.module.AppItemInfo;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import qrom.component.log.QRomLog;

public class AppManagerBusiness {

	private static final String TAG = "AppManagerBusiness";
	public static final int FLAG_ALL_APPS = 0;
	public static final int FLAG_PARTICAL_APPS = 1;
	public static final int FLAG_WITHOUT_ICON = 0;
	public static final int FLAG_WITH_ICON = 1;
	
    public static final String APP_UNINSTALLED_SUCCESS = "com.alvalin.uninstall.success";

	AppEventListener mAppEventListener;
	protected AppDeleteListener mAppDeleteListener;

	private static volatile AppManagerBusiness INSTANCE;
	
    
    /**
     * Read once when the instance is built and used later for toast text and toasts.
     */
    Context mContext = GlobalObj.g_appContext;

    /**
     * Iterators of LinkedBlockingQueue are weakly consistent, so observers can be added or removed
     * during a dispatch without a ConcurrentModificationException.
     */
    private Queue<AppInstallObserver> mAppInstallObservers = new LinkedBlockingQueue<AppInstallObserver>();
    
    
    public static AppManagerBusiness getInstance(){
        // Double-checked locking; INSTANCE is volatile so a thread that skips the lock still sees
        // a fully built object.
        if(INSTANCE == null)
        {
            synchronized (INSTANCE_LOCK)
            {
                if(INSTANCE == null)
                {
                    INSTANCE = new AppManagerBusiness();
                }
            }
        }
        return INSTANCE;
    }
	
    /**
     * Static fields initialize in textual order before any static method can run, so the lock is
     * already set when getInstance uses it.
     */
    private static Object INSTANCE_LOCK = new Object();
    
	/**
	 * The constructor is public, so each direct call builds another instance and registers another
	 * event listener, separate from the singleton.
	 */
	public AppManagerBusiness(){
		initComponents();
	}
	
	public void setAppDeleteListener(AppDeleteListener listener) {
		mAppDeleteListener = listener;
	}
	

	public void addAppInstallObserver(AppInstallObserver observer){
	    // Null is ignored; the same observer added twice is notified twice, and each remove call
	    // drops only one copy.
	    if(null != observer){
	        mAppInstallObservers.add(observer);
	    }
	}
	
	public void removeAppInstallObserver(AppInstallObserver observer){
	    if(null != observer){
	        mAppInstallObservers.remove(observer);
	    }
	}

	public void dispatchOnPackageInfoQueryObserver(String filePath, boolean isInstall, int versionMatched, boolean isCertificationMatched){
	    for(AppInstallObserver observer : mAppInstallObservers){
	        observer.onPackageInfoQuery(filePath, isInstall, versionMatched, isCertificationMatched);
        }
	}
	public void dispatchOnPackageInstalledObserver(String fileName, int result){
        for(AppInstallObserver observer : mAppInstallObservers){
            observer.onPackageInstalled(fileName, result);
        }
	    
	}
	
	
	public void delete(String packageName) {
		// An empty or null name is only logged; deletePackage is still called with it.
		if (TextUtils.isEmpty(packageName)) {
			QRomLog.e(TAG, "package name is null");
		}
		ApplicationManager.getInstance().deletePackage(packageName);
	}
	
	public long fetchAppInfo(int withDrawable) {
		// Passes null as the package list, leaving the choice of apps to ApplicationManager.
		return fetchAppInfoByPkgNames(null, withDrawable);
	}
	
	public long fetchAppInfoByPkgNames(List<String> pkgList, int withDrawable) {
		return ApplicationManager.getInstance().fetchAppInfoByPkgNames(pkgList, withDrawable);
	}

	public void release() {
		// The observer queue is not cleared, so registered observers stay in it.
		ApplicationManager.getInstance().setAppEventListener(null);
		mAppDeleteListener = null;
	}

	private void initComponents() {
		initAppMgrListener();
	}

	private void initAppMgrListener() {

		mAppEventListener = new AppEventListener() {
			
			@Override
			public void onPackageInfoQuery(String filePath, boolean isInstalled,
					int versionMatched, boolean isCertificationMatched) {
				QRomLog.d(TAG, "onPackageInfoQuery -- isInstalled = " + isInstalled + ", versionMatched = " + versionMatched + ", isCertificationMatched = " + isCertificationMatched + ", filePath = " + filePath);
			    dispatchOnPackageInfoQueryObserver(filePath, isInstalled, versionMatched, isCertificationMatched);			
			}
			
			@Override
			public void onPackageInstalled(String filePath, int result) {
                dispatchOnPackageInstalledObserver(filePath, result);
			}

			private void sendAppStatusBroadcast(String intentAction,
					String packageName) {
				Intent mIntent = new Intent();
				mIntent.setAction(intentAction);
				mIntent.putExtra("package_name", packageName);
				GlobalObj.g_appContext.sendBroadcast(mIntent);
			}

			@Override
			public void onPackageDeleted(String pkgName, int resultCode) {

				String tips = null;

				// The uninstall broadcast goes out only while a delete listener is set, and only
				// when resultCode is 1.
				if(mAppDeleteListener != null){
					QRomLog.d(TAG, "onPackageDeleted");		
					mAppDeleteListener.packageDeleted(pkgName, resultCode);
					if (resultCode == 1) {
                        sendAppStatusBroadcast(APP_UNINSTALLED_SUCCESS, pkgName);
					}
				}
				
				// The toast appears whether or not a delete listener is set; for example
				// resultCode -2 gives the delete_failed text followed by ", 失败代码：-2".
				if (resultCode == 1) {
					tips = String.format("%s", mContext.getString(R.string.delete_success));
			        Toast.makeText(mContext, tips, Toast.LENGTH_SHORT).show();
				} else {
					tips = String.format("%s, 失败代码：%d", mContext.getString(R.string.delete_failed),resultCode);
			        Toast.makeText(mContext, tips, Toast.LENGTH_SHORT).show();
				}

			}

			@Override
			public void onFetchAppInfoReceived(long reqId, int flag, int extraFlags, List<AppItemInfo> appScanResultList) {
				if(mAppDeleteListener != null){
				    // The list's size is read only on this path, where a listener exists.
				    QRomLog.d(TAG, "onFetchAppInfoReceived() size = " + appScanResultList.size());
					mAppDeleteListener.onAppListReceived(reqId, flag, extraFlags, appScanResultList);
				}else {
					QRomLog.e(TAG, "listener is null");
				}
				
			}
		};
		ApplicationManager.getInstance().setAppEventListener(mAppEventListener);
	}

}
