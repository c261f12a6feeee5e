/*
 * Writes debug byte data to files whose paths come from GlobalStrings. Raw bytes and hex strings
 * are appended to secondValue, each followed by a newline, while overwriteDump replaces the
 * contents of firstValue. Each call opens and closes its own stream, and any IOException is
 * printed rather than thrown, so callers cannot tell whether a write succeeded.
 */
package image.yuv;

import android.util.Log;

import app.config3.GlobalStrings;

import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

public class DebugFileLogger {

    public static final String TAG = "b";

    /**
     * Append mode lets repeated calls accumulate entries, and the trailing '\n' byte separates
     * them even when the data has no line breaks.
     */
    public static void appendBytesToLog(byte[] writingTo) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(GlobalStrings.secondValue, true);
            out.write(writingTo);
            out.write('\n');
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String appendHexToLog(byte[] writingTo) {
        final char[] HEX_ARRAY = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        StringBuilder sb = new StringBuilder();
        for (byte b : writingTo) {
            // Masking with 0xF0 before the shift stops a negative byte from sign-extending: byte
            // -1 gives (0xFF & 0xF0) >> 4 = 15, so it prints as "FF", and 0x3C prints as "3C".
            sb.append(HEX_ARRAY[(b & 0xF0) >> 4]);
            sb.append(HEX_ARRAY[b & 0x0F]);
        }

        Log.i(TAG, "writeContent: " + sb);

        FileWriter fileWriter = null;

        try {
            fileWriter = new FileWriter(GlobalStrings.secondValue, true);
            fileWriter.write(sb.toString());
            fileWriter.write("\n");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The hex string is returned whether or not the file write succeeded.
        return sb.toString();
    }

    public static void overwriteDump(byte[] bufferData) {
        FileOutputStream out = null;

        try {
            // Passing false truncates the file, so it holds only the buffer from the latest call.
            out = new FileOutputStream(GlobalStrings.firstValue, false);
            out.write(bufferData);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
