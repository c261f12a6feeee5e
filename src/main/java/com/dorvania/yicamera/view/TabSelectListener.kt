/*
 * Callback contract that reports the selected tab by integer id.
 */
package com.dorvania.yicamera.view

interface TabSelectListener {
    fun onTabSelected(tabId: Int)
}
