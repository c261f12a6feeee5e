/*
 * Computes MD5 digests of strings, byte arrays and files and renders them as lowercase hex. String
 * and byte input goes through digestMd5, which creates a fresh MessageDigest per call, then
 * through toHexString. Files are streamed through a DigestInputStream, and the result is rendered
 * by bytesToHex. Both hex routines give two characters per byte.
 */
package com.syvolin.base.util;

import com.syvolin.log.AntsLog;

import java.io.File;
import java.io.FileInputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    public static char HEX_DIGITS[] = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public final static int UUID_LENGTH = 36;

    public static MessageDigest MD5_DIGEST = null;
    public static final String ALGORITHM_MD5 = "MD5";

    static {
        try {
            MD5_DIGEST = MessageDigest.getInstance(ALGORITHM_MD5);
        } catch (NoSuchAlgorithmException nsae) {
            AntsLog.e("MD5FileUtil messagedigest init_failed",
                    nsae.getMessage());
        }
    }

    public static void appendHexByte(byte b, StringBuffer sb) {
        // Emits the high nibble, then the low one, using the lookup table. Masking first keeps
        // negative bytes in range, so (byte)0xA7 gives "a7".
        sb.append(HEX_DIGITS[(b & 0xF0) >> 4]).append(HEX_DIGITS[(b & 0x0F)]);
    }

    public static String toHexString(byte[] data) {
        return toHexStringRange(data, 0, data.length);
    }

    /**
     * Covers indexes from pos up to but not including pos + length. The buffer is presized to two
     * characters per byte.
     */
    public static String toHexStringRange(byte[] theBytes, int pos, int length) {
        int curPos = pos;
        StringBuffer result = new StringBuffer(length * 2);
        while (curPos < pos + length) {
            byte b = theBytes[curPos];
            appendHexByte(b, result);
            ++curPos;
        }
        return result.toString();
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder md5StrBuff = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Single-digit values are padded with a leading zero, so 0x05 becomes "05" and every
            // byte yields exactly two characters.
            if (Integer.toHexString(0xFF & bytes[i]).length() == 1)
                md5StrBuff.append("0").append(
                        Integer.toHexString(0xFF & bytes[i]));
            else
                md5StrBuff.append(Integer.toHexString(0xFF & bytes[i]));
        }
        return md5StrBuff.toString();
    }

    public static String getFileMd5(File file) {
        // Reads in 256 KiB chunks. The DigestInputStream feeds each chunk to the digest as it is
        // read, so the loop body stays empty until read returns -1 at end of file.
        byte[] buffer = new byte[256 * 1024];
        FileInputStream fileInputStream = null;
        DigestInputStream digestInputStream = null;
        try {
            MessageDigest msgDigest = MessageDigest.getInstance("MD5");
            fileInputStream = new FileInputStream(file);
            digestInputStream = new DigestInputStream(fileInputStream,
                    msgDigest);

            while (digestInputStream.read(buffer) > 0)
                ;

            msgDigest = digestInputStream.getMessageDigest();
            // Reuses the buffer variable to hold the 16-byte digest result.
            buffer = msgDigest.digest();
            return bytesToHex(buffer);
        } catch (Exception e) {
            // Any failure, such as a missing file, yields an empty string instead of throwing.
            return "";
        } finally {
            // Each close is attempted separately and its exceptions are ignored, including when a
            // stream was never opened and is still null.
            try {
                digestInputStream.close();
            } catch (Exception e) {
            }
            try {
                fileInputStream.close();
            } catch (Exception e) {
            }
        }
    }

    public static byte[] digestMd5(byte[] bytes) {
        MessageDigest messDigest = null;
        try {
            messDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException nsaex) {
            // Returns null when MD5 is unavailable. Otherwise a new digest is created on each
            // call, so concurrent callers share no digest state.
            messDigest = null;
        }

        if (null != messDigest) {
            messDigest.update(bytes);
            return messDigest.digest();
        }

        return null;
    }

    public static String getStringMd5(String srcString) {
        // Null input gives an empty string. Otherwise the string is encoded with the platform
        // default charset before hashing.
        if (null == srcString) {
            return "";
        }

        byte[] bytes = digestMd5(srcString.getBytes());

        return toHexString(bytes);
    }

    public static String getBytesMd5(byte[] bytes) {
        byte[] md5Bytes = digestMd5(bytes);
        return toHexString(md5Bytes);
    }


}
