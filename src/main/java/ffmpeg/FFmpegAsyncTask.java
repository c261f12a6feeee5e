/*
 * Hands an FFmpeg exit code from a worker thread to the main thread. doInBackground returns the
 * combined code, and AsyncTask passes it to onPostExecute, which calls onCompleted for zero and
 * onError with the value otherwise. cancelTask drops the callback before cancelling, so a
 * cancelled run reports nothing.
 */
package ffmpeg;

import android.os.AsyncTask;

import com.syvolin.ffmpeg.FFmpegUtil;
import com.syvolin.log.AntsLog;

/**
 * Runs FFmpeg commands one after another in the background and reports the
 * OR-combined return code to the callback.
 */
public class FFmpegAsyncTask extends AsyncTask<FFmpegCmd, Integer, Integer> {
    public static final String TAG = "FFmpegAsyncTask";
    public FFmpegRunner.ExecuteCallback callback;

    public FFmpegAsyncTask(FFmpegRunner.ExecuteCallback fFmpegExecuteCallback) {
        callback = fFmpegExecuteCallback;
    }

    public boolean cancelTask(boolean mayInterruptIfRunning) {
        callback = null;
        return super.cancel(true);
    }

    @Override
    public Integer doInBackground(FFmpegCmd... fFmpegCmds) {
        // Codes 1 and 2 combine to 3, so any nonzero code keeps the total nonzero.
        int returnCode = 0;
        FFmpegUtil ffmpeg = new FFmpegUtil();
        try {
            for (FFmpegCmd fFmpegCmd : fFmpegCmds) {
                AntsLog.d(TAG, " cmd: " + fFmpegCmd);
                long startTime = System.currentTimeMillis();
                int subCode = ffmpeg.execute(fFmpegCmd.toArray());
                AntsLog.d(TAG, " consumed Time: " + (System.currentTimeMillis() - startTime) / 1000 + " s");
                returnCode |= subCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An exception maps to -1 only if no earlier command failed, so an existing error code
            // is kept.
            if (returnCode == 0) {
                returnCode = -1;
            }
        }
        return returnCode;
    }

    @Override
    public void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        AntsLog.d(TAG, "return code: " + integer);
        if (callback != null) {
            if (integer == 0) {
                callback.onCompleted();
            } else {
                callback.onError(integer);
            }
        }
    }
}
