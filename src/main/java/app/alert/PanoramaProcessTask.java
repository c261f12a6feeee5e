/*
 * Builds a panorama image in the background. It downloads a tar archive from the params' URL,
 * decrypts it when a password is given, and extracts it under a working directory derived from the
 * local path. It then collects the .jpg frames and the angle and mirror settings from param.txt,
 * composes the frames into one Bitmap, optionally draws the watermark, and writes a JPEG to the
 * local path. doInBackground drives these steps in order through downloadFile, unTar and
 * saveBitmap, which report failure by returning false or null instead of throwing. The params
 * object is kept in a field so onPostExecute can reach the callback on the UI thread.
 */
package app.alert;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.dorvania.yicamera.util.FileUtils;
import com.dorvania.yicamera.util.PacketDecryptUtil;
import com.dorvania.yicamera.util.WatermarkUtil;
import com.syvolin.log.AntsLog;
import com.syvolin.yicamera.picture.process.PicEdit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

import org.kamranzafar.jtar.TarEntry;
import org.kamranzafar.jtar.TarInputStream;

public class PanoramaProcessTask extends AsyncTask<PanoramaProcessTask.PanoramaParams, Void, Boolean> {
    public static final String TAG = "PanoramaProcessTask";

    /**
     * Both stay at 0 unless a param.txt entry parses, so an archive without one composes with
     * angle 0 and mirror flag 0.
     */
    public int angle;
    public int mirrorFlip;
    public Bitmap waterMarker;
    public boolean addWaterMarker;
    /**
     * Assigned in doInBackground and read back in onPostExecute to choose the callback.
     */
    public PanoramaParams params;


    public PanoramaProcessTask(Bitmap yiWaterMarker,boolean isAddWaterMarker) {
        waterMarker=yiWaterMarker;
        addWaterMarker=isAddWaterMarker;
    }

    @Override
    public Boolean doInBackground(PanoramaParams... params) {
        long time = System.currentTimeMillis();
        try {
            this.params = params[0];
            AntsLog.d(TAG, "doInBackground start, " + this.params.toString());

            // An existing output file counts as a finished result, so nothing is downloaded and
            // success is returned.
            File localFile = new File(this.params.localPath);
            if (localFile.exists()) {
                AntsLog.d(TAG, "doInBackground panorama is exist, " + this.params.toString());
                return true;
            }

            // Drops the last four characters and appends a separator, e.g. "/x/pano.jpg" becomes
            // "/x/pano/". mkdir creates only that last level, so the parent directory must already
            // exist.
            String path = this.params.localPath.substring(0, this.params.localPath.length() - 4) + File.separator;
            File dir = new File(path);
            if(!dir.exists()){
                dir.mkdir();
            }
            String tarFilePath = path + "panorama.tar";
            String unTarFileDir = path + "panorama" + File.separator;
            File untarDir = new File(unTarFileDir);
            if(!untarDir.exists()){
                untarDir.mkdir();
            }
            if (!downloadFile(this.params.url, tarFilePath, this.params.password)) {
                return false;
            }
            // The returned paths are sorted, so frames reach the compose step in name order.
            ArrayList<String> filePathList = unTar(tarFilePath, unTarFileDir);
            if(filePathList == null || filePathList.size() == 0){
                return false;
            }
            ArrayList<String> filePaths = new ArrayList<>();
            AntsLog.d(TAG,"unzip files size:"+filePathList.size());
            // Only names ending in ".jpg" become frames, a name ending in "param.txt" is read as
            // JSON settings, and every other extracted file is ignored.
            for(String absPath : filePathList){
                if(absPath.endsWith(".jpg")){
                    filePaths.add(absPath);
                }else if(absPath.endsWith("param.txt")){
                    byte[] bytes=FileUtils.readFileBytes(absPath);
                    // Decodes with the platform default charset. A parse error is only printed, so
                    // angle and mirrorFlip keep their previous values.
                    String strConfig=new String(bytes);
                    AntsLog.d(TAG, "Parsed configs: " + strConfig);
                    try {
                        JSONObject jsonObject=new JSONObject(strConfig);
                        angle=jsonObject.optInt("angle");
                        mirrorFlip=jsonObject.optInt("mirror_flip");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
            AntsLog.d(TAG," jpg file size : "+filePaths.size()+" angle: "+angle+" mirror_flip: "+mirrorFlip);
            // A null Bitmap from the compose call ends the task as a failure.
            Bitmap yiPanoramaBitmap=PicEdit.getInstance().composeFromPaths(filePaths,angle,mirrorFlip);
            if (yiPanoramaBitmap==null) {
                return false;
            }

            // Logs the pixel buffer size in megabytes, e.g. 16,000,000 bytes divided by 1024 twice
            // gives "15.26M".
            AntsLog.d(TAG, "panorama bitmap size: " + String.format("%.2f", 1.0f * yiPanoramaBitmap.getByteCount() / 1024 / 1024) + "M");
            // saveBitmap recycles the Bitmap it receives, which is the watermarked copy when
            // addWaterMarker is set.
            if (!saveBitmap(addWaterMarker ? WatermarkUtil.drawWatermarkBitmap(yiPanoramaBitmap, waterMarker) : yiPanoramaBitmap, this.params.localPath)) {
                return false;
            }

            AntsLog.d(TAG," strImageLocalPath:" + this.params.localPath);
            File downloadedFile = new File(this.params.localPath.replace(".jpg", "").replace(".png", ""));
            AntsLog.d(TAG," strImageLocalPath: downloadedFile.getPath() = " + downloadedFile.getPath());
            if (downloadedFile.isDirectory()) {
                FileUtils.delete(downloadedFile);
            }
            AntsLog.d(TAG, "doInBackground success, time:" + (System.currentTimeMillis() - time) + "ms, " + this.params.toString());
            return true;
        } catch (Exception e) {
            AntsLog.d(TAG, "doInBackground exception, time:" + (System.currentTimeMillis() - time) + "ms, " + this.params.toString() + ", " + e.getMessage());
            return false;
        }
    }

    /**
     * Reads the whole response body into memory with a 5 s connect and 10 s read timeout, and
     * closes the stream and disconnects before decrypting. With an empty or null password the
     * bytes are written exactly as received. FileOutputStream replaces any earlier file content,
     * and any exception yields false.
     */
    public final boolean downloadFile(String url, String path, String password) {
        try {
            URL uUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) uUrl
                    .openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);

            InputStream is = null;
            File downLoadFile = new File(path);

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[2048];
            int len;
            try {
                is = connection.getInputStream();
                while ((len = is.read(buffer)) != -1) {
                    bos.write(buffer, 0, len);
                }
            } finally {
                if (is != null) {
                    is.close();
                }
                connection.disconnect();
            }
            byte[] dataBytes = bos.toByteArray();
            bos.close();
            if (!TextUtils.isEmpty(password)) {
                dataBytes = PacketDecryptUtil.decryptPacket(dataBytes, password);
            }

            if (!downLoadFile.exists()) {
                downLoadFile.createNewFile();
            }
            OutputStream os = new FileOutputStream(downLoadFile);
            try {
                os.write(dataBytes);
            } finally {
                os.close();
            }

            return true;
        } catch (Exception e) {
            AntsLog.d(TAG, "download exception:" + e.getMessage());
            return false;
        }
    }

    /**
     * Runs on the UI thread. params stays null if doInBackground failed before reading its
     * argument, and then no callback fires.
     */
    @Override
    public void onPostExecute(Boolean isSuccess) {
        super.onPostExecute(isSuccess);
        if (params != null && params.callback != null) {
            if (isSuccess) {
                params.callback.onSuccess();
            } else {
                params.callback.onFailure();
            }
        }
    }

    /**
     * Extracts each file entry of the archive into unTarDirPath and returns the absolute paths
     * sorted. Directory entries are skipped because each file creates its own parent directories.
     * It returns an empty list for an archive without files and null on any exception.
     */
    public final ArrayList<String> unTar(String tarFilePath,String unTarDirPath){
        try{
            ArrayList<String> files=new ArrayList<>();
            // The trailing separator keeps a sibling such as "panorama2" from passing the prefix
            // check below.
            final String baseDirPath = new File(unTarDirPath).getCanonicalPath() + File.separator;
            TarInputStream tis = new TarInputStream(new FileInputStream(new File(tarFilePath)));
            TarEntry mTarEntry;
            try {
                while((mTarEntry = tis.getNextEntry()) != null){
                    if(mTarEntry.isDirectory()){
                        //路径

                    }else {
                        final File untaredFile = new File(unTarDirPath, mTarEntry.getName());
                        // An entry like "../x.jpg" resolves outside the base directory. The thrown
                        // IOException is caught below, so the whole call returns null.
                        if (!untaredFile.getCanonicalPath().startsWith(baseDirPath)) {
                            tis.close();
                            throw new IOException("Entry outside target dir: " + mTarEntry.getName());
                        }
                        final File parent = new File(untaredFile.getParent());
                        parent.mkdirs();

                        if(!untaredFile.exists()){
                            untaredFile.createNewFile();
                        }
                        files.add(untaredFile.getAbsolutePath());
                        OutputStream os = new FileOutputStream(untaredFile);
                        try {
                            byte[] buffer = new byte[1024 * 1024];
                            int len = -1;
                            // Reading returns -1 at the end of the current entry, not at the end
                            // of the archive, so each file gets only its own bytes.
                            while((len = tis.read(buffer)) != -1){
                                os.write(buffer, 0, len);
                            }
                            os.flush();
                        } finally {
                            os.close();
                        }
                    }
                }
            } finally {
                tis.close();
            }
            // The sort is lexicographic, so "10.jpg" comes before "2.jpg".
            Collections.sort(files);
            return files;

        }catch (Exception e){
            AntsLog.d(TAG,"upTarFile exception:"+e.getMessage());
        }
        return null;
    }

    /**
     * Compresses to JPEG at quality 90 in memory, then writes the bytes to panoramaPath. The
     * Bitmap is recycled right after compressing, so callers must not use it afterwards, even when
     * the write then fails.
     */
    public final boolean saveBitmap(Bitmap yiPanoramaBitmap,String panoramaPath) {
        try {
            File localFile = new File(panoramaPath);
            localFile.createNewFile();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            yiPanoramaBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            yiPanoramaBitmap.recycle();
            byte[] dataBytes = bos.toByteArray();
            OutputStream os = new FileOutputStream(localFile);
            try {
                os.write(dataBytes);
                os.flush();
            } finally {
                os.close();
            }
            return true;
        } catch (Exception e) {
            AntsLog.d(TAG,"writeFile exception:"+e.getMessage());
        }
        return false;
    }

    public interface PanoramaCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * Inputs for one run. password may be empty, and callback may be null when no result
     * notification is wanted.
     */
    public static class PanoramaParams {
        public String url;
        public String password;
        public String localPath;
        public PanoramaCallback callback;

        public PanoramaParams(String strZipImageUrl, String strZipImageUrlPassword, String strImageLocalPath, PanoramaCallback callback) {
            this.url = strZipImageUrl;
            this.password = strZipImageUrlPassword;
            this.localPath = strImageLocalPath;
            this.callback = callback;
        }

        @Override
        public String toString() {
            return "Panorama, url:" + url + ", local:" + localPath;
        }
    }

}
