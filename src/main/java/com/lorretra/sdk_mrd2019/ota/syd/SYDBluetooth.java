/*
 * Drives one BLE GATT connection and a serial write queue to the device. connectGatt opens the
 * link. onConnectionStateChange may request a larger MTU, then services are discovered and
 * notifications are enabled on the RX characteristic, and STATE_PREPARED reaches config.listener
 * 500 ms later. sendData appends to DataList, whose head is the packet being written;
 * onCharacteristicWrite pops the head on success and writes the next one. Handler messages 1002
 * and 1003 retry failed writes, and 1007 drops a stalled head. Delayed steps run on the main
 * looper, and disconnect clears every pending message.
 */
package com.lorretra.sdk_mrd2019.ota.syd;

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
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.lorretra.sdk_mrd2019.ota.ManConstants;

import java.util.concurrent.CopyOnWriteArrayList;

public class SYDBluetooth extends BluetoothGattCallback {

    private SYDConfig config;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothGatt mBluetoothGatt;
    private BluetoothManager mBluetoothManager;
    private Handler handler;

    /**
     * mtu holds the negotiated value, mtuMaxSize is what requestMtu asks for, and mtuMin is both
     * the fallback and the divisor for config.interval.
     */
    public int mtu = 20;
    public int mtuMaxSize = 128;
    public int mtuMin = 20;

    /**
     * Outgoing packet queue in order; index 0 is the packet being written or retried. It is
     * changed both from GATT callbacks and from handler messages on the main looper.
     */
    private CopyOnWriteArrayList<byte[]> DataList = new CopyOnWriteArrayList<>();

    public SYDBluetooth(SYDConfig config) {
        this.config = config;
        mBluetoothManager = (BluetoothManager) config.context.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        initHandler(config.context);
    }

    @SuppressLint("MissingPermission")
    private boolean LostWriteDataSync(byte[] data) {
        try {
            // Every write attempt cancels the 1007 stall timer; only sendData arms it again, and
            // only when a packet is already queued.
            handler.removeMessages(1007);
            if (data == null) return false;
            if (mBluetoothGatt == null) return false;
            BluetoothGattService mService = mBluetoothGatt.getService(ManConstants.SERVICE_UUID);
            if (mService == null) return false;
            BluetoothGattCharacteristic mCharaTx = mService.getCharacteristic(ManConstants.TX_CHAR_UUID);
            if (mCharaTx == null) return false;

            sendTimeOut(data);
            mCharaTx.getWriteType();
            mCharaTx.setValue(data);
            // True only means the stack started the write; the outcome arrives later in
            // onCharacteristicWrite.
            boolean wdresult = mBluetoothGatt.writeCharacteristic(mCharaTx);
            if (!wdresult) {
                handler.removeMessages(1008);
                errorNum++;
            } else {
                errorNum = 0;
            }
            if (errorNum >= errorMax) {
                disconnect();
            }
            return wdresult;
        } catch (Exception e) {
            return false;
        }
    }

    @SuppressLint("MissingPermission")
    private void enableLostNotification() {
        BluetoothGattService mGattSever = mBluetoothGatt.getService(ManConstants.SERVICE_UUID);
        if (mGattSever == null) {
            disconnect();
            config.listener.onStateChanged(SYDConfig.STATE_CONNECT_FAILED);
            return;
        }
        BluetoothGattCharacteristic mCharNotify = mGattSever.getCharacteristic(ManConstants.RX_CHAR_UUID);
        if (!mBluetoothGatt.setCharacteristicNotification(mCharNotify, true)) {
            disconnect();
            config.listener.onStateChanged(SYDConfig.STATE_CONNECT_FAILED);
        } else {
            final BluetoothGattDescriptor clientConfig = mCharNotify.getDescriptor(ManConstants.DESC);
            if (clientConfig != null) {
                // Notify wins when the characteristic supports both; if it supports neither, the
                // descriptor is written with whatever value it already holds.
                if ((mCharNotify.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                } else if ((mCharNotify.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
                    clientConfig.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                }
                mBluetoothGatt.writeDescriptor(clientConfig);
            }
            handler.sendEmptyMessageDelayed(1005, 500);
        }
    }

    private void initHandler(Context context) {
        // Message codes: 999 closes the link, 1001 discovers services, 1002 and 1003 are the first
        // and second retries, 1005 reports prepared, 1007 handles a stalled head, 1008
        // disconnects, and 1009 is the MTU fallback. An exception in any step is caught and
        // dropped, so that step just ends.
        handler = new Handler(context.getMainLooper()) {
            @Override
            @SuppressLint("MissingPermission")
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {
                    switch (msg.what) {
                        case 999://断开并关闭连接
                            if (mBluetoothGatt != null) {
                                mBluetoothGatt.disconnect();
                                mBluetoothGatt.close();
                                config.listener.onStateChanged(SYDConfig.STATE_DISCONNECTED);
                            }
                            break;
                        case 1001://发现服务
                            discoverServices();
                            break;
                        case 1002: {//写入失败后延时重试
                            byte[] data = (byte[]) msg.obj;
                            // A retry that fails again is scheduled as 1003 after 300 ms, carrying
                            // the same array instance.
                            if (data != null && !LostWriteDataSync(data)) {
                                Message newdata = new Message();
                                newdata.what = 1003;
                                newdata.obj = data;
                                handler.sendMessageDelayed(newdata, 300);
                            }
                            break;
                        }
                        // After the second retry fails the packet is dropped. The next packet is
                        // sent when any remain.
                        case 1003: {//重试仍失败，从队列移除该数据
                            byte[] data = (byte[]) msg.obj;
                            if (data != null) {
                                if (!LostWriteDataSync(data)) {
                                    // contains and remove compare arrays by identity, so only this
                                    // exact instance is removed; if a success callback already
                                    // popped it, nothing happens.
                                    if (DataList.contains(data)) {
                                        DataList.remove(data);
                                        if (DataList.size() >= 1)
                                        {
                                            if (!LostWriteDataSync(DataList.get(0))) {
                                                if (DataList.size() > 0) {
                                                    Message newdata = new Message();
                                                    newdata.what = 1002;
                                                    newdata.obj = DataList.get(0);
                                                    handler.sendMessageDelayed(newdata, 100);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        }
                        case 1005://通知已开启，准备就绪
                            config.listener.onStateChanged(SYDConfig.STATE_PREPARED);
                            break;
                        case 1007://未收到写入回调，丢弃队首数据并发送下一条
                            // No write callback arrived in time, so the head is dropped
                            // unconfirmed and the next packet is written, with a 1002 retry 100 ms
                            // later if it is refused.
                            if (DataList.size() > 0) {
                                DataList.remove(0);
                            }
                            if (DataList.size() >= 1) {
                                if (!LostWriteDataSync(DataList.get(0))) {
                                    if (DataList.size() > 0) {
                                        Message newdata = new Message();
                                        newdata.what = 1002;
                                        newdata.obj = DataList.get(0);
                                        handler.sendMessageDelayed(newdata, 100);
                                    }
                                }
                            }
                            break;
                        case 1008:
                            disconnect();
                            break;
                        case 1009: {//MTU请求无回应，继续发现服务
                            // Discovery goes ahead after 2 s without an MTU answer, so the link is
                            // not left waiting.
                            handler.sendEmptyMessageDelayed(1001, 500);
                            break;
                        }
                        default:
                            break;
                    }
                } catch (Exception ignored) {
                }
            }
        };
    }

    /**
     * Cancels any pending 1008 forced disconnect before each write attempt.
     */
    private void sendTimeOut(byte[] data) {
        handler.removeMessages(1008);
    }

    @SuppressLint("MissingPermission")
    public void connectGatt() {
        final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(config.address);
        if (mBluetoothAdapter.isEnabled()) {
            mBluetoothGatt = device.connectGatt(config.context, false, this, BluetoothDevice.TRANSPORT_LE);
            if (mBluetoothGatt == null) {
                config.listener.onStateChanged(SYDConfig.STATE_DISCONNECTED);
            }
        } else {
            config.listener.onStateChanged(SYDConfig.STATE_DISCONNECTED);
        }
    }

    public void destroy() {
        disconnect();
    }

    @SuppressLint("MissingPermission")
    public synchronized void disconnect() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
            mBluetoothGatt.close();
            mBluetoothGatt = null;
            config.listener.onStateChanged(SYDConfig.STATE_DISCONNECTED);
        }
        handler.removeCallbacksAndMessages(null);
    }

    @SuppressLint("MissingPermission")
    public void discoverServices() {
        if (mBluetoothGatt != null) {
            boolean ret = mBluetoothGatt.discoverServices();
            // A false return disconnects the link, but the gatt is not closed or nulled here.
            if (!ret) {
                mBluetoothGatt.disconnect();
                config.listener.onStateChanged(SYDConfig.STATE_DISCONNECTED);
            }
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        byte[] data = characteristic.getValue();
        config.bluetoothListener.onCharacteristicChanged(data);

    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        byte[] data = characteristic.getValue();
        if (status == BluetoothGatt.GATT_SUCCESS) {
            config.bluetoothListener.onCharacteristicWrite(data);
            if (DataList.size() > 0)
                DataList.remove(0);
        }
        if (DataList.size() > 0) {
            if (!LostWriteDataSync(DataList.get(0))) {
                if (DataList.size() > 0) {
                    Message newdata = new Message();
                    newdata.what = 1002;
                    newdata.obj = DataList.get(0);
                    handler.sendMessageDelayed(newdata, 100);
                }
            }
        }

    }

    @Override
    @SuppressLint("MissingPermission")
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        super.onConnectionStateChange(gatt, status, newState);
        switch (newState) {
            case BluetoothProfile.STATE_CONNECTED:
                errorNum = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config.mtu) {
                    handler.sendEmptyMessageDelayed(1009, 2000);
                    boolean rt = gatt.requestMtu(mtuMaxSize);
                    if (!rt) {
                        handler.removeMessages(1009);
                        handler.sendEmptyMessageDelayed(1001, 500);
                    }
                } else {
                    handler.sendEmptyMessageDelayed(1001, 500);
                }
                config.listener.onStateChanged(SYDConfig.STATE_CONNECTED);
                break;
            case BluetoothProfile.STATE_CONNECTING:
                config.listener.onStateChanged(SYDConfig.STATE_CONNECTING);
                break;
            case BluetoothProfile.STATE_DISCONNECTED:
                config.listener.onStateChanged(SYDConfig.STATE_DISCONNECTED);
                break;
            case BluetoothProfile.STATE_DISCONNECTING:
                config.listener.onStateChanged(SYDConfig.STATE_DISCONNECTING);
                break;
            default:
                break;
        }
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        super.onMtuChanged(gatt, mtu, status);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            this.mtu = mtu;
        } else {
            this.mtu = mtuMin;
        }
        config.interval = this.mtu / mtuMin;
        handler.removeMessages(1009);
        handler.removeMessages(1001);
        handler.sendEmptyMessageDelayed(1001, 1500);

    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // The discovery status is not checked; after a failed discovery getService returns null,
        // so setup ends in STATE_CONNECT_FAILED.
        super.onServicesDiscovered(gatt, status);
        enableLostNotification();
    }

    /**
     * Counts write attempts the stack refused in a row; reaching errorMax disconnects.
     */
    private int errorNum = 0;
    private int errorMax = 3;

    /**
     * Appends the packet. If the list was empty, it becomes the head and is written at once, with
     * a 1002 retry 100 ms later if refused. Otherwise it waits for write callbacks to reach it,
     * and a 3 s 1007 timer is armed unless one is already pending.
     */
    public void sendData(byte[] data) {
        DataList.add(data);
        if (DataList.size() == 1) {    //数组中只有一条消息
            if (!LostWriteDataSync(DataList.get(0))) {
                if (DataList.size() > 0) {
                    Message newdata = new Message();
                    newdata.what = 1002;
                    newdata.obj = DataList.get(0);
                    handler.sendMessageDelayed(newdata, 100);
                }
            }
        } else {
            if (!handler.hasMessages(1007)) {
                handler.sendEmptyMessageDelayed(1007, 3 * 1000);
            }
        }
    }
}
