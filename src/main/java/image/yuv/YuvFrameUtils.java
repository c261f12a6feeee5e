/*
 * Rearranges NV21 frame bytes: rotation by 90, 180 or 270 degrees, reordering interleaved chroma
 * into separate U and V planes or swapped pairs, and writing results to files. proxyToNv21 and
 * proxyToI420 take NV21 bytes from YuvConverter.toNv21Buffer and rotate them per the frame's
 * rotation metadata. They then pass the bytes to nv21ToI420 or swapChromaOrder respectively. The
 * rotation helpers fill a caller-supplied array of at least width*height*3/2 bytes and return that
 * same array.
 */
package image.yuv;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import androidx.camera.core.ImageProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class YuvFrameUtils {
    /**
     * Null arrays make this return silently without touching either buffer.
     */
    public static void swapChromaOrder(byte[] nv21, byte[] i420Bytes, int width, int height) {
        if (nv21 == null || i420Bytes == null) return;

        int nvPosition = width * height;

        System.arraycopy(nv21, 0, i420Bytes, 0, nvPosition);

        for (int i = 0; i < nvPosition; i++) {
            i420Bytes[i] = nv21[i];
        }
        // For each even i, the bytes at offsets i and i+1 past the luma block trade places.
        for (int i = 0; i < nvPosition / 2; i += 2) {
            i420Bytes[nvPosition + i + 1] = nv21[nvPosition + i];
        }
        for (int i = 0; i < nvPosition / 2; i += 2) {
            i420Bytes[nvPosition + i] = nv21[nvPosition + i + 1];
        }
    }

    public static byte[] rotate180Yuv(byte[] input, byte[] output, int width, int height) {
        int frameSize = width * height;
        int chromTotalLen = 3 * frameSize / 2;
        int yPos = 0, i;
        // Reversing the luma array flips the image vertically and horizontally at once, which is a
        // 180 degree turn.
        for (i = frameSize - 1; i >= 0; i--) {
            output[yPos++] = input[i];
        }
        // Chroma pairs continue right after the luma data.
        for (i = chromTotalLen - 1; i >= frameSize; i -= 2) {
            output[yPos++] = input[i - 1];
            output[yPos++] = input[i];
        }
        return output;
    }

    public static byte[] rotate270Yuv(byte[] yuv, byte[] rotatedYuv, int width, int height) {
        int frameSize = width * height;
        int outPos = 0;

        // Each output row is one input column read top to bottom, starting from the rightmost
        // column, which rotates the image 90 degrees counterclockwise into a frame height pixels
        // wide and width pixels high.
        for (int x = width - 1; x >= 0; x--) {
            int position = 0;
            for (int y = 0; y < height; y++) {
                rotatedYuv[outPos] = yuv[position + x];
                outPos++;
                position += width;
            }
        }

        int uvPos = frameSize; // Initialize the UV position index.

        // Stepping x by 2 moves whole V,U pairs, taken from the rightmost pair (x-1, x) leftward.
        for (int x = width - 1; x > 0; x -= 2) {
            int position = frameSize;
            for (int y = 0; y < height / 2; y++) {

                rotatedYuv[uvPos] = yuv[position + x - 1];
                rotatedYuv[uvPos + 1] = yuv[position + x];

                uvPos += 2;
                position += width;
            }
        }
        return rotatedYuv;
    }


    public static byte[] rotate90Yuv(byte[] yuv, byte[] rotatedYuv, int width, int height) {
        int frameSize = width * height;
        int outPos = 0;
        int inPosBase = frameSize - width;

        // Reading each column from the bottom row up rotates the luma 90 degrees clockwise.
        for (int x = 0; x < width; x++) {
            int inPos = inPosBase;
            for (int y = height - 1; y >= 0; y--) {
                rotatedYuv[outPos] = yuv[inPos + x];
                outPos++;
                inPos -= width;
            }
        }

        // Chroma is filled backwards from the last byte, and each pair keeps its order at uvPos-1
        // and uvPos.
        int uvPos = frameSize + (frameSize / 2) - 1; // Start at the end of rotatedYuv.

        for (int x = width - 1; x > 0; x -= 2) {
            int pos = frameSize;
            for (int y = 0; y < height / 2; y++) {
                rotatedYuv[uvPos] = yuv[pos + x];
                rotatedYuv[uvPos - 1] = yuv[pos + x - 1];

                uvPos -= 2;
                pos += width;
            }
        }

        return rotatedYuv;
    }


    public static byte[] proxyToNv21(ImageProxy image, int targetW, int targetH) {
        ByteBuffer bb = YuvConverter.toNv21Buffer(image.getPlanes(), image.getWidth(), image.getHeight());
        byte[] tempData = new byte[bb.remaining()];
        bb.get(tempData);

        int rotationDegree = image.getImageInfo().getRotationDegrees();

        byte[] tempRotated = new byte[image.getWidth() * image.getHeight() * 3 / 2];

        // Rotation values other than 90, 180 or 270 leave the data as it is.
        if (rotationDegree == 90) {
            YuvFrameUtils.rotate90Yuv(tempData, tempRotated, image.getWidth(), image.getHeight());
            tempData = tempRotated;
        } else if (rotationDegree == 180) {
            YuvFrameUtils.rotate180Yuv(tempData, tempRotated, image.getWidth(), image.getHeight());
            tempData = tempRotated;
        } else if (rotationDegree == 270) {
            YuvFrameUtils.rotate270Yuv(tempData, tempRotated, image.getWidth(), image.getHeight());
            tempData = tempRotated;
        }

        // The unrotated width and height still fit here because nv21ToI420 only uses their
        // product.
        return nv21ToI420(tempData, image.getWidth(), image.getHeight());
    }

    public static byte[] proxyToI420(ImageProxy image, int targetW, int targetH) {
        ByteBuffer bb = YuvConverter.toNv21Buffer(image.getPlanes(), image.getWidth(), image.getHeight());
        byte[] tempData = new byte[bb.remaining()];
        bb.get(tempData);

        int rotationDegree = image.getImageInfo().getRotationDegrees();

        byte[] tempRotated = new byte[image.getWidth() * image.getHeight() * 3 / 2];

        if (rotationDegree == 90) {
            YuvFrameUtils.rotate90Yuv(tempData, tempRotated, image.getWidth(), image.getHeight());
            tempData = tempRotated;
        } else if (rotationDegree == 180) {
            YuvFrameUtils.rotate180Yuv(tempData, tempRotated, image.getWidth(), image.getHeight());
            tempData = tempRotated;
        } else if (rotationDegree == 270) {
            YuvFrameUtils.rotate270Yuv(tempData, tempRotated, image.getWidth(), image.getHeight());
            tempData = tempRotated;
        }

        byte[] pBuffer = new byte[image.getWidth() * image.getHeight() * 3 / 2];

        // The swap sizes its luma and chroma blocks from targetW*targetH, so that product must not
        // exceed the image's width*height or indexing runs past pBuffer.
        swapChromaOrder(tempData, pBuffer, targetW, targetH);

        return pBuffer;
    }

    public static byte[] nv21ToI420(byte[] nv21sp, int width, int height) {
        int size = width * height;
        // U and V each get width*height/4 bytes after the luma.
        int copySize = width * height / 4;

        byte[] upperBuffer = new byte[size * 3 / 2];

        System.arraycopy(nv21sp, 0, upperBuffer, 0, size);

        int p = size;
        int c = size;
        int remaining = copySize;

        // NV21 keeps V at even and U at odd offsets after the luma, so this pass gathers U and the
        // next gathers V. For a 4x4 frame, U comes from 17,19,21,23 into 16..19 and V from
        // 16,18,20,22 into 20..23.
        while (remaining > 0) {
            upperBuffer[p++] = nv21sp[c+1];
            c = c + 2;
            remaining--;
        }

        c = size;
        while (copySize > 0) {
            upperBuffer[p++] = nv21sp[c];
            c = c + 2;
            copySize--;
        }

        return upperBuffer;
    }

    public static void saveJpeg(byte[] I420nv21, int w, int h, String filename) {
        // Input is always read as NV21, and the JPEG is written at quality 100.
        YuvImage yuv = new YuvImage(I420nv21, ImageFormat.NV21, w, h, null);
        File file = new File(filename);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            yuv.compressToJpeg(new Rect(0, 0, w, h), 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void writeFile(byte[] I420nv21, String filename) {
        FileOutputStream out = null;
        try {
            // Opened without append, so an existing file is replaced by the raw bytes.
            out = new FileOutputStream(filename);
            out.write(I420nv21);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
