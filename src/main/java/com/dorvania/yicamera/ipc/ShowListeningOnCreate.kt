/*
 * Sets the creation-time status to the listening text, with online true.
 */
package com.dorvania.yicamera.ipc

/** 显示监听中状态 — 更新 UI 状态文本和在线标志 */
fun showListeningOnCreate(activity: CameraPreviewActivity) {
    activity.viewModel.statusText.value = "推流/监听中"
    activity.viewModel.isOnline.value = true
}
