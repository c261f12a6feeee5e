/*
 * Gives Gson the full generic type, so JSON can be parsed into an ArrayList of BannerDetailBean.
 */
package com.dorvania.yicamera.util

import com.google.gson.reflect.TypeToken
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo
import java.util.ArrayList

class BannerDetailListToken : TypeToken<ArrayList<BannerDetailInfo.BannerDetailBean>>()
