package com.dorvania.yicamera.util

import com.google.gson.reflect.TypeToken
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo
import java.util.ArrayList

// Gson type token for parsing a list of banner detail entries.
class BannerDetailListType2 : TypeToken<ArrayList<BannerDetailInfo.BannerDetailBean>>()
