package devicemanager

import app.rx.CameraService
import app.rx.DeviceInfo2
import cloud.ellalix.CloudSdk

/**
 * The cloud screens' view of the host's devices. CloudComponent injects the host's CameraService
 * (injectCloudDeviceViewModel) when the shared instance is first used; updateDevices keeps the
 * devices that a cloud service screen last showed.
 */
class DeviceManager {
    lateinit var deviceDataSource: CameraService

    var shownDevices: List<DeviceInfo2> = ArrayList()
        private set

    val allDevices: List<DeviceInfo2>
        get() = deviceDataSource.getAllDevices()

    val boundDevices: List<DeviceInfo2>
        get() = deviceDataSource.getBoundDevices()

    val deviceList: List<DeviceInfo2>
        get() = deviceDataSource.getDeviceList()

    fun findDevice(uid: String): DeviceInfo2? = deviceDataSource.findDevice(uid)

    fun updateDevices(devices: List<DeviceInfo2>) {
        shownDevices = devices
    }

    companion object {
        @JvmStatic
        val shared: DeviceManager by lazy {
            DeviceManager().also { CloudSdk.cloudComponent.injectCloudDeviceViewModel(it) }
        }

        @JvmStatic
        fun getInstance(): DeviceManager = shared
    }
}
