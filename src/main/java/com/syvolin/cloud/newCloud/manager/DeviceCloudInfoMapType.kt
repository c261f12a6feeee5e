/*
 * A Gson type token that keeps HashMap<String, DeviceCloudInfo> for deserializing keyed JSON.
 */
package com.syvolin.cloud.newCloud.manager

import com.google.gson.reflect.TypeToken
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo

class DeviceCloudInfoMapType : TypeToken<HashMap<String, DeviceCloudInfo>>()
