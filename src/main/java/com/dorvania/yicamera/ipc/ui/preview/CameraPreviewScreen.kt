/*
 * Renders the camera preview page as a black full-screen Box. Inside it, a column holds a
 * status-bar spacer, the control bar and the preview area, and up to two overlays are stacked
 * above that column. Every value is read from CameraPreviewViewModel state, so changes to that
 * state recompose the screen. Control-bar and overlay actions first update the view model and then
 * call the matching caller-supplied lambda. A DisposableEffect keyed on power-save mode hides or
 * shows the system status bar whenever that mode changes.
 */
package com.dorvania.yicamera.ipc.ui.preview

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.dorvania.yicamera.R
import com.dorvania.yicamera.ipc.viewmodel.CameraPreviewViewModel

/**
 * Every callback parameter defaults to a no-op, so callers pass only the ones they react to; the
 * view-model updates paired with them run either way.
 */
@Composable
fun CameraPreviewScreen(
    viewModel: CameraPreviewViewModel,
    onSettings: () -> Unit = {},
    onUnlockUI: () -> Unit = {},
    onExitPowerSave: () -> Unit = {},
    onEnterPowerSave: () -> Unit = {},
    onCurrentCameraSelected: () -> Unit = {}
) {
    // Reading .value here subscribes this composable to the state, and this snapshot is also the
    // key of the effect below.
    val isPowerSaveMode = viewModel.isPowerSaveMode.value
    val isUnlockUIVisible = viewModel.isUnlockUIVisible.value

    // 相机默认名称的字符串资源
    val cameraDefaultName = stringResource(R.string.w32)

    // The as? cast yields null when the context is not an Activity, and in that case the status
    // bar is left untouched.
    val activity = LocalContext.current as? Activity

    // 省电模式切换时更新状态栏的显示
    DisposableEffect(isPowerSaveMode) {
        if (activity != null) {
            val window = activity.window
            if (window != null) {
                // 1. 获取现代 WindowInsetsController
                val insetsController = WindowCompat.getInsetsController(window, window.decorView)

                // Because the effect is keyed on isPowerSaveMode, it runs on first composition and
                // again only when the mode flips, not on every recomposition.
                if (isPowerSaveMode) {
                    // 进入省电模式：隐藏状态栏，滑动时临时显示
                    insetsController?.hide(WindowInsetsCompat.Type.statusBars())
                    // This behavior is set only in the hide branch; the show branch leaves
                    // whatever behavior was set before.
                    insetsController?.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                } else {
                    // 退出省电模式：恢复状态栏显示
                    insetsController?.show(WindowInsetsCompat.Type.statusBars())
                }
            }
        }

        // 2. 销毁闭包，在状态量变化或销毁时调用
        onDispose {}
    }

    // --- UI 绘制层 ---
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        contentAlignment = Alignment.TopStart
    ) {
        // 顶层主布局框架
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 状态栏高度的占位，使后面的 controlBar 下移
            Spacer(modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars))

            // controlBar 渲染
            ControlBar(
                cameraName = viewModel.cameraName.value,
                online = viewModel.isOnline.value,
                isLandscape = !viewModel.isPortraitMode.value,
                onPowerSave = { viewModel.enterPowerSaveMode(); onEnterPowerSave.invoke() },
                onSettings = onSettings,
                onToggleOrientation = { viewModel.toggleOrientation() },
                onCameraSelect = { mode ->
                    if (mode == cameraDefaultName) {
                        // A selection equal to the default-name string is handed to the caller
                        // instead of renaming the camera. Any other string is written straight
                        // into cameraName, which recomposes ControlBar with the new name.
                        onCurrentCameraSelected.invoke()
                    } else {
                        viewModel.cameraName.value = mode
                    }
                }
            )

            // 播放画面区域
            PreviewParentLayout(
                isPortraitMode = viewModel.isPortraitMode.value,
                useFrontCamera = viewModel.useFrontCamera.value
            )
        }

        // --- 悬浮层 1：PowerSaveOverlay ---
        if (isPowerSaveMode) {
            // Declared after the Column in the same Box, so it is drawn above the preview and
            // receives touches there.
            PowerSaveOverlay(
                isShowLockScreenUI = isUnlockUIVisible,
                isOnline = viewModel.isOnline.value,
                onUnlockUI = { viewModel.showUnlockUI(); onUnlockUI.invoke() },
                onExitUI = { viewModel.exitPowerSaveMode(); onExitPowerSave.invoke() }
            )
        }

        // --- 悬浮层 2：教学引导层 (最高优先级覆盖) ---
        val tagIndex = viewModel.tutorialStep.value.toInt()
        // Step 0 shows the first guide image and step 1 the second. Any step of 2 or more removes
        // this layer, and each tap calls advanceTutorial.
        if (tagIndex < 2) {
            // Declared last, so it also covers the power-save overlay. The null indication gives
            // taps no ripple, and the remembered interaction source survives recompositions.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { viewModel.advanceTutorial() }
                    ),
                contentAlignment = Alignment.Center
            ) {
                // ContentScale.Fit keeps the whole image visible, and any leftover area shows the
                // black background.
                Image(
                    painter = painterResource(id = if (tagIndex == 0) R.drawable.UN else R.drawable.VN),
                    contentDescription = "新手引导",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}
