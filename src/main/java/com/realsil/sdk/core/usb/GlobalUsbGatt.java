/*
 * Keeps one process-wide registry of USB devices, keyed by UsbDevice name, that holds each
 * device's UsbGatt, its connection state and its list of listener callbacks. init must run before
 * getInstance returns anything other than null. connect creates or reuses a UsbGatt and hands it
 * an inner dispatcher, which records connection state and passes every event on to the listeners
 * registered under that device name. readCharacteristic and writeCharacteristic make the
 * asynchronous UsbGatt calls blocking: they wait on a shared lock until the dispatcher's read or
 * write callback sets operationDone, or until TIMEOUT_MS passes. closeGatt and disconnectAndClose
 * drop a device's entries.
 */
package com.realsil.sdk.core.usb;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import util.HexUtils;

public class GlobalUsbGatt {
    public final static String TAG = "GlobalUsbGatt";

    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;

    /**
     * Set only by init and null before that, so getInstance callers must tolerate null until then.
     */
    public static GlobalUsbGatt instance;
    public Context context;
    public UsbManager usbManager;

    /**
     * The lock and operationDone are shared by all devices, so a read or write completing on any
     * device wakes whichever caller is waiting.
     */
    public final Object lock = new Object();
    /**
     * Longest time in milliseconds that a blocking read or write waits for its completion callback
     * before returning anyway.
     */
    public static final int TIMEOUT_MS = 3000;
    public volatile boolean operationDone;

    public boolean debugEnabled = true;

    // data for each device, all keyed by the device name
    public Map<String, UsbGatt> gatts;//address, gatt
    /**
     * Values are the STATE_ constants above. A missing entry counts as disconnected in
     * isConnected.
     */
    public Map<String, Integer> connectionStates; //address, connectionStates
    public Map<String, List<UsbGattCallback>> callbacks; //address, callback
    /**
     * Device names in the order they were first connected. disconnectAll walks this list.
     */
    public List<String> addresses;

    /**
     * The concurrent collections let disconnectAll iterate addresses while closeGatt removes from
     * it, and let the dispatcher iterate a listener list while listeners are added or removed. If
     * initialize fails here, usbManager stays null and connect, requestRead and requestWrite
     * refuse to work.
     */
    public GlobalUsbGatt(Context context) {
        this.context = context;
        gatts = new ConcurrentHashMap<>();
        connectionStates = new ConcurrentHashMap<>();
        callbacks = new ConcurrentHashMap<>();
        addresses = new CopyOnWriteArrayList<>();
        initialize();
    }

    public static GlobalUsbGatt getInstance() {
        return instance;
    }

    /**
     * Stores the application context, so the singleton does not keep the caller's own context.
     * Later calls are ignored, even when they pass a different context.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            synchronized (GlobalUsbGatt.class) {
                if (instance == null) {
                    instance = new GlobalUsbGatt(context.getApplicationContext());
                }
            }
        }
    }

    /**
     * The order matters: disconnect needs the gatt entry to still be present, and closing first
     * would remove it, so disconnect would return false without notifying anyone.
     */
    public void disconnectAndClose(String address) {
        disconnect(address);
        closeGatt(address);
    }

    public List<UsbGattCallback> getCallback(String addr) {
        if (callbacks != null) {
            return callbacks.get(addr);
        } else {
            return null;
        }
    }

    /**
     * Because addresses is copy-on-write, the loop runs over a snapshot and is not disturbed when
     * closeGatt removes each name.
     */
    public void disconnectAll() {
        if (addresses != null && addresses.size() > 0) {
            for (String addr : addresses) {
                disconnectAndClose(addr);
            }
        }
    }

    /**
     * After using a given device, the app must call this method to ensure resources are
     * released properly.
     */
    public synchronized void closeGatt(String addr) {
        // A null name is rejected here because ConcurrentHashMap lookups throw on a null key.
        if (addr == null) {
            Log.w(TAG, "Invalid address");
            return;
        }
        Log.d(TAG, "closeGatt, addr:=" + addr);
        // Closes the UsbGatt, then forgets its listeners and its name. The connectionStates entry
        // is left as it is, so isConnected still reports the last recorded state.
        if (gatts != null && gatts.get(addr) != null) {
            gatts.get(addr).close();
            gatts.remove(addr);
        }
        if (callbacks != null) {
            callbacks.remove(addr);
        }
        if (addresses != null && addresses.contains(addr)) {
            addresses.remove(addr);
        }
    }

    /**
     * Takes one of three paths. A name already connected only gains the callback and is told
     * STATE_CONNECTED at once. A known name with a gatt that is not connected tries reconnect. Any
     * other case builds a new UsbGatt. A true result only means the attempt started, and the final
     * outcome arrives through the dispatcher.
     */
    public boolean connect(UsbDevice usbDevice, Context context, UsbGattCallback callback) {
        if (usbManager == null) {
            Log.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }
        if (usbDevice == null) {
            Log.w(TAG, "Device not found.  Unable to connect.");
            return false;
        }
        // previously connected device.  Try to reconnect.
        if (addresses.contains(usbDevice.getDeviceName())) {

            // The gatt may be null when the name is listed but its entry is gone. In that case
            // both branches below are skipped and a fresh connection is made.
            UsbGatt gatt = gatts.get(usbDevice.getDeviceName());
            if (isConnected(usbDevice.getDeviceName())) {
                Log.d(TAG, "already connected, addr=" + usbDevice.getDeviceName());
                registerCallback(usbDevice.getDeviceName(), callback);
                if (callback != null) {
                    // Only the new callback hears this synthetic event. Listeners that were
                    // already registered get nothing, because the state did not change.
                    callback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
                }
                return true;
            } else if (gatt != null) {
                //re-register callback
                registerCallback(usbDevice.getDeviceName(), callback);

                Log.d(TAG, "re-connect previous device: " + usbDevice.getDeviceName());
                if (gatt.reconnect()) {
                    connectionStates.put(usbDevice.getDeviceName(), STATE_CONNECTING);
                    if (callback != null) {
                        callback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTING);
                    }
                    return true;
                } else {
                    Log.w(TAG, "reconnect failed.");
                    // A failed reconnect drops the device's gatt, listeners and name, so the next
                    // connect call starts from scratch.
                    closeGatt(usbDevice.getDeviceName());
                    return false;
                }
            }
        }
        //re-register callback
        registerCallback(usbDevice.getDeviceName(), callback);

        Log.d(TAG, "create connection to " + usbDevice.getDeviceName());
        connectionStates.put(usbDevice.getDeviceName(), STATE_CONNECTING);
        UsbGatt gatt = new UsbGatt(usbDevice);
        gatt.connect(context, new CallbackDispatcher());
        gatts.put(usbDevice.getDeviceName(), gatt);
        addresses.add(usbDevice.getDeviceName());
        return true;
    }

    /**
     * Returns false only when no gatt is stored under the name. A live connection is asked to
     * disconnect, and listeners learn the outcome later through the dispatcher. Otherwise the
     * listeners are told STATE_DISCONNECTED directly, because no event would come.
     */
    public boolean disconnect(String addr) {
        UsbGatt gatt = gatts.get(addr);
        List<UsbGattCallback> callbacks = this.callbacks.get(addr);
        if (gatt != null) {
            // The connection is alive
            if (isConnected(addr)) {
                Log.d(TAG, "disconnect : " + addr);
                gatt.disconnect();
                try {
                    // Gives the disconnect 500 ms before returning. In disconnectAndClose, this
                    // delay comes before close. An interrupt is printed and swallowed, and it ends
                    // the delay early.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                if (callbacks != null && callbacks.size() > 0) {
                    for (UsbGattCallback callback : callbacks) {
                        callback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
                    }
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the live list, not a copy, so changes by closeGatt and connect show through.
     */
    public List<String> getAddresses() {
        return addresses;
    }

    public UsbGatt getGatt(String addr) {
        return gatts.get(addr);
    }

    /**
     * Relies on a gatt entry existing for every name marked connected. The dispatcher keeps this
     * true by storing the gatt whenever it records CONNECTED.
     */
    public ArrayList<UsbDevice> getConnectedDevices() {
        ArrayList<UsbDevice> usbDevices = new ArrayList<>();
        for (String addr : addresses) {
            if (isConnected(addr)) {
                UsbGatt connectedGatt = getUsbGatt(addr);
                usbDevices.add(connectedGatt.getUsbDevice());
            }
        }
        return usbDevices;
    }


    public String getDeviceName(String addr) {
        UsbGatt gatt = gatts.get(addr);
        if (gatt == null) {
            Log.w(TAG, "no bluetoothGatt exist, addr=" + addr);
            return null;
        }
        return gatt.getUsbDevice().getDeviceName();
    }

    public UsbGatt getUsbGatt(String addr) {
        return gatts.get(addr);
    }

    /**
     * A null callback is ignored, and a callback already in the list (by equals) is not added
     * twice. Example: registering the same listener three times leaves a size of 1.
     */
    public void registerCallback(String addr, UsbGattCallback callback) {
        if (callback == null) {
            return;
        }
        List<UsbGattCallback> callbackList = getCallback(addr);
        if (callbackList == null) {
            callbackList = new CopyOnWriteArrayList<>();
            callbackList.add(callback);
            callbacks.put(addr, callbackList);
        } else {
            if (!callbackList.contains(callback)) {
                callbackList.add(callback);
                callbacks.put(addr, callbackList);
            }
        }
        Log.d(TAG, "addr: " + addr + ", size = " + callbackList.size());
    }

    /**
     * connect creates one instance of this class per new UsbGatt. Each handler looks up the device
     * name and runs through the listeners registered under it at that moment.
     */
    public class CallbackDispatcher extends UsbGattCallback {
        @Override
        public void onConnectionStateChange(UsbGatt gatt, int status, int newState) {
            UsbDevice usbDevice = gatt.getUsbDevice();
            if (usbDevice == null) {
                return;
            }
            String deviceKey = usbDevice.getDeviceName();
            if (debugEnabled) {
                Log.d(TAG, String.format(Locale.US, "%s, status: %d , newState: %d",
                        deviceKey, status, newState));
            }
            // Any status other than GATT_SUCCESS records DISCONNECTED whatever newState says.
            // Listeners still receive the raw status and newState unchanged.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    Log.d(TAG, "Connected to GATT server.");
                    connectionStates.put(deviceKey, STATE_CONNECTED);
                    gatts.put(deviceKey, gatt);
                } else {
                    Log.d(TAG, "Disconnected from GATT server.");
                    connectionStates.put(deviceKey, STATE_DISCONNECTED);
                }
            } else {
                connectionStates.put(deviceKey, STATE_DISCONNECTED);
            }
            // do forwarding, send to every registered callback
            List<UsbGattCallback> calls = callbacks.get(deviceKey);
            if (calls != null && calls.size() > 0) {
                for (UsbGattCallback call : calls) {
                    call.onConnectionStateChange(gatt, status, newState);
                }
            }
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onMtuChanged(UsbGatt gatt, int mtu, int status) {
            UsbDevice usbDevice = gatt.getUsbDevice();
            String addr = usbDevice.getDeviceName();
            if (debugEnabled) {
                Log.d(TAG, String.format(Locale.US, "%d << mtu= %d, addr=%s", status, mtu, addr));
            }
            // do forwarding, send to every registered callback
            List<UsbGattCallback> calls = callbacks.get(addr);
            if (calls != null && calls.size() > 0) {
                for (UsbGattCallback call : calls) {
                    call.onMtuChanged(gatt, mtu, status);
                }
            }
        }

        @Override
        public void onServicesDiscovered(UsbGatt gatt, int status) {
            UsbDevice usbDevice = gatt.getUsbDevice();
            String addr = usbDevice.getDeviceName();
            if (debugEnabled) {
                Log.d(TAG, String.format(Locale.US, "%d << addr=%s", status, addr));
            }
            // do forwarding, send to every registered callback
            List<UsbGattCallback> calls = callbacks.get(addr);
            if (calls != null && calls.size() > 0) {
                for (UsbGattCallback call : calls) {
                    call.onServicesDiscovered(gatt, status);
                }
            }
        }

        @Override
        public void onCharacteristicRead(UsbGatt gatt, UsbGattCharacteristic characteristic, int status) {
            // A null value skips only the log line. The waiter is still released and listeners
            // still run.
            byte[] data = characteristic.getValue();
            if (debugEnabled) {
                if (data != null) {
                    Log.d(TAG, String.format(Locale.US, "%04X << %s\n:\t(%d)%s",
                            status,
                            characteristic.getUuid(), data.length, HexUtils.toHexString(data)));
                }
            }
            // The waiter is released before the listeners run, so a blocked readCharacteristic can
            // return while the listeners are still processing the result.
            synchronized (lock) {
                operationDone = true;
                lock.notifyAll();
            }
            UsbDevice usbDevice = gatt.getUsbDevice();
            String addr = usbDevice.getDeviceName();
            // do forwarding, send to every registered callback
            List<UsbGattCallback> calls = callbacks.get(addr);
            if (calls != null && calls.size() > 0) {
                for (UsbGattCallback call : calls) {
                    call.onCharacteristicRead(gatt, characteristic, status);
                }
            }
        }

        @Override
        public void onCharacteristicWrite(UsbGatt gatt, UsbGattCharacteristic characteristic, int status) {
            UsbDevice usbDevice = gatt.getUsbDevice();
            String addr = usbDevice.getDeviceName();
            byte[] data = characteristic.getValue();
            if (debugEnabled) {
                if (data != null) {
                    Log.d(TAG, String.format(Locale.US, "%04X << %s\n" +
                                    "(%d)%s",
                            status,
                            characteristic.getUuid(), data.length, HexUtils.toHexString(data)));
                }
            }
            // As with reads, this releases a writeCharacteristic caller that is waiting on the
            // shared lock, before any listener sees the write result.
            synchronized (lock) {
                operationDone = true;
                lock.notifyAll();
            }
            // do forwarding, send to every registered callback
            List<UsbGattCallback> calls = callbacks.get(addr);
            if (calls != null && calls.size() > 0) {
                for (UsbGattCallback call : calls) {
                    call.onCharacteristicWrite(gatt, characteristic, status);
                }
            }
        }

        @Override
        public void onCharacteristicChanged(UsbGatt gatt,
                                            UsbGattCharacteristic characteristic) {
            // Notifications never touch operationDone, so they do not end a pending blocking read
            // or write.
            UsbDevice usbDevice = gatt.getUsbDevice();
            String addr = usbDevice.getDeviceName();
            byte[] data = characteristic.getValue();
            if (debugEnabled) {
                if (data != null) {
                    Log.d(TAG, String.format(Locale.US, "<< %d\n" +
                                    "(%d)%s",
                            characteristic.mInstance,
                            data.length,
                            HexUtils.toHexString(data)));
                } else {
                    Log.d(TAG, String.format(Locale.US, "<< %s", characteristic.getUuid()));
                }
            }
            // do forwarding, send to every registered callback
            List<UsbGattCallback> calls = callbacks.get(addr);
            if (calls != null && calls.size() > 0) {
                for (UsbGattCallback call : calls) {
                    call.onCharacteristicChanged(gatt, characteristic);
                }
            }
        }

    }

    /**
     * Runs from the constructor. Once the manager exists, it returns true without looking it up
     * again.
     */
    public final boolean initialize() {
        if (usbManager == null) {
            usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            if (usbManager == null) {
                Log.w(TAG, "USB_SERVICE not supported.");
                return false;
            }
        }
        Log.d(TAG, "initialize success");
        return true;
    }

    public boolean ensureInitialized() {
        // Short-circuits, so the system service is only queried while the manager is still
        // missing.
        return (usbManager != null) || initialize();
    }

    public boolean isCallbackRegistered(String addr, UsbGattCallback callback) {
        List<UsbGattCallback> callbackList = getCallback(addr);
        return callbackList != null && callbackList.contains(callback);
    }

    /**
     * Removes the whole listener list for the name. A later registerCallback starts a new list.
     */
    public void unRegisterAllCallback(String addr) {
        if (callbacks.get(addr) == null) {
            Log.w(TAG, "mCallbacks.get(addr) == null");
            return;
        }
        Log.d(TAG, "addr: " + addr);
        callbacks.remove(addr);
    }

    /**
     * The list is copy-on-write, so a removal during a dispatcher loop does not affect that loop,
     * which keeps its snapshot and still calls the removed listener once.
     */
    public void unRegisterCallback(String addr, UsbGattCallback callback) {
        List<UsbGattCallback> callbackList = getCallback(addr);

        if (callbackList == null) {
            Log.v(TAG, "callback not registered, addr= " + addr);
            return;
        }
        if (callbackList.contains(callback)) {
            Log.d(TAG, "unregister a callback, addr= " + addr);
            callbackList.remove(callback);
            callbacks.put(addr, callbackList);
        }
    }

    /**
     * Only STATE_CONNECTED counts. A device in STATE_CONNECTING reports false.
     */
    public boolean isConnected(String addr) {
        Integer state = connectionStates.get(addr);
        if (state == null) {
            return false;
        }
        return state.equals(STATE_CONNECTED);
    }

    /**
     * The boolean comes straight from UsbGatt.readCharacteristic and shows only whether the
     * request was started, not whether data arrived.
     */
    public boolean requestRead(String addr, UsbGattCharacteristic characteristic) {
        if (usbManager == null || gatts.get(addr) == null) {
            Log.w(TAG, "BluetoothAdapter not initialized or gatt is null");
            return false;
        }
        Log.d(TAG, "raddr: " + addr);
        return gatts.get(addr).readCharacteristic(characteristic);
    }

    /**
     * The flag is cleared before the request is sent, so a callback that arrives before the wait
     * begins leaves it true and the wait is skipped. Clearing it afterwards would lose a fast
     * completion and cost the full 3000 ms. The method returns true on completion and on timeout
     * alike, so callers read the result from the characteristic or a listener.
     */
    public boolean readCharacteristic(String addr, final UsbGattCharacteristic characteristic) {
        operationDone = false;
        boolean result;
        result = requestRead(addr, characteristic);
        if (!result) {
            return false;
        }
        // wait for complete
        synchronized (lock) {
            try {
                // This is a single check, not a loop. The first notifyAll from any device's read
                // or write completion, or a spurious wakeup, ends the wait.
                if (!operationDone) {
                    Log.d(TAG, "wait for " + TIMEOUT_MS + "ms");
                    lock.wait(TIMEOUT_MS);
                    Log.d(TAG, "wait time reached");
                }
            } catch (InterruptedException e) {
                Log.e(TAG, e.toString());
            }
        }
        return true;
    }

    /**
     * As with requestRead, true only means UsbGatt accepted the write request.
     */
    public boolean requestWrite(String addr, UsbGattCharacteristic characteristic) {
        if (usbManager == null || gatts.get(addr) == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return false;
        }
        Log.d(TAG, "addr: " + addr);
        return gatts.get(addr).writeCharacteristic(characteristic);
    }

    /**
     * Being synchronized allows one blocking write per instance at a time. lock.wait releases only
     * the lock object, not this monitor, so closeGatt and other writers block for up to TIMEOUT_MS
     * while a write waits.
     */
    public synchronized boolean writeCharacteristic(String addr, final UsbGattCharacteristic characteristic) {
        operationDone = false;
        boolean result;

        result = requestWrite(addr, characteristic);
        if (!result) {
            return false;
        }
        // wait for complete
        synchronized (lock) {
            try {
                if (!operationDone) {
                    Log.d(TAG, "wait for " + TIMEOUT_MS + "ms");
                    lock.wait(TIMEOUT_MS);
                    Log.d(TAG, "wait time reached");
                }
            } catch (InterruptedException e) {
                Log.e(TAG, e.toString());
            }
        }
        return true;
    }
}
