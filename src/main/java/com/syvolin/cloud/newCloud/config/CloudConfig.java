package com.syvolin.cloud.newCloud.config;

import account.UserInfoProvider;
import app.router.AppRouter;
import cloud.ellalix.CloudSdk;

/**
 * The account and WeChat settings the cloud purchase pages send with an order: the signed-in
 * account (the "userService" that CloudService asks too) and the WeChat app id of the cloud
 * module's settings.
 */
public class CloudConfig {

    public static String getUserId() {
        UserInfoProvider userInfo = AppRouter.getService(UserInfoProvider.class).named("userService").get();
        return userInfo == null ? "" : userInfo.getAccount();
    }

    public static String getWechatAppId() {
        return CloudSdk.INSTANCE.getModuleConfig().getWechatKey();
    }
}
