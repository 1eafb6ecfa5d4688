/*
 * Keeps a singleton, in-memory list of watch-face entries for the connected watch and reports
 * changes to a UI Handler. The constructor seeds the list with four built-in defaults, and init
 * supplies the Handler and registers for server replies. onResume and getIdFromWatch ask the watch
 * over SmartBle for its installed ids and its current face, then rebuild the list. If any entry
 * lacks a name or icon URL, they ask WatchfaceWupManager for dial data, which updateWatchfaceInfos
 * or updateWatchface merge back in. setHomePlate writes a new current face to the watch.
 * mWatchfaceInfos and mCurUsedId are shared by all these asynchronous callbacks, and init must run
 * before any path that notifies the Handler.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.screens;

import TRom.WatchDialBaseInfo;
import TRom.WatchDialSimpleInfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.alvalin.SmartBle;
import com.alvalin.future.FailCallback;
import com.alvalin.future.SuccessCallback;
import com.alvalin.protocal.model.watchid.WatchFaceIdList;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.R;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.WatchfaceApplication;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.table.WatchDataProviderManager;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.image.WatchFaceURLCache;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.manager.WatchfaceResultModule;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.my.watchface.WatchfaceEntity;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.WatchFaceDownloaderObserver;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.WatchfaceInfo;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.util.BohaiUtil;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.wup.WatchfaceWupManager;
import com.tencent.tws.framework.global.GlobalObj;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import qrom.component.log.QRomLog;

/**
 * Implements WatchfaceReceiveObserver so that, once init registers it, WatchfaceWupManager
 * delivers its replies to onWatchfaceList, onWatchfaceDetail and onError.
 */
@SuppressWarnings("unchecked")
public class WatchfaceDataProcessor implements WatchfaceWupManager.WatchfaceReceiveObserver {
	private static final String TAG = "sam_Print:" + WatchfaceDataProcessor.class.getSimpleName();
	/**
	 * Run after readWatchId rebuilds the list and after a successful setHomePlate; both call it
	 * directly, so setReceiveObserver must be called before either can complete.
	 */
	private WatchfaceIdObserver mObserver  = null;
	/**
	 * The what codes posted to mUIHandler; the UI tells events apart only by these values, so each
	 * must stay distinct.
	 */
	public static final int MSG_UNCONNECTED_STATUS = 0;
	public static final int MSG_LIST_CONTENT_MODIFY = 1;
	public static final int MSG_GET_WATCHFACE_LIST = 2;
	public static final int MSG_GET_WATCHFACE_LIST_EMPTY = 3;
	public static final int MSG_readAllWatchfaceId_FAIL = 4;
	public static final int MSG_readAllWatchfaceId_SUCCESS = 5;
	public static final int MSG_readHomePlate_FAIL = 6;
	public static final int MSG_readHomePlate_SUCCESS = 7;
	public static final int MSG_setHomePlate_FAIL = 120;
	public static final int MSG_setHomePlate_SUCCESS = 9;
	
	

	private static final String WATCH_FACE_INFOS_KEY = "watchface.info.list"; 
	/**
	 * Written true whenever the defaults are loaded and false after the watch returns a non-empty
	 * id list.
	 */
	private static final String USE_DEFAULT_WATCH_FACE_KEY = "use_default_watchface";
	private static final String WATCH_FACE_INFOS_SP_NAME = "watchface.infos.preferences";
	private static WatchfaceDataProcessor mInstance = null;
	/**
	 * Set once by the constructor; while it is null, a refresh posts MSG_UNCONNECTED_STATUS, and
	 * readHomePlate and setHomePlate return without contacting the watch.
	 */
	private static SmartBle mWatchDevice;
	/**
	 * Set true when the defaults are loaded; while true, readWatchDeviceInfoIfNeed and readWatchId
	 * query the watch for its ids.
	 */
	private boolean mIsUsedDefault;
	/**当前正在使用的表盘ID**/
	private int mCurUsedId = -1;
	private final SharedPreferences mSp;
	/**
	 * Copy-on-write, so each for-each over it in a callback walks a snapshot and cannot throw
	 * while another callback clears and refills the list.
	 */
	private CopyOnWriteArrayList<WatchfaceInfo> mWatchfaceInfos;
	/**
	 * Index i of this array, defaultWatchfaceNames and defaultWatchfaceIcon describe the same
	 * built-in face. The ids must stay ascending because getDefaultIconDrawableId binary-searches
	 * them.
	 */
	private static final int[] defaultWatchfaceIDs = {
		 0,
		 1,
		 3,		 
		 5
	};
	
	private static final String[] defaultWatchfaceNames = {
			"R-Roadster",
			"Yellow Boom",
			"Aurum",
			"悦动多功能"
	};
	
	private static final int[] defaultWatchfaceIcon  = { 
		R.drawable.roadster,
		R.drawable.yellow_boom,
		R.drawable.aurum,
		R.drawable.yue_multifunctional,
	};
	/**
	 * Set by init; every notify helper throws RuntimeException while it is still null.
	 */
	private Handler mUIHandler;
	private WatchfaceDataProcessor() {
		QRomLog.i(TAG, "-=-=-=WatchfaceDataProcessor=-=-=-");
		mSp = WatchfaceApplication.getInstance().getSharedPreferences(WATCH_FACE_INFOS_SP_NAME, Context.MODE_PRIVATE);

		mWatchfaceInfos = new CopyOnWriteArrayList<WatchfaceInfo>();
		mIsUsedDefault = true;
		// The list was just created, so the defaults are loaded. notify is false because
		// mUIHandler is not set yet and a notification would throw.
		if (mWatchfaceInfos == null  || mWatchfaceInfos.size() <= 0) {
			loadDefaultWatchfaceIDs(false);
			
		} else {
			for (WatchfaceInfo watchfaceInfo : mWatchfaceInfos) {				
				if (watchfaceInfo.getIsUsed()) {
					 mCurUsedId = watchfaceInfo.getId();
				}		
			}			
		}
		
		mWatchDevice = SmartBle.getInstance();
	}
	
	
	/**
	 * Must run before onResume, setHomePlate or any server reply, since those paths post to the
	 * handler stored here.
	 */
	public void init(Handler handler) {
		this.mUIHandler = handler;
		WatchfaceWupManager.getInstance().setReceiveObserver(this);
		QRomLog.i(TAG, "WatchfaceDataProcessor mWatchfaceInfos is " + mWatchfaceInfos);
	}
	
	
	public void onResume() {
		readWatchDeviceInfoIfNeed();	
	}
	
	private void readWatchDeviceInfoIfNeed() {
		QRomLog.d("sam_Print:WatchfaceDataProcessor", "start readwatchdeviceinfo");	
		QRomLog.d("sam_Print:WatchfaceDataProcessor", "mIsUsedDefault:" + mIsUsedDefault);
		// Queries the watch only while the defaults are in use or the list is empty.
		if (mIsUsedDefault || (mWatchfaceInfos == null || mWatchfaceInfos.size() == 0)) {
			if (mWatchDevice != null) {
				// The read is asynchronous: exactly one of the two callbacks below runs later,
				// after this method has already returned.
				mWatchDevice.getProtocal().readAllWatchfaceId().fail(new FailCallback() {
	                 @Override
	                 public void onFail(Throwable error) {
	                	// Falls back to the built-in list. This posts MSG_LIST_CONTENT_MODIFY
	                	// before the failure code, so the UI redraws the defaults first.
	                	loadDefaultWatchfaceIDs();
	                	notifyUIMsg(MSG_readAllWatchfaceId_FAIL);
	                     QRomLog.i(TAG, "setUseWatchface readAllWatchfaceId fail:" + error);
	                 }
	             }).success(new SuccessCallback<WatchFaceIdList>() {
	                 @Override
	                 public void onSuccess(WatchFaceIdList result) {
	                	 // A null or empty reply leaves the current list untouched and only posts
	                	 // MSG_GET_WATCHFACE_LIST_EMPTY.
	                	 if (result != null && result.getAllWatchfaceId() != null && (result.getAllWatchfaceId().size() != 0)) {
	                		 mSp.edit().putBoolean(USE_DEFAULT_WATCH_FACE_KEY, false).commit();
	                		 QRomLog.i(TAG, "setUseWatchface readAllWatchfaceId success!");
	                	
	                		 if (mWatchfaceInfos == null) {
	     						mWatchfaceInfos = new CopyOnWriteArrayList<WatchfaceInfo>();
	     					} else {
	     						mWatchfaceInfos.clear();
	     					}

	     					// The list is rebuilt from ids alone. The Integer is unboxed for the
	     					// comparison, so if readHomePlate already stored 3, the entry with id
	     					// 3 is marked used.
	     					for (Integer id : result.getAllWatchfaceId()) {
	     						WatchfaceInfo watchfaceInfo = new WatchfaceInfo(id);
	     						
	     						if (mCurUsedId == id) {
	     						    watchfaceInfo.setIsUsed(true);
	     						}
	     						mWatchfaceInfos.add(watchfaceInfo);
	     						
	     					}
	     					
	     					
	     					QRomLog.d("sam_Print:WatchfaceDataProcessor", "getAllWatchfaceId size:" + result.getAllWatchfaceId().size());
	     					QRomLog.i(TAG, "WatchfaceDataProcessor mWatchfaceInfos isisisisis " + String.valueOf(mWatchfaceInfos));		
	     					notifyUIListContentModify();
	     					// Entries built from bare ids have no name or icon URL, so the check
	     					// inside is true and a dial config request goes out.
	     					getWatchDialConfigFromWupIfNeed();
	     					
	     					}
	                     else {                    	
	                    	notifyUIMsg(MSG_GET_WATCHFACE_LIST_EMPTY);
	                     	QRomLog.i(TAG, "setUseWatchface readAllWatchfaceId onSuccess，but empty content");
	                     }
	                 }
	             });
				
			} else {
				notifyUIMsg(MSG_UNCONNECTED_STATUS);;
			}
		} else {
			QRomLog.d("sam_Print:WatchfaceDataProcessor", "getwatchdialconfigfromwup");
			getWatchDialConfigFromWupIfNeed();
			
		}
		// Issued right after the id read starts, not after it finishes, so either may complete
		// first. mCurUsedId lets the id rebuild mark the used entry when the home plate arrives
		// first, and readHomePlate marks it when it arrives second.
		readHomePlate();
	}

	public void setReceiveObserver(WatchfaceIdObserver observer) { 
		this.mObserver = observer;
	}

	public interface WatchfaceIdObserver{
		public void onGetWatchfaceId();
	}
	
	public void getIdFromWatch(){
		readWatchId();
	}
	
	/**
	 * Runs the same id read as readWatchDeviceInfoIfNeed, but reports only to mObserver. It posts
	 * nothing to the Handler, and a failure or empty reply just logs and keeps the current list.
	 */
	private void readWatchId() {
		QRomLog.d("sam_Print:WatchfaceDataProcessor", "start readwatchdeviceinfo");	
		QRomLog.d("sam_Print:WatchfaceDataProcessor", "mIsUsedDefault:" + mIsUsedDefault);
		if (mIsUsedDefault || (mWatchfaceInfos == null || mWatchfaceInfos.size() == 0)) {
			if (mWatchDevice != null) {
				mWatchDevice.getProtocal().readAllWatchfaceId().fail(new FailCallback() {
	                 @Override
	                 public void onFail(Throwable error) {
	                     QRomLog.i(TAG, "setUseWatchface readAllWatchfaceId fail:" + error);
	                 }
	             }).success(new SuccessCallback<WatchFaceIdList>() {
	                 @Override
	                 public void onSuccess(WatchFaceIdList result) {
	                	 if (result != null && result.getAllWatchfaceId() != null && (result.getAllWatchfaceId().size() != 0)) {
	                		 mSp.edit().putBoolean(USE_DEFAULT_WATCH_FACE_KEY, false).commit();
	                		 QRomLog.i(TAG, "setUseWatchface readAllWatchfaceId success!");
	                	
	                		 if (mWatchfaceInfos == null) {
	     						mWatchfaceInfos = new CopyOnWriteArrayList<WatchfaceInfo>();
	     					} else {
	     						mWatchfaceInfos.clear();
	     					}

	     					for (Integer id : result.getAllWatchfaceId()) {
	     						WatchfaceInfo watchfaceInfo = new WatchfaceInfo(id);
	     						
	     						if (mCurUsedId == id) {
	     						    watchfaceInfo.setIsUsed(true);
	     						}
	     						QRomLog.d("sam_Print:WatchfaceDataProcessor", "idddd:" + id + watchfaceInfo.getName() + watchfaceInfo.getIconUrl());
	     						mWatchfaceInfos.add(watchfaceInfo);
	     						
	     					}
	     					
	     					
	     					QRomLog.d("sam_Print:WatchfaceDataProcessor", "getAllWatchfaceId size:" + result.getAllWatchfaceId().size());
	     					QRomLog.i(TAG, "WatchfaceDataProcessor mWatchfaceInfos isisisisis " + String.valueOf(mWatchfaceInfos));
                             // Fires only for a non-empty id list, after the rebuild, so the
                             // observer sees the new entries.
                             mObserver.onGetWatchfaceId();
	     					
	     					}
	                     else {                    	
	                     	QRomLog.i(TAG, "setUseWatchface readAllWatchfaceId onSuccess，but empty content");
	                     }
	                 }
	             });
			}
		} else {
			QRomLog.d("sam_Print:WatchfaceDataProcessor", "getwatchdialconfigfromwup");
			
		}
		readHomePlate();
	}
		

	/**
	 * Entry point for the fail path; the Handler is set by then, so the list change is announced.
	 */
	private void loadDefaultWatchfaceIDs() {
		loadDefaultWatchfaceIDs(true);
	}
	/**
	 * Replaces the whole list with the defaults and marks index 0 (id 0) as used. mCurUsedId is
	 * cleared, so the next home plate read marks the face the watch shows.
	 */
	private void loadDefaultWatchfaceIDs(boolean notify) {
		QRomLog.i(TAG, "loadDefaultWatchfaceIDs");
		mIsUsedDefault = true;
		mCurUsedId = -1;
		mSp.edit().putBoolean(USE_DEFAULT_WATCH_FACE_KEY, true).commit();
		if (mWatchfaceInfos  == null) {
			mWatchfaceInfos = new CopyOnWriteArrayList<WatchfaceInfo>();
		} else {
			mWatchfaceInfos.clear();
		}

		
		for (int i = 0; i < defaultWatchfaceIDs.length; i++) {
			// Default entries get a name but a null icon URL, so isNeedGetInfoFromService stays
			// true while they are shown.
			WatchfaceInfo   watchfaceInfo =  new WatchfaceInfo(defaultWatchfaceIDs[i], defaultWatchfaceNames[i] , null);
			if (i == 0) {
                watchfaceInfo.setIsUsed(true);
			} else {
				watchfaceInfo.setIsUsed(false);
			}
			mWatchfaceInfos.add(watchfaceInfo);	
		}
		if (notify) {
			notifyUIListContentModify();	
		}		
	}
	

	
  /**
   * Sends at most one request per call; any reply reaches the receive observer that init
   * registered.
   */
  public void getWatchDialConfigFromWupIfNeed() {
		if (isNeedGetInfoFromService()) {
			WatchfaceWupManager.getInstance().reqDefaultWatchDialConfig();					
		}
	}

private void getWatchfaceIconFromWup() {

	ArrayList<String> productIDs = new ArrayList<String>();
	productIDs.add("com.realtime.bohai.1");
	productIDs.add("com.realtime.bohai.2");
	productIDs.add("com.realtime.bohai.3");
	productIDs.add("com.realtime.bohai.4");
	productIDs.add("com.realtime.bohai.5");	
	productIDs.add("com.realtime.bohai.6");
	productIDs.add("com.realtime.bohai.7");
	productIDs.add("com.realtime.bohai.8");
	productIDs.add("com.realtime.bohai.9");
	WatchfaceWupManager.getInstance().reqWatchFaceNetworkPull(productIDs, new WatchFaceDownloaderObserver() {
		
		@Override
		public void onWatchFaceDownloadSuccess(String pathULR) {
			String packageName = "com.realtime.bohai.1";
			QRomLog.d("sam_Print:WatchfaceDataProcessor", "onWatchFaceDownloadSuccess:packageName:" + packageName + ",pathULR:" + pathULR);
			WatchFaceURLCache.getInstace().addURL(packageName, pathULR);
			notifyUIListContentModify();
			
		}
		
		@Override
		public void onWatchFaceDownloadError(String packageName) {
		}
	});
	
}

  
  
  /**
   * Stops at the first entry whose icon URL or name is empty, returning true. An empty list gives
   * false, and so does a list where every entry has both fields set.
   */
  private boolean isNeedGetInfoFromService() {
	boolean isNeedGetInfo = false;
	for (WatchfaceInfo watchfaceEntitiy : mWatchfaceInfos) {
		if (TextUtils.isEmpty(watchfaceEntitiy.getIconUrl()) || TextUtils.isEmpty(watchfaceEntitiy.getName())) {
			isNeedGetInfo = true;
			break;
		}
	}
	return isNeedGetInfo;
}
	
	/**
	 * Reads which face the watch currently shows and marks that entry. It posts nothing to the
	 * Handler, so the UI sees the flag on its next redraw.
	 */
	private void readHomePlate() {
		if(mWatchDevice  == null) {
			QRomLog.d("sam_Print:WatchfaceDataProcessor", "mWatchDevice is null");
			return;
		}
		mWatchDevice.getProtocal().readHomePlate().fail(new FailCallback() {
            @Override
            public void onFail(Throwable error) {
           	 QRomLog.i(TAG, "setUseWatchface readHomePlate fail:" + error);
            }
        }).success(new SuccessCallback<Integer> () {
			@Override
			public void onSuccess(Integer id) {
				// A repeat of the known id changes nothing. Because loadDefaultWatchfaceIDs resets
				// mCurUsedId to -1, the first read after a reset always applies.
				if (mCurUsedId == id) {
					return;
				}
				mCurUsedId = id;
				QRomLog.i(TAG, "setUseWatchface readHomePlate success!");
				// Exactly the matching entry ends up used and all others unused; if no entry has
				// the id, none is marked.
				for (WatchfaceInfo watchfaceInfo : mWatchfaceInfos) {				
					if (watchfaceInfo.getId() == id) {
						watchfaceInfo.setIsUsed(true);
					} else {
						watchfaceInfo.setIsUsed(false);
					}
				}
				
			}
        });
		
	}
	
	/**
	 * Stored by setEntity and written to WatchDataProviderManager only after a later successful
	 * setHomePlate.
	 */
	private WatchfaceEntity mWatchfaceEntity;
	public void setEntity(WatchfaceEntity entity) {
		mWatchfaceEntity = entity;

	}

	/**
	 * true 替换动作进行中
	 * false 替换失败
	 **/
	public boolean setHomePlate(final int id) {
		// The return value only says whether a write was sent. It is false if the id is already
		// current, the list is empty or there is no device; the outcome arrives later as
		// MSG_setHomePlate_SUCCESS or MSG_setHomePlate_FAIL.
		boolean state = false;
		if (mCurUsedId == id) {
	          QRomLog.i(TAG, "当前正在用的id就是："+id);
	    } else if (mWatchfaceInfos == null || mWatchfaceInfos.size() == 0)  {
	         QRomLog.i(TAG, "setUseWatchface mWatchfaceInfos is empty：" + mWatchfaceInfos);
	    } else {
			if(mWatchDevice  == null) {
				return state;
			}
			mWatchDevice.getProtocal().writeHomePlate(id).fail(new FailCallback() {
	             @Override
	             public void onFail(Throwable error) {
	            	 notifyUIMsg(MSG_setHomePlate_FAIL);
	            	 QRomLog.i(TAG, "setUseWatchface writeHomePlate onFail:", error);
	             }
	         }).success(new SuccessCallback<Void>() {
	        	 
				@Override
				public void onSuccess(Void result) {
					// mCurUsedId is updated only on success, so after a failed write the previous
					// face stays current and the same id can be retried.
					mCurUsedId = id;
					QRomLog.i(TAG, "setUseWatchface writeHomePlate success!");
					for (WatchfaceInfo watchfaceInfo : mWatchfaceInfos) {				
						if (watchfaceInfo.getId() == id) {
							watchfaceInfo.setIsUsed(true);
						} else {
							watchfaceInfo.setIsUsed(false);
						}
					}
					notifyUIMsg(MSG_setHomePlate_SUCCESS);
					QRomLog.d("sam_Print:WatchfaceDataProcessor", "replace pkgname:com.realtime.bohai." + mCurUsedId);
					if (mWatchfaceEntity != null) {
						WatchDataProviderManager.insert(GlobalObj.g_appContext, mWatchfaceEntity);
					}
					// The reported package name is the prefix plus the id; for id 3 it is
					// com.realtime.bohai.3.
					WatchfaceResultModule.getInstance().reportLocalReplaceSuccess("com.realtime.bohai."+ mCurUsedId);					
					mObserver.onGetWatchfaceId();
				}
			});
			state = true;
		}
		return state;
	}

	/**
	 * Lazily builds the single instance under the class lock. The constructor needs
	 * WatchfaceApplication.getInstance() to be available.
	 */
	public static WatchfaceDataProcessor getInstance() {
		if (mInstance  == null) {
			synchronized (WatchfaceDataProcessor.class) {
				if (mInstance == null) {
					mInstance = new WatchfaceDataProcessor();
				}
			}
			
		}
		return mInstance;
	}


	/**
	 * Returns the live list itself, not a copy, so later clears and refills show up in the
	 * caller's reference.
	 */
	public CopyOnWriteArrayList<WatchfaceInfo> getWatchfaceInfos(){
		return mWatchfaceInfos;
	}
	
	/**
	 * Builds one UI entity per entry, in list order. For example, id 3 gives package
	 * com.realtime.bohai.3, name Aurum and asset-default true, with the used flag copied from the
	 * entry.
	 */
	public ArrayList<WatchfaceEntity> getWatchfaceEntityFormInfos (){
		ArrayList<WatchfaceEntity> weList = new ArrayList<WatchfaceEntity>();
		WatchfaceEntity watchEntitity;
		QRomLog.d("sam_Print:WatchfaceDataProcessor", "getWatchfaceEntityFormInfos" + mWatchfaceInfos);
		for(WatchfaceInfo info : mWatchfaceInfos){
			watchEntitity = new WatchfaceEntity();
			watchEntitity.setWatchfaceName(info.getName());
			QRomLog.d("sam_Print:WatchfaceDataProcessor", "getStrID:" + info.getStrId() + "," + info.getId());
			watchEntitity.setPkgName("com.realtime.bohai." + info.getId());
			QRomLog.d("sam_Print:WatchfaceDataProcessor", "watchEntitity:" + info.getName());
			watchEntitity.setUse(info.getIsUsed());
			// Ids 0, 1, 3 and 5 are the built-in faces; every entry, built-in or not, ends up with
			// selected-for-delete false.
			if (info.getId() == 0 || info.getId() == 1 || info.getId() == 3 || info.getId() == 5) {
				
				watchEntitity.setSelectedForDelete(false);
				watchEntitity.setAssetDefault(true);
			} else {
				if (info.getIsUsed()) {
					watchEntitity.setSelectedForDelete(false);
				} else {
					watchEntitity.setSelectedForDelete(false);
				}
				watchEntitity.setAssetDefault(false);
			}
			
			// Built-in ids always get their fixed names, overriding whatever name the server
			// supplied.
			if (info.getId() == 0) {
				watchEntitity.setWatchfaceName("R-Roadster");
			}
			
			if (info.getId() == 1) {
				watchEntitity.setWatchfaceName("Yellow Boom");
			}
			
			if (info.getId() == 3) {
				watchEntitity.setWatchfaceName("Aurum");
			}
			
			if (info.getId() == 5) {
				watchEntitity.setWatchfaceName("悦动多功能");
			}
			
			// Each call inserts every entity into WatchDataProviderManager before returning the
			// list.
			WatchDataProviderManager.insert(GlobalObj.g_appContext, watchEntitity);
			weList.add(watchEntitity);
		}
		
		
		return weList;
	}

	
	/**
	 * A null or empty input returns early and posts nothing. Otherwise the list is rebuilt when
	 * empty and merged when not, and MSG_LIST_CONTENT_MODIFY is posted.
	 */
	public void updateWatchfaceInfos(ArrayList<WatchDialSimpleInfo> watchDialSimpleInfos) {		
		if (watchDialSimpleInfos == null || watchDialSimpleInfos.size() == 0) {
			QRomLog.e(TAG, "updateWatchfaceInfos exception for empty List");
			return;
		}
		QRomLog.i(TAG, "updateWatchfaceInfos " + watchDialSimpleInfos);	
		if (mWatchfaceInfos  == null || mWatchfaceInfos.size() == 0) {
			fillContent(watchDialSimpleInfos);
		} else {
			improveContent(watchDialSimpleInfos);
		
		}
		notifyUIListContentModify();
	}
	
	/**
	 * Maps each dial's package name to its icon URL in WatchFaceURLCache; this list is not
	 * changed.
	 */
	public void saveCacheIconUrl(ArrayList<WatchDialSimpleInfo> watchDialSimpleInfos) {
		for (WatchDialSimpleInfo simpleInfo : watchDialSimpleInfos) {
			WatchFaceURLCache.getInstace().addURL(simpleInfo.getPkgname(), simpleInfo.getSIconUrl());
			QRomLog.d("sam_Print:WatchfaceDataProcessor", "simpleInfo.getPkgname:" + simpleInfo.getPkgname() + ",simpleInfo.getSIconURL:"  + simpleInfo.getSIconUrl());

			
		}		
	}
	/**
	 * Same merge as updateWatchfaceInfos, but it posts no MSG_LIST_CONTENT_MODIFY, so the caller
	 * must refresh the UI itself.
	 */
	public void updateWatchface(ArrayList<WatchDialSimpleInfo> watchDialSimpleInfos) {		
		if (watchDialSimpleInfos == null || watchDialSimpleInfos.size() == 0) {
			QRomLog.e(TAG, "updateWatchfaceInfos exception for empty List");
			return;
		}
		QRomLog.i(TAG, "updateWatchfaceInfos " + watchDialSimpleInfos);	
		if (mWatchfaceInfos  == null || mWatchfaceInfos.size() == 0) {
			fillContent(watchDialSimpleInfos);
		} else {
			improveContent(watchDialSimpleInfos);
		
		}
	}
	
	/**
	 * For each entry, merges the first dial whose package-derived id equals the entry's string id.
	 * Entries with no match are left as they are, and dials with no matching entry are ignored, so
	 * the list never grows here.
	 */
	private void improveContent(ArrayList<WatchDialSimpleInfo> watchDialSimpleInfos){
		QRomLog.i(TAG, "improveContent " + watchDialSimpleInfos);		
		for (WatchfaceInfo info : mWatchfaceInfos) {
			for (WatchDialSimpleInfo simpleInfo : watchDialSimpleInfos) {
				QRomLog.d("sam_Print:WatchfaceDataProcessor", "getPkgname:" + simpleInfo.getPkgname() + ", getIDformPkg:" + BohaiUtil.getIDformPkg(simpleInfo.getPkgname()) + ", inof.getStrID" + info.getStrId());
				if (info.getStrId().equals(BohaiUtil.getIDformPkg(simpleInfo.getPkgname()))) {
					info.receiveSimpleInfo(simpleInfo);		
					QRomLog.d("sam_Print:WatchfaceDataProcessor", "get info :" + info);
					break;
				}
			}
		}
		
	}
	
	/**
	 * Replaces the whole list with one entry per dial, in the dials' order.
	 */
	private void fillContent(ArrayList<WatchDialSimpleInfo> watchDialSimpleInfos){
		QRomLog.i(TAG, "fillContent " + watchDialSimpleInfos);	
		if (mWatchfaceInfos == null) {
			mWatchfaceInfos = new CopyOnWriteArrayList<WatchfaceInfo>();	
		} 
		mWatchfaceInfos.clear();
		
		for (int i = 0; i < watchDialSimpleInfos.size(); i++) {
			WatchfaceInfo   watchfaceInfo =  new WatchfaceInfo(watchDialSimpleInfos.get(i));
			// Compares mCurUsedId with the position i. With mCurUsedId 2 the third dial is marked
			// used; with -1 none is.
			if (mCurUsedId == i) {
                watchfaceInfo.setIsUsed(true);
			} else {
				watchfaceInfo.setIsUsed(false);
			}
			mWatchfaceInfos.add(watchfaceInfo);
		}
	}
	private synchronized boolean saveWatchfaceInfos(){
		QRomLog.i(TAG, "saveWatchfaceInfos");	
		
		if (mWatchfaceInfos != null) {		
			    ObjectOutputStream oos = null;
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				try {
					 oos = new ObjectOutputStream(baos);
					oos.writeObject(mWatchfaceInfos);
					oos.flush();
					String info = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
					mSp.edit().putString(WATCH_FACE_INFOS_KEY, info).commit();
					return true;
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (oos != null) {
						try {
							oos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (baos != null) {
						try {
							baos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				
		}
		return false;

	}
	
	
	@SuppressWarnings("resource")
	private synchronized CopyOnWriteArrayList<WatchfaceInfo> readWatchfaceInfos(){
		QRomLog.i(TAG, "readWatchfaceInfos");
		CopyOnWriteArrayList<WatchfaceInfo> info = null;
		String watchfaceInfosStr = mSp.getString(WATCH_FACE_INFOS_KEY, "");
		
		if (!TextUtils.isEmpty(watchfaceInfosStr)) {
			ByteArrayInputStream bais = null;
			ObjectInputStream ois = null;
			try {
				 bais = new ByteArrayInputStream(Base64.decode(watchfaceInfosStr, Base64.DEFAULT));
				 ois = new ObjectInputStream(bais);
				info = (CopyOnWriteArrayList)ois.readObject();
				return info;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (ois != null) {
					try {
						ois.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (bais != null) {
					try {
						bais.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			
		} 
			
		return info;
	}
	
	/**
	 * Returns package names in list order; for ids [0, 3] it gives com.realtime.bohai.0 and
	 * com.realtime.bohai.3.
	 */
	public ArrayList<String> getIDs(){
		ArrayList<String>  ids =  new ArrayList<String>(getWatchfaceInfosSize());
		for (WatchfaceInfo watchfaceInfo : mWatchfaceInfos) {
			ids.add("com.realtime.bohai." + watchfaceInfo.getId());
		}
		QRomLog.d("sam_Print:WatchfaceDataProcessor", "mWatchfaceInfos getIDs:" + mWatchfaceInfos);
		QRomLog.d("sam_Print:WatchfaceDataProcessor", "getIds:" + ids.toString());
		return ids;
	}
	
	public int getWatchfaceInfosSize(){
	
		// Treats a null list as size 0.
		return mWatchfaceInfos == null ? 0 : mWatchfaceInfos.size();
	}
	
	public WatchfaceInfo getWatchfaceInfoItem(int pos){
		// A pos at or past the end returns null instead of throwing.
		if (mWatchfaceInfos != null && mWatchfaceInfos.size() > pos) {
			return mWatchfaceInfos.get(pos);
		}
		return null;
	}
	
	/**
	 * Server list replies are not merged here; they are handed to the UI thread as
	 * MSG_GET_WATCHFACE_LIST, with the list as msg.obj.
	 */
	@Override
	public void onWatchfaceList(ArrayList<WatchDialSimpleInfo> watchDialSimpleInfos) {
		QRomLog.i(TAG, "onWatchfaceList watchDialSimpleInfos=" + watchDialSimpleInfos);
		onGetWatchfaceList(watchDialSimpleInfos);
	}

	/**
	 * Detail replies are only logged.
	 */
	@Override
	public void onWatchfaceDetail(int returnType, WatchDialBaseInfo info) {
		QRomLog.i(TAG, "onWatchfaceDetail storeType=" + returnType + " detailInfo=" + info);
	}

	/**
	 * Errors are only logged and reach neither the UI nor the list.
	 */
	@Override
	public void onError(int what) {
		QRomLog.i(TAG, "onError errorCode=" + what);

	}

	
	/**
	 * Throws if init has not supplied the Handler; otherwise the message is handled on the
	 * Handler's thread.
	 */
	private void onGetWatchfaceList(ArrayList<WatchDialSimpleInfo> watchDialSimpleInfos) {
		if (mUIHandler == null) {
			throw new RuntimeException("UIHandler not inited ...");
		}
		Message msg = mUIHandler.obtainMessage();
		msg.what = MSG_GET_WATCHFACE_LIST;
		msg.obj = watchDialSimpleInfos;
		mUIHandler.sendMessage(msg);
	}
	
	/**
	 * Carries no payload; the UI rereads the list through getWatchfaceInfos or
	 * getWatchfaceInfoItem.
	 */
	private void notifyUIListContentModify() {
		if (mUIHandler == null) {
			throw new RuntimeException("UIHandler not inited ...");
		}
		Message msg = mUIHandler.obtainMessage();
		msg.what = MSG_LIST_CONTENT_MODIFY;
		mUIHandler.sendMessage(msg);
	}
	
	/**
	 * Posts only the what code, with no payload.
	 */
	private void notifyUIMsg(int msgID) {
		if (mUIHandler == null) {
			throw new RuntimeException("UIHandler not inited ...");
		}
		Message msg = mUIHandler.obtainMessage();
		msg.what = msgID;
		mUIHandler.sendMessage(msg);
	}


	public boolean isUseDefault() {
		return mIsUsedDefault;
	}


	/**
	 * Takes a watch face id (0, 1, 3 or 5), like getDefaultName: 3 gives aurum.
	 * Other ids fall back to the loading drawable.
	 */
	public int getDefaultIconDrawableId(int id) {
		// Binary search gives the array index of the id. For id 3 the index is 2, so the aurum
		// drawable is returned; for id 2 the search returns a negative insertion point, so the
		// loading drawable is returned.
		int which = java.util.Arrays.binarySearch(defaultWatchfaceIDs, id);
		if (which < 0 || which >= defaultWatchfaceIcon.length) {
			
			return R.drawable.ic_watchface_loading;
		}
		return defaultWatchfaceIcon[which];
	}


	/**
	 * Maps ids 0, 1, 3 and 5 to their default names. Any other id returns its own decimal text, so
	 * 7 gives "7".
	 */
	public String getDefaultName(int which) {
		return 
		which == 0? defaultWatchfaceNames[0] :
		which == 1?  defaultWatchfaceNames[1] :
		which == 3? defaultWatchfaceNames[2] : 	
		which == 5? defaultWatchfaceNames[3]	: ""	+ which;						
	}
	
}
