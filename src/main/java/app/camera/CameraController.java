/*
 * Runs a CameraX preview plus frame analysis and passes sampled camera frames to an
 * EncoderController as NV21 bytes. startCamera obtains the camera provider asynchronously, builds
 * Preview and ImageAnalysis use cases, and binds them to the activity lifecycle on the main
 * thread. Analysis frames then arrive on one background thread in analyze2, which throttles them
 * to targetFps before encoding. The encoder is initialized in the constructor and its output is
 * polled through getEncoderOutput, while releaseAll unbinds the camera, stops the analysis thread
 * and releases the encoder.
 */
package app.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.ImageFormat;
import android.media.Image;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;

import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import image.yuv.ScreenHelper;
import image.yuv.YuvFrameUtils;

import app.encoder.EncoderController;

import app.frame.EncodedFrame;

public class CameraController {
    private final String tag = CameraController.class.getSimpleName();

    private final CameraHelper cameraHelper = new CameraHelper();

    private final ScreenHelper screenHelper = new ScreenHelper();

    private final PreviewView previewView;           // 预览视图
    private final AppCompatActivity activity;        // 相机所在Activity，用于生命周期绑定等
    private ProcessCameraProvider cameraProvider;    // CameraX相机管理器
    private ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    private Preview preview;                         // 预览对象
    private ImageAnalysis imageAnalysis;             // 图像分析器（实时获取数据流）
    private ExecutorService analysisExecutor;        // 分析线程，多次启动共用
    private CameraSelector cameraSelector;           // 当前相机选择器（前置/后置）

    /**
     * Read by startCamera each time it binds; toggleCamera flips it between the default front and
     * back selectors.
     */
    private CameraSelector lensFacing = CameraSelector.DEFAULT_FRONT_CAMERA;     // 前后置相机模式

    /**
     * Cleared by each startCamera so the next analyzed frame repeats the first-frame size setup in
     * analyze2.
     */
    private boolean initialized = false;     // 初始化加载状态
    private int aspectMode = CameraHelper.MODE_FIRST;

    /**
     * Passed to both the encoder and the analysis use case; a value of 0 is replaced by the first
     * frame's size in analyze2.
     */
    private int targetWidth = 240;  // 摄像头分辨率
    private int targetHeight = 320; // 摄像头分辨率
    /**
     * Used as a divisor in analyze2 (1000 / 15 = 66 ms between sent frames), so it must be nonzero
     * or that division throws ArithmeticException.
     */
    private int targetFps = 15;
    private int bufferTimeoutMs = 300000;

    // 编码器
    private final EncoderController encoder;

    /**
     * Uses the defaults of 240x320 at 15 fps with a debug encoder; the encoder is initialized
     * before any camera start, so it is ready when frames first arrive.
     */
    public CameraController(AppCompatActivity activity, PreviewView previewView) {
        encoder = new EncoderController(true);
        this.previewView = previewView;
        this.activity = activity;

        encoder.init(targetWidth, targetHeight, targetFps, bufferTimeoutMs);
    }

    @SuppressLint("UnsafeOptInUsageError")
    public void startCamera() {
        // Reset so analyze2 re-runs its first-frame setup after each bind, including the rebind
        // done by toggleCamera.
        initialized = false;

        // 获取CameraProvider实例
        cameraProviderFuture = ProcessCameraProvider.getInstance(activity);
        // 添加监听器，在相机准备就绪后执行
        cameraProviderFuture.addListener(new Runnable() {
            @Override
            public void run() {
                try {
                    // 获取CameraProvider（相机管理器）
                    cameraProvider = cameraProviderFuture.get();

                    // 创建并绑定预览视图，将相机的画面显示到 PreviewView 上
                    preview = cameraHelper.createPreview(previewView);

                    cameraSelector = lensFacing;  // 设置相机选择器为前置或后置

                    imageAnalysis = cameraHelper.createImageAnalysis(cameraSelector, targetWidth, targetHeight);
                    // Starts share one single-thread executor until releaseAll. Frames are analyzed
                    // one at a time off the main thread.
                    if (analysisExecutor == null || analysisExecutor.isShutdown()) {
                        analysisExecutor = Executors.newSingleThreadExecutor();
                    }
                    imageAnalysis.setAnalyzer(analysisExecutor, new ImageAnalysis.Analyzer() {
                        @Override
                        public void analyze(@NonNull ImageProxy imageProxy) {
                            analyze2(imageProxy);
                        }
                    });

                    // 先解绑所有用例
                    cameraProvider.unbindAll();

                    // 内置绑定生命周期：传入预览和分析器到生命周期中
                    // 将会根据当前生命周期自动选择合适的绑定时机，选择执行 onStart, onResume, 或其他生命周期方法
                    cameraProvider.bindToLifecycle(activity, cameraSelector, imageAnalysis, preview);
                } catch (Exception e) {
                    // Setup errors are only printed, and startCamera has no return value or
                    // callback to report them.
                    e.printStackTrace();
                }
            };
        }, ContextCompat.getMainExecutor(activity));
    }

    /**
     * Unbinds the use cases but keeps the analysis executor and encoder, so startCamera can resume
     * later; does nothing before the provider is first obtained.
     */
    public void stopCamera() {
        // 解绑预览和分析
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
        }
    }

    // 切换前后摄像头（重新启动相机）
    public void toggleCamera() {
        // Back maps to front, and any other selector maps to back.
        lensFacing = (lensFacing == CameraSelector.DEFAULT_BACK_CAMERA)
                ? CameraSelector.DEFAULT_FRONT_CAMERA
                : CameraSelector.DEFAULT_BACK_CAMERA;

        // Rebinding rebuilds Preview and ImageAnalysis for the new lens.
        startCamera(); // 重新绑定相机
    }

    // 切换预览比例（调整Preview大小）
    public void setAspectMode(int mode) {
        aspectMode = mode;
        // Unknown modes only update aspectMode and leave the view size unchanged.
        switch (mode) {
            case CameraHelper.MODE_NONE:
                // Passing the screen's own size as the ratio makes resizeView yield the full
                // screen height, e.g. 1080x2340 gives 1080*2340/1080 = 2340.
                int width = screenHelper.getScreenWidth(activity);
                int height = screenHelper.getScreenHeight(activity);
                resizeView(width, height, previewView, activity);

                break;
            case CameraHelper.MODE_FIRST:
                // Width stays at screen width and height becomes width*4/3, e.g. 1080 gives 1440.
                resizeView(3, 4, previewView, activity);
                break;
            case CameraHelper.MODE_SECOND:
                // Gives height = width*16/9, e.g. 1080 gives 1920.
                resizeView(9, 16, previewView, activity);
                break;
        }
    }

    public void resizeView(int wide, int high, PreviewView view, Activity activity) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int width = screenHelper.getScreenWidth(activity);
        layoutParams.width = width;
        // Multiplying before dividing keeps integer precision, so 1080*4/3 is exactly 1440; wide
        // must be nonzero.
        int height = screenHelper.getScreenWidth(activity) * high / wide;
        layoutParams.height = height;

        // Setting the params back makes the view lay out again with the new size.
        view.setLayoutParams(layoutParams);
    }

    /**
     * Time the last frame was handed to the encoder; it starts at 0, so the first analyzed frame
     * always passes the throttle.
     */
    private long lastSendTime;

    private long lastFrameTime = 0;

    private boolean enableEncoder = true;
    /**
     * Takes a custom size, rate and timeout, and debug both configures the encoder and is stored
     * in enableEncoder. A width or height of 0 defers to the first frame's size in analyze2.
     */
    public CameraController(AppCompatActivity activity, PreviewView previewView, int width, int height, int fps, int syncTimeout, boolean debug) {
        encoder = new EncoderController(debug);
        this.previewView = previewView;
        this.activity = activity;

        this.targetWidth = width;
        this.targetHeight = height;
        this.targetFps = fps;
        this.bufferTimeoutMs = syncTimeout;

        this.enableEncoder = debug;
        encoder.init(targetWidth, targetHeight, targetFps, bufferTimeoutMs);
    }

    /**
     * 将 ImageProxy 转换为 YUV 格式的 byte[] 数据
     *
     * @param imageProxy CameraX 提供的图像数据，包含 YUV 平面数据
     * @return byte[] 数组，包含 YUV 格式数据
     */
    @SuppressLint("UnsafeOptInUsageError")
    private byte[] imageToYuv(ImageProxy imageProxy) {
        // Packs the planes as Y, then U, then V, copying each chroma plane's first uvSize bytes;
        // e.g. 640x480 gives ySize 307200, uvSize 76800 and a 460800-byte result.
        Image image = imageProxy.getImage();

        // 计算 YUV 数据总大小
        int ySize = image.getWidth() * image.getHeight();
        int uvSize = ySize / 4; // UV 分量的大小
        byte[] yuvData = new byte[ySize + uvSize * 2];

        // Y 平面数据（亮度分量）
        ByteBuffer yBuffer = image.getPlanes()[0].getBuffer();
        byte[] yData = new byte[yBuffer.remaining()];
        yBuffer.get(yData, 0, yData.length);
        System.arraycopy(yData, 0, yuvData, 0, yData.length);

        // U 平面数据（色度分量）
        ByteBuffer uBuffer = image.getPlanes()[1].getBuffer();
        byte[] uData = new byte[uBuffer.remaining()];
        uBuffer.get(uData, 0, uData.length);
        System.arraycopy(uData, 0, yuvData, ySize, uvSize);

        // V 平面数据（色度分量）
        ByteBuffer vBuffer = image.getPlanes()[2].getBuffer();
        byte[] vData = new byte[vBuffer.remaining()];
        vBuffer.get(vData, 0, vData.length);
        System.arraycopy(vData, 0, yuvData, ySize + uvSize, uvSize);

        return yuvData;
    }

    private byte[] yuv420ToBytes(Image image) {
        if (image.getFormat() != ImageFormat.YUV_420_888) {
            Log.d(tag, "only support ImageFormat.YUV_420_888 for now");
            return null;
        }

        // Output is tightly packed planar data: w*h luma bytes followed by two quarter-size chroma
        // planes, e.g. 640x480 gives 460800 bytes.
        int yuvFrameSize = image.getWidth() * image.getHeight() * 3 / 2;
        byte[] yuvBytes = new byte[yuvFrameSize];
        int w = image.getWidth();
        int h = image.getHeight();
        Image.Plane[] planes = image.getPlanes();
        int pos = 0;
        for (int i0 = 0; i0 < 3; i0++) {
            ByteBuffer planeBuffer = planes[i0].getBuffer();
            int rowStrid = planes[i0].getRowStride();
            int pixelStrid = planes[i0].getPixelStride();
            // Chroma planes are half width and half height in 4:2:0.
            int tw = (i0 == 0) ? w : w / 2;
            int th = (i0 == 0) ? h : h / 2;
            // When pixels are adjacent and rows carry no padding, the whole plane is copied in one
            // bulk read.
            if (pixelStrid == 1 && rowStrid == tw)  // 内存连续，直接复制
            {
                int length = tw * th;
                planeBuffer.get(yuvBytes, pos, length);
                pos += length;
            } else  // 跳过行尾填充后逐像素复制
            {
                byte[] rowBytes = new byte[rowStrid];
                // Every row except the last is read as a full rowStride chunk, and only every
                // pixelStride-th byte of it is kept.
                for (int row = 0; row < th - 1; row++) {
                    planeBuffer.get(rowBytes, 0, rowStrid);
                    for (int col = 0, n = 0; col < tw; col++, n += pixelStrid) {
                        yuvBytes[pos++] = rowBytes[n];
                    }
                }

                // handle last line
                planeBuffer.get(rowBytes, 0, Math.min(rowStrid, planeBuffer.remaining()));
                for (int col = 0, n = 0; col < tw; col++, n += pixelStrid) {
                    yuvBytes[pos++] = rowBytes[n];
                }
            }
        }
        return yuvBytes;
    }

    /**
     * Returns whatever the encoder currently hands back; when and how often to poll is up to the
     * caller.
     */
    public EncodedFrame getEncoderOutput() {
        return encoder.getFrame();
    }

    @SuppressLint("UnsafeOptInUsageError")
    private void analyze2(@NonNull ImageProxy imageProxy) {
        Log.d(tag, "analyze: " + imageProxy.getWidth() + " " + imageProxy.getHeight());

        // On the first frame after each start, zero targets take the frame's size and a landscape
        // target is swapped to portrait, e.g. 320x240 becomes 240x320.
        if (!initialized) {
            Log.d(tag, "analyze: init");
            initialized = true;

            if (targetWidth == 0) {
                targetWidth = imageProxy.getWidth();
            }
            if (targetHeight == 0) {
                targetHeight = imageProxy.getHeight();
            }
            if (targetWidth > targetHeight) {
                int tempW = targetWidth;
                targetWidth = targetHeight;
                targetHeight = tempW;
            }
        }

        long now = System.currentTimeMillis();
        lastFrameTime = now;

        // Frames arriving within 1000/targetFps ms of the last sent frame are dropped; at 15 fps
        // the gap must exceed 66 ms.
        if (now - lastSendTime > 1000 / targetFps) {
            lastSendTime = now;

            Log.d(tag, "put YUV data " + targetWidth + " " + targetHeight);

            // ImageProxy 转 byte[] （YUV 格式）
            byte[] yuvData = YuvFrameUtils.proxyToNv21(imageProxy, imageProxy.getWidth(), imageProxy.getHeight());

            // 编码数据
            encodeYuv(yuvData);
        }
        // 关闭图像数据流
        imageProxy.close();
    }

    private void encodeYuv(byte[] data) {
        encoder.putYuvData(data);
    }

    /**
     * The analysis executor is shut down and nulled so a later startCamera creates a fresh one.
     */
    public void releaseAll() {
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
        }
        if (analysisExecutor != null) {
            analysisExecutor.shutdown();
            analysisExecutor = null;
        }
        if (encoder != null) encoder.release();
    }

    /**
     * Only asks the encoder for a key frame; analyze2 keeps feeding it frames.
     */
    public void pauseEncoding() {
        encoder.requestKeyFrame();
    }

    public void stopEncoding() {
        encoder.stop();
    }

    /**
     * Restarts the encoder with the current targets, which analyze2 may have filled or swapped
     * since construction.
     */
    public void reconfigureEncoder() {
        encoder.start(targetWidth, targetHeight, targetFps, bufferTimeoutMs);
    }
}
