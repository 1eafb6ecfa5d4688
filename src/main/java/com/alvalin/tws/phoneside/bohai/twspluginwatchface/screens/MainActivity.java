/*
 * Home screen that shows the watch's watchfaces in a grid. WatchfaceDataProcessor receives this
 * activity's Handler in onCreate and posts results back as messages. handleMessage stores a
 * fetched list in the processor and refreshes the adapter, and it also refreshes on content or
 * setHomePlate changes. It toasts a lost-connection message when disconnected or when setHomePlate
 * fails. onResume lets the processor resume and redraws from its cached list when one exists, and
 * tapping the action bar title opens the transfer progress screen.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.screens;

import TRom.WatchDialSimpleInfo;

import android.app.TwsActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.R;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.image.ImageLoaderCreator;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.screens.ui.WatchfaceAdapter;

import java.util.ArrayList;

import qrom.component.log.QRomLog;

public class MainActivity extends TwsActivity implements Handler.Callback {
    private final static String TAG = "rick_Print:MainActivity";
    private GridView gridView;
    private Handler mUIHandler;
    private WatchfaceAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs before the layout is set, so the processor holds this Handler before any
        // request it makes can post a result.
        mUIHandler = new Handler(this);
        WatchfaceDataProcessor.getInstance().init(mUIHandler);
        setContentView(R.layout.activity_main);
        setTitle(R.string.title_mainactivity);
        getTwsActionBar().getActionBarView().getTitleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, BoHaiWatchfaceTransferActivity.class);
                startActivity(intent);
            }
        });
        adapter = new WatchfaceAdapter(this);
        gridView = (GridView) findViewById(R.id.gridView);
        gridView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        QRomLog.d(TAG,"mainactivity onresume");
        WatchfaceDataProcessor.getInstance().onResume();
        /**
         * 1. 进入应用，取出之前表盘数据并显示
         * 2. WatchfaceDataProcessor 首先执行 Init()
         */
        if (WatchfaceDataProcessor.getInstance().getWatchfaceInfos() != null && WatchfaceDataProcessor.getInstance().getWatchfaceInfos().size() != 0) {
            QRomLog.i(TAG, "onCreate 02 use cache");
            adapter.notifyDataChanged();
        } else {
            QRomLog.i(TAG, "onCreate 01 empty cache");
        }

        // Runs on every resume, not only the first.
        ImageLoaderCreator.getInstance().init(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case WatchfaceDataProcessor.MSG_GET_WATCHFACE_LIST:
                // msg.obj must be an ArrayList of WatchDialSimpleInfo; the cast is unchecked.
                handleGetWatchfaceList((ArrayList<WatchDialSimpleInfo>) msg.obj);
                break;
            case WatchfaceDataProcessor.MSG_LIST_CONTENT_MODIFY:
                notifyAdapterContentModify();
                break;
            case WatchfaceDataProcessor.MSG_setHomePlate_SUCCESS:
                notifyAdapterContentModify();
                break;
            case WatchfaceDataProcessor.MSG_UNCONNECTED_STATUS:
                Toast.makeText(this, getString(R.string.break_connection), Toast.LENGTH_SHORT).show();
                break;
            case WatchfaceDataProcessor.MSG_setHomePlate_FAIL:
                notifyAdapterContentModify();
                Toast.makeText(this, getString(R.string.break_connection), Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well; the plain Handler
        // built in onCreate does nothing there.
        return false;
    }

    private void handleGetWatchfaceList(ArrayList<WatchDialSimpleInfo> list) {
        WatchfaceDataProcessor.getInstance().updateWatchfaceInfos(list);
        notifyAdapterContentModify();
    }

    private void notifyAdapterContentModify() {
        adapter.notifyDataChanged();
    }
}
