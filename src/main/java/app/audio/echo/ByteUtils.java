/*
 * Byte-level helpers: little-endian writers, byte-order reversal, array copy and fill, ASCII
 * integer parsing, a sleep that swallows interruption, and a permission request. RingBuffer relies
 * on copyBytes, and AecAudioEngine on fillBytes and sleepQuietly.
 */
package app.audio.echo;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class ByteUtils {
    /**
     * Each writer stores at index and returns the number of bytes written, so callers can advance
     * an offset by the result.
     */
    public static class ByteWriter {
        public int writeBytes(byte[] buffer, int index, int size, byte[] value) {
            int writeSize = index + size, i = 0;
            for (; index < writeSize; ++index, ++i) buffer[index] = value[i];
            return size;
        }

        public int writeByte(byte[] buffer, int index, byte value) {
            buffer[index] = value;
            return 1;
        }

        /**
         * Low byte first: 0x1234 is stored as 0x34, 0x12.
         */
        public int writeShortLe(byte[] buffer, int index, short value) {//从第一个字节开始写
            buffer[index] = (byte) (value & 0xFF);
            buffer[index + 1] = (byte) ((value & 0xFFFF) >> 8 & 0xFF);
            return 2;
        }

        public int writeIntLe(byte[] buffer, int index, int value) {//从第一个字节开始写
            // Widening to an unsigned long keeps sign bits out of the shifts; 0x11223344 is stored
            // as 0x44, 0x33, 0x22, 0x11.
            long value2 = value & 0xFFFFFFFFL;
            buffer[index] = (byte) (value2 & 0xFF);
            buffer[index + 1] = (byte) ((value2 >> 8) & 0xFF);
            buffer[index + 2] = (byte) ((value2 >> 16) & 0xFF);
            buffer[index + 3] = (byte) ((value2 >> 24) & 0xFF);
            return 4;
        }
    }

    public static final String TAG = "jni.AudioProcess";

    /**
     * 0x11223344 becomes 0x44332211. The top byte uses >>> so its sign bit is not spread, and the
     * four masked parts never overlap, so adding them equals OR-ing them.
     */
    public static int reverseIntBytes(int value) {//反转int的字节（Int->4*byte）模拟反转大小端
        return ((value & 0xFF000000) >>> 24) + ((value & 0x00FF0000) >> 8)
                + ((value & 0x0000FF00) << 8) + ((value & 0x000000FF) << 24);
    }

    /**
     * 0x1234 becomes 0x3412.
     */
    public static short reverseShortBytes(short value) {//反转short的字节
        return (short) (((value & 0xFF00) >> 8) + ((value & 0x00FF) << 8));
    }

    /**
     * Copies count bytes forward one at a time with no range checks of its own; returns dest, or
     * null after logging when either array is null.
     */
    public static byte[] copyBytes(byte[] dest, int destOffset, byte[] src, int srcOffset, int count) {
        if (null == dest || null == src) {
            Log.e(TAG, "memcpy point is null");
            return null;
        }
        int srcOffsetCount = srcOffset + count;
        for (; srcOffset < srcOffsetCount; ++srcOffset, ++destOffset) {
            dest[destOffset] = src[srcOffset];
        }
        return dest;
    }

    /**
     * Writes the low 8 bits of b into dest from index i up to end, exclusive.
     */
    public static void fillBytes(byte[] dest, int i, int b, int end) {
        for (; i < end; ++i) {
            dest[i] = (byte) (b & 0xFF);
        }
    }

    /**
     * Skips leading spaces, takes one optional sign, then accumulates digits until a non-digit or
     * offset + size; " -42x" gives -42. Space skipping is not bounded by size, and input with no
     * digits gives 0.
     */
    public static int parseAsciiInt(byte[] bytes, int offset, int size) {
        int positive = 1, num = 0;
        int i = offset;
        //跳过空格
        for (; bytes[i] == ' '; ++i) ;
        //判断正负号
        switch (bytes[i]) {
            case '-':
                positive = -1;
                ++i;
                break;
            case '+':
                ++i;
        }
        //计算有效的数字
        for (; i < offset + size && bytes[i] >= '0' && bytes[i] <= '9'; ++i)
            num = num * 10 + bytes[i] - '0';
        return (num * positive);
    }

    /**
     * For Integer.MIN_VALUE the negation overflows, and the same negative value comes back.
     */
    public static int abs(int i) {
        return i >= 0 ? i : -i;
    }

    /**
     * Thread.sleep clears the interrupted status when it throws, and this method swallows the
     * exception, so the caller never sees the interruption.
     */
    public static void sleepQuietly(long millisecond) {
        try {//安静的睡眠
            Thread.sleep(millisecond);
        } catch (Exception ignored) {
        }
    }

    /**
     * Asks only when the permission is not yet granted, using request code 1; it returns at once,
     * before the user answers.
     */
    public static void requestPermissions(@NonNull Activity activity, @NonNull String permission) {
        final String[] permissions = new String[]{permission};
        //检查权限（NEED_PERMISSION）是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
        if (ContextCompat.checkSelfPermission(activity, permissions[0]) != PackageManager.PERMISSION_GRANTED)
            //申请权限
            ActivityCompat.requestPermissions(activity, permissions, 1);
    }
}
