/*
 * Writes a Bitmap as a JPEG file on a background thread. execute must pass the path String first
 * and the Bitmap second, or the casts throw before the try. Write failures are logged and
 * swallowed, and the stream is closed in finally.
 */
package com.syvolin.obtevel;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.syvolin.log.AntsLog;

import java.io.File;
import java.io.FileOutputStream;

public class  ImageDownloadTask extends AsyncTask<Object, Void, Void> {
    public static final String TAG = "ImageDownTask";
    @Override
    public Void doInBackground(Object... objects) {
        String filePath = (String) objects[0];
        Bitmap image = (Bitmap) objects[1];
        // A null path ends the task before any file is opened. A null bitmap reaches compress
        // inside the try, where its exception is logged.
        if(filePath == null) {
            return null;
        }
        FileOutputStream out = null;
        try {
            File file = new File(filePath);
            out = new FileOutputStream(file);
            image.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (Exception e) {
            AntsLog.d(TAG, "ImageDownTask Exception : " + e.toString());
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
