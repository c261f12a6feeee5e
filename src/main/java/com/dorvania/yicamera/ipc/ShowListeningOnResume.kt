/*
 * Applies the same listening text and online flag used at creation.
 */
package com.dorvania.yicamera.ipc

/** 显示监听中状态 — 页面获焦后更新 UI 状态文本和在线标志 */
fun showListeningOnResume(activity: CameraPreviewActivity) {
    activity.viewModel.statusText.value = "推流/监听中"
    activity.viewModel.isOnline.value = true
}
