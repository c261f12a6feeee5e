package com.dorvania.yicamera.base;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.MediaMetadataRetriever;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.dorvania.yicamera.util.PacketDecryptUtil;
import com.dorvania.yicamera.util.ShareUrlCodec;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.syvolin.camera.sdk.YUVData;
import com.syvolin.camera.util.AntsUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.util.HashMap;

public class ImageDataFetcher implements DataFetcher<InputStream> {

    /**
     * Timeouts for the shttp download in openUrlStream: 5 s to connect, then up to 20 s per read.
     */
    public static final int CONNECT_TIMEOUT_MS = 5000;
    public static final int READ_TIMEOUT_MS = 20000;

    /**
     * Prefixes matched against the cache key, each selecting one branch in loadData; the
     * serverVideo and yuv branches strip their prefix off to get a path.
     */
    public static final String SHTTP_PREFIX = "shttp://";
    public static final String SERVER_VIDEO_PREFIX = "serverVideo://";
    public static final String YUV_PREFIX = "yuv://";

    public GlideUrl glideUrl;

    /**
     * File that the decrypted shttp payload is also written to; null skips the write, and no other
     * branch reads it.
     */
    public String tarPath;

    /**
     * Returns the frame getFrameAtTime chooses, or null if the source cannot be opened or decoded,
     * because the RuntimeException is swallowed; the retriever is released in finally either way.
     */
    public final Bitmap extractVideoFrame(String url){
        Bitmap ret = null;

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        try {
            retriever.setDataSource(url, new HashMap<String, String>());
            ret = retriever.getFrameAtTime();
        }
        catch (RuntimeException ex) {
        }
        finally {
            try {
                retriever.release();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return ret;
    }

    public String getUrlString(){
        return glideUrl.toString();
    }

    public ImageDataFetcher(GlideUrl glideUrl) {
        this.glideUrl = glideUrl;
    }

    public ImageDataFetcher(GlideUrl glideUrl, String tarPath) {
        this.glideUrl = glideUrl;
        this.tarPath = tarPath;
    }

    public static boolean isSupportedUrl(GlideUrl gUrl) {
        // Matching uses the cache key, the same string loadData branches on, so the two always
        // agree on which prefix applies.
        String url = gUrl.getCacheKey();
        return url.startsWith(SHTTP_PREFIX) || url.startsWith(SERVER_VIDEO_PREFIX) || url.startsWith(YUV_PREFIX);
    }

    /**
     * Opens a plain connection with the class timeouts; the caller must close the returned stream,
     * and an error status makes getInputStream throw, which loadData reports through onLoadFailed.
     */
    public final InputStream openUrlStream(URI uri) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) uri.toURL().openConnection();
        conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
        conn.setReadTimeout(READ_TIMEOUT_MS);
        return conn.getInputStream();
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        try {
            String url = glideUrl.getCacheKey();
            if(url.startsWith(SHTTP_PREFIX)) {
                // Download the encrypted data, decrypt it with the share password and optionally save it to tarPath
                Pair<String, String> urlPair = ShareUrlCodec.parseShareUrl(url);
                // From here url is the real download address, no longer the shttp key.
                url = urlPair.first;
                String sharePwd = urlPair.second;
                InputStream is = openUrlStream(URI.create(url));
                // The whole body is buffered in memory because decryptPacket takes a complete byte
                // array; the 2048-byte buffer limits each read, not the total size.
                ByteArrayOutputStream bios = new ByteArrayOutputStream();
                byte[] buf = new byte[2048];
                int readNum = -1;
                try {
                    while((readNum = is.read(buf)) != -1) {
                        bios.write(buf, 0, readNum);
                    }
                } finally {
                    // Closed in finally so the connection stream is released even if a read
                    // throws.
                    is.close();
                }
                byte[] d = bios.toByteArray();
                bios.close();
                byte[] decoded = PacketDecryptUtil.decryptPacket(d, sharePwd);
                // A failed write to tarPath is only logged; the decrypted image is still delivered
                // below.
                if(this.tarPath != null) {
                    File file = new File(this.tarPath);
                    BufferedOutputStream out = null;
                    try {
                        out = new BufferedOutputStream(new FileOutputStream(file));
                        out.write(decoded);
                        out.flush();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (out != null) {
                            try {
                                out.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                callback.onDataReady(new ByteArrayInputStream(decoded));
            }
            else if(url.startsWith(SERVER_VIDEO_PREFIX)) {
                String fpath = url.substring(SERVER_VIDEO_PREFIX.length());

                Bitmap bitmap = extractVideoFrame(fpath);
                if(bitmap != null) {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 20, bos );
                    callback.onDataReady(new ByteArrayInputStream(bos.toByteArray()));
                } else {
                    // A missing frame is reported as null data, not as a failure, so onLoadFailed
                    // is not called.
                    callback.onDataReady(null);
                }
            }
            else if(url.startsWith(YUV_PREFIX)) {
                String fname = url.substring(YUV_PREFIX.length());

                YUVData data = loadYuvData(fname);

                // A missing or unreadable snapshot file arrives here as null from loadYuvData and
                // is also reported as null data.
                if(data == null) {
                    callback.onDataReady(null);
                    return;
                }

                // Convert the stored YUV420p snapshot to NV21 and encode it as JPEG
                YuvImage yuvImage = new YuvImage(AntsUtil.yuv420pToyuv420sp(data.yuvbuf, data.width, data.height), ImageFormat.NV21, data.width, data.height, null);
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // The rectangle spans the full frame, so nothing is cropped, and 100 is the top
                // JPEG quality.
                yuvImage.compressToJpeg(new Rect(0, 0, data.width, data.height), 100, outputStream);
                byte[] rawImage = outputStream.toByteArray();
                callback.onDataReady(new ByteArrayInputStream(rawImage));
            }
        } catch (Exception e) {
            // Covers the download, decryption and encoding steps; the callback receives the
            // exception itself.
            e.printStackTrace();
            callback.onLoadFailed(e);
        }
    }

    /**
     * Reads one Java-serialized YUVData object from file, returning null when the file does not
     * exist or opening, deserializing or casting fails; errors are logged, never thrown.
     */
    public final YUVData loadYuvData(String file) {
        File snapSource = new File(file);
        if (snapSource.exists()) {
            ObjectInputStream is = null;
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(snapSource);
                is = new ObjectInputStream(fis);
                YUVData yuv = (YUVData) is.readObject();
                is.close();
                return yuv;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        // Closing the file stream here also covers the case where the
                        // ObjectInputStream constructor or readObject threw before is.close ran.
                        fis.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Nothing to release, since every branch finishes inside loadData and delivers an in-memory
     * stream.
     */
    @Override
    public void cleanup() {

    }

    /**
     * A running loadData cannot be stopped; cancel has no effect on it.
     */
    @Override
    public void cancel() {

    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        // Reported as REMOTE for every scheme, including local video and YUV files.
        return DataSource.REMOTE;
    }
}
