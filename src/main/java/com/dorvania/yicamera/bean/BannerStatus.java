/*
 * Pairs a status code with an optional banner, so callers can tell whether a banner is present.
 */
package com.dorvania.yicamera.bean;

import com.syvolin.cloud.newCloud.bean.BannerDetailInfo;

public class BannerStatus {
	public static final int STATUS_NONE = 0;
	public static final int STATUS_BANNER = 1;

	public int status;
	public BannerDetailInfo.BannerDetailBean banner;

	public BannerStatus(int status, BannerDetailInfo.BannerDetailBean banner) {
		this.status = status;
		this.banner = banner;
	}

	/**
	 * Returns STATUS_NONE with a null banner, so check status before reading banner.
	 */
	public static BannerStatus createEmpty() {
		return new BannerStatus(STATUS_NONE, null);
	}

	public static BannerStatus createWithBanner(BannerDetailInfo.BannerDetailBean banner) {
		return new BannerStatus(STATUS_BANNER, banner);
	}
}
