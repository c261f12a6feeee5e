package com.syvolin.base.glide;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.MediaMetadataRetriever;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.syvolin.base.util.ByteIntReader;
import com.syvolin.base.util.SecretUrlBuilder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLConnection;
import java.util.HashMap;

/**
 * 处理shttp、serverVideo和yuv开头的URL
 */
public class GlideImageFetcher implements DataFetcher<InputStream> {

    /**
     * Applied to every connection made by openConnection2.
     */
    public static final int CONNECT_TIMEOUT_MS = 5000;
    public static final int READ_TIMEOUT_MS = 20000;

    public GlideUrl url;

    /**
     * Set only on the plain-HTTP path; the other paths hand over in-memory streams that need no
     * closing, so cleanup closes just this one.
     */
    private InputStream stream;

    public static final String YUV_PREFIX = "yuv://";
    public static final String SERVER_VIDEO_PREFIX = "serverVideo://";
    public static final String SHTTP_PREFIX = "shttp://";

    public GlideImageFetcher(GlideUrl url) {
        super();
        this.url = url;
    }

    /**
     * Returns null when the retriever throws a RuntimeException, e.g. for a missing or unreadable
     * file; the retriever is released in every case.
     */
    private Bitmap extractFrame(String filePath) {
        Bitmap bitmap = null;

        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(filePath, new HashMap<String, String>());
            bitmap = mediaMetadataRetriever.getFrameAtTime();
        } catch (RuntimeException e) {
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    public static boolean isSupportedUrl(GlideUrl glideUrl) {
        String cacheKey = glideUrl.getCacheKey();
        // Matches the raw cache key, case-sensitively, against the three prefixes that loadData
        // handles specially.
        return cacheKey.startsWith(SHTTP_PREFIX) || cacheKey.startsWith(SERVER_VIDEO_PREFIX) || cacheKey.startsWith(YUV_PREFIX);
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        String url = null;

        try {
            url = this.url.getCacheKey();
            if (url.startsWith(SHTTP_PREFIX)) {
                Pair<String, String> parsedUrlPair = SecretUrlBuilder.parseSecretUrl(url);
                String realUrl = parsedUrlPair.first;
                String decryptKey = parsedUrlPair.second;

                InputStream isOrigin;
                // The connection goes to the address parsed out of the shttp URL, not to the shttp
                // URL itself.
                isOrigin = this.openConnection2(URI.create(realUrl));

                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // The whole response is read into memory first because decryptPrefixed works on
                // the complete byte array.
                byte[] b = new byte[2048];
                int j;
                try {
                    while ((j = isOrigin.read(b)) != -1) {
                        bos.write(b, 0, j);
                    }
                } finally {
                    // The network stream is closed even if a read fails; the exception then
                    // reaches the outer catch and onLoadFailed.
                    isOrigin.close();
                }
                byte[] originImagesByteWithPair = bos.toByteArray();
                bos.close();
                //解码逻辑
                byte[] orginImageByte = ByteIntReader.decryptPrefixed(originImagesByteWithPair, decryptKey);
                InputStream is = new ByteArrayInputStream(orginImageByte);
                callback.onDataReady(is);
            } else if (url.startsWith(SERVER_VIDEO_PREFIX)) {
                String sdcardMoviePath = url.substring(SERVER_VIDEO_PREFIX.length());
                Bitmap srcBitmap = extractFrame(sdcardMoviePath);
                if (srcBitmap != null) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // The bytes are PNG, a lossless format, so Android ignores the quality value
                    // 20 here.
                    srcBitmap.compress(Bitmap.CompressFormat.PNG, 20, baos);
                    byte[] jpegBytes = baos.toByteArray();
                    InputStream is = new ByteArrayInputStream(jpegBytes);
                    callback.onDataReady(is);
                } else {
                    callback.onDataReady(null);
                }
            } else if (url.startsWith(YUV_PREFIX)) {
                YUVData yuvData = null;
                // readYuvData returns null for a missing file or any read or deserialization
                // failure.
                yuvData = readYuvData(url.substring(YUV_PREFIX.length()));
                if (yuvData == null) {
                    callback.onDataReady(null);
                    return;
                }
                // The buffer is reordered in place and must hold width*height luma bytes followed
                // by width*height/2 chroma bytes.
                YuvImage image = new YuvImage(
                        this.rearrangeChromaPlanes(yuvData.yuvbuf, yuvData.width, yuvData.height), ImageFormat.NV21,
                        yuvData.width, yuvData.height, null);
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                // Encodes the full frame at JPEG quality 100.
                image.compressToJpeg(new Rect(0, 0, yuvData.width, yuvData.height), 100, os);
                byte[] tmp = os.toByteArray();
                InputStream is = new ByteArrayInputStream(tmp);
                callback.onDataReady(is);
            } else {
                // Only the stream from this branch is kept in the field so that cleanup can close
                // it.
                stream = this.openConnection2(URI.create(url));
                callback.onDataReady(stream);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Also catches exceptions thrown by the callback in the branches above.
            callback.onLoadFailed(e);
        }
    }


    private InputStream openConnection2(URI url)
            throws Exception {
        URLConnection con = null;

        // The cast fails with ClassCastException for non-HTTP schemes such as file:, and loadData
        // reports that through onLoadFailed; https works because its connection extends
        // HttpURLConnection.
        con = (HttpURLConnection) url.toURL().openConnection();
        con.setConnectTimeout(CONNECT_TIMEOUT_MS);
        con.setReadTimeout(READ_TIMEOUT_MS);

        return con.getInputStream();
    }

    public String getUrlString() {
        return this.url.toString();
    }

    public static class YUVData implements Serializable {
        private static final long serialVersionUID = 1L;
        public int width;
        public int height;
        public byte[] yuvbuf;

        public YUVData() {
        }

        public YUVData(byte[] yuvbuf, int width, int height) {
            this.yuvbuf = yuvbuf;
            this.width = width;
            this.height = height;
        }

        @Override
        public YUVData clone() {
            // A frame with no buffer is copied as null rather than as an empty YUVData.
            if (this.yuvbuf == null)
                return null;
            YUVData yUVData = new YUVData();
            yUVData.width = this.width;
            yUVData.height = this.height;

            // Deep-copies the pixels, so rearranging the copy in place leaves this frame
            // untouched.
            yUVData.yuvbuf = this.yuvbuf.clone();
            return yUVData;
        }

    }

    public final YUVData readYuvData(String fileName) {
        File f = new File(fileName);
        if (f.exists()) {
            ObjectInputStream ois = null;
            try {
                // The overridden resolveClass admits only YUVData and byte[], so any other class
                // in the file fails with InvalidClassException, which is caught and yields null.
                ois = new ObjectInputStream(new FileInputStream(f)) {
                    @Override
                    protected Class<?> resolveClass(ObjectStreamClass desc)
                            throws IOException, ClassNotFoundException {
                        String name = desc.getName();
                        if (!YUVData.class.getName().equals(name)
                                && !byte[].class.getName().equals(name)) {
                            throw new InvalidClassException(name, "Unexpected class in YUV data");
                        }
                        return super.resolveClass(desc);
                    }

                    @Override
                    protected Class<?> resolveProxyClass(String[] interfaces)
                            throws IOException, ClassNotFoundException {
                        // Dynamic proxy classes are refused outright.
                        throw new InvalidClassException("Unexpected proxy class in YUV data");
                    }
                };

                // A top-level object of the wrong type fails the cast; that is caught below and
                // yields null.
                return (YUVData) ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }


        return null;
    }

    /**
     * 将平面排列的两个色度分量交错排列为 NV21 格式
     */
    public byte[] rearrangeChromaPlanes(byte[] data, int width, int height) {
        byte[] tm = new byte[width * height / 2];

        int hwh = width * height / 4;
        int index0 = 0;
        int index1 = hwh;

        for (int j = 0; j < width * height / 2; j++) {
            if (j % 2 == 0) {
                // 取第二个色度平面
                tm[j] = data[width * height + index1];
                index1++;
            } else {
                // 取第一个色度平面
                tm[j] = data[width * height + index0];
                index0++;
            }
        }

        // Copies the interleaved chroma back over both planes, leaving the luma bytes as they
        // were.
        System.arraycopy(tm, 0, data, width * height, width * height / 2);

        return data;
    }

    @Override
    public void cleanup() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // Ignored.
            }
        }
    }

    /**
     * Nothing is interrupted, so a download already in progress runs to its end.
     */
    @Override
    public void cancel() {
        // NO OP
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    @NonNull
    public DataSource getDataSource() {
        // Every branch reports REMOTE, including the local serverVideo and yuv paths.
        return DataSource.REMOTE;
    }
}
