/*
 * Gson type token for reading a JSON array into banner detail beans.
 */
package com.dorvania.yicamera.util

import com.google.gson.reflect.TypeToken
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo

class BannerDetailListType : TypeToken<ArrayList<BannerDetailInfo.BannerDetailBean>>()
