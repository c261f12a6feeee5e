/*
 * Holds Compose state for a camera preview screen. It covers orientation, the power-save and
 * unlock-overlay flags, online and status text, FHD state, camera choice and a tutorial step, and
 * small methods change these flags together so they stay consistent.
 */
package com.dorvania.yicamera.ipc.viewmodel

import android.app.Application

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel

class CameraPreviewViewModel(application: Application) : AndroidViewModel(application) {
    val isPortraitMode: MutableState<Boolean> = mutableStateOf(true)
    val isPowerSaveMode: MutableState<Boolean> = mutableStateOf(false)
    val isUnlockUIVisible: MutableState<Boolean> = mutableStateOf(false)
    val isOnline: MutableState<Boolean> = mutableStateOf(false)
    val statusText: MutableState<String> = mutableStateOf("初始化中...")
    val cameraName: MutableState<String> = mutableStateOf("")
    val isFhdEnabled: MutableState<Boolean> = mutableStateOf(false)
    val fhdStatusText: MutableState<String> = mutableStateOf("FHD 已停止")
    val useFrontCamera: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Starts at 2, the last step, so advanceTutorial does nothing until startTutorial resets it to
     * 0; from there it counts 0, 1, 2 and stops.
     */
    val tutorialStep: MutableState<Int> = mutableStateOf(2)

    fun startTutorial() {
        tutorialStep.value = 0
    }

    fun advanceTutorial() {
        if (tutorialStep.value < 2) {
            tutorialStep.value++
        }
    }

    fun toggleOrientation() {
        isPortraitMode.value = !isPortraitMode.value
    }

    /**
     * Entering and leaving power-save both hide the unlock UI, so the overlay never outlasts a
     * mode change.
     */
    fun enterPowerSaveMode() {
        isPowerSaveMode.value = true
        isUnlockUIVisible.value = false
    }

    fun exitPowerSaveModeIfActive() {
        if (isPowerSaveMode.value) {
            exitPowerSaveMode()
        }
    }

    fun exitPowerSaveMode() {
        isPowerSaveMode.value = false
        isUnlockUIVisible.value = false
    }

    /**
     * Ignored unless power-save is on.
     */
    fun showUnlockUI() {
        if (isPowerSaveMode.value) {
            isUnlockUIVisible.value = true
        }
    }
}
