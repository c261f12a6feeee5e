package com.dorvania.yicamera.ipc

import android.util.Log

/** 记录 SDK 初始化失败 — 输出错误到 Logcat */
fun reportSdkInitFailure(result: Int) {
    // Only logs the result code; UI state is left unchanged.
    Log.e("CameraPreviewActivity", "SDK initialization failed: $result")
}
