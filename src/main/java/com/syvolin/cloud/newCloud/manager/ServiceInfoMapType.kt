/*
 * A Gson type token that keeps HashMap<String, ServiceInfo> for deserializing keyed JSON.
 */
package com.syvolin.cloud.newCloud.manager

import com.google.gson.reflect.TypeToken
import com.syvolin.cloud.newCloud.bean.ServiceInfo

class ServiceInfoMapType : TypeToken<HashMap<String, ServiceInfo>>()
