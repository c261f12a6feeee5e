package app.config4

import com.dorvania.yicamera.activity.MainActivity
import com.dorvania.yicamera.adapter.DeviceListAdapter
import com.dorvania.yicamera.fragment.DeviceListFragment

/**
 * Service ("yi_smart") that supplies the device list screen and its adapter on simulated platforms.
 */
interface DeviceListProvider {
    fun createDeviceListFragment(): DeviceListFragment
    fun createDeviceListAdapter(activity: MainActivity): DeviceListAdapter
}
