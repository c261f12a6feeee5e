package com.syvolin.yiplayer.ui

/**
 * The guide for the full cloud plan (extra isPro while a free trial runs), opened by
 * PlaybackChinaFragment; it leads to the same China purchase page as CloudGuideActivity.
 */
class CloudSeniorGuideActivity : CloudGuideActivity()
