/*
 * Fixed 1 MiB byte queue shared by the engine's threads: write2 appends at writeIndex and read2
 * consumes at readIndex, each wrapping to 0 at the end of the array. writeWraps and readWraps
 * count laps, so the unread data equals (writeWraps - readWraps) * buffer.length + writeIndex -
 * readIndex. Writes never check for the reader. Reads return a negative code and copy nothing when
 * a full request is not available.
 */
package app.audio.echo;

import android.util.Log;

public class RingBuffer {
    public static final String TAG = "jni.ByteString";
    public byte[] buffer = new byte[1024 * 1024];
    public int writeIndex = 0;
    public int readIndex = 0;
    public long writeWraps = 0;
    public long readWraps = 0;

    /**
     * Only positions and lap counts are cleared; the bytes stay in the array.
     */
    public void reset() {
        writeIndex = 0;
        readIndex = 0;
        writeWraps = 0;
        readWraps = 0;
    }

    /**
     * Three cases by where the write ends: before the end, exactly at it (wrap to 0 and count a
     * lap), or past it (split). With writeIndex 1048000 and len 1024, 576 bytes go to the end and
     * 448 from index 0, leaving writeIndex at 448.
     */
    public int write2(byte[] data, int offset, int len) {
        if ((writeIndex + len) < buffer.length) {
            ByteUtils.copyBytes(buffer, writeIndex, data, offset, len);
            writeIndex += len;
            return len;
        } else if ((writeIndex + len) == buffer.length) {
            ByteUtils.copyBytes(buffer, writeIndex, data, offset, len);
            writeIndex = 0;
            writeWraps += 1;
            return len;
        } else if ((writeIndex + len) > buffer.length) {
            int iW1Len = (buffer.length - writeIndex)/* <len*/;
            int iW2Len = len - iW1Len/* <len*/;
            ByteUtils.copyBytes(buffer, writeIndex, data, offset, iW1Len);
            writeIndex = 0;
            writeWraps += 1;
            ByteUtils.copyBytes(buffer, 0, data, (offset + iW1Len), iW2Len);
            writeIndex += iW2Len;
            return len;
        }
        //未知错误
        Log.w(TAG, "write() function Unknown Error!");
        return (-1);
    }

    public int read2(byte[] data, int offset, int len) {
        int readEnd = readIndex + len;
        // A reader that is a lap ahead of the writer is reported as -1.
        if (writeWraps < readWraps)
            return (-1);//数据非法
        // On the same lap the request must end at or before writeIndex, else -2.
        if (writeWraps == readWraps) {
            //读写处于同一圈
            if (readEnd > writeIndex)
                return (-2);//数据不足
            ByteUtils.copyBytes(data, offset, buffer, readIndex, len);
            readIndex += len;
        } else {
            if (writeWraps <= readWraps) {
                Log.w(TAG, "read() function Unknown Error!");
                return (-1);
            }
            //写入已领先一圈以上
            if (readEnd < buffer.length) {
                ByteUtils.copyBytes(data, offset, buffer, readIndex, len);
                readIndex += len;
            } else if (readEnd == buffer.length) {
                ByteUtils.copyBytes(data, offset, buffer, readIndex, len);
                readIndex = 0;
                readWraps += 1;
            } else if (readEnd > buffer.length) {
                // Only the spilling case checks the total queued bytes. One lap ahead, with
                // writeIndex 448 and readIndex 1048000, a 1024-byte read ends at 1049024, exactly
                // 1048576 + 448, so it succeeds.
                if ((writeWraps - readWraps) * buffer.length + writeIndex < readEnd) {
                    //数据不足
                    return (-3);
                }
                int iR2Len = readEnd - buffer.length;
                ByteUtils.copyBytes(data, offset, buffer, readIndex, len - iR2Len);
                readIndex = 0;
                readWraps += 1;
                ByteUtils.copyBytes(data, (offset + len - iR2Len), buffer, 0, iR2Len);
                readIndex += iR2Len;
            }
        }
        return len;
    }
}
