/*
 * A singleton that turns a file or stream into the byte commands for two transfers, with all
 * progress kept in instance fields shared across calls. For an OTA transfer, createOTAData reads
 * the input in 16-byte blocks and queues one hex frame per block, each starting "FA01" and
 * carrying a running index. It also stores a start command (FA 00 plus the frame count) and a
 * final command (FA 03, a 16-bit checksum and an optional 4-byte version). createOTACmd then
 * drains that queue in MTU-sized groups and returns the final command once. For a dial transfer,
 * init must run first to load the whole buffer and version; getPrepare then resets the counters
 * and describes the 4096-byte blocks, and each getStart call emits the start frame for the next
 * block, placing its bytes in the stream returned by get4kStream.
 */
package com.lorretra.sdk_mrd2019.install;

import com.lorretra.sdk_mrd2019.utils.HexUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * desc   : Hex参数转换类
 */
public class MrdCmdTool {

    /**
     * volatile is needed for the double-checked locking below, so a thread that skips the lock
     * still sees a fully built instance.
     */
    private static volatile MrdCmdTool instance;
    private MrdCmdTool() { }
    /**
     * The first check avoids locking once the instance exists; the second, inside the lock, stops
     * two threads that both saw null from each creating one.
     */
    public static MrdCmdTool getInstance() {
        if (instance == null) {
            synchronized (MrdCmdTool.class) {
                if (instance == null) {
                    instance = new MrdCmdTool();
                }
            }
        }
        return instance;
    }
    /**
     * The next getInstance builds a fresh object with empty queues and zeroed counters; callers
     * still holding the old reference keep its state.
     */
    public static void reset() {
        instance = null;
    }

    //字库指令数组
    private byte[] buff;
    //指定发送长度
    protected int sendLength = 0;
    //指定最大支持长度，由buff长度计算获取
    protected int maxLength = 0;
    //字库发送指令
    protected byte[] dial_prepare_cmd = {(byte) 0xC0, (byte) 0x00};
    protected byte[] dial_start_cmd = {(byte) 0xC0, (byte) 0x01};
    protected byte[] dial_data_cmd = {(byte) 0xC0, (byte) 0x02};
    /**
     * init fills only the first four bytes; the remaining sixteen stay zero, and getStart sends
     * all twenty as the end-of-transfer command.
     */
    protected byte[] dial_final_cmd = new byte[20];
    //界面指令发送
    protected byte[] ui_prepare_cmd = {(byte) 0xA0, (byte) 0x00};
    protected byte[] ui_start_cmd = {(byte) 0xA0, (byte) 0x01};
    protected byte[] ui_data_cmd = {(byte) 0xA0, (byte) 0x02};
    protected byte[] ui_final_cmd = {(byte) 0xA0, (byte) 0x05};

    //界面指令队列
    protected ArrayList<byte[]> infoQueue = new ArrayList<>();
    //界面数据队列
    protected ArrayList<ArrayList<byte[]>> dataQueue = new ArrayList<>();
    //是否发送最后一条指令
    private boolean isSend = true;

    /**
     * 文件转为byte数组
     *
     * @param filePath 文件路径
     * @return 转换后的byte数组
     */
    private byte[] toBuff(String filePath) throws IOException {
        File f = new File(filePath);
        // The file is read in 1024-byte chunks, and only len bytes are copied each time, so a
        // short last chunk adds no padding.
        InputStream in = new FileInputStream(f);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buff = new byte[1024];
        int len = 0;
        while ((len = in.read(buff)) != -1) {
            out.write(buff, 0, len);
        }
        in.close();
        out.close();
        return out.toByteArray();
    }

    /**
     * 流转为byte数组
     *
     * @param inputStream 数据流
     * @return 转换后的byte数组
     */
    private byte[] toBuff(InputStream inputStream) throws IOException {
        // Unlike the path version, this overload leaves the stream open, so the caller still owns
        // it.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] bytes = new byte[1024];
        int len;
        while ((len = inputStream.read(bytes)) != -1) {
            out.write(bytes, 0, len);
        }
        return out.toByteArray();
    }

    /**
     * This loops because one read may return fewer bytes than asked. It returns the count actually
     * read, which is 0 at end of stream and ends the callers' loops.
     */
    private int readBlock(InputStream in, byte[] block) throws IOException {
        int n = 0;
        while (n < block.length) {
            int r = in.read(block, n, block.length - n);
            if (r < 0) break;
            n += r;
        }
        // A short tail is zero-padded: 5 remaining bytes give 5 data bytes plus 11 zeros, so every
        // OTA frame carries exactly 16 bytes.
        Arrays.fill(block, n, block.length, (byte) 0);
        return n;
    }

    /**
     * 指令组合
     *
     * @param byte_1 组合前数据1
     * @param byte_2 组合前数据2
     * @return 返回组合后的数组
     */
    public byte[] byteArrayMerger(byte[] byte_1, byte[] byte_2) {
        // The first array comes first, so {C0,00} with {01} gives {C0,00,01}; a null argument
        // throws NullPointerException on .length.
        byte[] byte_3 = new byte[byte_1.length + byte_2.length];
        System.arraycopy(byte_1, 0, byte_3, 0, byte_1.length);
        System.arraycopy(byte_2, 0, byte_3, byte_1.length, byte_2.length);
        return byte_3;
    }

    //OTA参数指令队列
    private ArrayList<String> ota_data_queue = new ArrayList<>();
    //OTA数据本次个数
    private int ota_data_now_count;
    //ota数据开始指令
    private byte[] ota_start_cmd;
    //ota数据结束指令
    private byte[] ota_final_cmd;

    /**
     * 获取ota数据分发 相对应MTU
     * @param MTU 当前指定MTU
     * @return 分发得到指令
     */
    public byte[] createOTACmd(int MTU) {
        StringBuilder stringBuilder = new StringBuilder();
        // Each queued entry is one hex frame; several are concatenated into one string and
        // converted to bytes together, so one call can carry several frames.
        if (ota_data_queue.size() != 0) {
            // MTU_MAX takes up to 8 frames per call and MTU_MID up to 4.
            if (MTU == MrdPushConst.MTU_MAX) {
                if (ota_data_queue.size() >= 8) {
                    for (int i = 0; i < 8; i++) {
                        stringBuilder.append(ota_data_queue.remove(0));
                    }
                } else {
                    for (int i = 0; i < ota_data_queue.size(); i++) {
                        stringBuilder.append(ota_data_queue.remove(0));
                    }
                }
            } else if (MTU == MrdPushConst.MTU_MID) {
                if (ota_data_queue.size() >= 4) {
                    for (int i = 0; i < 4; i++) {
                        stringBuilder.append(ota_data_queue.remove(0));
                    }
                } else {
                    for (int i = 0; i < ota_data_queue.size(); i++) {
                        stringBuilder.append(ota_data_queue.remove(0));
                    }
                }
            } else {
                // Any other MTU value, MTU_MIN included, takes exactly one frame.
                stringBuilder.append(ota_data_queue.remove(0));
            }
            return HexUtil.hexStringToBytes(stringBuilder.toString());
        } else {
            // The isSend flag makes the final command come back only on the first call after the
            // queue empties; later calls return null until resetSendFinal.
            if (isSend) {
                isSend = false;
                return ota_final_cmd;
            } else {
                return null;
            }

        }
    }


    /**
     * 合成OTA发送语句
     * @param StreamPath    路径
     * @param version       版本
     * @return              实际数据条数
     * @throws IOException
     */
    public int createOTAData(String StreamPath, long version) throws IOException {
        // The queue is cleared before the null and empty checks, so a rejected path returns 0 with
        // an empty queue while the previous start and final commands remain.
        ota_data_queue.clear();
        String temp_hex;
        int temp_lenth;
        byte[] temp_byte = new byte[16];
        if (StreamPath == null) return 0;
        if (StreamPath.equals("")) return 0;
        File file = new File(StreamPath);
        InputStream inputStream = new FileInputStream(file);
        ota_data_now_count = inputStream.available() / (MrdPushCore.S_PACKAGE_INTERVAL * 16);
        ota_data_queue.clear();
        int checksum = 0;
        int nusCount = 0; //添加数据的条数
        // Each pass handles one zero-padded 16-byte block, and the loop ends when readBlock
        // returns 0.
        while ((temp_lenth = readBlock(inputStream, temp_byte)) > 0) {
            // Padding zeros add nothing to the sum. The mask keeps it to 16 bits, so 0xFFFF plus
            // 0x02 gives 0x0001.
            for (int i = 0; i < 16; i++) {
                //加了都和
                checksum = (checksum + (temp_byte[i] & 0x00FF)) & 0x0000FFFF;
            }
            StringBuilder stringBuilder = new StringBuilder(16);
            for (int i = 0; i < temp_byte.length; i++) {
                // With a Byte argument, %02X prints the unsigned value in two uppercase digits, so
                // (byte) 0xAB becomes "AB".
                stringBuilder.append(String.format("%02X", temp_byte[i]));
            }
            // Frame indexes start at 0 and rise by one per block, so the device can order the
            // frames.
            temp_hex = "FA01" +
                    HexUtil.convertToString16(nusCount) +
                    stringBuilder.toString();
            ota_data_queue.add(temp_hex);
            nusCount++;
        }
        inputStream.close();


        int otaCmdLength = ota_data_queue.size();
        ByteArrayOutputStream streamStart = new ByteArrayOutputStream();

        streamStart.write(0xFA);
        streamStart.write(0x00);
        // The frame count is sent big-endian in two bytes: 300 frames give FA 00 01 2C, and counts
        // above 65535 lose their high bits.
        streamStart.write((otaCmdLength & 0xFF00) >> 8);
        streamStart.write((otaCmdLength & 0x00FF));
        ota_start_cmd = streamStart.toByteArray();

        ByteArrayOutputStream streamFinal = new ByteArrayOutputStream();
        streamFinal.write(0xFA);
        streamFinal.write(0x03);
        streamFinal.write((checksum & 0xFF00) >> 8);
        streamFinal.write((checksum & 0x00FF));
        //版本存在才有
        if (version != 0) {
            // The version is appended big-endian only when nonzero, making the final command 8
            // bytes instead of 4; 0x01020304 gives FA 03 hi lo 01 02 03 04.
            streamFinal.write((int) ((version & 0xFF000000) >> 24));
            streamFinal.write((int) ((version & 0x00FF0000) >> 16));
            streamFinal.write((int) ((version & 0x0000FF00) >> 8));
            streamFinal.write((int) (version & 0x000000FF));
        }
        ota_final_cmd = streamFinal.toByteArray();
        // Integer division by S_PACKAGE_INTERVAL drops any partial group of frames from the
        // returned count.
        return nusCount / MrdPushCore.S_PACKAGE_INTERVAL;
    }

    /**
     * 合成OTA发送语句
     * @param inputStream   数据流
     * @param version       版本
     * @return              实际数据条数
     * @throws IOException
     */
    public int createOTAData(InputStream inputStream, long version) throws IOException {
        // This follows the same steps as the path overload, but it closes the caller's stream when
        // done, and a null stream returns 0 after the queue is cleared.
        ota_data_queue.clear();
        String temp_hex;
        byte[] temp_byte = new byte[16];
        if (inputStream == null) return 0;
        ota_data_now_count = inputStream.available() / (MrdPushCore.S_PACKAGE_INTERVAL * 16);
        ota_data_queue.clear();
        int checksum = 0;
        int nusCount = 0; //添加数据的条数
        while (readBlock(inputStream, temp_byte) > 0) {
            for (int i = 0; i < 16; i++) {
                //加了都和
                checksum = (checksum + (temp_byte[i] & 0x00FF)) & 0x0000FFFF;
            }
            StringBuilder stringBuilder = new StringBuilder(16);
            for (int i = 0; i < temp_byte.length; i++) {
                stringBuilder.append(String.format("%02X", temp_byte[i]));
            }
            temp_hex = "FA01" +
                    HexUtil.convertToString16(nusCount) +
                    stringBuilder.toString();
            ota_data_queue.add(temp_hex);
            nusCount++;
        }
        inputStream.close();


        int otaCmdLength = ota_data_queue.size();
        ByteArrayOutputStream streamStart = new ByteArrayOutputStream();

        streamStart.write(0xFA);
        streamStart.write(0x00);
        streamStart.write((otaCmdLength & 0xFF00) >> 8);
        streamStart.write((otaCmdLength & 0x00FF));
        ota_start_cmd = streamStart.toByteArray();

        ByteArrayOutputStream streamFinal = new ByteArrayOutputStream();
        streamFinal.write(0xFA);
        streamFinal.write(0x03);
        streamFinal.write((checksum & 0xFF00) >> 8);
        streamFinal.write((checksum & 0x00FF));
        //版本存在才有
        if (version != 0) {
            streamFinal.write((int) ((version & 0xFF000000) >> 24));
            streamFinal.write((int) ((version & 0x00FF0000) >> 16));
            streamFinal.write((int) ((version & 0x0000FF00) >> 8));
            streamFinal.write((int) (version & 0x000000FF));
        }
        ota_final_cmd = streamFinal.toByteArray();
        return nusCount / MrdPushCore.S_PACKAGE_INTERVAL;
    }

    /**
     * This returns null until some createOTAData call has completed.
     */
    public byte[] createOTAStartCmd() {
        return ota_start_cmd;
    }
    /**
     * This buffer is shared: getPrepare clears it and each getStart refills it with the current
     * block, so the object from get4kStream changes on every getStart.
     */
    private ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

    /**
     * 获取当前4k数据块流
     * @return 4k数据块流
     */
    public ByteArrayOutputStream get4kStream() {
        return outputStream;
    }

    /**
     * 数据流获取
     * @param i             第i包
     * @param data          实际数据
     * @return              数据指令流
     */
    public ByteArrayOutputStream getData(int i, byte[] data){
        // This local stream hides the shared field. The output is C0 02, then the index big-endian
        // in two bytes, then data unchanged; i = 258 gives C0 02 01 02 followed by the data.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        outputStream.write(dial_data_cmd,0,dial_data_cmd.length);
        outputStream.write((i & 0xff00) / 256);
        outputStream.write(i & 0xff);

        //固定长度16字节
        byte[] bytedata2 = new byte[16];
        for (int j = 0; j < 16; j++) {
            if (data.length > 15 - j) {
                bytedata2[j] = data[15 - j];
            }
        }

        outputStream.write(data,0,data.length);
        return outputStream;
    }

    public ArrayList<ArrayList<byte[]>> getDataQueue() {
        return dataQueue;
    }

    public ArrayList<byte[]> getInfoQueue() {
        return infoQueue;
    }

    /**
     * Both setters replace the whole list object, and both getters return the live list, so a
     * caller's edits show up here.
     */
    public void setDataQueue(ArrayList<ArrayList<byte[]>> dataQueue) {
        this.dataQueue = dataQueue;
    }

    public void setInfoQueue(ArrayList<byte[]> infoQueue) {
        this.infoQueue = infoQueue;
    }

    /**
     * @param status byte类型传输状态
     * @param type   byte类型传输类型
     * @param serial byte类型序列号
     * @param x      屏幕宽
     * @param y      屏幕高
     * @return 预加载指令流
     */
    public ByteArrayOutputStream getPrepare(int status, int type, int serial, int x, int y, int styleCount, int versionL) {
        // This needs init first, because buff is read below and would be null. Zeroing sendLength
        // makes getStart restart at block 0. The result is 15 bytes, and each int parameter is cut
        // to its low byte, so a width of 260 is sent as 04.
        outputStream.reset();
        ByteArrayOutputStream wirteFinalCmdDialInfo = new ByteArrayOutputStream();

        sendLength = 0;
        maxLength = 0;
        wirteFinalCmdDialInfo.write(dial_prepare_cmd, 0, dial_prepare_cmd.length);
        // 传输状态
        wirteFinalCmdDialInfo.write(status & 0xFF);
        // 传输类型
        wirteFinalCmdDialInfo.write(type & 0xFF);
        // 序列号
        wirteFinalCmdDialInfo.write(serial & 0xFF);

        //手表表盘宽度
        wirteFinalCmdDialInfo.write(x & 0xFF);
        //手表表盘高度
        wirteFinalCmdDialInfo.write(y & 0xFF);
        // 样式序号总数
        wirteFinalCmdDialInfo.write(styleCount & 0xFF);
        // 当前样式下显示信息个数
        wirteFinalCmdDialInfo.write(versionL & 0xFF);
        // 记录为1.0.0  此为1的位置
        wirteFinalCmdDialInfo.write(1);
        // 记录为1.0.0  此为0的位置
        wirteFinalCmdDialInfo.write(0);
        //获取最大值
        if (buff.length % 4096 == 0) {
            // This rounds the block count up: 10000 bytes gives 2 full blocks plus a remainder, so
            // 3, while 8192 gives exactly 2. It is written as one byte, so counts over 255 wrap.
            maxLength = buff.length / 4096;
        } else {
            maxLength = buff.length / 4096 + 1;
        }
        wirteFinalCmdDialInfo.write(maxLength & 0xFF);
        // The sum covers every unsigned byte of the whole buffer, but only its low 16 bits are
        // sent.
        long checksum = 0;
        for (byte b : buff) {
            checksum += ((long) b & 0xFF);
        }
        wirteFinalCmdDialInfo.write((int) ((checksum & 0xFF00) / 256));
        wirteFinalCmdDialInfo.write((int) checksum & 0xFF);

        wirteFinalCmdDialInfo.write(1);

        return wirteFinalCmdDialInfo;
    }

    /**
     * 初始化buff
     *
     * @param path    路径
     * @param version 版本
     */
    public void init(String path, int version) throws IOException {
        // The version is split in decimal, so 123 becomes bytes 1 and 23. Values of 25600 and
        // above overflow the first byte.
        buff = null;
        buff = toBuff(path);
        // ------------------------------  设置版本
        dial_final_cmd[0] = (byte) 0xC0;
        dial_final_cmd[1] = (byte) 0x05;
        dial_final_cmd[2] = (byte) (version / 100);
        dial_final_cmd[3] = (byte) (version % 100);
    }

    public void init(InputStream inputStream, int version) throws IOException {
        buff = null;
        buff = toBuff(inputStream);
        // ------------------------------  设置版本
        dial_final_cmd[0] = (byte) 0xC0;
        dial_final_cmd[1] = (byte) 0x05;
        dial_final_cmd[2] = (byte) (version / 100);
        dial_final_cmd[3] = (byte) (version % 100);
    }

    /**
     * 获取下一块4k数据的开始指令，全部发送完成时返回结束指令
     *
     * @return 指令流
     */
    public ByteArrayOutputStream getStart() {
        // Each call returns a 12-byte start frame for block sendLength: C0 01, a 4-byte offset, 00
        // 01 00, 00, and a 2-byte checksum. Once all maxLength blocks are issued, it returns the
        // 20-byte final command instead, and keeps doing so because sendLength stops changing.
        ByteArrayOutputStream sendStream = new ByteArrayOutputStream();
        long checksum = 0;
        //传送完成
        if (sendLength == maxLength) {
            sendStream.write(dial_final_cmd, 0, dial_final_cmd.length);
        } else {
            //准备传输命令
            sendStream.write(dial_start_cmd, 0, dial_start_cmd.length);
            //4字节序列号
            int start = 4096 * sendLength++;
            sendStream.write((start & 0xFF000000) / 16777216);
            sendStream.write((start & 0x00FF0000) / 65536);
            sendStream.write((start & 0x0000FF00) / 256);
            sendStream.write(start & 0x000000FF);
            //4字节最大序列号 ，目前只做到了0x00~0xFF，后面用不到 默认更新0x00
            sendStream.write(0x00);
            //默认为1
            sendStream.write(1);
            //默认为0
            sendStream.write(0);
            //内存块数据处理
            outputStream.reset();
            // The last block may be short: with a 10000-byte buffer, the block at 8192 copies 1808
            // bytes.
            if (buff.length > (start + 4096)) {
                outputStream.write(buff, start, 4096);
            } else {
                outputStream.write(buff, start, buff.length - start);
            }
            //累加检验和
            byte[] block = outputStream.toByteArray();
            for (byte b : block) {
                checksum += ((long) b & 0xFF);
            }
            //本包 最大序列号 默认为0
            sendStream.write(0);
            //检验和 2个字节
            sendStream.write((int) ((checksum & 0xFF00) / 256));
            sendStream.write((int) checksum & 0xFF);

        }
        return sendStream;
    }

    public byte[] listToByte(List<Byte> list) {
        // A null list returns null; a null element inside the list throws on unboxing.
        if (list == null) {
            return null;
        }
        byte[] bytes = new byte[list.size()];
        int i = 0;
        for (Byte b : list) {
            bytes[i++] = b.byteValue();
        }
        return bytes;
    }

    /**
     * This re-arms createOTACmd so it again returns the final command once when the queue empties;
     * createOTAData never does this itself.
     */
    public void resetSendFinal() {
        isSend = true;
    }
}
