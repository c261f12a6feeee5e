/*
 * Keeps an app-private log of error stack traces and turns it into one report string. install
 * checks a stored record (app id, the constant 238 and a write time) against current values,
 * clears the state file when they differ or the record is malformed, writes the record again, and
 * then sets CrashHandler.INSTANCE as the default uncaught-exception handler. logError appends code
 * and stack entries to the log while enabled is true. buildReport reads the log, deletes the state
 * file and packs each entry into a ParamMap. setEnabled marks the reporter configured and then
 * either schedules an upload through AppInfo2.submit or clears the state file.
 */
package cn.evvitra.ad.total.mix.core;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import com.adkit.lib.base.common.text.codec.ReportConstants;
import com.adkit.lib.base.json.ParamList;
import com.adkit.lib.base.json.ParamMap;

/**
 * Crash Reporter
 */
public final class CrashReporter {

    /**
     * Enabled flag
     */
    public boolean enabled = false;

    /**
     * Configured flag
     */
    public boolean configured = false;

    /**
     * Prepare and open log file
     *
     * @return file
     */
    private static File openLogFile() {
        // Returns the log file, creating it if it is missing; returns null if creation, the size
        // reset or any file call fails, and logError then skips writing that entry.
        try {
            File file = new File(AppContext.context.getFilesDir() + File.separator + ConstantStrings.decode(""));
            // create file
            if (!file.exists()) {
                if (!file.createNewFile()) {
                    // create error
                    return null;
                }
            }
            // The limit is 1024 * 1024 = 1,048,576 bytes. A file of exactly that size is kept,
            // while one byte more causes it to be deleted and recreated empty, so all earlier
            // entries are lost rather than trimmed.
            if (file.length() > 1024 * 1024) {
                // flush over size file
                if (file.delete() && file.createNewFile()) {
                    return file;
                } else {
                    // need flush, but flush error
                    return null;
                }
            } else {
                // use current file
                return file;
            }
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Read stored state data
     *
     * @return stored
     */
    private static String readStoredState() {
        // Returns null when the file is missing or reading throws, an empty string when
        // available() reports zero bytes, and otherwise the UTF-8 text with surrounding whitespace
        // trimmed; install clears the state for a null result.
        File stateFile = new File(AppContext.context.getFilesDir() + File.separator + ConstantStrings.decode(""));
        if (stateFile.exists()) {
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(stateFile);
                int available = inputStream.available();
                if (available != 0) {
                    byte[] readBuffer = new byte[available];
                    inputStream.read(readBuffer);
                    String data = new String(readBuffer, StandardCharsets.UTF_8);
                    return data.trim();
                } else {
                    return "";
                }
            } catch (Throwable e) {
                //ignore not handle error
                return null;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable ignore) {
                        // ignore
                    }
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Delete stored state file
     */
    private synchronized void clearStoredState() {
        // Swallows every error so callers never see a failure; it is synchronized on this
        // instance, as are logError and scheduleUpload.
        try {
            File stateFile = new File(AppContext.context.getFilesDir() + File.separator + ConstantStrings.decode(""));
            if (stateFile.exists()) {
                stateFile.delete();
            }
        } catch (Throwable ignore) {
            // ignore
        }
    }

    /**
     * Read file text
     *
     * @return file text
     */
    private static String readFileText() {

        // Reads the whole file into memory in 4 KB chunks and converts it with
        // ByteArrayOutputStream.toString(), which uses the platform default charset.
        File file = new File(AppContext.context.getFilesDir() + File.separator + ConstantStrings.decode(""));
        if (file.exists() && file.length() > 0) {
            InputStream inputStream = null;
            ByteArrayOutputStream bufferStream = null;
            try {
                bufferStream = new ByteArrayOutputStream();
                inputStream = new BufferedInputStream(new FileInputStream(file));
                byte[] cc = new byte[1024 * 4];
                int readByte;
                while ((readByte = inputStream.read(cc)) != -1) {
                    bufferStream.write(cc, 0, readByte);
                }
                bufferStream.flush();
                return bufferStream.toString();
            } catch (Throwable e) {
                //ignore not handle
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable ignore) {
                    }
                }
                if (bufferStream != null) {
                    try {
                        bufferStream.close();
                    } catch (Throwable ignore) {
                    }
                }
            }
        }
        // Reached for a missing or zero-length file and after any read error, so callers cannot
        // tell an empty log from a failed read.
        return null;
    }

    /**
     * Write stored state
     */
    public static void writeStoredState() {
        // Truncates and rewrites the file, because FileOutputStream is opened without append, so
        // only the latest record remains.
        File stateFile = new File(AppContext.context.getFilesDir() + File.separator + ConstantStrings.decode(""));
        OutputStream os = null;
        BufferedWriter bw = null;
        try {
            if (!stateFile.exists()) {
                if (!stateFile.createNewFile()) {
                    return;
                }
            }
            os = new FileOutputStream(stateFile);
            bw = new BufferedWriter(new OutputStreamWriter(os, DisplayUtil.decode("")));
            StringBuilder stateBuilder = new StringBuilder();
            // Builds three fields joined by the same ReportConstants separator that install splits
            // on, and install accepts exactly three parts. Field two is "238", which must equal
            // the string that install rebuilds with Integer.toString(238, 10).
            stateBuilder.append(AppContext.appId);
            stateBuilder.append(ReportConstants.decode(""));
            stateBuilder.append(Integer.toString(238, 10));
            stateBuilder.append(ReportConstants.decode(""));
            stateBuilder.append(Long.toString(System.currentTimeMillis(), 10));
            String stateBody = stateBuilder.toString();
            bw.write(stateBody);
            bw.flush();
        } catch (Throwable e) {
            //ignore not handle
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (Throwable ignore) {
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (Throwable ignore) {
                }
            }
        }
    }

    /**
     * Build current crash report
     *
     * @return report
     */
    public final String buildReport() {
        // Returns null when the log is missing or empty, when it splits into nothing, or when any
        // step throws.
        try {
            String errorText = CrashReporter.readFileText();
            // Runs right after the read and before any parsing, so the state file is deleted even
            // if parsing later throws.
            clearStoredState();
            if (!TextUtils.isEmpty(errorText)) {
                // Each entry is split into a code and optional stack text. One part gives a null
                // text, two parts give the text Base64-encoded from UTF-8 with NO_WRAP, and
                // entries with three or more parts are dropped without notice.
                String[] errorBoxes = errorText.split(ConstantStrings.decode(""));
                if (errorBoxes != null && errorBoxes.length > 0) {
                    ParamMap paramMap = new ParamMap();
                    paramMap.putString(DisplayUtil.decode(""), AppContext.appId);
                    paramMap.putString(KeyNames.decode(""), AppContext.channel);
                    paramMap.putInt(238, DisplayUtil.decode(""));
                    paramMap.putString(KeyNames.decode(""), AppInfo2.getAppTag(AppContext.context, AppContext.appId));
                    paramMap.putInt(Build.VERSION.SDK_INT, DisplayUtil.decode(""));
                    ParamList errorList = new ParamList();
                    for (String errorBox : errorBoxes) {
                        if (!TextUtils.isEmpty(errorBox)) {
                            String[] split = errorBox.split(ConstantStrings.decode(""));
                            if (split != null) {
                                if (split.length == 1) {
                                    // A non-numeric code makes parseInt throw, which abandons the
                                    // whole report and returns null instead of skipping only that
                                    // entry.
                                    int code = Integer.parseInt(split[0]);
                                    ParamMap errorMap = new ParamMap();
                                    errorMap.putInt(code, KeyNames.decode(""));
                                    errorMap.putString(DisplayUtil.decode(""), null);
                                    errorList.values.add(errorMap);
                                } else if (split.length == 2) {
                                    int code = Integer.parseInt(split[0]);
                                    String base = split[1];
                                    base = Base64.encodeToString(base.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                                    ParamMap errorMap = new ParamMap();
                                    errorMap.putInt(code, KeyNames.decode(""));
                                    errorMap.putString(DisplayUtil.decode(""), base);
                                    errorList.values.add(errorMap);
                                }
                            }
                        }
                    }
                    paramMap.putString(KeyNames.decode(""), errorList);
                    return paramMap.toString();
                }
            }
        } catch (Throwable ignore) {
        }
        return null;
    }

    /**
     * Submit error report task
     */
    public final synchronized void scheduleUpload() {
        // Each call submits a new ReportUploadTask, and nothing here prevents duplicate uploads.
        AppInfo2.submit(new ReportUploadTask());
    }

    /**
     * Decode text scrambled with two alternating xor keys, walking from the end
     *
     * @param text scrambled text
     * @return plain text
     */
    public static String unscrambleXor1e73(String text) {
        // XORs characters from the end backwards, using 0x1e for the last character, 0x73 for the
        // one before it, and so on. For a length-3 input, indices 2 and 0 use 0x1e and index 1
        // uses 0x73. Because XOR undoes itself, applying the routine twice gives back the input,
        // and an empty string returns empty.
        int length = text.length();
        char[] chars = new char[length];
        int index = length - 1;
        while (index >= 0) {
            chars[index] = (char) (text.charAt(index) ^ 0x1e);
            int previous = index - 1;
            if (previous < 0) {
                break;
            }
            chars[previous] = (char) (text.charAt(previous) ^ 0x73);
            index -= 2;
        }
        return new String(chars);
    }

    /**
     * Enabled flag
     *
     * @param enabled enabled
     */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // configured becomes true whatever the argument. Enabling submits an upload task, while
        // disabling deletes the state file and leaves the log file in place.
        this.configured = true;
        if (this.enabled) {
            this.scheduleUpload();
        } else {
            this.clearStoredState();
        }
    }

    /**
     * Install crash handler
     */
    public final void install() {
        // Errors in this block are swallowed so that the handler is still installed by the second
        // block.
        try {
            final String storedState = CrashReporter.readStoredState();
            if (storedState != null) {
                String[] storedArray = storedState.split(ReportConstants.decode(""));
                if (storedArray.length == 3) {
                    String packageName = AppContext.appId;
                    String versionName = Integer.toString(238, 10);
                    // Only the app id and the 238 field are compared; the stored time in field
                    // three is ignored, and a mismatch clears the file before it is rewritten.
                    if (!(packageName.equals(storedArray[0]) && versionName.equals(storedArray[1]))) {
                        this.clearStoredState();
                    }
                } else {
                    this.clearStoredState();
                }
            } else {
                this.clearStoredState();
            }
            // Runs whether or not the state was cleared, so a successful install leaves a record
            // with the current time.
            CrashReporter.writeStoredState();
        } catch (Throwable ignore) {
        }
        try {
            // install turns logging on even if setEnabled(false) was called earlier. The previous
            // default handler is stored on CrashHandler.INSTANCE before it is replaced.
            this.enabled = true;
            CrashHandler errorHandler = CrashHandler.INSTANCE;
            errorHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(errorHandler);
        } catch (Throwable ignore) {
        }
    }

    /**
     * Append error stack to log file
     */
    public final synchronized void logError(int errorCode, Throwable error) {
        // Does nothing while enabled is false; the stack of the error is printed, and then the
        // stack of each cause in turn, into a single string.
        if (this.enabled) {
            String errorStack = null;
            try {
                StringWriter buff = new StringWriter();
                PrintWriter ps = new PrintWriter(buff);
                Throwable e = error;
                do {
                    e.printStackTrace(ps);
                    e = e.getCause();
                } while ((e != null));
                ps.close();
                errorStack = buff.toString();
            } catch (Throwable ignore) {
            }
            // If building the stack text threw, errorStack is still null and string concatenation
            // writes the text "null" into the entry.
            String errorContent = errorCode + ConstantStrings.decode("")
                    + errorStack + ConstantStrings.decode("");
            try {
                // Appends through FileWriter in append mode. openLogFile may have just emptied an
                // oversized file, and a null result skips the write.
                File errorFile = CrashReporter.openLogFile();
                if (errorFile != null) {
                    FileWriter out = new FileWriter(errorFile, true);
                    try {
                        out.write(errorContent);
                        out.flush();
                    } catch (Throwable ignore) {
                    }
                    try {
                        out.close();
                    } catch (Throwable ignore) {
                    }
                }
            } catch (Throwable ignore) {
            }
        }
    }
}
