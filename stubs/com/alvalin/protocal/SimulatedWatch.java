// Stand-in for the watch: the one simulated watch the plug-in talks to. It keeps the state the
// plug-in's calls read and change (faces, face in use, link, Wi-Fi, received files, apps), answers
// the protocol calls (IPaceProtocal, through SmartBle), the watch-face commands the host's
// MsgSender delivers, and sends its own commands to the phone through the host's MsgDispatcher.
// Answers are delivered on the main Looper. Tests and the start runner read and change its state
// through the public methods below.
package com.alvalin.protocal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alvalin.blecore.exception.BleException;
import com.alvalin.blecore.listener.IBaseListener;
import com.alvalin.future.Future;
import com.alvalin.future.Promise;
import com.alvalin.protocal.model.watchid.WatchFaceIdList;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.packagemanager.module.AppItemInfo;
import com.tencent.tws.phoneside.listener.SimpleAConnectionListener;
import com.tencent.tws.phoneside.listener.SimpleANotificationListener;
import com.tencent.tws.proto.WatchfaceDeleteReq;
import com.tencent.tws.proto.WatchfaceDeleteRsp;
import com.tencent.tws.proto.WatchfaceGetAllRsp;
import com.tencent.tws.proto.WatchfaceGetSpecifiedPkgReq;
import com.tencent.tws.proto.WatchfaceInstallReq;
import com.tencent.tws.proto.WatchfaceInstallRsp;
import com.tencent.tws.proto.WatchfaceItem;
import com.tencent.tws.proto.WatchfaceReq;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import TRom.OperationMsgRspForWatch;

public class SimulatedWatch implements IPaceProtocal {
    private static final String TAG = "SimulatedWatch";

    /** Faces are named by id on the watch: id 7 is package "com.realtime.bohai.7". */
    public static final String FACE_PKG_PREFIX = "com.realtime.bohai.";
    /** Faces built into the watch, with their names. */
    private static final int[] BUILT_IN_IDS = {0, 1, 3, 5};
    private static final String[] BUILT_IN_NAMES = {"R-Roadster", "Yellow Boom", "Aurum", "悦动多功能"};

    /** Wi-Fi join results sent to SimpleANotificationListener.onWifiConnectionError. */
    public static final int WIFI_ERROR_WRONG_PASSWORD = 2;
    public static final int WIFI_ERROR_NO_NETWORK = 3;

    private static final SimulatedWatch INSTANCE = new SimulatedWatch();

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final List<IBaseListener> mListeners = new CopyOnWriteArrayList<IBaseListener>();

    private boolean mConnected;
    private String mRomVersion;
    private volatile String mDeviceId;
    private final TreeMap<Integer, String> mFaces = new TreeMap<Integer, String>();
    private int mFaceInUse;
    private final Map<String, String> mKnownWifi = new HashMap<String, String>();
    private String mJoinedWifi;
    private String mWifiIp;
    private int mWifiPort;
    private final Map<String, byte[]> mFiles = new LinkedHashMap<String, byte[]>();
    private final List<AppItemInfo> mApps = new ArrayList<AppItemInfo>();
    private final Map<Integer, List<JceStruct>> mFromPhone = new HashMap<Integer, List<JceStruct>>();

    public static SimulatedWatch get() {
        return INSTANCE;
    }

    private SimulatedWatch() {
        reset();
    }

    /** Back to the start state: connected, built-in faces 0, 1, 3, 5 with 0 in use, three apps. */
    public synchronized void reset() {
        mConnected = true;
        mRomVersion = "BOHAI.1.190315.01(user)";
        mDeviceId = "bohai_c0ffee012345";
        mFaces.clear();
        for (int i = 0; i < BUILT_IN_IDS.length; i++) {
            mFaces.put(BUILT_IN_IDS[i], BUILT_IN_NAMES[i]);
        }
        mFaceInUse = 0;
        mKnownWifi.clear();
        mJoinedWifi = null;
        mWifiIp = "127.0.0.1";
        mWifiPort = 8899;
        mFiles.clear();
        mApps.clear();
        mApps.add(new AppItemInfo("com.bohai.settings", "设置", 1, 1, null));
        mApps.add(new AppItemInfo("com.bohai.weather", "天气", 3, 0, null));
        mApps.add(new AppItemInfo("com.bohai.stopwatch", "秒表", 2, 0, null));
        mFromPhone.clear();
    }

    // ---------------------------------------------------------------- link

    public synchronized boolean isConnected() {
        return mConnected;
    }

    /**
     * Connects or disconnects the watch. On a change the Bluetooth listeners are told and the host
     * broadcast (Action.Tws.device_connected / device_passive_disconnected) is sent.
     */
    public void setConnected(final boolean connected) {
        synchronized (this) {
            if (mConnected == connected) {
                return;
            }
            mConnected = connected;
        }
        Log.d(TAG, "connected=" + connected);
        mMain.post(new Runnable() {
            @Override
            public void run() {
                for (IBaseListener listener : mListeners) {
                    if (listener instanceof SimpleAConnectionListener) {
                        if (connected) {
                            ((SimpleAConnectionListener) listener).onConnected();
                        } else {
                            ((SimpleAConnectionListener) listener).onDisconnected();
                        }
                    }
                }
            }
        });
        announceConnection();
    }

    /** Sends the host's broadcast for the current link state, as the host does on a change. */
    public void announceConnection() {
        String action = isConnected() ? "Action.Tws.device_connected"
                : "Action.Tws.device_passive_disconnected";
        GlobalObj.g_appContext.sendBroadcast(new Intent(action));
    }

    public void addListener(IBaseListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(IBaseListener listener) {
        mListeners.remove(listener);
    }

    // ---------------------------------------------------------------- identity

    public synchronized String getRomVersion() {
        return mRomVersion;
    }

    /** Its third dot-separated field gates the store: 181106 or more opens it. */
    public synchronized void setRomVersion(String romVersion) {
        mRomVersion = romVersion;
    }

    /** Also the name part of the plug-in's per-device tables, so letters, digits and '_' only. */
    public String getDeviceId() {
        return mDeviceId;
    }

    /** Another watch takes this one's place (set while disconnected, then connect). */
    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    public String getMacAddress() {
        return "C0:FF:EE:01:23:45";
    }

    public String getModel() {
        return "BOHAI";
    }

    public String getQua() {
        return "QV=3&PL=ADR&PB=GE&VE=GA&VN=2019031501&CO=SYS&PR=BOHAI&RL=454_454&MO=BH01";
    }

    // ---------------------------------------------------------------- faces

    public synchronized ArrayList<Integer> getFaceIds() {
        return new ArrayList<Integer>(mFaces.keySet());
    }

    public synchronized int getFaceInUse() {
        return mFaceInUse;
    }

    public synchronized void addFace(int id, String name) {
        mFaces.put(id, name);
    }

    // ---------------------------------------------------------------- Wi-Fi

    /** A network the watch can join, and the password it takes (empty for an open network). */
    public synchronized void addKnownWifi(String ssid, String password) {
        mKnownWifi.put(ssid, password == null ? "" : password);
    }

    /** The network the watch has joined, or null. */
    public synchronized String getJoinedWifi() {
        return mJoinedWifi;
    }

    /** The address the watch reports after joining Wi-Fi (default 127.0.0.1:8899). */
    public synchronized void setWifiAddress(String ip, int port) {
        mWifiIp = ip;
        mWifiPort = port;
    }

    /** True when the watch is on Wi-Fi and listens at this address. */
    public synchronized boolean acceptsWifiPipe(String ip, int port) {
        return mJoinedWifi != null && mWifiIp.equals(ip) && mWifiPort == port;
    }

    // ---------------------------------------------------------------- files and apps

    /** A file that arrived through FileTransferManager, stored under its path on the watch. */
    public synchronized void receiveFile(String watchPath, byte[] data) {
        mFiles.put(watchPath, data);
        Log.d(TAG, "received file " + watchPath + " (" + data.length + " bytes)");
    }

    /**
     * A face file that arrived through MainTransferManagerV2: the face is installed. Its id is the
     * number that ends the file name without extension ("com.realtime.bohai.7.apk" is face 7).
     */
    public synchronized void receiveFaceFile(String fileName, byte[] data) {
        receiveFile(fileName, data);
        int id = faceIdOfFile(fileName);
        if (id < 0) {
            Log.w(TAG, "no face id in file name " + fileName);
        } else if (!mFaces.containsKey(id)) {
            mFaces.put(id, "Face " + id);
        }
    }

    /** Paths of the received files, oldest first. */
    public synchronized List<String> getReceivedFiles() {
        return new ArrayList<String>(mFiles.keySet());
    }

    public synchronized List<AppItemInfo> getApps() {
        return new ArrayList<AppItemInfo>(mApps);
    }

    public synchronized void addApp(String pkgName, String name) {
        mApps.add(new AppItemInfo(pkgName, name, 1, 0, null));
    }

    public synchronized boolean removeApp(String pkgName) {
        for (int i = 0; i < mApps.size(); i++) {
            if (mApps.get(i).getAppPackageName().equals(pkgName)) {
                mApps.remove(i);
                return true;
            }
        }
        return false;
    }

    /** Installs a received app file; its package name is the file name without extension. */
    public synchronized boolean installApp(String path) {
        String name = new File(path).getName();
        if (!mFiles.containsKey(name) && !mFiles.containsKey(path)) {
            return false;
        }
        String pkg = stripExtension(name);
        removeApp(pkg);
        addApp(pkg, pkg);
        return true;
    }

    public synchronized boolean hasApp(String pkgName) {
        for (AppItemInfo app : mApps) {
            if (app.getAppPackageName().equals(pkgName)) {
                return true;
            }
        }
        return false;
    }

    /** A small PNG picture (face preview, app icon), its colour taken from the key. */
    public byte[] iconPng(String key) {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.HSVToColor(new float[]{(key.hashCode() & 0x7fffffff) % 360, 0.6f, 0.9f}));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        bitmap.recycle();
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- commands

    /** The commands the phone sent with this id, decoded, oldest first (42, 46, 48, 50, 9201). */
    public synchronized List<JceStruct> getCommandsFromPhone(int cmd) {
        List<JceStruct> list = mFromPhone.get(cmd);
        return list == null ? new ArrayList<JceStruct>() : new ArrayList<JceStruct>(list);
    }

    /** Sends a command from the watch to the phone (e.g. 53, 9200), delivered on the main Looper. */
    public void sendToPhone(final int cmd, JceStruct body) {
        if (!isConnected()) {
            Log.w(TAG, "not connected, command " + cmd + " not sent");
            return;
        }
        final byte[] bytes = body.toByteArray("UTF-8");
        mMain.post(new Runnable() {
            @Override
            public void run() {
                MsgDispatcher.getInstance().dispatch(cmd, bytes);
            }
        });
    }

    /** A command from the host's MsgSender; the watch answers the watch-face requests. */
    public synchronized void onPhoneCommand(long msgId, int cmd, byte[] body) {
        JceInputStream in = new JceInputStream(body);
        in.setServerEncoding("UTF-8");
        switch (cmd) {
            case 42: {
                WatchfaceReq req = new WatchfaceReq();
                req.readFrom(in);
                record(cmd, req);
                sendToPhone(43, faceList(msgId, req.reqType, null));
                break;
            }
            case 48: {
                WatchfaceGetSpecifiedPkgReq req = new WatchfaceGetSpecifiedPkgReq();
                req.readFrom(in);
                record(cmd, req);
                sendToPhone(49, faceList(msgId, req.reqType, req.pkgNameList));
                break;
            }
            case 46: {
                WatchfaceDeleteReq req = new WatchfaceDeleteReq();
                req.readFrom(in);
                record(cmd, req);
                sendToPhone(47, deleteFaces(msgId, req.pkgNameList));
                break;
            }
            case 50: {
                WatchfaceInstallReq req = new WatchfaceInstallReq();
                req.readFrom(in);
                record(cmd, req);
                sendToPhone(51, installFace(msgId, req.watchfacePath));
                break;
            }
            case 9201: {
                OperationMsgRspForWatch rsp = new OperationMsgRspForWatch();
                rsp.readFrom(in);
                record(cmd, rsp);
                break;
            }
            default:
                Log.w(TAG, "command " + cmd + " has no answer");
                break;
        }
    }

    private void record(int cmd, JceStruct body) {
        List<JceStruct> list = mFromPhone.get(cmd);
        if (list == null) {
            list = new ArrayList<JceStruct>();
            mFromPhone.put(cmd, list);
        }
        list.add(body);
    }

    /** All faces, or those named in pkgNames; previews only for reqType 0. */
    private WatchfaceGetAllRsp faceList(long msgId, int reqType, List<String> pkgNames) {
        WatchfaceGetAllRsp rsp = new WatchfaceGetAllRsp();
        rsp.internalRespondHead.CmdIdRespondTo = msgId;
        rsp.reqType = reqType;
        for (int id : mFaces.keySet()) {
            if (pkgNames == null || pkgNames.contains(FACE_PKG_PREFIX + id)) {
                rsp.watchfaceList.add(faceItem(id, reqType == 0));
            }
        }
        return rsp;
    }

    private WatchfaceItem faceItem(int id, boolean withPreview) {
        WatchfaceItem item = new WatchfaceItem();
        item.watchfacePkgName = FACE_PKG_PREFIX + id;
        item.watchfaceVersionCode = 1;
        item.watchfaceName = mFaces.get(id);
        item.isInUse = id == mFaceInUse;
        item.isAssetDefault = isBuiltIn(id);
        if (withPreview) {
            item.watchfacePreviewByte = iconPng(item.watchfacePkgName);
        }
        return item;
    }

    /** Deletes the named faces that are on the watch and not in use; errCode 1 if any is left. */
    private WatchfaceDeleteRsp deleteFaces(long msgId, List<String> pkgNames) {
        WatchfaceDeleteRsp rsp = new WatchfaceDeleteRsp();
        rsp.internalRespondHead.CmdIdRespondTo = msgId;
        rsp.pkgNameList = new ArrayList<String>();
        if (pkgNames != null) {
            for (String pkg : pkgNames) {
                int id = faceIdOfPkg(pkg);
                if (mFaces.containsKey(id) && id != mFaceInUse) {
                    mFaces.remove(id);
                    rsp.pkgNameList.add(pkg);
                }
            }
        }
        rsp.enumErrCode = pkgNames != null && rsp.pkgNameList.size() == pkgNames.size() ? 0 : 1;
        return rsp;
    }

    /** Installs a face file received at this path; errCode 1 when there is no such face file. */
    private WatchfaceInstallRsp installFace(long msgId, String path) {
        WatchfaceInstallRsp rsp = new WatchfaceInstallRsp();
        rsp.rspMsgId = msgId;
        int id = path == null ? -1 : faceIdOfFile(path);
        if (path == null || !mFiles.containsKey(path) || id < 0) {
            rsp.errCode = 1;
            rsp.watchfaceItem = new WatchfaceItem();
        } else {
            if (!mFaces.containsKey(id)) {
                mFaces.put(id, "Face " + id);
            }
            rsp.errCode = 0;
            rsp.watchfaceItem = faceItem(id, true);
        }
        return rsp;
    }

    private static boolean isBuiltIn(int id) {
        for (int builtIn : BUILT_IN_IDS) {
            if (builtIn == id) {
                return true;
            }
        }
        return false;
    }

    private static int faceIdOfPkg(String pkg) {
        if (pkg == null || !pkg.startsWith(FACE_PKG_PREFIX)) {
            return -1;
        }
        try {
            return Integer.parseInt(pkg.substring(FACE_PKG_PREFIX.length()));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static int faceIdOfFile(String path) {
        String base = stripExtension(new File(path).getName());
        int start = base.length();
        while (start > 0 && Character.isDigit(base.charAt(start - 1))) {
            start--;
        }
        if (start == base.length() || base.length() - start > 9) {
            return -1;
        }
        return Integer.parseInt(base.substring(start));
    }

    private static String stripExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    // ---------------------------------------------------------------- IPaceProtocal

    private static BleException notConnected() {
        return new BleException("watch not connected");
    }

    private <T> Future<T> answer(T value) {
        Promise<T> promise = new Promise<T>();
        if (isConnected()) {
            promise.resolve(value);
        } else {
            promise.reject(notConnected());
        }
        return promise.getFuture();
    }

    @Override
    public synchronized Future<WatchFaceIdList> readAllWatchfaceId() {
        return answer(new WatchFaceIdList(getFaceIds()));
    }

    @Override
    public synchronized Future<Integer> readHomePlate() {
        return answer(mFaceInUse);
    }

    @Override
    public synchronized Future<Void> writeHomePlate(int id) {
        Promise<Void> promise = new Promise<Void>();
        if (!mConnected) {
            promise.reject(notConnected());
        } else if (!mFaces.containsKey(id)) {
            promise.reject(new BleException("no face " + id + " on the watch"));
        } else {
            mFaceInUse = id;
            promise.resolve(null);
        }
        return promise.getFuture();
    }

    @Override
    public synchronized Future<Void> removePlates(int[] ids, int length) {
        Promise<Void> promise = new Promise<Void>();
        int[] faceIds = Arrays.copyOfRange(ids, 1, Math.max(1, Math.min(ids[0] + 1, length)));
        for (int id : faceIds) {
            if (id == mFaceInUse) {
                promise.reject(new BleException("face " + id + " is in use"));
                return promise.getFuture();
            }
        }
        if (!mConnected) {
            promise.reject(notConnected());
        } else {
            for (int id : faceIds) {
                mFaces.remove(id);
            }
            promise.resolve(null);
        }
        return promise.getFuture();
    }

    @Override
    public Future<Void> writePlatesTransFlag(boolean transferring) {
        Log.d(TAG, "face transfer " + (transferring ? "starts" : "ends"));
        return answer(null);
    }

    @Override
    public Future<Void> writeDfuRequest() {
        return answer(null);
    }

    @Override
    public Future<Void> writeWifiConnection(String ssid, String password, WifiEncryption encryption,
                                            WifiAuth auth, int reserved) {
        return joinWifi(ssid, password);
    }

    @Override
    public Future<Void> writeWifiConnectionEx(String ssid, String password, int encryption, int auth,
                                              int reserved) {
        return joinWifi(ssid, password);
    }

    /**
     * The command is taken at once; the watch then joins a network it knows with the right
     * password and reports its address, or reports why it could not.
     */
    private Future<Void> joinWifi(final String ssid, String password) {
        Future<Void> sent = answer(null);
        if (!isConnected()) {
            return sent;
        }
        final String pwd = password == null ? "" : password;
        mMain.post(new Runnable() {
            @Override
            public void run() {
                String known;
                String ip;
                int port;
                synchronized (SimulatedWatch.this) {
                    known = mKnownWifi.get(ssid);
                    if (pwd.equals(known)) {
                        mJoinedWifi = ssid;
                    }
                    ip = mWifiIp;
                    port = mWifiPort;
                }
                Log.d(TAG, "join Wi-Fi " + ssid + ": " + (known == null ? "unknown network"
                        : pwd.equals(known) ? "joined" : "wrong password"));
                for (IBaseListener listener : mListeners) {
                    if (listener instanceof SimpleANotificationListener) {
                        SimpleANotificationListener l = (SimpleANotificationListener) listener;
                        if (known == null) {
                            l.onWifiConnectionError(WIFI_ERROR_NO_NETWORK);
                        } else if (!pwd.equals(known)) {
                            l.onWifiConnectionError(WIFI_ERROR_WRONG_PASSWORD);
                        } else {
                            l.onWifiConnection(ip, port);
                        }
                    }
                }
            }
        });
        return sent;
    }

    @Override
    public synchronized Future<Void> writeWifiDisconnect() {
        if (mConnected) {
            mJoinedWifi = null;
        }
        return answer(null);
    }

    @Override
    public Future<Integer> readPower() {
        return answer(80);
    }
}
