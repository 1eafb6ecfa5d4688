// Stand-in for the host app's sign-in: one local account, always signed in. A token refresh
// always succeeds and is reported to the observers on the main thread.
package com.tencent.tws.phoneside.account;

import android.os.Handler;
import android.os.Looper;

import com.tencent.tws.phoneside.account.wechat.WeChatUserInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import TRom.E_ROM_ACCOUNT_TYPE;
import TRom.E_ROM_TOKEN_TYPE;
import TRom.RomAccountInfo;

public class AccountManager {

    public interface IAccountObserver {
        void onQQRefreshToken();

        void onWXGetAccessTokenResult(long lReqId, boolean bSuc);

        void onWXCanGetATokenWithNewAccount(String strAccountOpenId);

        void onWXAccountChanged();

        void onWXGetUserInfoSuc(WeChatUserInfo info);

        void onWXRevMsgNotSupport();

        void onLogout();

        void onFirstLoginSuccess(int loginType);

        void onAccountUpdate(String strAccount);

        void onQQLoginFail(String strDesc);

        void onNeedRelogin(int iReloginMsgType);

        void onWXRTokenExpireOfMsg();
    }

    private static final AccountManager INSTANCE = new AccountManager();
    private final List<IAccountObserver> mObservers = new CopyOnWriteArrayList<IAccountObserver>();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public RomAccountInfo getLoginAccountIdInfo() {
        return new RomAccountInfo("10001", "local-token", E_ROM_ACCOUNT_TYPE._E_ROM_ACCOUNT_TYPE_QQ,
                E_ROM_TOKEN_TYPE._E_ROM_TOKEN_TYPE_A2, 0, "", -1, "", "");
    }

    public void addAccountObserver(IAccountObserver observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void removeAccountObserver(IAccountObserver observer) {
        mObservers.remove(observer);
    }

    public void refreshLoginAccessToken() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (IAccountObserver observer : mObservers) {
                    observer.onQQRefreshToken();
                }
            }
        });
    }
}
