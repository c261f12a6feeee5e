/*
 * Holds Bluetooth UUID constants; the first two use the standard Bluetooth base UUID form and are
 * not final, while the other four are final and two of them hold the same value.
 */
package app.ble;

import java.util.UUID;

public class BleUuids {

    public static UUID HEART_RATE_UUID = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");
    public static UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final UUID MAIN_SERVICE_UUID = UUID.fromString("f000efe0-0451-4000-0000-00000000b000");
    public static final UUID NOTIFY_CHAR_UUID = UUID.fromString("f000efe1-0451-4000-0000-00000000b000");
    public static final UUID SERVICE_UUID_2 = UUID.fromString("f000efe0-0451-4000-0000-00000000b000");
    public static final UUID CONTROL_CHAR_UUID = UUID.fromString("f000efe3-0451-4000-0000-00000000b000");

}
