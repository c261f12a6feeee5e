/*
 * Describes one firmware image to download: the factories decode the download address and size
 * from eight little-endian bytes, build the header with a load mode, then open the image through
 * ImageStore and copy its file version, binary id, image id and data into the public fields.
 * fromBytes opens the file directly (loadMode 0), while fromContext opens it through a Context
 * (loadMode 1) and logs the result. An open or parse failure is logged and leaves those fields at
 * their defaults, so fileVersion stays -1 and data stays null.
 */
package firmware;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.BufferUnderflowException;
import java.util.Locale;

import image.ImageFile;
import logging.Logger;
import storage.ImageStore;

/**
 * 固件镜像头信息
 */
public class FirmwareImageHeader {

    public static final int HEADER_SIZE = 12;

    /*** IC类型 **/
    public int icType;

    /*** 加载方式: 0-直接打开文件, 1-通过Context打开 **/
    public int loadMode;

    /*** 文件名 **/
    public String fileName;

    /**
     * Filled from destAddr in the factories and passed to ImageStore with the file name when the
     * image is opened.
     */
    public long startAddr;

    /**
     * Decoded from bytes 0 to 3 of the factory input.
     */
    public int downloadAddr;

    /**
     * Decoded from bytes 4 to 7; per toString it counts the mp header plus data.
     */
    public int size;

    /*** 保留数据 **/
    public int reserved;

    /*** 文件版本 **/
    public int fileVersion = -1;

    /*** 二进制Id **/
    public int binId;

    /*** 文件镜像Id **/
    public int imageId;

    public int bitNumber;

    /*** 文件数据 **/
    public byte[] data;

    /**
     * 解析8字节数据中的下载地址和大小, 并直接打开镜像文件读取头信息
     *
     * @param data 前4字节为下载地址, 后4字节为大小, 均为小字节序
     */
    public static FirmwareImageHeader fromBytes(int icType, String fileName, int bitNumber,
            long destAddr, byte[] data) {
        // 数据以小字节序保存
        int downloadAddr = ((data[3] << 24) & 0xFF000000) |
            ((data[2] << 16) & 0x00FF0000) |
            ((data[1] << 8) & 0x0000FF00) |
            (data[0] & 0x000000FF);

        // 数据以小字节序保存
        int size = ((data[7] << 24) & 0xFF000000) |
            ((data[6] << 16) & 0x00FF0000) |
            ((data[5] << 8) & 0x0000FF00) |
            (data[4] & 0x000000FF);

        // In the decoding above, the mask after each shift undoes sign extension: byte 0x80 widens
        // to int -128, and & 0xFF restores 0x80. Example: bytes 78 56 34 12 decode to downloadAddr
        // 0x12345678. data must hold at least eight bytes or indexing throws.
        FirmwareImageHeader fih
                = new FirmwareImageHeader(icType, 0, fileName, bitNumber,
                    destAddr,
                    downloadAddr, size, 0);

        // Runs synchronously, so the returned header already carries the image fields, or their
        // defaults if loading failed.
        fih.loadFromFile();

        return fih;
    }

    /**
     * 解析8字节数据中的下载地址和大小, 并通过Context打开镜像文件读取头信息
     *
     * @param data 前4字节为下载地址, 后4字节为大小, 均为小字节序
     */
    public static FirmwareImageHeader fromContext(Context context,
            int icType, String fileName, int bitNumber, int destAddr, byte[] data) {
        // 数据以小字节序保存
        int downloadAddr = ((data[3] << 24) & 0xFF000000) |
            ((data[2] << 16) & 0x00FF0000) |
            ((data[1] << 8) & 0x0000FF00) |
            (data[0] & 0x000000FF);

        // 数据以小字节序保存
        int size = ((data[7] << 24) & 0xFF000000) |
            ((data[6] << 16) & 0x00FF0000) |
            ((data[5] << 8) & 0x0000FF00) |
            (data[4] & 0x000000FF);

        FirmwareImageHeader fih
                = new FirmwareImageHeader(icType, 1,
                    fileName, bitNumber, destAddr, downloadAddr, size, 0);

        // destAddr arrives as int here and widens into the long startAddr.
        fih.loadFromContext(context);

        Logger.info(fih.toString());
        return fih;
    }

    /**
     * The file is closed in finally even when parseHeader or a getter throws; the three listed
     * exceptions are then logged and the method returns normally, leaving unset fields at their
     * defaults.
     */
    public final void loadFromFile() {
        try {
            ImageFile file = openFromFile(icType);
            if (file != null) {
                try {
                    file.parseHeader();

                    fileVersion = file.getFileVersion();
                    binId = file.getBinId();
                    imageId = file.getImageId();
                    data = file.getData();
                } finally {
                    file.close();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Logger.error(e.toString());
        } catch (BufferUnderflowException e) {
            e.printStackTrace();
            Logger.error(e.toString());
        } catch (IOException e) {
            e.printStackTrace();
            Logger.error(e.toString());
        }
    }

    public final void loadFromContext(Context context) {
        try {
            ImageFile file = openFromContext(context, icType);
            if (file != null) {
                try {
                    file.parseHeader();

                    fileVersion = file.getFileVersion();
                    binId = file.getBinId();
                    imageId = file.getImageId();
                    data = file.getData();
                } finally {
                    file.close();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Logger.error(e.toString());
        } catch (BufferUnderflowException e) {
            e.printStackTrace();
            Logger.error(e.toString());
        } catch (IOException e) {
            e.printStackTrace();
            Logger.error(e.toString());
        }
    }

    /**
     * 通过Context打开镜像文件
     *
     * @return 打开失败时返回null
     */
    public ImageFile openFromContext(Context context, int icType) {
        try {
            ImageFile file = ImageStore.openWithContext(context, icType, fileName, startAddr);
            // Hands the current data array to the image before parsing; when called from the
            // factories it is still null.
            file.setData(this.data);
            return file;
        } catch (Exception e) {
            Logger.error(e.toString());
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns null on any exception, which it only logs, while openFromContext also prints the
     * stack trace.
     */
    public ImageFile openFromFile(int icType) {
        try {
            ImageFile file = ImageStore.open(icType, fileName, startAddr);
            file.setData(this.data);
            return file;
        } catch (Exception e) {
            Logger.error(e.toString());
        }

        return null;
    }

    @Override
    public String toString() {
        // Locale.US keeps digits and hex letters the same on every device locale. Example: icType
        // 5 and size 256 print as icType=0x05 and size(...)=0x00000100(256).
        return String.format(Locale.US, "icType=0x%02X, bitNumber=%d, binId=0x%04X, " +
            "imageId=0x%04X, startAddr=%d, downloadAddr=0x%08x, size(include mp header+data)=0x%08x(%d), " +
                "reserved=%d",
                icType, bitNumber, binId,
            imageId, startAddr, downloadAddr, size, size, reserved);
    }

    /**
     * Only stores values; fileVersion, binId, imageId and data are filled later by loadFromFile or
     * loadFromContext.
     */
    public FirmwareImageHeader(int icType, int loadMode, String fileName, int bitNumber,
            long destAddr, int downloadAddr, int size, int reserved) {
        this.icType = icType;
        this.loadMode = loadMode;
        this.fileName = fileName;
        this.bitNumber = bitNumber;
        this.startAddr = destAddr;
        this.downloadAddr = downloadAddr;
        this.size = size;
        this.reserved = reserved;
    }

}
