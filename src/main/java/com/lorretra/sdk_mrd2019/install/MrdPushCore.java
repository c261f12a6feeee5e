/*
 * Queues byte commands and writes them one at a time, without response, to a GATT characteristic.
 * The owner's GATT callback must forward onCharacteristicWrite and onMtuChanged here, and init
 * must supply the BluetoothGatt before anything is sent. A write completion removes the head of
 * dataList and starts the next command. A Handler on the creating thread retries failed writes
 * after 100 ms and then 300 ms, and after a 3 s stall drops the head. chanceMtu negotiates a
 * packet size into the static S_MTU and S_PACKAGE_INTERVAL, then queues a zero-padded start
 * command chosen by S_MODE, with a 5 s timeout that queues it anyway.
 */
package com.lorretra.sdk_mrd2019.install;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class MrdPushCore {
    /**
     * Static, so every instance and the rest of the package see the values last set by
     * onMtuChanged; S_PACKAGE_INTERVAL counts 20-byte units, so padded packets are 20, 80 or 160
     * bytes.
     */
    protected static int S_MTU = 23;
    protected static int S_PACKAGE_INTERVAL = 1;
    /**
     * Only 1001, 1002 and 1003 select a start command in onMtuChanged and on MTU timeout; any
     * other value sends none.
     */
    protected static int S_MODE = 1000 ;
    /**
     * Head entry is the command in flight; it stays queued until a successful write, the HAN_REMO
     * stall timer or a second failed retry removes it.
     */
    public CopyOnWriteArrayList<byte[]> dataList = new CopyOnWriteArrayList<>();
    private static MrdPushCore instance;
    private MrdPushParse mrdPushParse;
    private BluetoothGatt bluetoothGatt;
    private final int CONNECT_OUT_TIME = 10*1000;
    private final int SERVICES_DISCOVERED_OUT_TIME = 15*1000;
    private final int HAN_CCONNECTING = 1000;
    private final int HAN_CCONNECTED = 1001;
    private final int HAN_SERVICES_DISCOVEREDING = 1100;
    private final int HAN_SERVICES_DISCOVERED = 1005;
    private final int HAN_RE_POST = 1002;
    private final int HAN_RE_POST_ON = 1003;
    private final int HAN_LOSTNOTI = 1004;
    private final int HAN_REMO = 1006;
    private final int FLAG_MTU_REQUEST_TIME_OUT = 100001;
    private UUID serviceId;
    private UUID characteristicId;

    /**
     * Each byte becomes two uppercase hex digits and a space, so {0x0A, -1} gives "0A FF "; null
     * or empty gives "".
     */
    public static String byteToString(byte[] data){
        if ((data == null) || (data.length == 0)) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder(data.length);
        for (byte byteChar : data) {
            stringBuilder.append(String.format("%02X ", byteChar));
        }
        return stringBuilder.toString();
    }

    /**
     * Double-checked lock creates the instance on first call; because the constructor is public,
     * other instances can still exist and share the static fields.
     */
    public static MrdPushCore getInstance() {
        if (instance == null) {
            synchronized (MrdPushCore.class) {
                if (instance == null) {
                    instance = new MrdPushCore();
                }
            }
        }
        return instance;
    }
    public MrdPushParse getMrdPushParse() {
        return mrdPushParse;
    }
    public void init(BluetoothGatt bluetoothGatt){
        this.bluetoothGatt = bluetoothGatt;
    }
    public void init(BluetoothGatt bluetoothGatt,UUID serviceId, UUID characteristicId){
        this.bluetoothGatt = bluetoothGatt;
        this.serviceId = serviceId;
        this.characteristicId = characteristicId;
    }
    /**
     * The handler field initializer runs before this body, so the delayed posts here have a
     * Handler to go to.
     */
    public MrdPushCore(){
        mrdPushParse = new MrdPushParse(this);
        handler.sendEmptyMessageDelayed(HAN_CCONNECTING, CONNECT_OUT_TIME);
        handler.sendEmptyMessageDelayed(HAN_SERVICES_DISCOVEREDING, SERVICES_DISCOVERED_OUT_TIME);

    }
    /**
     * Only the command that makes the queue length 1 is written at once; later ones wait for
     * onCharacteristicWrite to pop the head. The 3 s HAN_REMO timer is scheduled only if none is
     * pending.
     */
    public void sendCommand(byte[] cmd){
        Log.i("MRD_DATA_SEND","send data is "+byteToString(cmd));
        dataList.add(cmd);
        if (dataList.size()==1) {
            if (!sendCommandAsync(dataList.get(0))) {
                if(dataList.size()>0){
                    Message message = new Message();
                    message.what = HAN_RE_POST;
                    message.obj = dataList.get(0);
                    handler.sendMessageDelayed(message,100);
                }
            }
        }else {
            if (!handler.hasMessages(HAN_REMO)){
                handler.sendEmptyMessageDelayed(HAN_REMO,3*1000);
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        // Retries go in two stages: HAN_RE_POST tries once more, and on failure HAN_RE_POST_ON
        // tries a last time before dropping that command.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case HAN_CCONNECTING:
                    break;
                case HAN_SERVICES_DISCOVEREDING:
                    break;
                case HAN_RE_POST:
                    byte[] valuePrame = (byte[]) msg.obj;
                    if (valuePrame != null) {
                        if (!sendCommandAsync(valuePrame)) {
                            Message message = new Message();
                            message.what = HAN_RE_POST_ON;
                            message.obj = valuePrame;
                            handler.sendMessageDelayed(message,300);
                        }
                    }
                    break;
                case HAN_RE_POST_ON:
                    valuePrame = (byte[]) msg.obj;
                    if (valuePrame != null) {
                        if(!sendCommandAsync(valuePrame)){
                            // contains and remove compare byte arrays by reference, so only this
                            // exact array instance is removed, not an equal copy.
                            if(dataList.contains(valuePrame)){
                                dataList.remove(valuePrame);
                                // The next queued command, if any, is started at once.
                                if (dataList.size() >= 1) {
                                    if (!sendCommandAsync(dataList.get(0))) {
                                        if(dataList.size()>0){
                                            Message message = new Message();
                                            message.what = HAN_RE_POST;
                                            message.obj = dataList.get(0);
                                            handler.sendMessageDelayed(message,100);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    break;
                case HAN_REMO:
                    // Fires only when no send attempt happened for 3 s, since sendCommandAsync
                    // cancels it; the stalled head is dropped and the next one started.
                    if (dataList.size() > 0) {
                        dataList.remove(0);
                    }
                    if (dataList.size()>=1){
                        if (!sendCommandAsync(dataList.get(0))) {
                            if(dataList.size()>0){
                                Message message = new Message();
                                message.what = HAN_RE_POST;
                                message.obj = dataList.get(0);
                                handler.sendMessageDelayed(message,100);
                            }
                        }
                    }
                    break;
                // Queues the same start command onMtuChanged would, using the packet size still in
                // place. In mode 1001 it is queued unpadded, as createOTAStartCmd returns it.
                case FLAG_MTU_REQUEST_TIME_OUT:
                    if (S_MODE == 1002 ||	S_MODE == 1003) {
                        // With S_PACKAGE_INTERVAL 4 this is 80, so the three header bytes get 77
                        // zero bytes after them.
                        int lengthStyl = 20 * S_PACKAGE_INTERVAL;
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        baos.write(0xfc);
                        baos.write(0x0f);
                        baos.write(104);
                        if (baos.size() < lengthStyl) {
                            int leng = lengthStyl - baos.size();
                            byte[] add = new byte[leng];
                            baos.write(add, 0, leng);
                        }
                        sendCommand(baos.toByteArray());
                    }else if (S_MODE == 1001) {
                        sendCommand(MrdCmdTool.getInstance().createOTAStartCmd());
                    }
                    break;
            }
        }
    };
    /**
     * On a failed status the head is not removed, so the same command is written again; on success
     * the next queued one goes out.
     */
    public void onCharacteristicWrite(int status,BluetoothGattCharacteristic characteristic) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            if (dataList.size() > 0) {
                dataList.remove(0);
            }
        }
        if (dataList.size()>0){
            if (!sendCommandAsync(dataList.get(0))) {
                if(dataList.size()>0){
                    Message message = new Message();
                    message.what = HAN_RE_POST;
                    message.obj = dataList.get(0);
                    handler.sendMessageDelayed(message,100);
                }
            }
        }

        // Mode 1001 also passes the written characteristic's current value to readData as if it
        // were received data.
        if (mrdPushParse.isStart()){
            mrdPushParse.onCharacteristicWrite(characteristic);
            if (S_MODE == 1001) {
                byte[] data = characteristic.getValue();
                readData(data);
            }
        }
    }

    private void removeMtuRequestTimeOut(){
        if (handler.hasMessages(FLAG_MTU_REQUEST_TIME_OUT)) {
            handler.removeMessages(FLAG_MTU_REQUEST_TIME_OUT);
        }
    }
    /**
     * Restarting rather than adding keeps a single 5 s timeout pending for the latest request.
     */
    private void startMtuRequestTimeOut(){
        if (handler.hasMessages(FLAG_MTU_REQUEST_TIME_OUT)) {
            handler.removeMessages(FLAG_MTU_REQUEST_TIME_OUT);
        }
        handler.sendEmptyMessageDelayed(FLAG_MTU_REQUEST_TIME_OUT,5000);
    }
    @SuppressLint("MissingPermission")
    public void chanceMtu(int mtu){
        bluetoothGatt.requestMtu(mtu);
        startMtuRequestTimeOut();
    }
    public void onMtuChanged(int mtu ,int status) {
        // Cancelled first so the timeout cannot queue a second start command after this one.
        removeMtuRequestTimeOut();
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // Example: mtu 100 falls in 83..162, so S_MTU becomes 83 and packets are 80 bytes; mtu
            // 200 falls to the 23-byte default. A failed status leaves the previous values.
            if (mtu == 20 + 3) {
                S_MTU = 23;
                S_PACKAGE_INTERVAL = 1;
            } else if (mtu < 80 + 80 + 3 && mtu >= 80 + 3) {
                S_MTU = 80 + 3;
                S_PACKAGE_INTERVAL = 4;
            } else if (mtu == 80 + 80 + 3) {
                S_MTU = 80 + 80 + 3;
                S_PACKAGE_INTERVAL = 8;
            } else {
                S_MTU = 23;
                S_PACKAGE_INTERVAL = 1;
            }
        }
        // Runs whatever the status, so a failed negotiation still starts with the earlier packet
        // size.
        if (S_MODE == 1001) {
            byte[] buffer = MrdCmdTool.getInstance().createOTAStartCmd();
            // pad the start command to a full package
            if (buffer.length < 20 * S_PACKAGE_INTERVAL) {
                int leng = 20 * S_PACKAGE_INTERVAL - buffer.length;
                byte[] add = new byte[leng];
                byte[] start_ota = MrdCmdTool.getInstance().byteArrayMerger(buffer, add);
                sendCommand(start_ota);
            } else {
                sendCommand(buffer);
            }
        }else if (S_MODE == 1002 ||	S_MODE == 1003) {
            if (S_MODE == 1003) {
                // Called only in mode 1003, before the start command is queued.
                mrdPushParse.chanceUIPackageCount(true);
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write(0xfc);
            baos.write(0x0f);
            baos.write(104);
            if (baos.size() < (20 * S_PACKAGE_INTERVAL)) {
                int leng = 20 * S_PACKAGE_INTERVAL - baos.size();
                byte[] add = new byte[leng];
                baos.write(add, 0, leng);
            }
            sendCommand(baos.toByteArray());
        }
    }
    @SuppressLint("MissingPermission")
    private boolean sendCommandAsync(byte[] command) {
        try {
        // Any send attempt cancels the stall timer, so HAN_REMO fires only after 3 s with no
        // attempt at all.
        if (handler.hasMessages(HAN_REMO)) {
            handler.removeMessages(HAN_REMO);
        }
        if (command ==null)return false;
        if (bluetoothGatt == null) return false;
            BluetoothGattService service;
            // Without ids from the three-argument init, fixed default service and characteristic
            // UUIDs are looked up.
            if (serviceId==null){
                service = bluetoothGatt.getService(UUID.fromString("f000efe0-0451-4000-0000-00000000b000"));
            }else {
                service = bluetoothGatt.getService(serviceId);
            }
        if (service == null) return false;
            BluetoothGattCharacteristic characteristic;
            if (characteristicId==null){
                characteristic = service.getCharacteristic(UUID.fromString("f000efe1-0451-4000-0000-00000000b000"));
            }else {
                characteristic = service.getCharacteristic(characteristicId);
            }
        if (characteristic == null) return false;
            characteristic.getWriteType();
            characteristic.setValue(command);
            characteristic.setWriteType(
                BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        return bluetoothGatt.writeCharacteristic(characteristic);
        }catch (Exception e){
            return false;
        }
    }
    /**
     * Changes the caller's array in place and forwards it only after mrdPushParse reports it has
     * started.
     */
    public void readData(byte[] value) {
        for (int i = 0; i < value.length; i++) {
            value[i] = (byte) (0xFF & value[i]);
        }
        if(mrdPushParse.isStart()){
            mrdPushParse.readData(value);
        }

    }
}
