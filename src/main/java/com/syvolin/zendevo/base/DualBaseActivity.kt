package com.syvolin.zendevo.base

import com.syvolin.base.ui.SimpleBarRootActivity

/**
 * The base of the camera-call and screen settings pages: a page under the title bar, with the
 * loading, dialog helper and handler of BaseActivity.
 */
open class DualBaseActivity : SimpleBarRootActivity()
