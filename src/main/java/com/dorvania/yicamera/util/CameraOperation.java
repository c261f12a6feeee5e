/*
 * Drives the legacy android.hardware.Camera for a portrait preview shown in a SurfaceHolder. On
 * request, it hands a single preview frame to a Handler, optionally after changing the zoom. The
 * expected order is open, startPreview, then any number of requestZoomedFrame calls, then
 * stopPreview and release. The previewing flag gates start, stop and frame requests. Zoom uses the
 * Parameters object cached by open or setTorch, and the current level is kept in currentZoom.
 */
package com.dorvania.yicamera.util;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

public class CameraOperation {

    public Camera camera = null;
    public Camera.Parameters parameters = null;
    public boolean previewing = false;
    public static final String TAG = "CameraOperation";
    public int pictureWidth = 1920;
    public int pictureHeight = 1080;

    /**
     * Reapplies the full parameter set, preview display and orientation along with the flash mode.
     * The camera must already be open; otherwise the resulting exception is caught and printed.
     */
    public void setTorch(boolean isOn, SurfaceHolder holder) {
        try {
            parameters = camera.getParameters();
            parameters.setPictureSize(pictureWidth, pictureHeight); // 图片分辨率
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            parameters.setPictureFormat(ImageFormat.JPEG);
            if (isOn) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            } else {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            }
            camera.setPreviewDisplay(holder); // 通过SurfaceView显示取景画面
            camera.setDisplayOrientation(90); // 设置预览画像角度
            camera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Camera.open() with no id opens the first back-facing camera. Unlike the other methods,
     * exceptions here reach the caller.
     */
    public synchronized void open(SurfaceHolder holder) throws IOException {
        camera = Camera.open();
        parameters = camera.getParameters();
        parameters.setPictureSize(pictureWidth, pictureHeight); // 图片分辨率
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        parameters.setPictureFormat(ImageFormat.JPEG);
        camera.setPreviewDisplay(holder); // 通过SurfaceView显示取景画面
        camera.setDisplayOrientation(90); // 设置预览画像角度
        camera.setParameters(parameters);
    }

    public synchronized void release() {
        try {
            if (camera != null) {
                camera.release();
                // Nulling the field makes the later start, stop and zoom calls skip their work.
                camera = null;
                previewing = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void startPreview() {
        try {
            // The previewing flag prevents a second startPreview on an already running preview.
            if ((camera != null) && (!previewing)) {
                camera.startPreview();
                previewing = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void requestZoomedFrame(Handler handler, double newZoom) {
        try {
            if ((camera != null) && previewing) {
                // The handler is set again on every request because the callback clears it after
                // delivering one frame.
                previewCallback.setHandler(handler);
                if ((camera.getParameters().isZoomSupported())
                        && (newZoom != currentZoom)) {
                    int zoomValue = findZoomIndex(newZoom);
                    parameters.setZoom(zoomValue);
                    camera.setParameters(parameters);
                    currentZoom = newZoom;
                }
                // A one-shot callback delivers at most one frame per request.
                camera.setOneShotPreviewCallback(previewCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Zoom ratios are in hundredths (100 is 1x). The method returns the first index whose ratio
     * and the one before it bracket value*100. Example: ratios [100,150,200,300] and value 1.7
     * give zoomMax 3; 170 lies between 150 and 200, so the result is 2. A value of 3.5 returns the
     * last index, 3.
     */
    public int findZoomIndex(double value) {
        List<Integer> zoomValues = parameters.getZoomRatios();
        // Converts the largest ratio to a whole multiple, for example 300 becomes 3.
        int zoomMax = Math.round(zoomValues.get(zoomValues.size() - 1) / 100.0f);
        if (value >= zoomMax) {
            return zoomValues.size() - 1;
        } else {
            for (int i = 1; i < zoomValues.size(); i++) {
                if ((zoomValues.get(i) >= 100 * value)
                        && (zoomValues.get(i - 1) <= 100 * value)) {
                    return i;
                }
            }
            return -1;
        }
    }

    public synchronized void stopPreview() {
        try {
            if ((camera != null) && previewing) {
                camera.stopPreview();
                // Clearing the handler makes a frame callback that arrives after stopping deliver
                // nothing.
                previewCallback.setHandler(null);

                previewing = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One callback instance is reused for every frame request.
     */
    public PreviewFrameCallback previewCallback = new PreviewFrameCallback();

    /**
     * Starts at 1.0, so asking for 1.0 before any zoom change leaves the zoom untouched.
     */
    public double currentZoom = 1.0;

    public class PreviewFrameCallback implements Camera.PreviewCallback {
        public Handler frameHandler;

        public void setHandler(Handler previewHandler) {
            frameHandler = previewHandler;
        }

        @Override
        public void onPreviewFrame(byte[] cameraFrame, Camera theCamera) {
            try {
                if (frameHandler != null) {
                    // Message what is 0, arg1 and arg2 are the preview width and height, and obj
                    // is the raw frame bytes.
                    Message msg = frameHandler.obtainMessage(0, theCamera
                                    .getParameters().getPreviewSize().width,
                            theCamera.getParameters().getPreviewSize().height,
                            cameraFrame);
                    msg.sendToTarget();
                    // Cleared after sending, so another frame needs another requestZoomedFrame
                    // call.
                    frameHandler = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
