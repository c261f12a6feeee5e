/*
 * TypeToken subclass that keeps the full generic list type so Gson can deserialize a list of
 * nullable banner detail beans.
 */
package com.dorvania.yicamera.util

import com.google.gson.reflect.TypeToken
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo

class BannerDetailListTypeToken : TypeToken<ArrayList<BannerDetailInfo.BannerDetailBean?>?>() {
}
