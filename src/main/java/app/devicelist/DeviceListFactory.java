/*
 * Chooses the device list fragment and adapter: on a simulated platform both come from a
 * DeviceListProvider looked up through AppRouter under the name yi_smart, otherwise the plain
 * DeviceListFragment and DeviceListAdapter are built.
 */
package app.devicelist;

import app.config4.DeviceListProvider;
import app.router.AppRouter;

import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.adapter.DeviceListAdapter;
import com.dorvania.yicamera.fragment.DeviceListFragment;
import com.dorvania.yicamera.util.PlatformUtils;

public class DeviceListFactory {
    /**
     * Resolved once, during class initialization, even if only the non-simulated path is ever
     * taken.
     */
    public static final DeviceListProvider provider = AppRouter.getService(DeviceListProvider.class).withName("yi_smart").get();

    public static DeviceListFragment createFragment() {
        if (PlatformUtils.isSimulated()) {
            return provider.createDeviceListFragment();
        }
        return new DeviceListFragment();
    }

    public static DeviceListAdapter createAdapter(MainActivity activity) {
        if (PlatformUtils.isSimulated()) {
            return provider.createDeviceListAdapter(activity);
        }
        return new DeviceListAdapter(activity);
    }
}
