/*
 * Gson TypeToken that keeps the generic ArrayList of BannerDetailBean type for JSON parsing.
 */
package com.dorvania.yicamera.fragment

import com.google.gson.reflect.TypeToken
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo
import java.util.ArrayList

class BannerListType : TypeToken<ArrayList<BannerDetailInfo.BannerDetailBean?>?>()
