// Stand-in for the host app's sign-in: a WeChat user's profile (the local account has none).
package com.tencent.tws.phoneside.account.wechat;

public class WeChatUserInfo {
}
