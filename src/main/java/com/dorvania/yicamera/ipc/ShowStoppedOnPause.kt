/*
 * Reverses the listening state: stopped text and online flag false.
 */
package com.dorvania.yicamera.ipc

/** 显示已停止状态 — 页面不可见时更新 UI 状态文本和在线标志 */
fun showStoppedOnPause(activity: CameraPreviewActivity) {
    activity.viewModel.statusText.value = "已停止"
    activity.viewModel.isOnline.value = false
}
