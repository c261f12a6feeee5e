/*
 * Holds connection settings and state for the SYD transfer and turns a firmware image into queued
 * OTA packets. Its built-in listener records each state change and resets interval and streamPush
 * on disconnect or connect failure. It then forwards the state to the listener given to
 * initialize. setFile fills the packet queue and the checksum; otaDfuCmd, getOtaNextPack and
 * progress read that queue as packets are taken.
 */
package com.lorretra.sdk_mrd2019.ota.syd;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class SYDConfig {
    public SYDListener listener;
    public SYDBluetoothListener bluetoothListener;
    private SYDListener listener2;
    /**
     * When true, SYDBluetooth requests a larger MTU on newer platforms; interval is then set to
     * the negotiated MTU divided by 20 and goes back to 1 on disconnect.
     */
    public boolean mtu = false;
    public int interval = 1;


    public static final int STATE_PREPARED = 1024;

    public static final int STATE_CONNECT_FAILED = 2050;
    public static final int STATE_DISCONNECTED = 2049;
    public static final int STATE_DISCONNECTING = 2048;

    public static final int STATE_CONNECTING = 516;
    public static final int STATE_CONNECTED = 517;
    public static final int STATE_DISCOVERY_SERVICE = 519;
    public int state = STATE_DISCONNECTED;


    public String address = "";
    public ByteArrayOutputStream stream = new ByteArrayOutputStream();
    public ByteArrayOutputStream streamPush = new ByteArrayOutputStream();
    /**
     * Zero source used to pad the closing packet up to 20 bytes.
     */
    byte[] nullByte = new byte[20];
    private int otaChecksum;
    private long binCrc32;
    /**
     * One hex string per 16-byte block of the image, in file order; getOtaNextPack removes them
     * from the front.
     */
    private ArrayList<String> ota_data_queue = new ArrayList<String>();
    private int otaPackCnt = 0;
    private int otaFilePackTotalNum;


    public Context context;

    public SYDConfig(Context context) {
        this.context = context;
        listener = new SYDListener() {
            @Override
            public void onStateChanged(int state) {
                SYDConfig.this.state = state;
                if (state == STATE_DISCONNECTED || state == STATE_CONNECT_FAILED) {
                    interval = 1;
                    streamPush.reset();
                }
                if (listener2 != null) {
                    listener2.onStateChanged(SYDConfig.this.state);
                }
            }

            @Override
            public void onProgressChanged(float progress) {
            }

            @Override
            public void onSYDPushChanged(SYDPushType pushType) {
            }
        };
    }


    public int getOtaFilePackTotalNum() {
        return otaFilePackTotalNum;
    }

    /**
     * Pops the next queued packet and converts it from hex. Once the queue is empty, each call
     * builds the closing packet. It holds two header bytes and the 16-bit checksum high byte
     * first. The 32-bit CRC follows high byte first, but only when it is non-zero. Zeros pad the
     * packet to 20 bytes. Example: checksum 0x1234 with CRC 0 gives the header, 0x12, 0x34, then
     * 16 zero bytes.
     */
    public byte[] getOtaNextPack() {
        if (ota_data_queue.size() > 0) {
            String data = ota_data_queue.remove(0);
            return SYDDataUtils.hexStringToBytes(data);
        } else {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(250);
            out.write(3);
            out.write((otaChecksum & 0xFF00) >> 8);
            out.write(otaChecksum & 0xFF);
            if (binCrc32 != 0) {
                out.write((int) ((this.binCrc32 & 0xFF000000) >> 24));
                out.write((int) ((this.binCrc32 & 0xFF0000) >> 16));
                out.write((int) ((this.binCrc32 & 0xFF00) >> 8));
                out.write((int) (this.binCrc32 & 0xFF));
            }
            out.write(nullByte, 0, nullByte.length - out.size());
            return out.toByteArray();
        }
    }

    public void initialize(SYDListener listener, SYDBluetoothListener bluetoothListener) {
        this.listener2 = listener;
        this.bluetoothListener = bluetoothListener;
    }

    public byte[] otaDfuCmd() {
        // Reads the remaining queue size, so call it after setFile and before any packet is taken.
        // Only the low 16 bits fit: 1000 blocks become 0x03, 0xE8.
        int file_len = ota_data_queue.size();
        byte[] dfu = new byte[]{
                (byte) 0xFA,
                (byte) 0x00,
                (byte) ((0xFF00 & file_len) >> 8),
                (byte) (0xFF & file_len),
                (byte) 0x01,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
        };
        return dfu;
    }

    public int otaPackCntAccumulate() {
        return ++otaPackCnt;
    }

    /**
     * Packets taken so far, the computed total minus those still queued.
     */
    public int progress(){
        return otaFilePackTotalNum - ota_data_queue.size();
    }

    public void resetPackCnt() {
        otaPackCnt = 0;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Reads the image in 16-byte blocks and adds each byte to a running sum masked to 16 bits
     * after every add. Example: bytes FF and 01 sum to 0x100. Any exception empties the queue and
     * leaves otaChecksum unchanged. The total count is available() / 16, rounded down.
     */
    public void setFile(File otaFile, long binCrc32) throws IOException {
        this.binCrc32 = binCrc32;
        try {
            byte[] buf = new byte[16];
            InputStream in = new FileInputStream(otaFile);
            otaFilePackTotalNum = in.available() / 16;

            ota_data_queue.clear();
            int checkSum = 0;
            // i is the block index, encoded into each packet by convertToString16.
            for (int i = 0; in.read(buf, 0, buf.length) > 0; i++) {
                for (int j = 0; j < buf.length; j++) {
                    checkSum += ((int) buf[j] & 0xff);
                    checkSum &= 0xffff;
                }
                StringBuilder hex_data = new StringBuilder(buf.length);
                for (byte aBuf : buf) {
                    hex_data.append(String.format("%02X", aBuf));
                }
                String sub_data = "FA" + "01" + SYDDataUtils.convertToString16(i) + hex_data;
                ota_data_queue.add(sub_data);
                // Zeroing lets a short final read leave zeros after its data instead of the
                // previous block's bytes, so padding adds 0 to the checksum and shows as 00 in the
                // hex.
                Arrays.fill(buf, (byte) 0);
            }
            in.close();
            otaChecksum = checkSum;

        } catch (Exception e) {
            ota_data_queue.clear();
        }
    }

    /**
     * Same block encoding and checksum as the File overload, read from a stream that is closed
     * once fully read.
     */
    public void setFile(InputStream in, long binCrc32) throws IOException {
        this.binCrc32 = binCrc32;
        try {
            byte[] buf = new byte[16];
            otaFilePackTotalNum = in.available() / 16;

            ota_data_queue.clear();
            int checkSum = 0;
            for (int i = 0; in.read(buf, 0, buf.length) > 0; i++) {
                for (int j = 0; j < buf.length; j++) {
                    checkSum += ((int) buf[j] & 0xff);
                    checkSum &= 0xffff;
                }
                StringBuilder hex_data = new StringBuilder(buf.length);
                for (byte aBuf : buf) {
                    hex_data.append(String.format("%02X", aBuf));
                }
                String sub_data = "FA" + "01" + SYDDataUtils.convertToString16(i) + hex_data;
                ota_data_queue.add(sub_data);
                Arrays.fill(buf, (byte) 0);
            }
            in.close();
            otaChecksum = checkSum;

        } catch (Exception e) {
            ota_data_queue.clear();
        }
    }

    public void startPush(){

    }
}
