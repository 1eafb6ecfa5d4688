// Stand-in for the host app's sign-in: an account observer that only cares about a refreshed
// token, reported through onAccountTokenRefreshSuc.
package com.tencent.tws.phoneside.account;

import com.tencent.tws.phoneside.account.wechat.WeChatUserInfo;

public abstract class AccountTokenRefreshListener implements AccountManager.IAccountObserver {

    public void onAccountTokenRefreshSuc() {
    }

    @Override
    public void onQQRefreshToken() {
        onAccountTokenRefreshSuc();
    }

    @Override
    public void onWXGetAccessTokenResult(long lReqId, boolean bSuc) {
        if (bSuc) {
            onAccountTokenRefreshSuc();
        }
    }

    @Override
    public void onWXCanGetATokenWithNewAccount(String strAccountOpenId) {
    }

    @Override
    public void onWXAccountChanged() {
    }

    @Override
    public void onWXGetUserInfoSuc(WeChatUserInfo info) {
    }

    @Override
    public void onWXRevMsgNotSupport() {
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void onFirstLoginSuccess(int loginType) {
    }

    @Override
    public void onAccountUpdate(String strAccount) {
    }

    @Override
    public void onQQLoginFail(String strDesc) {
    }

    @Override
    public void onNeedRelogin(int iReloginMsgType) {
    }

    @Override
    public void onWXRTokenExpireOfMsg() {
    }
}
