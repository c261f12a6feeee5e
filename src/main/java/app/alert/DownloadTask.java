/*
 * Downloads the URL in params[0] on a background thread and streams the body into the file path in
 * params[1], returning the HTTP status code. onPostExecute then reports to the DownloadListener on
 * the main thread: onSuccess only for code 200, otherwise onError with the code. A failure while
 * saving deletes the target file, and the finally block closes both streams and disconnects in
 * every case.
 */
package app.alert;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends AsyncTask<String,Void,Integer> {
    public final String tag = DownloadTask.class.getSimpleName();
    public DownloadListener callback;

    public DownloadTask(DownloadListener callback){
        this.callback = callback;
    }

    @Override
    public Integer doInBackground(String... params) {
        // Stays 0 if no response arrives or a 200 body cannot be saved, which onPostExecute reports as onError(0).
        int responseCode = 0;
        FileOutputStream fos = null;
        File file = null;
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        try{
            URL url = new URL(params[0]);
            conn = (HttpURLConnection) url.openConnection();
            // The status is read before the body, so a non-200 code is kept even when
            // getInputStream then throws; for example a 404 stays 404 and reaches onError(404),
            // and no file has been created yet.
            responseCode = conn.getResponseCode();
            inputStream = conn.getInputStream();

            file = new File(params[1]);

            if(!file.exists()){
                file.createNewFile();
            }
            fos = new FileOutputStream(file);

            // Each read may fill only part of the 2 KB buffer, so exactly length bytes are written
            // per pass.
            byte[] buffer = new byte[1024*2];
            int length = 0;

            while((length = inputStream.read(buffer)) != -1){
                fos.write(buffer,0,length);
            }
            fos.flush();
        }catch (Exception e){
            e.printStackTrace();
            // Removes the target file even if it existed before the call, so no partly written
            // download is left behind.
            if (file != null && file.exists()){
                file.delete();
            }
            if (responseCode == HttpURLConnection.HTTP_OK){
                responseCode = 0;
            }
        }finally {
            try {
                if (fos != null){
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (inputStream != null){
                    inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (conn != null){
                conn.disconnect();
            }
        }

        return responseCode;
    }

    @Override
    public void onPostExecute(Integer responseCode) {
        super.onPostExecute(responseCode);
        // Without a callback the result is dropped; any code other than 200, including 0, counts
        // as an error.
        if (callback != null){
            if (responseCode == 200){
                callback.onSuccess();
            }else {
                callback.onError(responseCode);
            }
        }
    }

    public interface DownloadListener{
        void onSuccess();
        void onError(int code);
    }
}
