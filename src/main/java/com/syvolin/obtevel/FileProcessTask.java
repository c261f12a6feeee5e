/*
 * Compresses a Bitmap into the output stream of a StorePath on the AsyncTask background thread and
 * reports the outcome on the main thread through a Callback. Builder gathers the bitmap, target,
 * format (JPEG by default), quality (100 by default) and callback into a new task. Running the
 * task calls doInBackground, which checks canProcess and writes the file, and then onPostExecute
 * calls onSuccess with the target or onFailure.
 */
package com.syvolin.obtevel;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import app.listener.StorePath;

import com.syvolin.log.AntsLog;

import java.io.IOException;
import java.io.OutputStream;

public class FileProcessTask extends AsyncTask<Void, Void, Boolean> {

    public static final String TAG = " FileProcessTask";

    public Callback callback;
    public StorePath source;
    public Bitmap bitmap;
    public Bitmap.CompressFormat format;
    public int quality;

    @Override
    public Boolean doInBackground(Void... params) {
        try {
            AntsLog.d(TAG, " start process ..");
            // A failed check here returns false so the callback hears of the failure; processFile
            // checks again but just does nothing, which guards direct calls.
            if (!canProcess()) {
                return false;
            }
            processFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // Failure is reported when canProcess() is false or an IOException is thrown.
        return true;
    }

    /**
     * source must be non-null, since isAvailable is called on it without a check. The bitmap must
     * exist and must not be recycled.
     */
    public boolean canProcess() {
        return source.isAvailable()
                && bitmap != null && !bitmap.isRecycled();
    }

    @Override
    public void onPostExecute(Boolean aBoolean) {
        AntsLog.d(TAG, " end process ..  result=" + aBoolean);
        if (aBoolean) {
            // callback is called without a null check, so the task needs one set before it runs.
            callback.onSuccess(source);
        } else {
            callback.onFailure();
        }
    }

    public final void processFile() throws IOException {
        if (canProcess()) {
            OutputStream outputStream = source.openOutputStream();
            try {
                // A false result from compress is turned into an IOException so that
                // doInBackground reports failure instead of success.
                if (!bitmap.compress(format, quality, outputStream)) {
                    throw new IOException("Bitmap.compress returned false");
                }
                outputStream.flush();
            } finally {
                // The stream is closed even when compress or flush throws; an exception thrown by
                // close replaces the one already in flight.
                outputStream.close();
            }
        }
    }


    public interface Callback {
        void onSuccess(StorePath path);

        void onFailure();
    }

    public static class Builder {
        public StorePath source;
        public String path;
        public Bitmap bitmap;
        public Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        public Callback callback;
        /**
         * The value is passed to Bitmap.compress, which expects 0 to 100; the PNG format ignores
         * it.
         */
        public int quality = 100;

        /**
         * Copies the builder's current values into a new task without checking them, so null
         * fields only surface when the task runs, and the builder can be reused for another task.
         */
        public FileProcessTask build(){
            FileProcessTask fileProcessTask = new FileProcessTask();
            fileProcessTask.bitmap = bitmap;
            fileProcessTask.source = source;
            fileProcessTask.callback = callback;
            fileProcessTask.format = format;
            fileProcessTask.quality = quality;
            return fileProcessTask;
        }

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder setFormat(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        public Builder setSource(StorePath source) {
            this.source = source;
            return this;
        }

        public Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }
    }
}
