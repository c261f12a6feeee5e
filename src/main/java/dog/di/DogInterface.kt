/*
 * Operations the dog feature calls on its host for devices, an enabled flag and camera connection.
 */
package dog.di

import com.syvolin.camera.sdk.AntsCamera
import com.syvolin.yiplayer.Callback2

interface DogInterface {
    fun removeDevice(uid: String)

    fun setEnabled(enable: Boolean)

    fun connectCamera(mAntsCamera: AntsCamera, uid: String, callback: Callback2<String>?)
}
