/*
 * Holds four boolean LiveData flags for camera and speak permission, back camera and mic, which
 * observers can watch and set.
 */
package com.syvolin.zendevo.player

import androidx.lifecycle.MutableLiveData
import com.dorvania.yicamera.base.AutoDisposeViewModel

class CameraCallViewModel : AutoDisposeViewModel() {
    val cameraPermissionFlag = MutableLiveData<Boolean>()
    val speakPermissionFlag = MutableLiveData<Boolean>()
    val backCameraFlag = MutableLiveData<Boolean>()
    val micFlag = MutableLiveData<Boolean>()
}
