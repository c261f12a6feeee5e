/*
 * Downloads the resource at the URL given as the first argument into the file path given as the
 * second, on an AsyncTask background thread, and reports the outcome on the main thread.
 * doInBackground returns the HTTP response code, or 0 if any step throws once the target File
 * object exists. onPostExecute calls onSuccess only for exactly 200 and calls onError with the
 * code for anything else.
 */
package player2;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载远端资源到本地工具类
 */

public class FileDownloadTask extends AsyncTask<String, Void, Integer> {
    public final String tag = FileDownloadTask.class.getSimpleName();
    public DownloadCallback callback;

    //回调设置
    public FileDownloadTask(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public Integer doInBackground(String... strings) {

        File file = null;
        FileOutputStream fos = null;
        // Stays 0 if opening the connection throws, so the callback then gets onError(0).
        int code = 0;
        HttpURLConnection connection = null;
        InputStream is = null;

        try {
            connection = (HttpURLConnection) new URL(strings[0]).openConnection();
            // The code is read before the body. A 404 makes getInputStream throw before the file
            // is set, so the 404 survives the catch and is reported.
            code = connection.getResponseCode();
            is = connection.getInputStream();
            file = new File(strings[1]);

            if (!file.exists()) {
                file.createNewFile();
            }
            fos = new FileOutputStream(file);

            int len = -1;
            byte[] buffer = new byte[2048];
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();

        } catch (Exception e) {
            e.printStackTrace();
            // Once the file exists, a failure mid-copy reports 0 rather than the earlier 200, and
            // the partial file is deleted.
            if (file != null) {
                code = 0;
            }
            if (file != null && file.exists()) {
                file.delete();
            }
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return code;
    }

    @Override
    public void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        if (callback != null) {
            if (integer == 200) {
                callback.onSuccess();
            } else {
                callback.onError(integer);
            }
        }
    }

    public interface DownloadCallback {

        void onError(int code);

        void onSuccess();
    }
}
