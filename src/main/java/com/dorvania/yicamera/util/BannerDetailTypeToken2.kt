/*
 * Gives Gson the full generic type of a BannerDetailBean list.
 */
package com.dorvania.yicamera.util

import com.google.gson.reflect.TypeToken
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo

class BannerDetailTypeToken2: TypeToken<ArrayList<BannerDetailInfo.BannerDetailBean>>()
