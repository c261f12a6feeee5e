/*
 * Gson type token that parseBannerInfo uses to read the screen array into banner beans.
 */
package com.syvolin.cloud.newCloud.manager;

import com.google.gson.reflect.TypeToken;
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo;

import java.util.ArrayList;

public class ScreenBannerListType extends TypeToken<ArrayList<BannerDetailInfo.BannerDetailBean>> {
}
