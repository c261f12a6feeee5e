/*
 * Turns a three-plane ImageProxy into a tightly packed I420 array: the full Y plane, then the
 * quarter-size U plane, then the V plane. toI420Bytes copies the plane buffers out. planesToI420
 * then strips row padding from Y, and copyChromaPlane gathers chroma samples by row and pixel
 * stride. cropI420 takes back only the Y part of such an array.
 */
package app.util3

import androidx.camera.core.ImageProxy

object YuvConverter {

    fun toI420Bytes(image: ImageProxy): ByteArray {
        val width = image.width
        val height = image.height
        val planes = image.planes
        val yPlane = planes[0]
        val uPlane = planes[1]
        val vPlane = planes[2]

        val yBuffer = yPlane.buffer
        val uBuffer = uPlane.buffer
        val vBuffer = vPlane.buffer
        // Rewinding makes each copy start at position 0 even if the buffer was read before.
        yBuffer.rewind()
        uBuffer.rewind()
        vBuffer.rewind()

        val yCopy = ByteArray(yBuffer.remaining())
        val uCopy = ByteArray(uBuffer.remaining())
        val vCopy = ByteArray(vBuffer.remaining())
        yBuffer.get(yCopy)
        uBuffer.get(uCopy)
        vBuffer.get(vCopy)

        return planesToI420(
            yCopy, uCopy, vCopy,
            width, height,
            yPlane.rowStride,
            uPlane.rowStride,
            uPlane.pixelStride
        )
    }

    fun planesToI420(
        yPlane: ByteArray,
        uPlane: ByteArray,
        vPlane: ByteArray,
        width: Int,
        height: Int,
        yRowStride: Int,
        uvRowStride: Int,
        uvPixelStride: Int
    ): ByteArray {
        // Odd sizes round down. For example, 641x481 gives 320x240 chroma, so out has 641*481 +
        // 2*76800 bytes.
        val ySize = width * height
        val uvWidth = width / 2
        val uvHeight = height / 2
        val uvSize = uvWidth * uvHeight
        val out = ByteArray(ySize + uvSize * 2)

        if (yRowStride == width) {
            System.arraycopy(yPlane, 0, out, 0, ySize)
        } else {
            // Padded rows: with width 640 and yRowStride 704, each row copies 640 bytes from
            // offset row*704, dropping 64 bytes of padding.
            for (row in 0 until height) {
                System.arraycopy(
                    yPlane, row * yRowStride,
                    out, row * width,
                    width
                )
            }
        }

        var outPos = ySize
        // The V plane is read with the U plane's row and pixel strides.
        copyChromaPlane(uPlane, out, outPos, uvWidth, uvHeight, uvRowStride, uvPixelStride)
        outPos += uvSize
        copyChromaPlane(vPlane, out, outPos, uvWidth, uvHeight, uvRowStride, uvPixelStride)

        return out
    }

    fun copyChromaPlane(
        src: ByteArray,
        dst: ByteArray,
        dstOffset: Int,
        chromaWidth: Int,
        chromaHeight: Int,
        rowStride: Int,
        pixelStride: Int
    ) {
        var out = dstOffset
        // The bulk copy is used only when the samples are already contiguous and the rows have no
        // padding.
        if (pixelStride == 1 && rowStride == chromaWidth) {
            val len = chromaWidth * chromaHeight
            System.arraycopy(src, 0, dst, out, len)
        } else {
            for (row in 0 until chromaHeight) {
                val rowBase = row * rowStride
                for (col in 0 until chromaWidth) {
                    // With pixelStride 2 (interleaved chroma), column 3 of row 1 reads
                    // src[rowStride + 6].
                    dst[out++] = src[rowBase + col * pixelStride]
                }
            }
        }
    }

    /**
     * Returns the Y plane (first width * height bytes) of a tightly packed I420 frame.
     */
    fun cropI420(i420: ByteArray, width: Int, height: Int /* y,u,v plane together */): ByteArray {
        // copyOfRange throws if i420 holds fewer than width*height bytes.
        val ySize = width * height

        // Crop Y
        return i420.copyOfRange(0, ySize)
    }
}
