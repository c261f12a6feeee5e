/*
 * Writes a Bitmap to a file path off the main thread and reports the outcome on the main thread.
 * Builder copies the bitmap, path, callback, format and quality into a new task. doInBackground
 * compresses the bitmap into the file. onPostExecute then calls onComplete with the path, or
 * onFailure.
 */
package com.syvolin.base.task;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.FileOutputStream;
import java.io.IOException;

public class FileProcessTask extends AsyncTask<Void, Void, Boolean> {

    public static final String TAG = " FileProcessTask";

    public Bitmap bitmap;
    public String filePath;
    public FileProcessCallback callback;
    public Bitmap.CompressFormat format;
    public int quality;


    @Override
    public Boolean doInBackground(Void... voids) {
        boolean success;
        try {
            // The result is decided by canSave before writing, and an IOException from compressing
            // or closing turns it to false.
            success = canSave();
            saveBitmap();
        } catch (IOException e) {
            e.printStackTrace();
            success = false;
        }

        return success;
    }

    /**
     * Needs a non-empty path and a bitmap that exists and is not recycled.
     */
    public boolean canSave() {
        return !TextUtils.isEmpty(filePath) && bitmap != null && !bitmap.isRecycled();
    }

    @Override
    public void onPostExecute(Boolean success) {
        if (success) {
            callback.onComplete(filePath);
        } else {
            callback.onFailure();
        }
    }

    /**
     * Re-checks canSave, so a call with missing input writes nothing and throws nothing.
     */
    public final void saveBitmap() throws IOException {
        if (canSave()) {
            FileOutputStream out = new FileOutputStream(filePath);
            try {
                // A false return from compress becomes an IOException, so doInBackground reports
                // failure.
                if (!bitmap.compress(format, quality, out)) {
                    throw new IOException("Bitmap could not be compressed");
                }
                out.flush();
            } finally {
                // Closing in finally releases the file handle even when compress fails.
                out.close();
            }
        }
    }

    /**
     * Called on the main thread from onPostExecute; onComplete receives the path that was written.
     */
    public interface FileProcessCallback {
        void onComplete(String path);
        void onFailure();
    }

    public static class Builder {
        public Bitmap bitmap;
        public String path;
        public FileProcessCallback callback;
        /**
         * Without the setters, the task writes JPEG at quality 100.
         */
        public Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        public int quality = 100;

        public FileProcessTask build() {
            FileProcessTask task = new FileProcessTask();

            task.bitmap = this.bitmap;
            task.filePath = this.path;
            task.callback = this.callback;
            task.format = this.format;
            task.quality = this.quality;
            return task;
        }

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setFormat(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        public Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder setCallback(FileProcessCallback callback) {
            this.callback = callback;
            return this;
        }
    }
}
