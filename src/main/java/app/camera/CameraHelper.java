/*
 * Builds the CameraX use cases that CameraController binds, and can query a camera's output sizes.
 * createImageAnalysis requests the given resolution and keeps only the newest frame when analysis
 * falls behind. createPreview targets 720x1280 and routes frames to the PreviewView's surface.
 * readOutputSizes looks up the Camera2 characteristics of a CameraX camera to read its YUV_420_888
 * sizes, and the MODE constants select preview aspect ratios in CameraController.setAspectMode.
 */
package app.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;

import androidx.camera.camera2.interop.Camera2CameraInfo;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.view.PreviewView;

/**
 * CameraX相机工具类
 * 负责Preview的创建以及分析器分辨率管理等
 */
public class CameraHelper {

    /**
     * Full screen: CameraController uses the screen's own width and height as the ratio.
     */
    public static final int MODE_NONE = 0;

    /**
     * In CameraController.setAspectMode, MODE_FIRST means 3:4 and MODE_SECOND means 9:16.
     */
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;

    /**
     * 创建图像分析器，设置目标分析分辨率
     *
     * @param cameraSelector 用于判断当前相机是前置还是后置
     * @return 配置好的ImageAnalysis对象
     */
    public ImageAnalysis createImageAnalysis(CameraSelector cameraSelector, int wide, int high) {
        Size tSize;
        // Both branches build the same Size, so the front and back lenses request an identical
        // resolution.
        if (cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) {
            tSize = new Size(wide, high);
        } else {
            tSize = new Size(wide, high);
        }

        // The target resolution is only a request, so CameraX may pick the nearest supported size;
        // CameraController reads the real size from each ImageProxy.
        return new ImageAnalysis.Builder()
                .setTargetResolution(tSize)  // 用于流分析的目标分辨率
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)  // 背压策略
                .build();
    }

    /**
     * 获取支持的分辨率大小列表
     *
     * @param camera Camera对象
     */
    public void readOutputSizes(Camera camera, Context context) {
        // Maps the CameraX camera to its Camera2 id so CameraManager can be queried for it.
        Camera2CameraInfo camera2CameraInfo = Camera2CameraInfo.from(camera.getCameraInfo());
        String cameraId = camera2CameraInfo.getCameraId();
        CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics cameraCharacteristics;
        try {
            cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);
        } catch (CameraAccessException e) {
            // Access failures are rethrown unchecked, so callers need no throws clause.
            throw new RuntimeException(e);
        }

        StreamConfigurationMap map = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        // Only YUV_420_888 sizes are queried, the format ImageAnalysis delivers.
        Size[] sizeArray = map.getOutputSizes(ImageFormat.YUV_420_888);
    }

    /**
     * 根据传入的PreviewView创建预览
     *
     * @return 预览的Preview对象
     */
    public Preview createPreview(PreviewView previewView) {
        Preview preview = new Preview.Builder()
                .setTargetResolution(new Size(720, 1280))  // 预览的目标分辨率
                .build();
        // Frames reach the view only after this surface provider is set and the preview is bound.
        preview.setSurfaceProvider(previewView.getSurfaceProvider());

        return preview;
    }
}
