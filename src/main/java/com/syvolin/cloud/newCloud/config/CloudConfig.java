package com.syvolin.cloud.newCloud.config;

/**
 * The account and WeChat settings the cloud purchase pages send with an order: the signed-in
 * account (the "userService" that CloudService asks too) and the WeChat app id of the cloud
 * module's settings.
 */
public class CloudConfig {
}
