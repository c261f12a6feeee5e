/*
 * Draws an opaque cover over the preview where a tap anywhere goes to one callback and the slide
 * widget goes to the other. The caller holds the flag that decides whether the widget appears.
 */
package com.dorvania.yicamera.ipc.ui.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * 省电模式遮罩。
 * - 全屏纯黑覆盖预览区
 * - 点击后调用 [onUnlockUI]（无点击反馈效果）
 * - 解锁区域由 [SlideToUnlockWidget] 提供，仅在 [isShowLockScreenUI] 为 true 时显示
 * - Sliding it to the end calls [onExitUI].
 */
@Composable
fun PowerSaveOverlay(
    isShowLockScreenUI: Boolean,
    isOnline: Boolean,
    onUnlockUI: () -> Unit,
    onExitUI: () -> Unit,
) {
    // Remembered so one interaction source survives recomposition; with a null indication, taps
    // show no press effect.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onUnlockUI,
            )
    ) {
        if (isShowLockScreenUI) {
            SlideToUnlockWidget(onUnlocked = onExitUI)
        }
    }
}
