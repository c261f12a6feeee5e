/*
 * Captures the generic list-of-banner-detail-bean type so Gson can deserialize JSON arrays into
 * it.
 */
package com.dorvania.yicamera.util

import com.google.gson.reflect.TypeToken
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo

class BannerDetailTypeToken: TypeToken<ArrayList<BannerDetailInfo.BannerDetailBean>>() {
}
