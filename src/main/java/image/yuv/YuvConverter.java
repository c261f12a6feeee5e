/*
 * Turns a CameraX three-plane YUV frame into NV21 bytes and from there into a rotated, mirrored
 * Bitmap. toBitmap passes the planes to toNv21Buffer, which uses isNv21Layout to choose between
 * bulk copies from already interleaved chroma buffers and a per-pixel copyPlane walk. nv21ToBitmap
 * then compresses the bytes to JPEG, decodes them and hands the result to transformBitmap.
 * packPlanes separately appends U,V byte pairs after the luma data.
 */
package image.yuv;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Build.VERSION_CODES;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.camera.core.ExperimentalGetImage;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.ImageProxy.PlaneProxy;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class YuvConverter {

    /**
     * Checks whether the U and V planes share one interleaved buffer in NV21 order,
     * i.e. the V buffer shifted by one byte matches the U buffer.
     *
     * @param pixelPlanes Y, U and V planes
     * @param videoWidth  Width of the image
     * @param videoHeight Height of the image
     * @return {@code true} if the chroma planes are interleaved as NV21
     */
    @RequiresApi(VERSION_CODES.KITKAT)
    public static boolean isNv21Layout(PlaneProxy[] pixelPlanes, int videoWidth, int videoHeight) {
        ByteBuffer vPlane = pixelPlanes[2].getBuffer();
        ByteBuffer uPlane = pixelPlanes[1].getBuffer();

        // Check if the Cr pixel and Cb pixel are interleaved by 1.
        int vOriginalPosition = vPlane.position();
        int uOriginalLimit = uPlane.limit();

        // Dropping the first V byte and the last U byte lines the two views up: if both come from
        // one V,U,V,U... buffer, V shifted by one reads U,V,U... exactly like the trimmed U view.
        vPlane.position(vOriginalPosition + 1);
        uPlane.limit(uOriginalLimit - 1);

        // For a 4x4 image the shifted V view must have 16*2/4-2 = 6 bytes left; compareTo returns
        // 0 only when the remaining bytes of both views are equal.
        boolean isCrCbInterleaved = vPlane.remaining() == videoWidth * videoHeight * 2 / 4 - 2
                && vPlane.compareTo(uPlane) == 0;
        // Restoring position and limit lets toNv21Buffer read both buffers from where they
        // started.
        vPlane.position(vOriginalPosition);
        uPlane.limit(uOriginalLimit);
        return isCrCbInterleaved;
    }

    @Nullable
    @RequiresApi(VERSION_CODES.LOLLIPOP)
    @ExperimentalGetImage
    public static Bitmap toBitmap(ImageProxy image) {
        if (image.getImage() == null) {
            return null;
        }

        return nv21ToBitmap(
                YuvConverter.toNv21Buffer(image.getPlanes(), image.getWidth(), image.getHeight()),
                image.getWidth(),
                image.getHeight(),
                image.getImageInfo().getRotationDegrees()
        );
    }

    @Nullable
    public static Bitmap nv21ToBitmap(
            ByteBuffer nv21Buffer, int width, int height, int rotationDegrees) {
        // Rewinding lets the whole buffer up to its limit be copied even if it was read before.
        nv21Buffer.rewind();
        byte[] nv21Bytes = new byte[nv21Buffer.limit()];
        nv21Buffer.get(nv21Bytes, 0, nv21Bytes.length);
        YuvImage yuvImage;
        Bitmap bitmap =
                null;
        try {
            yuvImage =
                    new YuvImage(
                            nv21Bytes,
                            ImageFormat.NV21,
                            width,
                            height,
                            null);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();

            // The frame goes through an in-memory JPEG at quality 80 and is decoded back; any
            // exception on the way is logged and turned into null.
            yuvImage.compressToJpeg(new Rect(0, 0, width, height), 80, stream);

            bitmap =
                    BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());

            stream.close();
            // flipX is true, so every bitmap returned here is mirrored horizontally after
            // rotation.
            bitmap = transformBitmap(bitmap, rotationDegrees, true, false);
        } catch (Exception e) {
            Log.e("VisionProcessorBase", "Error: " + e.getMessage());
            return null;
        }
        return bitmap;
    }

    public static Bitmap transformBitmap(Bitmap originalBitmap, int rotationDegrees, boolean flipX, boolean flipY) {

        Matrix matrix = new Matrix();

        matrix.postRotate(rotationDegrees);

        // postScale runs after postRotate, so the mirror applies to the already rotated image.
        matrix.postScale(flipX ? -1.0f : 1.0f, flipY ? -1.0f : 1.0f);

        Bitmap rotatedBitmap = Bitmap.createBitmap(
                originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true
        );

        // The source is recycled whenever createBitmap returned a different object, so callers
        // must not use originalBitmap afterwards unless it is the one returned.
        if (rotatedBitmap != originalBitmap) {
            originalBitmap.recycle();
        }

        return rotatedBitmap;

    }


    @TargetApi(VERSION_CODES.KITKAT)
    public static void copyPlane(
            PlaneProxy inputPlane,
            int width,
            int height,
            byte[] output,
            int offset,
            int pixelStride) {
        ByteBuffer input = inputPlane.getBuffer();
        input.rewind();

        // Compute the size of the current plane.
        // We assume that it has the aspect ratio as the original image.
        int numRow = (input.limit() + inputPlane.getRowStride() - 1) / inputPlane.getRowStride();
        // An empty buffer gives zero rows; returning here also avoids dividing height by zero.
        if (numRow == 0) {
            return;
        }
        int scaleFactor = height / numRow;
        int numCol = width / scaleFactor;

        // Extract the data in the output buffer.
        int outputPos = offset;
        int rowStart = 0;
        for (int row = 0; row < numRow; row++) {
            int inputPos = rowStart;
            for (int col = 0; col < numCol; col++) {
                // Absolute reads leave the buffer position untouched; output bytes land
                // pixelStride apart starting at offset.
                output[outputPos] = input.get(inputPos);
                outputPos += pixelStride;
                inputPos += inputPlane.getPixelStride();
            }
            rowStart += inputPlane.getRowStride();
        }
    }


    @RequiresApi(VERSION_CODES.KITKAT)
    public static ByteBuffer toNv21Buffer(PlaneProxy[] planes, int width, int height) {
        PlaneProxy yPlane = planes[0];
        PlaneProxy uPlane = planes[1];
        PlaneProxy vPlane = planes[2];
        // Luma takes width*height bytes plus two quarter-size chroma planes: 640x480 gives 307200
        // + 76800*2 = 460800 bytes.
        byte[] nv21 = new byte[width * height / 4 * 2 + width * height];
        if (isNv21Layout(planes, width, height)) {
            // These relative gets advance the plane buffers' positions. One V byte goes at
            // width*height and the interleaved U buffer fills the rest, giving NV21's V,U,V,U
            // order.
            yPlane.getBuffer().get(nv21, 0, width * height);
            vPlane.getBuffer().get(nv21, width * height, 1);
            uPlane.getBuffer().get(nv21, width * height + 1, width * height * 2 / 4 - 1);
        } else {
            copyPlane(yPlane, width, height, nv21, 0, 1);
            // With an output stride of 2, V takes the even offsets from width*height and U the odd
            // ones.
            copyPlane(uPlane, width, height, nv21, width * height + 1, 2);
            copyPlane(vPlane, width, height, nv21, width * height, 2);
        }
        return ByteBuffer.wrap(nv21);
    }

    @RequiresApi(VERSION_CODES.KITKAT)
    public static ByteBuffer packPlanes(PlaneProxy[] planes, int width, int height) {
        PlaneProxy yPlane = planes[0];
        PlaneProxy uPlane = planes[1];
        PlaneProxy vPlane = planes[2];

        ByteBuffer yBuffer = yPlane.getBuffer();
        ByteBuffer uBuffer = uPlane.getBuffer();
        ByteBuffer vBuffer = vPlane.getBuffer();
        int ySize = yBuffer.remaining();
        int uSize = uBuffer.remaining();
        int vSize = vBuffer.remaining();
        int totalSize = ySize + uSize + vSize;
        ByteBuffer buffer1 = ByteBuffer.allocate(totalSize);

        // The relative put consumes yBuffer, whereas the loop below uses absolute indexes and
        // leaves the U and V positions alone.
        buffer1.put(yBuffer);

        // Each even index adds one U and one V byte, so an even uSize writes uSize chroma bytes
        // while totalSize also reserves vSize; bytes not written stay zero.
        for (int idx = 0; idx < uSize; idx += 2) {
            buffer1.put(uBuffer.get(idx));
            buffer1.put(vBuffer.get(idx));
        }
        // Moving to totalSize before flip sets the limit to the full allocation, so all totalSize
        // bytes are readable from position 0.
        buffer1.position(totalSize);
        buffer1.flip();
        return buffer1;
    }
}
