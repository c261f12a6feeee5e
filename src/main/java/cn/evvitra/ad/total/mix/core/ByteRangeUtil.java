/*
 * Static byte-range helpers: a bounds check of an offset and count against a total length, a
 * region compare of two byte arrays, and a shared Charset.
 */
package cn.evvitra.ad.total.mix.core;

import java.nio.charset.Charset;

public abstract class ByteRangeUtil {
    public static final Charset charset = Charset.forName(IntentKeys.decodeString(""));

    public static void checkOffsetAndCount(long totalSourceAndCount, long offset, long byteCount) {
        // (offset | byteCount) < 0 holds when either value is negative. Subtracting avoids an
        // overflowing sum; e.g. total 10, offset 4, count 7 fails because 6 < 7.
        if ((offset | byteCount) < 0 || offset > totalSourceAndCount || totalSourceAndCount - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(String.format(BaseBody.decodeString(""),
                    totalSourceAndCount, offset, byteCount));
        }
    }

    public static boolean rangeEquals(
            byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        // No bounds check is done here, so both regions must hold byteCount bytes.
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i + bOffset]) return false;
        }
        return true;
    }
}
