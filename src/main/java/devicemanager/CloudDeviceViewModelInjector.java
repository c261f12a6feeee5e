package devicemanager;

import app.rx.CameraService;

/**
 * Sets DeviceManager's device data source; DaggerCloudComponent calls it from
 * injectCloudDeviceViewModel.
 */
public final class CloudDeviceViewModelInjector {
  public static void injectDeviceDataSource(DeviceManager instance, CameraService deviceDataSource) {
    instance.deviceDataSource = deviceDataSource;
  }
}
