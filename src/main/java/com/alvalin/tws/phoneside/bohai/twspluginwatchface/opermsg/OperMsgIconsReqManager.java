/*
 * Downloads the icon of every operation message in one batch through a Volley queue and reports
 * once, after every request has answered. reqIcons records the batch size and flags and then
 * queues one ImageRequest per message. Each success or error listener funnels into
 * updateTaskInfos, which appends one OperationMsgIconInfo per answer. When the count reaches the
 * batch size, the registered callback gets success, or error if any request failed. The state is
 * then reset so the next batch can start. Only one batch runs at a time, and the instance is a
 * singleton.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.opermsg;

import TRom.OperationMsgIconInfo;
import TRom.OperationMsgInfo;

import android.graphics.Bitmap;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.tencent.tws.framework.global.GlobalObj;

import java.util.ArrayList;

import qrom.component.log.QRomLog;

/**
 * 这里实现运营消息请求icons, 请求是并发请求, \
 * 使用 { @link Volley } 库实现进行并发请求
 */
public class OperMsgIconsReqManager {

    private static final String TAG = OperMsgIconsReqManager.class.getSimpleName();

    /**
     * 请求结果回调, 异步回调
     * 内部不会做切线程的操作
     */
    public static interface IOperMsgIconsReqResultCallback {
        /**
         * 全部图标请求成功回调
         * @param operMsgIconInfos
         */
        void onReqIconsSuc(ArrayList<OperationMsgIconInfo> operMsgIconInfos);

        /**
         * 请求图标发生错误后回调
         * @param operMsgIconInfos
         */
        void onReqIconsError(ArrayList<OperationMsgIconInfo> operMsgIconInfos);
    }

    /**
     * Batch state shared by all listeners of the current batch; only initCurTaskInfos and
     * resetCurTaskInfos set it wholesale.
     */
    private boolean mHasError = false;
    private int mCurTaskNum = 0;
    private boolean mRunning = false;
    private ArrayList<OperationMsgIconInfo> mOperMsgIconInfos = new ArrayList<OperationMsgIconInfo>();
    private IOperMsgIconsReqResultCallback mIOperMsgIconsReqResultCallback;
    private RequestQueue mRequestQueue;

    /**
     * Holder class, so the JVM creates the instance lazily and once, on the first getInstance
     * call.
     */
    private static class SingletonHolder {
        private static final OperMsgIconsReqManager INSTANCE = new OperMsgIconsReqManager();
    }

    /**
     * 请使用单例获取
     * @return
     */
    public static OperMsgIconsReqManager getInstance() {
        return OperMsgIconsReqManager.SingletonHolder.INSTANCE;
    }

    private OperMsgIconsReqManager() {

    }

    public void reqIcons(final ArrayList<OperationMsgInfo> operMsgInfos) {
        // A call during a running batch is dropped with no callback, so that caller never gets an
        // answer.
        if (mRunning) {
            QRomLog.d(TAG, "[reqIcons] has a running task return");
        } else if (operMsgInfos == null || operMsgInfos.size() == 0) {
            QRomLog.d(TAG, "[reqIcons] operMsgInfo is empty");
            // Reports an empty or null request synchronously, with a null list, before any network
            // work.
            handleReqIconsErr(null);
        } else {
            // One Volley queue is created on first use and reused for later batches.
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(GlobalObj.g_appContext);
            }
            // Runs before any request is queued, so the count and flags are in place when the
            // first response arrives.
            initCurTaskInfos(operMsgInfos);
            for (final OperationMsgInfo msgInfo : operMsgInfos) {
                // Width and height of 0 make Volley decode at full size; RGB_565 uses two bytes
                // per pixel.
                ImageRequest imageRequest = new ImageRequest(msgInfo.sIconUrl,
                        new Response.Listener<Bitmap>() {
                            @Override
                            public void onResponse(Bitmap response) {
                                QRomLog.d(TAG, "[onResponse] iconUrl=" + msgInfo.sIconUrl);
                                updateTaskInfos(msgInfo.sIconUrl, response);
                            }
                        }, 0, 0, Bitmap.Config.RGB_565,
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Set before updateTaskInfos, so the completion check sees the
                                // failure even when this is the last answer.
                                mHasError = true;
                                QRomLog.d(TAG, "[onErrorResponse] iconUrl=" + msgInfo.sIconUrl);
                                // A failed request still adds an entry, with the URL and no icon
                                // data, so the count can reach the batch size.
                                updateTaskInfos(msgInfo.sIconUrl, null);
                            }
                        }
                );
                mRequestQueue.add(imageRequest);
            }
        }
    }

    public void setIOperMsgIconsReqResultCallback(IOperMsgIconsReqResultCallback callback) {
        mIOperMsgIconsReqResultCallback = callback;
    }

    /**
     * 处理请求过程中出现的错误
     * @param operMsgIconInfos
     */
    private void handleReqIconsErr(ArrayList<OperationMsgIconInfo> operMsgIconInfos) {
        if (mIOperMsgIconsReqResultCallback != null) {
            mIOperMsgIconsReqResultCallback.onReqIconsError(operMsgIconInfos);
        }
    }

    /**
     * 所有请求图标操作都成功
     * @param operMsgIconInfos
     */
    private void handleReqIconsSuc(ArrayList<OperationMsgIconInfo> operMsgIconInfos) {
        if (mIOperMsgIconsReqResultCallback != null) {
            mIOperMsgIconsReqResultCallback.onReqIconsSuc(operMsgIconInfos);
        }
    }

    /**
     * Counts answers, not distinct URLs: with three messages where one fails, the third answer
     * makes the size 3, equal to mCurTaskNum, and error is reported with all three entries.
     */
    private void updateTaskInfos(String iconUrl, Bitmap iconBitmap) {
        OperationMsgIconInfo iconInfo = new OperationMsgIconInfo();
        iconInfo.sIconUrl = iconUrl;
        if (iconBitmap != null) {
            // Only successful downloads get vData; failed entries keep just the URL.
            iconInfo.vData = OperMsgUtils.Bitmap2Bytes(iconBitmap);
        }

        mOperMsgIconInfos.add(iconInfo);
        if (mOperMsgIconInfos.size() == mCurTaskNum) {
            QRomLog.d(TAG, "[updateTaskInfos] request icons complete mHasError=" + mHasError);
            if (mHasError) {
                // The callback receives this manager's own list, which resetCurTaskInfos clears
                // right after, so a receiver that keeps it must copy it.
                handleReqIconsErr(mOperMsgIconInfos);
            } else {
                handleReqIconsSuc(mOperMsgIconInfos);
            }
            resetCurTaskInfos();
        }
    }

    private void initCurTaskInfos(ArrayList<OperationMsgInfo> operMsgInfos) {
        mCurTaskNum = operMsgInfos.size();
        mHasError = false;
        // mRunning stays true until the last answer arrives, which blocks new batches until then.
        mRunning = true;
        mOperMsgIconInfos.clear();
    }

    private void resetCurTaskInfos() {
        mCurTaskNum = 0;
        mHasError = false;
        mRunning = false;
        mOperMsgIconInfos.clear();
    }
}
