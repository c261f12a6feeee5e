/*
 * Exposes one argument-free trigger, so any fetched data must come back through another channel.
 */
package callback3;

/**
 * 请求设备数据
 */

public interface DeviceInfoRequester {
    void requestDeviceInfo();
}
