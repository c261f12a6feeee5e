/*
 * Runs the camera through CameraX ImageAnalysis and turns each YUV frame into I420 byte arrays at
 * up to three sizes. The 640x360 sub-stream also becomes the on-screen preview bitmap, the
 * 1920x1080 main stream is fed while FHD encoding is on, and a 3840x2160 stream is fed when the
 * encoder reports UHD encoding. The composables pick the landscape or portrait path, bind CameraX
 * with a single-thread analyzer executor, and rebind whenever the UHD state or camera facing
 * changes. Each frame is cropped to 16:9, rotated where needed, scaled by native YuvBridge calls
 * and passed to the KamiMobileIPC encoder, while the bitmap is posted back to the main thread.
 * Intermediate buffers come from module-level FrameBufferPool instances that are acquired and
 * released around each native call, and per-stream timestamps hold encoder feeding to 15 frames
 * per second.
 */
package com.dorvania.yicamera.ipc.ui.preview

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.media.ImageReader
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Size
import android.view.Surface
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import com.sydero.mobileipc.KamiMobileIPC
import com.sydero.mobileipc.YuvBridge
import imaging.ImageConverter
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media.FrameBufferPool

private const val TAG = "CameraPreview640x360"

// ---- 多路输出 ----
// 路1: 低分辨率 I420 (640x360) → nativeFeedYData + 子码流编码 + Compose Image 预览
// 路2: FHD I420 (1920x1080) → onFHDVideoFrame 主码流编码
//      FHD 来源 = 裁剪到 16:9 后缩放
// 路3: UHD I420 (3840x2160) → onUHDVideoFrame（仅 4K 模式且 UHD 编码中）

const val LOW_RES_WIDTH = 640
const val LOW_RES_HEIGHT = 360

/**
 * The portrait FHD pair is used only as the portrait ImageAnalysis target size; every FHD encoder
 * feed in this file uses the landscape 1920x1080 pair.
 */
const val FHD_LANDSCAPE_WIDTH = 1920
const val FHD_LANDSCAPE_HEIGHT = 1080
const val FHD_PORTRAIT_WIDTH = 1080
const val FHD_PORTRAIT_HEIGHT = 1920
const val UHD_PORTRAIT_WIDTH = 2160
const val UHD_PORTRAIT_HEIGHT = 3840
const val UHD_LANDSCAPE_WIDTH = 3840
const val UHD_LANDSCAPE_HEIGHT = 2160

/**
 * The first argument of each pool is the I420 byte size at that resolution, width*height*3/2 (a
 * full Y plane plus two quarter-size chroma planes): 1920*1080*3/2 = 3,110,400 bytes for the FHD
 * pools and 640*360*3/2 = 345,600 for the low-res pools.
 */
private val FHD_SCALE_POOL = FrameBufferPool(FHD_LANDSCAPE_WIDTH * FHD_LANDSCAPE_HEIGHT * 3 / 2, 4)
private val LOW_RES_POOL = FrameBufferPool(LOW_RES_WIDTH * LOW_RES_HEIGHT * 3 / 2, 4)
/**
 * In the non-UHD portrait paths this pool holds a whole rotated source frame, so its size follows
 * the 1920x1080 analysis target.
 */
private val ROTATE_POOL = FrameBufferPool(FHD_LANDSCAPE_WIDTH * FHD_LANDSCAPE_HEIGHT * 3 / 2, 4)
/**
 * A 90-degree turn of 640x360 gives 360x640, which is the same 345,600 bytes, so the rotated
 * preview buffer uses the low-res size.
 */
private val ROTATED_LOW_RES_POOL = FrameBufferPool(LOW_RES_WIDTH * LOW_RES_HEIGHT * 3 / 2, 3)
/**
 * The pool is sized on first access. In 4K mode it must hold a crop of a 3840x2160 frame
 * (12,441,600 bytes); otherwise it holds an FHD crop. Because the delegate is lazy, that choice
 * stays fixed for the process even if is4KModeActive() later returns a different answer.
 */
private val CROP_POOL: FrameBufferPool by lazy {
    if (is4KModeActive()) {
        FrameBufferPool(3840 * 2160 * 3 / 2, 4)
    } else {
        FrameBufferPool(FHD_LANDSCAPE_WIDTH * FHD_LANDSCAPE_HEIGHT * 3 / 2, 4)
    }
}

// 仅 4K 平台创建 UHD 缓冲池
private val UHD_SCALE_POOL: FrameBufferPool? by lazy {
    // This pool is null on platforms without 4K support. processPortraitUhdFrame then drops the
    // frame, and processLandscapeUhdFrame skips its rescaled UHD feed.
    if (is4KModeActive()) FrameBufferPool(3840 * 2160 * 3 / 2, 2) else null
}

/** The pools as the preview's dispose handlers (LandscapeCameraDisposable, PortraitCameraDisposable) clear them. */
internal fun obtainCropPool(): FrameBufferPool = CROP_POOL
/**
 * These module-internal accessors return the shared pool instances, and the first call to
 * obtainCropPool or obtainUhdPool triggers the lazy sizing above.
 */
internal fun obtainLowResPool(): FrameBufferPool = LOW_RES_POOL
internal fun obtainFhdScalePool(): FrameBufferPool = FHD_SCALE_POOL
internal fun obtainRotatePool(): FrameBufferPool = ROTATE_POOL
/** The landscape path's rotated low-res buffer, the one it turns into the preview's RGB bitmap. */
internal fun obtainRgbPool(): FrameBufferPool = ROTATED_LOW_RES_POOL
internal fun obtainUhdPool(): FrameBufferPool? = UHD_SCALE_POOL

/**
 * This holds the last millisecond timestamp at which a 640x360 frame reached the encoder. The
 * landscape and portrait paths share it, and it is written only inside feedFrameToSDK.
 */
private var lastSdkFrameMs = 0L
private const val TARGET_FPS = 15                    // 编码帧率
/**
 * Integer division gives 66 ms. With frames 33 ms apart, every other frame passes: of 1000, 1033
 * and 1066 ms, only 1000 and 1066 get through, because 1033-1000 = 33 < 66.
 */
private const val MIN_FRAME_INTERVAL_MS = 1000L / TARGET_FPS   // ≈66ms @ 15FPS

// 主次码流各自限流
private var lastFhdFrameMs = 0L
/**
 * Each stream keeps its own timestamp, so a frame skipped by one stream's throttle can still be
 * fed to another stream.
 */
private var lastUhdFrameMs = 0L

/**
 * 开关：true 时正常馈入 SDK，false 时跳过帧馈入。
 */
@Volatile
private var feedEnabled = true

/**
 * The flag is volatile because feedFrameToSDK reads it on the analyzer thread. Both preview
 * composables set it back to true when they enter composition. It gates only the 640x360 path; the
 * FHD and UHD feed functions never read it.
 */
fun setFeedEnabled(enabled: Boolean) {
    feedEnabled = enabled
}

/**
 * 将低分辨率 I420 帧馈入 KAMI SDK（编码路径限流）。
 * FHD 由 feedFhdFrameToEncoder 单独处理。
 */
private fun feedFrameToSDK(i420: ByteArray, w: Int, h: Int, timestampMs: Long) {
    // The flag is checked before the unthrottled call, so disabling it stops both nativeFeedYData
    // and the encoder feed.
    if (!feedEnabled) {
        return
    }
    // nativeFeedYData receives every frame. Only the encoder call after it passes through the 66
    // ms gate.
    try {
        // Preview path: no throttle
        KamiMobileIPC.nativeFeedYData(i420, w, h)

        // Encoding path: throttle to 15fps
        if (timestampMs - lastSdkFrameMs < MIN_FRAME_INTERVAL_MS) {
            return
        }
        // The timestamp is stored before the encoder lookup, so a frame that passes the gate
        // counts toward the interval even when no encoder exists.
        lastSdkFrameMs = timestampMs

        // The flag is read again because another thread can clear it between the first check and
        // this point.
        if (!feedEnabled) {
            return
        }
        // A missing instance encoder ends the call quietly, after the preview feed above has
        // already been done.
        val enc = KamiMobileIPC.getInstance().encoder ?: return

        // While encoding at a different size, for example 1280x720 against 640x360 frames, the
        // encoder is stopped and restarted at the frame size before this frame is passed on.
        // onVideoFrame is called whether or not isEncoding is true.
        if (enc.isEncoding) {
            if (w != enc.encodingWidth || h != enc.encodingHeight) {
                Log.w(TAG, "Frame size ${w}x${h} != encoder ${enc.encodingWidth}x${enc.encodingHeight}, restarting")
                enc.stopEncoding()
                enc.startEncoding(w, h)
            }
        }

        enc.onVideoFrame(i420, w, h, timestampMs)
    } catch (e: Exception) {
        // Exceptions from the native or encoder calls are logged and the frame is dropped, so the
        // analyzer keeps running.
        Log.e(TAG, "feedFrameToSDK 失败", e)
    }
}

/**
 * 将 FHD I420 帧馈入 KAMI 编码器（主码流），FHD 用 onFHDVideoFrame。
 */
private fun feedFhdFrameToEncoder(i420: ByteArray, w: Int, h: Int, timestampMs: Long) {
    try {
        // This is the same 66 ms gate as the sub-stream, kept on its own timestamp.
        if (timestampMs - lastFhdFrameMs < MIN_FRAME_INTERVAL_MS) return
        lastFhdFrameMs = timestampMs
        val enc = KamiMobileIPC.getInstance()?.encoder ?: return
        enc.onFHDVideoFrame(i420, w, h, timestampMs)
    } catch (e: Exception) {
        Log.e(TAG, "feedFhdFrameToEncoder 失败", e)
    }
}

/**
 * 将 UHD I420 帧馈入 KAMI 编码器（4K 码流）。
 */
private fun feedUhdFrameToEncoder(i420: ByteArray, w: Int, h: Int, timestampMs: Long) {
    try {
        // UHD frames pass the same 66 ms gate, measured against lastUhdFrameMs.
        if (timestampMs - lastUhdFrameMs < MIN_FRAME_INTERVAL_MS) return
        lastUhdFrameMs = timestampMs
        val enc = KamiMobileIPC.getInstance()?.encoder ?: return
        enc.onUHDVideoFrame(i420, w, h, timestampMs)
    } catch (e: Exception) {
        Log.e(TAG, "feedUhdFrameToEncoder 失败", e)
    }
}

/**
 * 启动 FHD 主码流编码；4K 平台使用 H.265。
 */
fun startFhdEncoding(width: Int, height: Int) {
    // When no instance or encoder exists, nothing is started. Otherwise the 4K capability chooses
    // between the H.265 start call and the plain one.
    val enc = KamiMobileIPC.getInstance()?.encoder ?: return
    if (is4KModeActive()) {
        enc.startFHDEncodingH265(width, height)
    } else {
        enc.startFHDEncoding(width, height)
    }
}

/** 检查 KAMI 平台是否支持 4K */
private fun is4KModeActive(): Boolean {
    // Comparing against true makes a null instance count as not 4K-capable.
    return KamiMobileIPC.getInstance()?.is4KSupported() == true
}

/** I420 → ARGB_8888 Bitmap */
private fun convertI420ToBitmap(i420: ByteArray, w: Int, h: Int): Bitmap {
    // YuvBridge.i420ToARGB yields one ARGB int per pixel, and setPixels copies it with a stride of
    // w, so the array must hold w*h entries. A new Bitmap is allocated on every call.
    val argb = YuvBridge.i420ToARGB(i420, w, h)
    val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    bitmap.setPixels(argb, 0, w, 0, 0, w, h)
    return bitmap
}

// ---- Compose ----

/**
 * CameraPreview640x360 — CameraX ImageAnalysis + KAMI SDK 多路输出
 *
 * @param modifier    Compose 修饰符
 * @param portrait    true=竖屏（按 rotationDegrees 旋转后裁剪），false=横屏
 * @param front       true=前置摄像头，false=后置摄像头(默认)
 */
@Composable
fun CameraPreview640x360(
    modifier: Modifier = Modifier,
    portrait: Boolean = true,
    front: Boolean = false,
) {
    // ==== DIAG: CameraPreview entry ====
    android.util.Log.i(TAG, "[DIAG] CameraPreview640x360 composed: portrait=$portrait, front=$front")
    // ==== END DIAG ====

    if (portrait) {
        // Portrait and landscape are separate composables, so flipping portrait disposes one
        // preview's effects and camera binding and starts the other's.
        PortraitCameraPreview(modifier, front)
    } else {
        LandscapeCameraPreview(modifier, front)
    }
}

/**
 * Crops a landscape I420 frame to 16:9, scales it to 640x360 and feeds the SDK.
 * Returns the rotated bitmap for Compose preview.
 */
private fun processLandscapeLowResFrame(
    i420Src: ByteArray, w: Int, h: Int, timestampMs: Long
): Bitmap? {
    return try {
        // 1. Crop to 16:9 if needed
        val targetH = w * 9 / 16 and 0x01.inv()
        var pooledCrop: ByteArray? = null

        // There are three cases. An exact 16:9 frame uses the source as is, a taller frame is
        // cropped vertically into a CROP_POOL buffer, and a wider frame is cropped horizontally.
        // For example, a 1440x1080 frame gets targetH 810 and cropY (1080-810)/2 = 135, rounded
        // down to 134.
        val (i420Cropped, cW, cH) = if (h == targetH) {
            // No crop — use source directly
            Triple(i420Src, w, h)
        } else if (h > targetH) {
            // Source too tall — vertical crop
            val cropY = (h - targetH) / 2 and 0x01.inv()
            val pooled = CROP_POOL.acquire()
            pooledCrop = pooled
            YuvBridge.nativeCropI420(i420Src, w, h, pooled, 0, cropY, w, targetH)
            Triple(pooled, w, targetH)
        } else {
            // h < targetH — narrow source, horizontal crop
            val cropW = h * 16 / 9 and 0x01.inv()
            val cropX = (w - cropW) / 2 and 0x01.inv()
            // This branch allocates its own array sized by YuvBridge.i420BufferSize instead of
            // taking a pool buffer, so pooledCrop stays null and the finally below releases
            // nothing for it.
            val cropped = ByteArray(YuvBridge.i420BufferSize(cropW, h))
            YuvBridge.nativeCropI420(i420Src, w, h, cropped, cropX, 0, cropW, h)
            Triple(cropped, cropW, h)
        }

        // 2. Sub-stream + preview: scale to 640x360
        val lowResBuf = LOW_RES_POOL.acquire()
        try {
            YuvBridge.nativeScaleI420(i420Cropped, cW, cH, lowResBuf, LOW_RES_WIDTH, LOW_RES_HEIGHT)
        } finally {
            pooledCrop?.let { CROP_POOL.release(it) }
        }
        // The 640x360 frame is rotated 90 degrees into a 360x640 buffer for the on-screen bitmap,
        // while the unrotated 640x360 buffer is the one passed to feedFrameToSDK.
        val rotated = ROTATED_LOW_RES_POOL.acquire()
        YuvBridge.nativeRotateI420(lowResBuf, LOW_RES_WIDTH, LOW_RES_HEIGHT, rotated, 90)
        try {
            feedFrameToSDK(lowResBuf, LOW_RES_WIDTH, LOW_RES_HEIGHT, timestampMs)
        } finally {
            LOW_RES_POOL.release(lowResBuf)
        }
        try {
            // Width and height are swapped here because the rotated buffer is 360 wide and 640
            // tall.
            convertI420ToBitmap(rotated, LOW_RES_HEIGHT, LOW_RES_WIDTH)
        } finally {
            ROTATED_LOW_RES_POOL.release(rotated)
        }
    } catch (e: Exception) {
        // On any failure the function returns null, so the analyzer posts no new image and the
        // previous bitmap stays on screen.
        Log.e(TAG, "处理横屏帧失败", e)
        null
    }
}

/**
 * Crops a landscape I420 frame to 16:9, scales it to 1920x1080 and feeds the FHD encoder.
 */
private fun processLandscapeFhdFrame(
    i420Src: ByteArray, w: Int, h: Int, timestampMs: Long
) {
    try {
        // This runs the same 16:9 crop as processLandscapeLowResFrame, because the analyzer passes
        // the raw source frame here again.
        val targetH = w * 9 / 16 and 0x01.inv()
        var pooledCrop: ByteArray? = null

        val (i420Cropped, cW, cH) = if (h == targetH) {
            Triple(i420Src, w, h)
        } else if (h > targetH) {
            val cropY = (h - targetH) / 2 and 0x01.inv()
            val pooled = CROP_POOL.acquire()
            pooledCrop = pooled
            YuvBridge.nativeCropI420(i420Src, w, h, pooled, 0, cropY, w, targetH)
            Triple(pooled, w, targetH)
        } else {
            val cropW = h * 16 / 9 and 0x01.inv()
            val cropX = (w - cropW) / 2 and 0x01.inv()
            val cropped = ByteArray(YuvBridge.i420BufferSize(cropW, h))
            YuvBridge.nativeCropI420(i420Src, w, h, cropped, cropX, 0, cropW, h)
            Triple(cropped, cropW, h)
        }

        // The cropped frame is scaled to 1920x1080 in a pooled buffer. The crop buffer is released
        // as soon as scaling ends, and the FHD buffer after the encoder call.
        val fhdBuf = FHD_SCALE_POOL.acquire()
        try {
            YuvBridge.nativeScaleI420(i420Cropped, cW, cH, fhdBuf, FHD_LANDSCAPE_WIDTH, FHD_LANDSCAPE_HEIGHT)
        } finally {
            pooledCrop?.let { CROP_POOL.release(it) }
        }
        try {
            feedFhdFrameToEncoder(fhdBuf, FHD_LANDSCAPE_WIDTH, FHD_LANDSCAPE_HEIGHT, timestampMs)
        } finally {
            FHD_SCALE_POOL.release(fhdBuf)
        }
    } catch (e: Exception) {
        Log.e(TAG, "FHD 横屏帧处理失败", e)
    }
}

/**
 * Process portrait frame I420 -> bitmap (after rotation+crop) and feed SDK.
 * Returns the preview bitmap.
 */
private fun processPortraitLowResFrame(
    i420Src: ByteArray, srcW: Int, srcH: Int, rotationDegrees: Int, timestampMs: Long
): Bitmap? {
    return try {
        // 1. Rotate
        val i420Rotated: ByteArray
        val rotW: Int
        val rotH: Int
        // Only 90, 180 and 270 are rotated into a ROTATE_POOL buffer; any other value, including
        // 0, uses the source array as is. A 90 or 270 turn swaps the dimensions, so a 1920x1080
        // source at 90 degrees becomes 1080x1920.
        when (rotationDegrees) {
            90 -> {
                i420Rotated = ROTATE_POOL.acquire()
                YuvBridge.nativeRotateI420(i420Src, srcW, srcH, i420Rotated, 90)
                rotW = srcH; rotH = srcW
            }
            180 -> {
                i420Rotated = ROTATE_POOL.acquire()
                YuvBridge.nativeRotateI420(i420Src, srcW, srcH, i420Rotated, 180)
                rotW = srcW; rotH = srcH
            }
            270 -> {
                i420Rotated = ROTATE_POOL.acquire()
                YuvBridge.nativeRotateI420(i420Src, srcW, srcH, i420Rotated, 270)
                rotW = srcH; rotH = srcW
            }
            else -> {
                i420Rotated = i420Src; rotW = srcW; rotH = srcH
            }
        }

        // 2. Crop vertically to 16:9
        val targetH = rotW * 9 / 16 and 0x01.inv()
        if (rotH < targetH) {
            // The identity comparison separates a pooled rotation buffer from the caller's source
            // array, which must not be released into ROTATE_POOL.
            if (i420Rotated !== i420Src) {
                ROTATE_POOL.release(i420Rotated)
            }
            return null
        }
        val cropY = (rotH - targetH) / 2 and 0x01.inv()
        val pooled = CROP_POOL.acquire()
        // The rotated buffer is released in the finally as soon as the crop has copied the band
        // out of it.
        try {
            YuvBridge.nativeCropI420(i420Rotated, rotW, rotH, pooled, 0, cropY, rotW, targetH)
        } finally {
            if (i420Rotated !== i420Src) {
                ROTATE_POOL.release(i420Rotated)
            }
        }

        // 3. Sub-stream: scale 640x360
        val lowResBuf = LOW_RES_POOL.acquire()
        // The 1080x606 band from the example above is scaled to 640x360, and the crop buffer is
        // released after scaling.
        try {
            YuvBridge.nativeScaleI420(pooled, rotW, targetH, lowResBuf, LOW_RES_WIDTH, LOW_RES_HEIGHT)
        } finally {
            CROP_POOL.release(pooled)
        }
        try {
            // Portrait frames are already upright after the source rotation, so the bitmap comes
            // straight from the 640x360 buffer. That same buffer is then fed and returned to the
            // pool.
            val previewBitmap = convertI420ToBitmap(lowResBuf, LOW_RES_WIDTH, LOW_RES_HEIGHT)
            feedFrameToSDK(lowResBuf, LOW_RES_WIDTH, LOW_RES_HEIGHT, timestampMs)
            previewBitmap
        } finally {
            LOW_RES_POOL.release(lowResBuf)
        }
    } catch (e: Exception) {
        Log.e(TAG, "处理竖屏帧失败", e)
        null
    }
}

/**
 * Rotates a portrait frame, crops it to 16:9, scales it to 1920x1080 and feeds the FHD encoder.
 */
private fun processPortraitFhdFrame(
    i420Src: ByteArray, srcW: Int, srcH: Int, rotationDegrees: Int, timestampMs: Long
) {
    try {
        val i420Rotated: ByteArray
        val rotW: Int
        val rotH: Int
        // This repeats the rotation and 16:9 crop of processPortraitLowResFrame on the raw source.
        // A frame too short for the band returns here before any encoder call.
        when (rotationDegrees) {
            90 -> {
                i420Rotated = ROTATE_POOL.acquire()
                YuvBridge.nativeRotateI420(i420Src, srcW, srcH, i420Rotated, 90)
                rotW = srcH; rotH = srcW
            }
            180 -> {
                i420Rotated = ROTATE_POOL.acquire()
                YuvBridge.nativeRotateI420(i420Src, srcW, srcH, i420Rotated, 180)
                rotW = srcW; rotH = srcH
            }
            270 -> {
                i420Rotated = ROTATE_POOL.acquire()
                YuvBridge.nativeRotateI420(i420Src, srcW, srcH, i420Rotated, 270)
                rotW = srcH; rotH = srcW
            }
            else -> {
                i420Rotated = i420Src; rotW = srcW; rotH = srcH
            }
        }

        val targetH = rotW * 9 / 16 and 0x01.inv()
        if (rotH < targetH) {
            if (i420Rotated !== i420Src) {
                ROTATE_POOL.release(i420Rotated)
            }
            return
        }
        val cropY = (rotH - targetH) / 2 and 0x01.inv()
        val pooled = CROP_POOL.acquire()
        try {
            YuvBridge.nativeCropI420(i420Rotated, rotW, rotH, pooled, 0, cropY, rotW, targetH)
        } finally {
            if (i420Rotated !== i420Src) {
                ROTATE_POOL.release(i420Rotated)
            }
        }

        val fhdBuf = FHD_SCALE_POOL.acquire()
        try {
            // The band is scaled to the landscape FHD size whatever its own dimensions are, so a
            // 1080x606 band is scaled up to 1920x1080.
            YuvBridge.nativeScaleI420(pooled, rotW, targetH, fhdBuf, FHD_LANDSCAPE_WIDTH, FHD_LANDSCAPE_HEIGHT)
        } finally {
            CROP_POOL.release(pooled)
        }
        try {
            feedFhdFrameToEncoder(fhdBuf, FHD_LANDSCAPE_WIDTH, FHD_LANDSCAPE_HEIGHT, timestampMs)
        } finally {
            FHD_SCALE_POOL.release(fhdBuf)
        }
    } catch (e: Exception) {
        Log.e(TAG, "FHD 竖屏帧处理失败", e)
    }
}

/**
 * Process landscape UHD frame (3840x2160): low-res + FHD + UHD encoding.
 */
private fun processLandscapeUhdFrame(
    i420Src: ByteArray, w: Int, h: Int, timestampMs: Long
): Bitmap? {
    return try {
        // The crop logic matches the low-res landscape path. In 4K mode CROP_POOL was sized for a
        // 3840x2160 crop, so a cropped 4K frame fits.
        val uhdTargetH = w * 9 / 16 and 0x01.inv()
        var pooledCrop: ByteArray? = null
        val (i420Cropped, cW, cH) = if (h == uhdTargetH) {
            Triple(i420Src, w, h)
        } else if (h > uhdTargetH) {
            val cropY = (h - uhdTargetH) / 2 and 0x01.inv()
            val pooled = CROP_POOL.acquire()
            pooledCrop = pooled
            YuvBridge.nativeCropI420(i420Src, w, h, pooled, 0, cropY, w, uhdTargetH)
            Triple(pooled, w, uhdTargetH)
        } else {
            val cropW = h * 16 / 9 and 0x01.inv()
            val cropX = (w - cropW) / 2 and 0x01.inv()
            val cropped = ByteArray(YuvBridge.i420BufferSize(cropW, h))
            YuvBridge.nativeCropI420(i420Src, w, h, cropped, cropX, 0, cropW, h)
            Triple(cropped, cropW, h)
        }
        // The outer finally releases the crop only after the low-res, FHD and UHD scales have all
        // read it, since all three outputs come from the same cropped frame.
        try {
            // 1. Preview: scale to 640x360
            val lowResBuf = LOW_RES_POOL.acquire()
            // The preview, FHD and UHD outputs are made in order on the analyzer thread, so a
            // single frame takes its low-res, FHD and UHD buffers from their pools during the
            // call.
            YuvBridge.nativeScaleI420(i420Cropped, cW, cH, lowResBuf, LOW_RES_WIDTH, LOW_RES_HEIGHT)
            val rotated = ROTATED_LOW_RES_POOL.acquire()
            YuvBridge.nativeRotateI420(lowResBuf, LOW_RES_WIDTH, LOW_RES_HEIGHT, rotated, 90)
            feedFrameToSDK(lowResBuf, LOW_RES_WIDTH, LOW_RES_HEIGHT, timestampMs)

            // 2. Main stream: scale to 1920x1080
            val fhdBuf = FHD_SCALE_POOL.acquire()
            try {
                YuvBridge.nativeScaleI420(i420Cropped, cW, cH, fhdBuf, FHD_LANDSCAPE_WIDTH, FHD_LANDSCAPE_HEIGHT)
                feedFhdFrameToEncoder(fhdBuf, FHD_LANDSCAPE_WIDTH, FHD_LANDSCAPE_HEIGHT, timestampMs)
            } finally {
                FHD_SCALE_POOL.release(fhdBuf)
            }

            // 3. UHD stream (if encoding)
            val enc = KamiMobileIPC.getInstance()?.encoder
            // UHD output is made only while the encoder reports UHD encoding. A crop already at
            // 3840x2160 is fed directly without a copy. Any other size is rescaled into a
            // UHD_SCALE_POOL buffer, and when that pool is absent the UHD feed is skipped.
            if (enc?.isUhdEncoding == true) {
                val uhdPool = UHD_SCALE_POOL
                if (cW == 3840 && cH == 2160) {
                    feedUhdFrameToEncoder(i420Cropped, cW, cH, timestampMs)
                } else if (uhdPool != null) {
                    val uhdBuf = uhdPool.acquire()
                    try {
                        YuvBridge.nativeScaleI420(i420Cropped, cW, cH, uhdBuf, 3840, 2160)
                        feedUhdFrameToEncoder(uhdBuf, 3840, 2160, timestampMs)
                    } finally {
                        uhdPool.release(uhdBuf)
                    }
                }
            }
            // The low-res buffer is returned only here, once its feed has finished and after the
            // FHD and UHD steps.
            LOW_RES_POOL.release(lowResBuf)
            try {
                // As in the low-res landscape path, the bitmap comes from the 360x640 rotated
                // buffer, hence the swapped sizes.
                convertI420ToBitmap(rotated, LOW_RES_HEIGHT, LOW_RES_WIDTH)
            } finally {
                ROTATED_LOW_RES_POOL.release(rotated)
            }
        } finally {
            pooledCrop?.let { CROP_POOL.release(it) }
        }
    } catch (e: Exception) {
        Log.e(TAG, "4K 横屏帧处理失败", e)
        null
    }
}

/**
 * Process portrait UHD frame (2160x3840 after rotation): low-res + FHD + UHD encoding.
 */
private fun processPortraitUhdFrame(
    i420Src: ByteArray, srcW: Int, srcH: Int, rotationDegrees: Int, timestampMs: Long
): Bitmap? {
    // Without the UHD pool, which means a platform without 4K support, the whole frame is dropped
    // and no bitmap is produced, because the rotation buffer comes from that pool.
    val uhdPool = UHD_SCALE_POOL ?: return null
    return try {
        val uhdRotated: ByteArray
        val rotW: Int; val rotH: Int
        // The rotation takes its buffer from UHD_SCALE_POOL. When a rescale is also needed further
        // down, this path holds two UHD buffers at once.
        when (rotationDegrees) {
            90 -> {
                uhdRotated = uhdPool.acquire()
                YuvBridge.nativeRotateI420(i420Src, srcW, srcH, uhdRotated, 90)
                rotW = srcH; rotH = srcW
            }
            180 -> {
                uhdRotated = uhdPool.acquire()
                YuvBridge.nativeRotateI420(i420Src, srcW, srcH, uhdRotated, 180)
                rotW = srcW; rotH = srcH
            }
            270 -> {
                uhdRotated = uhdPool.acquire()
                YuvBridge.nativeRotateI420(i420Src, srcW, srcH, uhdRotated, 270)
                rotW = srcH; rotH = srcW
            }
            else -> { uhdRotated = i420Src; rotW = srcW; rotH = srcH }
        }
        val needsRotation = uhdRotated !== i420Src
        // For a 3840x2160 source turned 90 degrees, rotW = 2160 and uhdTargetH = 2160*9/16 = 1215,
        // rounded to 1214. uhdCropY = (3840-1214)/2 = 1313, rounded to 1312.
        val uhdTargetH = rotW * 9 / 16 and 0x01.inv()
        if (rotH < uhdTargetH) {
            if (needsRotation) uhdPool.release(uhdRotated)
            return null
        }
        // When the rotated frame is already exactly 16:9, the crop is skipped and the rotated or
        // source buffer is used directly. needsCrop and needsRotation then decide which buffers
        // the final finally returns.
        val needsCrop = rotH != uhdTargetH
        val uhdPooledCrop = if (needsCrop) {
            val uhdCropY = (rotH - uhdTargetH) / 2 and 0x01.inv()
            val pooled = CROP_POOL.acquire()
            YuvBridge.nativeCropI420(uhdRotated, rotW, rotH, pooled, 0, uhdCropY, rotW, uhdTargetH)
            pooled
        } else {
            uhdRotated
        }
        try {
            // 1. Preview: scale to 640x360
            val lowResBuf = LOW_RES_POOL.acquire()
            try {
                YuvBridge.nativeScaleI420(uhdPooledCrop, rotW, uhdTargetH, lowResBuf, LOW_RES_WIDTH, LOW_RES_HEIGHT)
                // The portrait bitmap needs no rotation, so it is built from the 640x360 buffer
                // before that buffer is fed.
                val bitmap = convertI420ToBitmap(lowResBuf, LOW_RES_WIDTH, LOW_RES_HEIGHT)
                feedFrameToSDK(lowResBuf, LOW_RES_WIDTH, LOW_RES_HEIGHT, timestampMs)

                // 2. Main stream: scale to 1920x1080
                val fhdBuf = FHD_SCALE_POOL.acquire()
                try {
                    YuvBridge.nativeScaleI420(uhdPooledCrop, rotW, uhdTargetH, fhdBuf, FHD_LANDSCAPE_WIDTH, FHD_LANDSCAPE_HEIGHT)
                    feedFhdFrameToEncoder(fhdBuf, FHD_LANDSCAPE_WIDTH, FHD_LANDSCAPE_HEIGHT, timestampMs)
                } finally {
                    FHD_SCALE_POOL.release(fhdBuf)
                }

                // 3. UHD stream (if encoding)
                val enc = KamiMobileIPC.getInstance()?.encoder
                if (enc?.isUhdEncoding == true) {
                    // Only an unrotated or 180-degree 3840x2160 source meets this size. The
                    // 2160x1214 band from a 90-degree turn is scaled up to 3840x2160 in a second
                    // UHD buffer.
                    if (rotW == 3840 && uhdTargetH == 2160) {
                        feedUhdFrameToEncoder(uhdPooledCrop, rotW, uhdTargetH, timestampMs)
                    } else {
                        val uhdBuf = uhdPool.acquire()
                        try {
                            YuvBridge.nativeScaleI420(uhdPooledCrop, rotW, uhdTargetH, uhdBuf, 3840, 2160)
                            feedUhdFrameToEncoder(uhdBuf, 3840, 2160, timestampMs)
                        } finally {
                            uhdPool.release(uhdBuf)
                        }
                    }
                }
                bitmap
            } finally {
                LOW_RES_POOL.release(lowResBuf)
            }
        } finally {
            // These releases run after every scale has read uhdPooledCrop. A rotated buffer goes
            // back to the UHD pool it came from, never to the crop pool.
            if (needsCrop) CROP_POOL.release(uhdPooledCrop)
            if (needsRotation) uhdPool.release(uhdRotated)
        }
    } catch (e: Exception) {
        Log.e(TAG, "4K 竖屏帧处理失败", e)
        null
    }
}

/**
 * This composable binds the chosen camera, sends analysis frames through the landscape functions
 * above to the encoder and the preview state, and rebinds when the UHD state or camera facing
 * changes. The screen shows only the Image drawn at the end, never a Preview surface.
 */
@Composable
private fun LandscapeCameraPreview(
    modifier: Modifier = Modifier,
    useFrontCamera: Boolean = false,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val cameraProviderFuture = remember {
        ProcessCameraProvider.getInstance(context)
    }

    val previewBitmap = remember { mutableStateOf<ImageBitmap?>(null) }
    // A single thread keeps the analyzer and the pool use for this preview in sequence.
    val landscapeExecutor = remember { Executors.newSingleThreadExecutor() }
    // The state starts false, so the first binding uses the FHD analysis target. It changes only
    // after the init effect or the listener finds UHD encoding on a 4K platform.
    val isUhdActive = remember { mutableStateOf(false) }

    // 首次进入时读取 UHD 状态
    LaunchedEffect(Unit) {
        // The sub-stream feed is re-enabled every time this preview enters composition.
        feedEnabled = true
        withContext(Dispatchers.IO) {
            KamiMobileIPC.getInstance()?.encoder
        }
        // UHD mode needs both 4K support and an active UHD encode. When this write changes the
        // value, the bind effect below restarts.
        isUhdActive.value = is4KModeActive() &&
                KamiMobileIPC.getInstance()?.encoder?.isUhdEncoding == true
    }

    DisposableEffect(Unit) {
        // The listener posts to the main looper so the Compose state is written on the main thread
        // whatever thread the callback uses. The state is written only on a real change, which
        // avoids needless rebinds.
        val mainHandler = Handler(Looper.getMainLooper())
        val listener = KamiMobileIPC.UhdStateListener { uhdActive ->
            mainHandler.post {
                val active4K = is4KModeActive() && uhdActive
                if (active4K != isUhdActive.value) {
                    isUhdActive.value = active4K
                }
            }
        }
        KamiMobileIPC.getInstance()?.setUhdStateListener(listener)
        // Clearing the listener and any pending posts stops a disposed preview from writing into
        // state that is no longer shown.
        onDispose {
            KamiMobileIPC.getInstance()?.setUhdStateListener(null)
            mainHandler.removeCallbacksAndMessages(null)
        }
    }

    // UHD 开关变化时重新 bind
    LaunchedEffect(isUhdActive.value, useFrontCamera) {
        // get() blocks until the provider is ready, so it runs on the IO dispatcher instead of the
        // main thread.
        val cameraProvider = withContext(Dispatchers.IO) {
            cameraProviderFuture.get()
        }
        // The mode is read once per bind. The analyzer closure below keeps this value until the
        // effect restarts with a new one.
        val useUhdAnalysis = isUhdActive.value

        // ==== DIAG: log bind decision ====
        android.util.Log.i(TAG, "[DIAG] Landscape rebind: useHighRes=$useUhdAnalysis is4KMode=${is4KModeActive()}")
        // ==== END DIAG ====

        // ResolutionSelector for ImageAnalysis based on UHD state
        val imageAnalysisResolutionSelector = if (useUhdAnalysis) {
            // With FALLBACK_RULE_CLOSEST_LOWER_THEN_HIGHER, CameraX uses the requested size if
            // supported, else the nearest smaller one, then a larger one. The size actually chosen
            // reaches the analyzer as the imageProxy width and height, which the crop and scale
            // steps adapt to.
            ResolutionSelector.Builder()
                .setResolutionStrategy(
                    ResolutionStrategy(
                        Size(3840, 2160),
                        ResolutionStrategy.FALLBACK_RULE_CLOSEST_LOWER_THEN_HIGHER
                    )
                )
                .build()
        } else {
            ResolutionSelector.Builder()
                .setResolutionStrategy(
                    ResolutionStrategy(
                        Size(FHD_LANDSCAPE_WIDTH, FHD_LANDSCAPE_HEIGHT),
                        ResolutionStrategy.FALLBACK_RULE_CLOSEST_LOWER_THEN_HIGHER
                    )
                )
                .build()
        }

        // The Preview use case gets a surface from an ImageReader whose images are closed at once,
        // so this output has a consumer while the screen shows only analysis frames.
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider { request ->
            val res = request.getResolution()
            // The reader is PRIVATE format with room for two images. acquireLatestImage()?.close()
            // frees each image so the reader never runs out of buffers.
            val dummyReader = ImageReader.newInstance(
                res.width,
                res.height,
                ImageFormat.PRIVATE,
                2
            )
            dummyReader.setOnImageAvailableListener({ reader ->
                reader.acquireLatestImage()?.close()
            }, null)
            // The inline executor runs the result callback on whichever thread delivers it, and
            // that callback closes the reader once CameraX stops using the surface.
            request.provideSurface(
                dummyReader.getSurface(),
                Executor { it.run() }
            ) { dummyReader.close() }
        }

        // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is busy, so slow 4K
        // processing lowers the frame rate instead of building a backlog. The landscape analyzer
        // never reads rotationDegrees; its preview rotation is the fixed 90 degrees in the frame
        // functions.
        val imageAnalysis = ImageAnalysis.Builder()
            .setResolutionSelector(imageAnalysisResolutionSelector)
            .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_YUV_420_888)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .setTargetRotation(Surface.ROTATION_90)
            .build()

        // ---- 横屏 ImageAnalysis — 根据编码状态选择路径 ----
        imageAnalysis.setAnalyzer(landscapeExecutor) { imageProxy: ImageProxy ->
            try {
                // ImageConverter.toI420Bytes packs the YUV_420_888 planes into the I420 array that
                // every later step reads.
                val i420Src = ImageConverter.toI420Bytes(imageProxy)
                val width = imageProxy.width
                val height = imageProxy.height

                // CameraX timestamps are in nanoseconds, so dividing by 1,000,000 gives the
                // milliseconds the 66 ms throttles compare.
                val timestampMs = imageProxy.imageInfo.timestamp / 1_000_000

                val frameBitmap = if (useUhdAnalysis) {
                    // 路径 A: 4K — 640x360 子码流 + FHD/UHD 主码流
                    processLandscapeUhdFrame(i420Src, width, height, timestampMs)
                } else {
                    // 路径 B: 低分辨率 — 640x360 子码流 + 预览
                    processLandscapeLowResFrame(i420Src, width, height, timestampMs)
                }

                // Bitmaps are built on the analyzer thread, and only the state write is posted to
                // the main thread.
                frameBitmap?.let { bmp ->
                    val image = bmp.asImageBitmap()
                    Handler(Looper.getMainLooper()).post {
                        previewBitmap.value = image
                    }
                }

                // 低分辨率路径下，FHD 编码中时另行处理 FHD 主码流
                if (!useUhdAnalysis) {
                    // isFhdEncoding is checked on every frame, so the main stream starts and stops
                    // without a rebind. In UHD mode, processLandscapeUhdFrame already produces the
                    // FHD output.
                    val enc = KamiMobileIPC.getInstance()?.encoder
                    if (enc?.isFhdEncoding == true) {
                        processLandscapeFhdFrame(i420Src, width, height, timestampMs)
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Landscape Analyzer error", e)
            } finally {
                // The proxy is closed in finally, even after an error, so CameraX can deliver the
                // next frame.
                imageProxy.close()
            }
        }

        try {
            // unbindAll clears every use case of an earlier binding before the new set is bound to
            // the lifecycle owner.
            cameraProvider.unbindAll()
            val cameraSelector = if (useFrontCamera) {
                CameraSelector.DEFAULT_FRONT_CAMERA
            } else {
                CameraSelector.DEFAULT_BACK_CAMERA
            }
            if (useUhdAnalysis) {
                // UHD 激活时只绑定 ImageAnalysis，不绑定 Preview
                cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, imageAnalysis)
                // ==== DIAG: bind succeeded ====
                android.util.Log.i(TAG, "[DIAG] Landscape bound WITHOUT Preview (UHD active), front=$useFrontCamera")
            } else {
                // 正常路径: preview + ImageAnalysis 低分辨率
                cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, preview, imageAnalysis)
                Log.d(TAG, "Landscape camera bound (Preview+ImageAnalysis, low-res), front=$useFrontCamera")
            }
            // ==== DIAG: bind result ====
            android.util.Log.i(TAG, "[DIAG] Landscape bindToLifecycle SUCCESS, useHighRes=$useUhdAnalysis front=$useFrontCamera")
            // ==== END DIAG ====
        } catch (e: Exception) {
            // A bind failure is only logged, and no analysis frames arrive until a later rebind
            // succeeds.
            Log.e(TAG, "CameraX landscape 绑定失败", e)
        }
    }

    // ---- 清理 ----
    DisposableEffect(Unit) {
        // Dispose calls get() on the composition thread and then shuts the executor down. The
        // shutdown refuses new tasks but lets an already queued analyzer call finish.
        onDispose {
            try {
                val provider = cameraProviderFuture.get()
                provider.unbindAll()
            } catch (_: Exception) { }
            landscapeExecutor.shutdown()
        }
    }

    // Nothing is drawn until the first analyzed frame produces a bitmap.
    previewBitmap.value?.let { bmp ->
        Image(
            bitmap = bmp,
            contentDescription = "Camera Preview",
            modifier = modifier,
            contentScale = ContentScale.Fit,
        )
    }
}

/**
 * This works like LandscapeCameraPreview, with three differences: each frame's rotationDegrees
 * goes to the portrait functions, no target rotation is set, and the non-UHD target size is the
 * portrait 1080x1920.
 */
@Composable
private fun PortraitCameraPreview(
    modifier: Modifier = Modifier,
    useFrontCamera: Boolean = false,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val cameraProviderFuture = remember {
        ProcessCameraProvider.getInstance(context)
    }

    val previewBitmap = remember { mutableStateOf<ImageBitmap?>(null) }
    val analysisExecutor = remember { Executors.newSingleThreadExecutor() }
    val isUhdActive = remember { mutableStateOf(false) }

    // 首次进入时读取 UHD 状态
    LaunchedEffect(Unit) {
        // As in landscape, entering composition re-enables the sub-stream feed before the UHD
        // state is read.
        feedEnabled = true
        // ==== DIAG: Portrait UHD init ====
        android.util.Log.i(TAG, "[DIAG] Portrait init LaunchedEffect started, front=$useFrontCamera, lifecycle=${lifecycleOwner.lifecycle.currentState}")
        withContext(Dispatchers.IO) {
            KamiMobileIPC.getInstance()?.encoder
        }
        isUhdActive.value = is4KModeActive() &&
                KamiMobileIPC.getInstance()?.encoder?.isUhdEncoding == true
    }

    // The main-looper posting and change-only writes match the landscape listener, and the same
    // cleanup runs on dispose.
    DisposableEffect(Unit) {
        val mainHandler = Handler(Looper.getMainLooper())
        val listener = KamiMobileIPC.UhdStateListener { uhdActive ->
            mainHandler.post {
                val active4K = is4KModeActive() && uhdActive
                if (active4K != isUhdActive.value) {
                    isUhdActive.value = active4K
                }
            }
        }
        KamiMobileIPC.getInstance()?.setUhdStateListener(listener)
        onDispose {
            KamiMobileIPC.getInstance()?.setUhdStateListener(null)
            mainHandler.removeCallbacksAndMessages(null)
        }
    }

    // UHD 开关变化时重新 bind
    LaunchedEffect(isUhdActive.value, useFrontCamera) {
        // The provider is fetched off the main thread, because get() blocks until it is ready.
        val cameraProvider = withContext(Dispatchers.IO) {
            cameraProviderFuture.get()
        }
        val useUhdAnalysis = isUhdActive.value

        // ==== DIAG: bind decision ====
        android.util.Log.i(TAG, "[DIAG] Portrait rebind: useHighRes=$useUhdAnalysis is4KMode=${is4KModeActive()} lifecycle=${lifecycleOwner.lifecycle.currentState}")
        // ==== END DIAG ====

        val imageAnalysisResolutionSelector: ResolutionSelector
        // UHD mode requests the landscape 3840x2160 size, and processPortraitUhdFrame turns the
        // result upright itself.
        if (useUhdAnalysis) {
            // 4K: 竖屏 3840x2160
            imageAnalysisResolutionSelector = ResolutionSelector.Builder()
                .setResolutionStrategy(
                    ResolutionStrategy(
                        Size(UHD_LANDSCAPE_WIDTH, UHD_LANDSCAPE_HEIGHT),
                        ResolutionStrategy.FALLBACK_RULE_CLOSEST_LOWER_THEN_HIGHER
                    )
                )
                .build()
        } else {
            // The non-UHD target is requested as 1080x1920. The fallback rule lets CameraX pick
            // the closest supported size, and the rotation step handles whichever orientation
            // arrives.
            imageAnalysisResolutionSelector = ResolutionSelector.Builder()
                .setResolutionStrategy(
                    ResolutionStrategy(
                        Size(FHD_PORTRAIT_WIDTH, FHD_PORTRAIT_HEIGHT),
                        ResolutionStrategy.FALLBACK_RULE_CLOSEST_LOWER_THEN_HIGHER
                    )
                )
                .build()
        }

        val preview = Preview.Builder().build()
        // This is the same discarding ImageReader surface used by the landscape preview.
        preview.setSurfaceProvider { request ->
            val res = request.getResolution()
            // ==== DIAG: SurfaceProvider callback ====
            android.util.Log.i(TAG, "[DIAG] Portrait SurfaceProvider called, resolution=${res.width}x${res.height}")
            // ==== END DIAG ====
            val dummyReader = ImageReader.newInstance(
                res.width,
                res.height,
                ImageFormat.PRIVATE,
                2
            )
            dummyReader.setOnImageAvailableListener({ reader ->
                reader.acquireLatestImage()?.close()
            }, null)
            request.provideSurface(
                dummyReader.surface,
                Executor { it.run() }
            ) { dummyReader.close() }
        }

        // No target rotation is set here. The rotationDegrees read per frame below decides the
        // turn the portrait functions apply.
        val imageAnalysis = ImageAnalysis.Builder()
            .setResolutionSelector(imageAnalysisResolutionSelector)
            .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_YUV_420_888)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()

        // ---- 竖屏 ImageAnalysis — 根据编码状态选择路径 ----
        imageAnalysis.setAnalyzer(analysisExecutor) { imageProxy: ImageProxy ->
            try {
                val i420Src = ImageConverter.toI420Bytes(imageProxy)
                val width = imageProxy.width
                val height = imageProxy.height
                // Rotation is read per frame, so a change in the reported value takes effect
                // without rebinding.
                val rotationDegrees = imageProxy.imageInfo.rotationDegrees

                val timestampMs = imageProxy.imageInfo.timestamp / 1_000_000

                val frameBitmap = if (useUhdAnalysis) {
                    // 路径 A: 4K — 640x360 子码流 + FHD/UHD 主码流
                    processPortraitUhdFrame(i420Src, width, height, rotationDegrees, timestampMs)
                } else {
                    // 路径 B: 低分辨率 — 640x360 子码流 + 预览
                    processPortraitLowResFrame(i420Src, width, height, rotationDegrees, timestampMs)
                }

                // The bitmap is handed to the main thread the same way as in landscape.
                frameBitmap?.let { bmp ->
                    val image = bmp.asImageBitmap()
                    Handler(Looper.getMainLooper()).post {
                        previewBitmap.value = image
                    }
                }

                // 低分辨率路径下，FHD 编码中时另行处理 FHD 主码流
                if (!useUhdAnalysis) {
                    val enc = KamiMobileIPC.getInstance()?.encoder
                    // The FHD main stream is checked per frame and, outside UHD mode, reprocessed
                    // from the raw source.
                    if (enc?.isFhdEncoding == true) {
                        processPortraitFhdFrame(i420Src, width, height, rotationDegrees, timestampMs)
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Portrait Analyzer error", e)
            } finally {
                // Closing the proxy in finally lets CameraX deliver the next frame after a failure
                // too.
                imageProxy.close()
            }
        }

        try {
            // Earlier use cases are unbound before the new set is bound to the lifecycle owner.
            cameraProvider.unbindAll()
            val cameraSelector = if (useFrontCamera) {
                CameraSelector.DEFAULT_FRONT_CAMERA
            } else {
                CameraSelector.DEFAULT_BACK_CAMERA
            }
            if (useUhdAnalysis) {
                // UHD 激活时只绑定 ImageAnalysis，不绑定 Preview；
                // 预览画面仍由分析帧生成。
                cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, imageAnalysis)
                // ==== DIAG: bind succeeded ====
                android.util.Log.i(TAG, "[DIAG] Portrait bound WITHOUT Preview (UHD active), front=$useFrontCamera")
            } else {
                // 正常路径: preview + imageAnalysis
                cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, preview, imageAnalysis)
                android.util.Log.i(TAG, "[DIAG] Portrait bound with Preview+ImageAnalysis (low-res), front=$useFrontCamera")
            }
            // ==== DIAG: bind result ====
            android.util.Log.i(TAG, "[DIAG] Portrait bindToLifecycle SUCCESS, useHighRes=$useUhdAnalysis front=$useFrontCamera")
            // ==== END DIAG ====
        } catch (e: Exception) {
            // The failure is only logged, so no frames arrive until a later rebind.
            android.util.Log.e(TAG, "[DIAG] Portrait bindToLifecycle FAILED, front=$useFrontCamera", e)
        }
    }

    // ---- 清理 ----
    DisposableEffect(Unit) {
        // Disposing unbinds the camera and shuts the analyzer executor down, letting any queued
        // frame finish.
        onDispose {
            try {
                val provider = cameraProviderFuture.get()
                provider.unbindAll()
            } catch (_: Exception) { }
            analysisExecutor.shutdown()
        }
    }

    // The Image appears only once an analyzed frame has produced a bitmap.
    previewBitmap.value?.let { bmp ->
        Image(
            bitmap = bmp,
            contentDescription = "Camera Preview",
            modifier = modifier,
            contentScale = ContentScale.Fit,
        )
    }
}
