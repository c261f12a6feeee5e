/*
 * Drives three Bluetooth LE transfers over a MrdPushCore as a state machine that advances on each
 * device reply: firmware OTA (S_MODE 1001), dial push (1002) and UI refresh (1003). A start method
 * stores the callback, sets the mode and arms a 20 s timeout. It then either asks the core for MTU
 * 163 or sends the 0xfc 0x0f 0x68 command. readData dispatches each reply on its first byte, sends
 * the next payload built by the shared MrdCmdTool and re-arms the timeout, while
 * onCharacteristicWrite turns completed writes into progress. Finishing or failing replies and an
 * expired timeout go through resetStatus, which returns the core to mode 1000, MTU 23 and an
 * interval of 1. Callback, counters and queues are single fields, so a new start replaces the
 * state of the previous transfer.
 */
package com.lorretra.sdk_mrd2019.install;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.lorretra.sdk_mrd2019.create.CompareBimStreamBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressLint("HandlerLeak")
public class MrdPushParse {

    /**
     * Transport that writes commands and owns S_MODE, S_MTU, S_PACKAGE_INTERVAL and dataList; this
     * class changes all four directly.
     */
    private MrdPushCore core;
    /**
     * Same singleton as MrdCmdTool.getInstance() used elsewhere here; it builds every payload and
     * holds sendLength/maxLength, the progress counters this class zeroes and reads.
     */
    private MrdCmdTool tool;
    /**
     * Gate for readData: set by each start method, cleared by resetStatus; replies arriving while
     * false are dropped.
     */
    private boolean isStart = false;

    private int package_index = 0;//OTA 包序号
    /**
     * Written by createOTAData on a pool thread and used as the denominator of OTA progress in
     * readData.
     */
    private int send_count = 0;           //OTA 包数

    private ProgressStatusCallback callback;
    private CompareBimStreamBean bean;
    /**
     * Used only by the startOTA overloads, so that building OTA data does not block the caller's
     * thread.
     */
    private ExecutorService service = Executors.newFixedThreadPool(3);
    /**
     * UI resend counter: a failed 0x81 or 0x84 reply resends while the incremented count is at
     * most 3, so the fourth failure in a row aborts. While it is 1 to 3, onCharacteristicWrite
     * does not advance progress.
     */
    private int retryCount = 0;
    /**
     * Info entry most recently popped from the tool's info queue, kept so a failure reply can
     * resend it.
     */
    private byte[] startInfo;
    /**
     * Data block most recently popped from the tool's data queue, resent with startInfo when 0x84
     * reports a failure.
     */
    private ArrayList<byte[]> dataList;
    /**
     * The what code of the single timeout message; at most one is pending because every arm first
     * removes the old one.
     */
    private final int FLAG_TIME_OUT = 0x65;

    /**
     * Bound to the looper of the thread that constructs this object. When the timeout fires, the
     * transfer is abandoned and 199 is reported, the same code the device's 0x86 abort replies
     * produce.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FLAG_TIME_OUT:
                    resetStatus();
                    callback.onStatus(199);
                    break;
            }
        }
    };

    public MrdPushParse(MrdPushCore core) {
        this.core = core;
        this.tool = MrdCmdTool.getInstance();
    }

    /**
     * Returns to the default 23-byte ATT MTU, whose 20-byte payload matches the S_PACKAGE_INTERVAL
     * * 20 unit that send pads to when the interval is 1.
     */
    private void chanceNormalStatus() {
        core.chanceMtu(23);
        core.S_PACKAGE_INTERVAL = 1;
        core.S_MTU = 23;
    }

    /**
     * Cancels the pending timeout when a reply ends the wait or before another delay is armed.
     */
    private void removeTimeOut() {
        if (handler.hasMessages(FLAG_TIME_OUT)) handler.removeMessages(FLAG_TIME_OUT);
    }

    /**
     * Ends any transfer: mode 1000, readData gate closed, tool counters zeroed, the core's
     * dataList cleared and the link back to normal MTU. Every abort, failure and completion path
     * and the timeout handler call it.
     */
    private void resetStatus() {
        core.S_MODE = 1000;
        isStart = false;
        tool.sendLength = 0;
        tool.maxLength = 0;
        core.dataList.clear();
        tool.resetSendFinal();
        chanceNormalStatus();
    }

    /**
     * Writes the zeros into the caller's stream itself. Each call re-arms a 5 s timeout, replacing
     * any longer one armed earlier.
     */
    private void send(ByteArrayOutputStream data) {
        startTimeOut();
        // 不足一个发送单元时补零
        if (data.size() < core.S_PACKAGE_INTERVAL * 20) {
            byte[] temp = new byte[core.S_PACKAGE_INTERVAL * 20 - data.size()];
            data.write(temp,0,temp.length);
        }
        sendData(data.toByteArray());
    }

    private void sendData(byte[] data) {
        core.sendCommand(data);
    }

    /**
     * Counts 0xfa replies; readData acts only while the new value is below 0x100, so after each
     * reset the returns 1 through 255 are handled and later replies are not.
     */
    public int chancePackageIndex() {
        return ++package_index;
    }

    /**
     * Called on an 0xfb 0x80 reply so the 0xfa count starts over.
     */
    public void resetPackageIndex() {
        package_index = 0;
    }


    /**
     * Handles one notification. data[0] selects the flow (0xfa/0xfb OTA, 0xc1 dial, 0xa1 UI, 0x0f
     * 0x68 prepare) and data[1] the step. For most steps data[2] == 0x00 continues the transfer,
     * while any other value reports the alternative code and resets. A reply shorter than the
     * bytes its case reads throws ArrayIndexOutOfBoundsException.
     */
    public void readData(final byte[] data) {
        if (!isStart) return;
        Log.w("MRD_DATA_READ", "read data is " + MrdPushCore.byteToString(data));
        // Masking with 0xff lets bytes above 0x7f match the unsigned case labels.
        switch (data[0] & 0xff) {
            case 0xfa:
                // Once the count reaches 0x100, later replies are ignored entirely, including the
                // timeout refresh.
                if (chancePackageIndex() < 0x100) {
                    if (data[1] == 0x01) {
                        // data[2..3] is a big-endian count scaled against send_count: 0x01 0x2C
                        // (300) out of 600 gives 50.0.
                        double progress = (double) ((data[2] & 0xff) * 0x100 + (data[3] & 0xff)) * 100 / send_count;
                        callback.onProgress(progress);
                    }
                    // createOTACmd(163) may return null; in this branch only commands beginning
                    // 0xfa 0x03 or 0xfa 0x01 are sent.
                    byte[] bytes = tool.createOTACmd(163);
                    if (bytes != null) {
                        if ((bytes[0] & 0xff) == 0xfa && (bytes[1] & 0xff) == 0x03) {
                            final byte[] finalBytes = bytes;
                            // A 0xfa 0x03 command goes out 500 ms later on the main looper; that
                            // later send re-arms the 5 s timeout and replaces the 10 s one set
                            // below.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    send(finalBytes);
                                }
                            }, 500);
                        } else if ((bytes[0] & 0xff) == 0xfa && (bytes[1] & 0xff) == 0x01) {
                            send(bytes);
                        }
                    }
                    // Re-armed after the send because send itself arms 5 s; this stretches the
                    // wait for the next reply to 10 s.
                    removeTimeOut();
                    startTimeOut(10000);
                }
                break;
            case 0xfb:
                switch (data[1] & 0xff) {
                    // Starts a new OTA round: the 0xfa counter is cleared, then the next command
                    // is sent 500 ms late for 0xfa 0x03 and at once for any other non-null value.
                    case 0x80:
                        callback.onStatus(203);
                        resetPackageIndex();
                        final byte[] bytes = tool.createOTACmd(163);
                        if (bytes != null) {
                            if ((bytes[0] & 0xff) == 0xfa && (bytes[1] & 0xff) == 0x03) {
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        send(bytes);
                                    }
                                }, 500);
                            } else
                                send(bytes);
                        }
                        removeTimeOut();
                        startTimeOut(10000);
                        break;
                    // State is reset before the callback runs, so isStart is already false inside
                    // it; data[2] == 0x00 gives 211 with progress 100, anything else 212.
                    case 0x81:
                        resetStatus();
                        removeTimeOut();
                        if (data[2] == 0x00) {
                            callback.onStatus(211);
                            callback.onProgress(100);
                        } else callback.onStatus(212);
                        break;
                    // Only cancels the timeout and reports 204; the transfer stays active and no
                    // new timeout is armed.
                    case 0x82:
                        removeTimeOut();
                        callback.onStatus(204);
                        break;
                    case 0x86:
                        removeTimeOut();
                        resetStatus();
                        callback.onStatus(199);
                        break;
                }
                break;
            case 0xc1://表盘
                switch (data[1] & 0xff) {
                    // If data[2] is zero, tool.getStart() is sent and the next reply must come
                    // within 6 s; any other value ends the push with 102.
                    case 0x80:
                        if (data[2] == 0x00) {
                            callback.onStatus(101);
                            byte[] bytes = tool.getStart();
                            send(bytes);
                            removeTimeOut();
                            startTimeOut(6000);
                        } else {
                            callback.onStatus(102);
                            removeTimeOut();
                            resetStatus();
                        }
                        break;
                    // Sends one 4096-byte (0x1000) block of the dial as 256 chunks of 16 bytes,
                    // each wrapped by tool.getData with its index.
                    case 0x81:
                        if (data[2] == 0x00) {
                            callback.onStatus(111);
                            byte[] dial_data = tool.get4kStream().toByteArray();
                            byte[] end = new byte[16];
                            List<Byte> packageList = new ArrayList<>();
                            int index;
                            for (index = 0; index < 256; index++) {
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                // Chunks past the data end are zero-filled: with 100 bytes, chunks
                                // 0-5 are full, chunk 6 carries only the last 4 bytes and chunks
                                // 7-255 are 16 zeros.
                                if (dial_data.length > index * 16) {
                                    if (dial_data.length > index * 16 + 16)
                                        baos.write(dial_data, index * 16, 16);
                                    else
                                        baos.write(dial_data, index * 16, dial_data.length - index * 16);
                                } else {
                                    baos.write(end, 0, end.length);
                                }
                                baos = tool.getData(index, baos.toByteArray());
                                byte[] packageFinal = baos.toByteArray();
                                for (byte b : packageFinal) {
                                    packageList.add(b);
                                }
                                // With interval 1 each wrapped chunk is written alone and padded
                                // by send. Otherwise chunks collect in packageList and go out
                                // together every S_PACKAGE_INTERVAL chunks, so interval 4 gives 64
                                // writes.
                                if (core.S_PACKAGE_INTERVAL == 1) {
                                    send(baos);
                                } else if ((index + 1) % (core.S_PACKAGE_INTERVAL) == 0) {
                                    send(MrdCmdTool.getInstance().listToByte(packageList));
                                    packageList.clear();
                                }
                            }
                            // The 6 s wait starts only after all 256 writes have been handed to
                            // the core.
                            removeTimeOut();
                            startTimeOut(6000);
                        } else {
                            callback.onStatus(112);
                            removeTimeOut();
                            resetStatus();
                        }
                        break;
                    // Acknowledgement of a block: getStart() is sent again, this time with a 10 s
                    // wait.
                    case 0x84:
                        if (data[2] == 0x00) {
                            callback.onStatus(121);
                            byte[] bytes = tool.getStart();
                            send(bytes);
                            removeTimeOut();
                            startTimeOut(10000);
                        } else {
                            callback.onStatus(122);
                            removeTimeOut();
                            resetStatus();
                        }
                        break;
                    // Success code 131 needs both data[2] and data[3] to be zero; the push ends
                    // either way.
                    case 0x85:
                        if (data[2] == 0x00 && data[3] == 0x00) {
                            callback.onStatus(131);
                        } else callback.onStatus(132);
                        removeTimeOut();
                        resetStatus();
                        break;
                    case 0x86:
                        callback.onStatus(199);
                        removeTimeOut();
                        resetStatus();
                        break;
                }
                break;
            case 0xa1://ui

                switch (data[1] & 0xff) {
                    // On acceptance, the front info entry and data block are removed from the
                    // tool's queues and kept in startInfo/dataList for resends; remove(0) on an
                    // empty queue throws.
                    case 0x80:
                        if (data[2] == 0x00) {
                            callback.onStatus(101);
                            retryCount = 0;
                            startInfo = (byte[]) tool.getInfoQueue().remove(0);
                            send(startInfo);
                            dataList = (ArrayList<byte[]>) tool.getDataQueue().remove(0);
                            sendBlock(dataList);
                            removeTimeOut();
                            startTimeOut(6000);
                        } else {
                            callback.onStatus(102);
                            tool.sendLength = 0;
                            tool.maxLength = 0;
                            removeTimeOut();
                            resetStatus();
                        }
                        break;
                    // Success reports 111 and waits again; a failure resends only startInfo.
                    // retryCount is not cleared here, only on the 0x80, 0x84-success and end
                    // paths.
                    case 0x81:
                        if (data[2] == 0x00) {
                            callback.onStatus(111);
                            removeTimeOut();
                            startTimeOut(6000);
                        } else {
                            // The count is incremented before the comparison, so failures 1, 2 and
                            // 3 resend and the fourth makes it 4 and aborts with 112.
                            if (++retryCount <= 3) {
                                send(startInfo);
                                startTimeOut(6000);
                            } else {
                                callback.onStatus(112);
                                tool.sendLength = 0;
                                tool.maxLength = 0;
                                removeTimeOut();
                                resetStatus();
                            }
                        }
                        break;
                    // When a block is acknowledged, the next info entry and block are popped and
                    // sent if present.
                    case 0x84:
                        if (data[2] == 0x00) {
                            callback.onStatus(121);
                            retryCount = 0;
                            boolean queuesEmpty = tool.getInfoQueue().size() == 0
                                    && tool.getDataQueue().size() == 0;
                            if (tool.getInfoQueue().size() != 0) {
                                startInfo = (byte[]) tool.getInfoQueue().remove(0);
                                send(startInfo);
                            }
                            if (tool.getDataQueue().size() != 0) {
                                dataList = (ArrayList<byte[]>) tool.getDataQueue().remove(0);
                                sendBlock(dataList);
                            }
                            // This check uses the queue sizes from before the pops above, so the
                            // final command goes out only once the last block is acknowledged.
                            if (queuesEmpty)
                                send(tool.ui_final_cmd);
                            removeTimeOut();
                            startTimeOut(6000);
                        } else {
                            // A failed block resends both the info entry and the whole 256-packet
                            // block.
                            if (++retryCount <= 3) {
                                send(startInfo);
                                sendBlock(dataList);
                                startTimeOut(6000);
                            } else {
                                callback.onStatus(122);
                                tool.sendLength = 0;
                                tool.maxLength = 0;
                                retryCount = 0;
                                removeTimeOut();
                                resetStatus();
                            }
                        }
                        break;
                    // Both 0x05 and 0x85 end the refresh; as with the dial, 131 needs data[2] and
                    // data[3] zero, and progress 100 is reported only then.
                    case 0x05:
                    case 0x85:
                        if (data[2] == 0x00 && data[3] == 0x00) {
                            callback.onStatus(131);
                            callback.onProgress(100);
                        } else {
                            callback.onStatus(132);
                        }
                        tool.sendLength = 0;
                        tool.maxLength = 0;
                        retryCount = 0;
                        removeTimeOut();
                        resetStatus();
                        break;
                    case 0x86:
                        callback.onStatus(199);
                        retryCount = 0;
                        removeTimeOut();
                        resetStatus();
                        break;
                }
                break;
            // Handles the reply to the 0xfc 0x0f 0x68 command sent by the start methods. Status 99
            // is reported at once, and the prepare command follows later on the main looper.
            case 0x0f:
                if (data[1] == 0x68) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // In dial mode, reply bytes 5, 6, 7, 8, 4, 2 and 3 are passed to
                            // getPrepare in that order. UI mode sends the fixed ui_prepare_cmd,
                            // and mode 1001 from startOTA sends nothing here.
                            if (core.S_MODE == 1002) {
                                byte[] bytes = tool.getPrepare(data[5], data[6], data[7], data[8], data[4], data[2], data[3]);
                                send(bytes);
                            } else if (core.S_MODE == 1003) {
                                send(tool.ui_prepare_cmd);
                            }
                        }
                    });
                    callback.onStatus(99);
                }
                break;
        }
    }

    /**
     * Sets tool.maxLength, the UI progress denominator: one per info entry plus one per data
     * packet, or with sampling one per S_PACKAGE_INTERVAL packets. Two entries and two 256-packet
     * blocks give 514, or 2 + 128 = 130 with sampling at interval 4. It reads the bean field, so
     * refreshUI must assign it first.
     */
    public void chanceUIPackageCount(boolean SupportSample) {
        tool.maxLength = 0;
        for (byte[] ignored : bean.getInfoQueue()) {
            tool.maxLength++;
        }
        for (ArrayList<byte[]> body : bean.getDataQueue()) {
            for (int i = 0; i < body.size(); i++) {
                if (SupportSample) {
                    if ((i + 1) % core.S_PACKAGE_INTERVAL == 0)
                        tool.maxLength++;
                } else tool.maxLength++;
            }
        }
    }

    /**
     * Writes the first 256 packets of a UI block, so the list needs at least 256 entries or get
     * throws IndexOutOfBoundsException. Batching follows the same interval rule as the dial
     * chunks.
     */
    private void sendBlock(ArrayList<byte[]> data) {
        int index;
        List<Byte> packageList = new ArrayList<>();
        for (index = 0; index < 256; index++) {
            byte[] dataPackage = data.get(index);
            for (byte packageByte : dataPackage) {
                packageList.add(packageByte);
            }
            if (core.S_PACKAGE_INTERVAL == 1) {
                send(dataPackage);
            } else if ((index + 1) % (core.S_PACKAGE_INTERVAL) == 0) {
                send(MrdCmdTool.getInstance().listToByte(packageList));
                packageList.clear();
            }
        }
    }

    /**
     * Called for each completed GATT write and reports progress from what was written, while
     * readData handles the device's replies. Values shorter than 20 bytes are ignored.
     */
    public void onCharacteristicWrite(BluetoothGattCharacteristic characteristic) {
        byte[] writeData = characteristic.getValue();
        if (writeData.length >= 20) {
            //检测表盘
            if (writeData[0] == tool.dial_data_cmd[0] && writeData[1] == tool.dial_data_cmd[1]) {
                // The finished part is (sendLength - 1) full 4096-byte blocks plus pack_index
                // chunks of 16 bytes, out of maxLength blocks. For example, sendLength 2,
                // pack_index 128 and maxLength 4 give (4096 + 2048) / 16384 = 37.5%.
                int pack_index = (writeData[2] & 0xff) * 0x100 + (writeData[3] & 0xff);
                int currProgress = (tool.sendLength - 1) * 0x1000 + pack_index * 16;
                double total = (double) (tool.maxLength * 0x1000 * 1.0);
                double finalResult = currProgress / total;
                callback.onProgress(finalResult * 100);
            }
            //检测UI
            else if (writeData[0] == tool.ui_data_cmd[0] && writeData[1] == 0x01
                    || writeData[0] == tool.ui_data_cmd[0] && writeData[1] == 0x02) {
                // While a resend is under way, its writes do not advance sendLength.
                if (retryCount > 0 && retryCount <= 3) {
                    return;
                }
                // Each matching write counts one unit of maxLength, so 257 of 514 gives 50.0.
                tool.sendLength++;
                callback.onProgress((double) tool.sendLength / tool.maxLength * 100);
            }
        }
    }

    /**
     * A null payload is dropped without arming the timeout. Shorter payloads are copied with zero
     * padding to S_PACKAGE_INTERVAL * 20 bytes, so a 3-byte command becomes 20 bytes at interval
     * 1; longer ones are written unchanged.
     */
    private void send(byte[] data) {
        if (data == null) return;
        startTimeOut();
        if (data.length < core.S_PACKAGE_INTERVAL * 20) {
            byte[] temp = new byte[core.S_PACKAGE_INTERVAL * 20 - data.length];
            byte[] dataPackage = MrdCmdTool.getInstance().byteArrayMerger(data, temp);
            sendData(dataPackage);
        } else {
            sendData(data);
        }
    }

    /**
     * Arms the single timeout for time ms and replaces any pending one, so the most recent call
     * decides when the transfer is abandoned.
     */
    private void startTimeOut(int time) {
        if (handler.hasMessages(FLAG_TIME_OUT)) {
            handler.removeMessages(FLAG_TIME_OUT);
        }
        handler.sendEmptyMessageDelayed(FLAG_TIME_OUT, time);
    }

    /**
     * The 5 s variant used by both send overloads.
     */
    private void startTimeOut() {
        if (handler.hasMessages(FLAG_TIME_OUT)) handler.removeMessages(FLAG_TIME_OUT);
        handler.sendEmptyMessageDelayed(FLAG_TIME_OUT, 5000);
    }

    public boolean isStart() {
        return isStart;
    }

    /**
     * The OTA data is built on the pool thread and the result is handed back on the main looper.
     * If building throws, nothing more is sent and the 20 s timeout reports 199. With
     * sampling, only the MTU change is requested here. The 20 s timeout covers the build.
     */
    public void startOTA(InputStream inputStream, final long crc32, final boolean SupportSample, final ProgressStatusCallback callback) throws IOException {
        startTimeOut(20000);
        isStart = true;
        core.S_MODE = 1001;
        this.callback = callback;
        final InputStream inputStreamFinal = inputStream;
        // Status 201 is reported from the pool thread, and 202 later from the main looper.
        service.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onStatus(201);
                    send_count = MrdCmdTool.getInstance().createOTAData(inputStreamFinal, crc32);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onStatus(202);
                        if (SupportSample) {
                            core.chanceMtu(163);
                        } else send(MrdCmdTool.getInstance().createOTAStartCmd());
                    }
                });
            }
        });
    }


    /**
     * Same flow as the InputStream overload, except that createOTAData reads from assetPath; a
     * failed build is likewise left to the 20 s timeout.
     */
    public void startOTA(final String assetPath, final long crc32, final boolean SupportSample, final ProgressStatusCallback callback) throws IOException {
        startTimeOut(20000);
        isStart = true;
        core.S_MODE = 1001;
        this.callback = callback;
        service.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onStatus(201);
                    send_count = MrdCmdTool.getInstance().createOTAData(assetPath, crc32);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onStatus(202);
                        if (SupportSample) {
                            core.chanceMtu(163);
                        } else send(MrdCmdTool.getInstance().createOTAStartCmd());
                    }
                });
            }
        });
    }


    /**
     * Starts a dial push: the tool is initialised from path and dialIndex, then the 0xfc 0x0f 0x68
     * request is sent. readData answers the resulting 0x0f 0x68 reply with the prepare command.
     * With sampling, only chanceMtu(163) is requested here.
     */
    public void startPush(String path, int dialIndex, final boolean SupportSample, final ProgressStatusCallback callback) throws IOException {
        startTimeOut(20000);
        isStart = true;
        core.S_MODE = 1002;
        this.callback = callback;
        // tool.init runs on the calling thread after isStart, the callback and the 20 s timeout
        // are set, so an IOException from it is ended by that timeout with 199.
        tool.init(path, dialIndex);
        if (SupportSample) {
            core.chanceMtu(163);
        } else {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byteArrayOutputStream.write(0xfc);
            byteArrayOutputStream.write(0x0f);
            byteArrayOutputStream.write(0x68);
            // This padding already fills a whole unit, so send writes the buffer unchanged.
            if (byteArrayOutputStream.size() < core.S_PACKAGE_INTERVAL * 20) {
                byte[] temp = new byte[core.S_PACKAGE_INTERVAL * 20 - byteArrayOutputStream.size()];
                byteArrayOutputStream.write(temp,0,temp.length);
            }
            send(byteArrayOutputStream.toByteArray());
        }
    }

    /**
     * Same steps as the path overload, with the dial read from inputStream.
     */
    public void startPush(InputStream inputStream, int dialIndex, final boolean SupportSample, final ProgressStatusCallback callback) throws IOException {
        startTimeOut(20000);
        isStart = true;
        core.S_MODE = 1002;
        this.callback = callback;
        tool.init(inputStream, dialIndex);
        if (SupportSample) {
            core.chanceMtu(163);
        } else {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byteArrayOutputStream.write(0xfc);
            byteArrayOutputStream.write(0x0f);
            byteArrayOutputStream.write(0x68);
            if (byteArrayOutputStream.size() < core.S_PACKAGE_INTERVAL * 20) {
                byte[] temp = new byte[core.S_PACKAGE_INTERVAL * 20 - byteArrayOutputStream.size()];
                byteArrayOutputStream.write(temp,0,temp.length);
            }
            send(byteArrayOutputStream.toByteArray());
        }
    }

    /**
     * Starts a UI refresh: the bean's queues are handed to the tool, and readData consumes them
     * from the front. maxLength counts every packet because the sampling flag passed is false.
     */
    public void refreshUI(CompareBimStreamBean bean, final boolean SupportSample, final ProgressStatusCallback callback) throws IOException {
        startTimeOut(20000);
        isStart = true;
        core.S_MODE = 1003;
        this.callback = callback;
        this.bean = bean;
        tool.setInfoQueue(bean.getInfoQueue());
        tool.setDataQueue(bean.getDataQueue());
        chanceUIPackageCount(false);
        if (SupportSample) {
            core.chanceMtu(163);
        } else {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byteArrayOutputStream.write(0xfc);
            byteArrayOutputStream.write(0x0f);
            byteArrayOutputStream.write(0x68);
            if (byteArrayOutputStream.size() < core.S_PACKAGE_INTERVAL * 20) {
                byte[] temp = new byte[core.S_PACKAGE_INTERVAL * 20 - byteArrayOutputStream.size()];
                byteArrayOutputStream.write(temp,0,temp.length);
            }
            send(byteArrayOutputStream.toByteArray());
        }
    }

    /**
     * onStatus may be called on the pool thread (201) as well as from the main looper and the
     * timeout handler's looper.
     */
    public interface ProgressStatusCallback {
        void onProgress(double progress);

        void onStatus(int status);
    }
}
