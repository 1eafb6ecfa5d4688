/*
 * Tracks watchface downloads that were started from a scanned QR code and tells registered
 * observers when that set changes. addQRWatchfaceTask records the requested package as the current
 * QR package and hands the download to StoreTaskManager. The constructor registers the singleton
 * as that manager's task observer, so status updates come back through onTaskStateChanged. A
 * download-start for the current package adds it to the pending set. An install-complete or status
 * 4 for a package in the set removes it, and each change notifies every observer.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.qrscan;

import android.text.TextUtils;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.StoreTaskStatus;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.table.StoreTaskData;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.presenter.BohaiTestOTAPresenter;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StoreWatchfaceBaseInfo;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.task.StoreTaskListener;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.task.StoreTaskManager;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.task.StoreWatchTask;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import qrom.component.log.QRomLog;

/**
 * 处理二维码中带的表盘任务
 */
public class QRWatchfaceTaskManager implements StoreTaskListener{

	private static final String TAG = QRWatchfaceTaskManager.class.getSimpleName();

	/**
	 * Callback for screens that show QR task state; it carries no data, so a receiver must call
	 * hasNoQRWatchfaceTask to learn the current state.
	 */
	public interface IQRWatchfaceTaskListener{
		public void onQRWatchfaceTaskChanged();
	}
	/**
	 * Package names of QR downloads that have started but not yet finished; being a set, a
	 * repeated start for the same package is stored once.
	 */
	private Set<String> mQRWatchfaceTaskPkgs = new HashSet<String>();
	/**
	 * Starts empty so no download-start can match until addQRWatchfaceTask sets it;
	 * handleAddQRStoreTask also rejects empty names.
	 */
	private String mCurrentQRWatchfacePkg = "";

	private List<IQRWatchfaceTaskListener> mObservers = new ArrayList<IQRWatchfaceTaskListener>();

	/**
	 * Registering here means this manager hears task updates from the first getInstance call on.
	 */
	private QRWatchfaceTaskManager(){
		StoreTaskManager.getInstance().addTaskObserver(this);
	}

	/**
	 * Holder idiom: the instance is built on the first getInstance call, and JVM class
	 * initialization makes that creation happen once even across threads.
	 */
	private static class SingletonHolder{
		private static final QRWatchfaceTaskManager INSTANCE = new QRWatchfaceTaskManager();
	}

	public static QRWatchfaceTaskManager getInstance(){
		return SingletonHolder.INSTANCE;
	}

	/**
	 * Only the most recent QR package is tracked. A second call replaces the first, so a later
	 * status 10 for the earlier package is ignored. The package is recorded before the download
	 * starts so that callbacks raised by doDownload can match it. A null argument is ignored. The
	 * transfer presenter is set up as the store screen does, since the store may not have been
	 * opened yet.
	 */
	public void addQRWatchfaceTask(StoreWatchfaceBaseInfo storeWatchfaceBaseInfo) {
		if(storeWatchfaceBaseInfo == null)
			return;
		StoreWatchTask.setBohaiTestPresenter(BohaiTestOTAPresenter.getInstance());
		mCurrentQRWatchfacePkg = storeWatchfaceBaseInfo.getPackageName();
		//添加一个二维码任务
		StoreTaskManager.getInstance().doDownload(null, storeWatchfaceBaseInfo);
	}

	/**
	 * True before any matching start event and again after the last tracked package completes.
	 */
	public boolean hasNoQRWatchfaceTask(){
		return mQRWatchfaceTaskPkgs.isEmpty();
	}

	/**
	 * Ignores null and listeners already registered, so each listener is called at most once per
	 * change.
	 */
	public void addIQRWatchfaceTaskObserver(IQRWatchfaceTaskListener taskListener){
		if (taskListener != null){
			synchronized (mObservers) {
				if (!mObservers.contains(taskListener)){
					mObservers.add(taskListener);
				}
			}
		}
	}

	public void removeIQRWatchfaceTaskObserver(IQRWatchfaceTaskListener taskListener){
		if (taskListener != null){
			synchronized (mObservers) {
				if (mObservers.contains(taskListener)){
					mObservers.remove(taskListener);
				}
			}
		}
	}

	/**
	 * Calls each listener in registration order on the thread that reported the task change,
	 * holding the observer lock throughout.
	 */
	private void dispatchOnQRWachfaceTaskChanged(){
		synchronized (mObservers) {
			if (mObservers != null){
				Iterator<IQRWatchfaceTaskListener> it = mObservers.iterator();
				while (it.hasNext()){
					IQRWatchfaceTaskListener listener = it.next();
					listener.onQRWatchfaceTaskChanged();
				}
			}
		}
	}
	
	
	@Override
	public void onTaskStateChanged(StoreTaskData storeData) {
		if(storeData == null){
			return;
		}
		String packageName = storeData.getPackageName();
		int taskStatus = storeData.getStatus();
		QRomLog.d(TAG, "[onTaskStateChanged] pkg=" + packageName + "taskStatus=" + taskStatus);
		// Status 4 and INSTALL_STATE_COMPLETE both end tracking; every status other than these and
		// DOWNLOAD_STATE_START is ignored.
		switch (taskStatus) {
		case 4:
		case StoreTaskStatus.INSTALL_STATE_COMPLETE:
			handleDeleteQRStoreTask(packageName);
			break;
		case StoreTaskStatus.DOWNLOAD_STATE_START:
			handleAddQRStoreTask(packageName);
			break;
		}

	}

	/**
	 * 添加二维码任务
	 */
	private void handleAddQRStoreTask(String packageName) {
		synchronized (mCurrentQRWatchfacePkg) {
			// Only a start for the package most recently passed to addQRWatchfaceTask counts;
			// starts for ordinary store downloads of other packages leave the set alone.
			if(!TextUtils.isEmpty(packageName) && packageName.equals(mCurrentQRWatchfacePkg)){
				mQRWatchfaceTaskPkgs.add(packageName);
				dispatchOnQRWachfaceTaskChanged();
			}
		}

	}

	/**
	 * 删除二维码任务
	 */
	private void handleDeleteQRStoreTask(String packageName) {
		synchronized (mCurrentQRWatchfacePkg) {
			Iterator<String> it = mQRWatchfaceTaskPkgs.iterator();
			// Set entries are unique, so at most one entry is removed and one notification sent; a
			// package not in the set causes no notification.
			while (it.hasNext()){
				String pkg = it.next();
				if(packageName.equals(pkg)){
					it.remove();
					dispatchOnQRWachfaceTaskChanged();
				}
			}
		}

	}

}
