/*
 * Gson type token so JSON arrays parse into ArrayList<BannerDetailInfo.BannerDetailBean>.
 */
package com.dorvania.yicamera.util

import com.google.gson.reflect.TypeToken
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo

class BannerDetailListToken2 : TypeToken<ArrayList<BannerDetailInfo.BannerDetailBean>>()
