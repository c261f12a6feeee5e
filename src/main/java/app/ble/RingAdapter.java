package app.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.dorvania.yicamera.flutter.ring.mrd.BleState;

/**
 * Bluetooth LE link to the ring: scans, connects one device over GATT, turns on notifications of
 * NOTIFY_CHAR_UUID and writes commands to CONTROL_CHAR_UUID of MAIN_SERVICE_UUID. State changes and
 * incoming bytes go to the one BleCallback set last (null drops them).
 */
@SuppressLint("MissingPermission")
public class RingAdapter {
    private final Context context;
    private final BluetoothAdapter bluetoothAdapter;
    private BluetoothGatt gatt;
    private BluetoothDevice bleDevice;
    private volatile BleCallback callback;

    public RingAdapter(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        BluetoothManager manager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        this.bluetoothAdapter = manager != null ? manager.getAdapter() : null;
    }

    public void setCallback(BleCallback callback) {
        this.callback = callback;
    }

    /** The device connected last, or null. */
    public BluetoothDevice getBleDevice() {
        return bleDevice;
    }

    public void startScan(BluetoothAdapter.LeScanCallback scanCallback) {
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.startLeScan(scanCallback);
        }
    }

    public void stopScan(BluetoothAdapter.LeScanCallback scanCallback) {
        if (bluetoothAdapter != null) {
            bluetoothAdapter.stopLeScan(scanCallback);
        }
    }

    /** The device with this MAC address, or null when Bluetooth is off or the address is invalid. */
    public BluetoothDevice findDevice(String address) {
        if (bluetoothAdapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return null;
        }
        return bluetoothAdapter.getRemoteDevice(address);
    }

    public void connectDevice(BluetoothDevice device) {
        if (device == null) {
            return;
        }
        disconnect();
        bleDevice = device;
        notifyState(device, BleState.CONNECTING);
        gatt = device.connectGatt(context, false, gattCallback);
    }

    public void disconnect() {
        BluetoothGatt current = gatt;
        gatt = null;
        if (current != null) {
            current.disconnect();
            current.close();
            notifyState(current.getDevice(), BleState.DISCONNECTED);
        }
    }

    /** Writes one command; false when no device is connected or its service is not known yet. */
    public boolean sendData(byte[] data) {
        BluetoothGatt current = gatt;
        if (current == null || data == null) {
            return false;
        }
        BluetoothGattService service = current.getService(BleUuids.MAIN_SERVICE_UUID);
        if (service == null) {
            return false;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(BleUuids.CONTROL_CHAR_UUID);
        if (characteristic == null) {
            return false;
        }
        characteristic.setValue(data);
        return current.writeCharacteristic(characteristic);
    }

    private void notifyState(BluetoothDevice device, BleState state) {
        BleCallback cb = callback;
        if (cb != null) {
            cb.onStateChanged(device, state);
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                notifyState(g.getDevice(), BleState.CONNECTED);
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                if (g == gatt) {
                    gatt = null;
                }
                g.close();
                notifyState(g.getDevice(), BleState.DISCONNECTED);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                return;
            }
            BluetoothGattService service = g.getService(BleUuids.MAIN_SERVICE_UUID);
            BluetoothGattCharacteristic notify = service != null ? service.getCharacteristic(BleUuids.NOTIFY_CHAR_UUID) : null;
            if (notify != null) {
                g.setCharacteristicNotification(notify, true);
                BluetoothGattDescriptor descriptor = notify.getDescriptor(BleUuids.CLIENT_CONFIG_UUID);
                if (descriptor != null) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    g.writeDescriptor(descriptor);
                }
            }
            notifyState(g.getDevice(), BleState.SERVICES_DISCOVERED);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            BleCallback cb = callback;
            if (cb != null) {
                cb.onDataReceived(g.getDevice(), characteristic.getValue());
            }
        }
    };
}
