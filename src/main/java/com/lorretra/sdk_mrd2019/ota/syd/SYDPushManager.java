/*
 * Drives a Bluetooth file push to a device as a singleton state machine, with the current
 * SYDPushType in type gating each step. Callers load a file and an address into SYDConfig,
 * connect, then start. Device replies arrive through bluetoothListener, which sends the next pack
 * on each acknowledged write and moves type to Successful or Error on status frames.
 * Connection-state changes arrive through listener. Every state change goes through pushSYD, which
 * notifies the caller's listener, restarts the 30 second timeout, and on Successful or Error
 * collapses to End and destroys the Bluetooth link; if the timer fires first, the push is forced
 * into Error.
 */
package com.lorretra.sdk_mrd2019.ota.syd;

import android.content.Context;

import com.lorretra.sdk_mrd2019.ota.TimeOutUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class SYDPushManager {
    private static SYDPushManager mInstance;

    private TimeOutUtils timeOutUtils;
    /**
     * Starts at End, so isInstall reports false until connectDevice moves the flow on.
     */
    private SYDPushType type = SYDPushType.End;

    private SYDBluetooth dialBluetooth;
    private SYDConfig sydConfig;

    private SYDPushManager(Context context) {
        sydConfig = new SYDConfig(context);
        // listener and bluetoothListener are declared further down, but field initializers run
        // before the constructor body, so both are already non-null when handed to SYDConfig here.
        sydConfig.initialize(listener, bluetoothListener);
        dialBluetooth = new SYDBluetooth(sydConfig);
        // When the timer expires the flow is pushed to Error, which in turn notifies the caller
        // and destroys the connection.
        timeOutUtils = new TimeOutUtils(context, () -> {
            type = SYDPushType.Error;
            pushSYD();
        });
        timeOutUtils.setTimer(30 * 1000L);
    }

    /**
     * Only the context from the first call is used; later calls return the existing instance
     * whatever context they pass.
     */
    public static SYDPushManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (SYDPushManager.class) {
                if (mInstance == null) {
                    mInstance = new SYDPushManager(context);
                }
            }
        }
        return mInstance;
    }

    private SYDListener listener2;

    /**
     * pushSYD and onStateChanged check this for null, but connectDevice and the progress callback
     * call it without a check, so set it before connecting.
     */
    public void initialize(SYDListener listener) {
        listener2 = listener;
    }

    /**
     * 设置传文件
     *
     * @param file    升级文件
     * @param version 软件版本
     */
    public void setFile(File file, long version) {
        // An IOException from SYDConfig is only printed, so the caller gets no signal that the
        // file was not loaded.
        try {
            sydConfig.setFile(file, version);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void setFile(InputStream is, long version) {
        try {
            sydConfig.setFile(is, version);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * 设置蓝牙连接地址
     *
     * @param address 蓝牙地址
     */
    public void setAddress(String address) {
        sydConfig.setAddress(address);
    }

    /**
     * 连接设备
     *
     * @param address 蓝牙地址
     */
    public void connectDevice(String address) {
        // Keeps the existing link only when the address matches and the state equals 1024. Either
        // way type becomes ConnectDevice, which pushSYD reports to the listener without sending
        // anything.
        if (address.equals(sydConfig.address) && sydConfig.state == 1024) {
            type = SYDPushType.ConnectDevice;
            pushSYD();
            listener2.onStateChanged(sydConfig.state);
        } else {
            type = SYDPushType.ConnectDevice;
            pushSYD();
            sydConfig.setAddress(address);
            // Drops any current link before opening a GATT connection to the new address.
            dialBluetooth.disconnect();
            dialBluetooth.connectGatt();
        }
    }

    /**
     * 升级运行
     */
    public void startPush() {
        // Does nothing unless connectDevice ran last; pushSYD with Start sends the DFU command,
        // and the replies handled by bluetoothListener continue the exchange from there.
        if (type == SYDPushType.ConnectDevice) {
            sydConfig.startPush();
            type = SYDPushType.Start;
            pushSYD();
        }

    }

    /**
     * 结束表盘升级，关闭连接，并释放资源
     */
    public void destroy() {
        // Sets End directly rather than through pushSYD, so no listener event is fired here.
        dialBluetooth.destroy();
        type = SYDPushType.End;
    }

    /**
     * 表盘升级监听
     */
    private SYDListener listener = new SYDListener() {
        @Override
        public void onSYDPushChanged(SYDPushType type) {

        }

        @Override
        public void onStateChanged(int state) {
            // 2049 / 2050: 连接断开或连接失败
            if (state == 2049 || state == 2050) {
                // A disconnect while the flow is already at End is only forwarded, not turned into
                // an error.
                if (type != SYDPushType.End) {
                    type = SYDPushType.Error;
                    pushSYD();
                }
            }
            if(listener2!=null){
                listener2.onStateChanged(state);
            }
        }

        @Override
        public void onProgressChanged(float progress) {
        }
    };

    /**
     * 蓝牙接受数据监听
     */
    private SYDBluetoothListener bluetoothListener = new SYDBluetoothListener() {
        @Override
        public void onCharacteristicChanged(byte[] rev) {
            // Masks to an unsigned value so 0xfb compares as 251 rather than as a negative byte.
            int data0 = rev[0] & 0xFF;
            if (data0 == 0xfb) {
                int data1 = rev[1] & 0xFF;
                if (data1 == 0x80) {
                    // On 0xfb 0x80 the pack counter restarts and the first pack is sent.
                    sydConfig.resetPackCnt();
                    dialBluetooth.sendData(sydConfig.getOtaNextPack());
                } else if (data1 == 0x81) {
                    // A third byte of zero ends the push as Successful; any other value ends it as
                    // Error.
                    int upCrcData = rev[2];
                    if (upCrcData == 0x00) {
                        type = SYDPushType.Successful;
                        pushSYD();
                    } else {
                        type = SYDPushType.Error;
                        pushSYD();
                    }
                } else if (data1 == 0x83) {
                    type = SYDPushType.Error;
                    pushSYD();
                }
            }
        }

        @Override
        public void onCharacteristicWrite(byte[] values) {

            // Each 0xfa write confirmation restarts the timeout, so the 30 second limit applies
            // between packs rather than to the whole transfer.
            int data0 = values[0] & 0xFF;
            if (data0 == 0xfa) {
                timeOutUtils.resetTime();
                int data1 = values[1] & 0xFF;
                if (data1 == 0x01) {
                    // Sending stops once the accumulated count reaches 0x100. Progress is reported
                    // as a percentage: with progress() 50 and 200 total packs, 50 * 100 / 200 =
                    // 25.0.
                    if (sydConfig.otaPackCntAccumulate() < 0x100) {
                        byte[] send = sydConfig.getOtaNextPack();
                        dialBluetooth.sendData(send);
                        listener2.onProgressChanged(sydConfig.progress() * 100.0F / sydConfig.getOtaFilePackTotalNum());
                    }
                }
            }
        }
    };


    /**
     * 自动升级流程启动消息
     */
    private void pushSYD() {
        if(listener2!=null){
            listener2.onSYDPushChanged(type);
        }
        timeOutUtils.resetTime();
        // ConnectDevice has no case, so for it pushSYD only notifies the listener and restarts the
        // timer.
        switch (type) {
            case Start:
                dialBluetooth.sendData(sydConfig.otaDfuCmd());
                break;
            case Successful:
                // Successful and Error each notify twice, first with their own type and then with
                // End through the recursive call, which also calls candle; candle then runs again
                // and destroy releases the link.
                type = SYDPushType.End;
                pushSYD();
                timeOutUtils.candle();
                destroy();
                break;
            case Error:
                type = SYDPushType.End;
                pushSYD();
                timeOutUtils.candle();
                destroy();
                break;
            case End:
                timeOutUtils.candle();
                break;
        }
    }

    public boolean isInstall() {
        return type != SYDPushType.End;
    }

}
