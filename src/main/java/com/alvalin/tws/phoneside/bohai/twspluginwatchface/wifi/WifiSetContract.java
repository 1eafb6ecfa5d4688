package com.alvalin.tws.phoneside.bohai.twspluginwatchface.wifi;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.BasePresenter;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.BaseView;

/**
 * Presenter和View的契约
 */
public class WifiSetContract {

    /**
     * View 的接口
     */
    public interface View extends BaseView<Presenter> {

        /**
         * 更新WIFI名称
         *
         * @param wifiName WIFI名称
         */
        void updateWifiName(String wifiName);

        /**
         * 更新WIFI密码
         *
         * @param wifiPassword WIFI密码
         */
        void updateWifiPassword(String wifiPassword);

        /**
         * 设备断开连接
         */
        void showDeviceDisconnected();

        /**
         * 设备wifi没有打开
         * 点击确定跳转到设置页面
         */
        void showWifiDisable();

        /**
         * 用户设置好wifi之后，更新界面wifi名称
         *
         * @param connectedSSID 连接的wifi名称
         */
        void showWifiChange(String connectedSSID);


        /**
         * 连接失败
         */
        void onConnectFail();

        /**
         * 连接成功
         */
        void onConnectSuccess(String ip, int port);

        /**
         * 显示Toast
         *
         * @param toast Toast
         */
        void showToast(String toast);

        /**
         * 显示加载
         */
        void showProgress();

        /**
         * 隐藏加载
         */
        void hideProgress();

        /**
         * WIFI密码错误
         */
        void showPasswordError();

        /**
         * 5G wifi 网络时显示
         */
        void show5GWifiView();

        /**
         * 显示正常连接WiFi的状态
         */
        void showNormalView();


        /**
         * WifiSetActivity implements this by clearing the password field.
         */
        void resetView();

        /**
         * WifiSetActivity satisfies this with Activity's own isDestroyed(). Its showToast uses the
         * same check to skip toasts after destruction.
         */
        boolean isDestroyed();

    }

    /**
     * Presenter 的接口
     */
    public interface Presenter extends BasePresenter {

        /**
         * 发送WIFI密码
         *
         * @param pwd WIFI密码
         */
        void sendWifiPassword(String pwd);

        /**
         * 创建时调用
         */
        void onCreate();

        /**
         * 销毁
         */
        void onDestroy();
    }
}
