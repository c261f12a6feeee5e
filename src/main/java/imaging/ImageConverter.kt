package imaging

import androidx.camera.core.ImageProxy

/**
 * Conversion of CameraX frames for the phone-camera preview: a YUV_420_888 ImageProxy to one
 * tightly packed I420 array (Y plane, then U, then V), whatever the planes' row and pixel strides.
 */
object ImageConverter {

    @JvmStatic
    fun toI420Bytes(image: ImageProxy): ByteArray {
        val w = image.width
        val h = image.height
        val cw = (w + 1) / 2
        val ch = (h + 1) / 2
        val out = ByteArray(w * h + 2 * cw * ch)
        val planes = image.planes
        copyPlane(planes[0], w, h, out, 0)
        copyPlane(planes[1], cw, ch, out, w * h)
        copyPlane(planes[2], cw, ch, out, w * h + cw * ch)
        return out
    }

    private fun copyPlane(plane: ImageProxy.PlaneProxy, w: Int, h: Int, out: ByteArray, offset: Int) {
        val buffer = plane.buffer.duplicate()
        val rowStride = plane.rowStride
        val pixelStride = plane.pixelStride
        val base = buffer.position()
        var o = offset
        if (pixelStride == 1) {
            for (y in 0 until h) {
                buffer.position(base + y * rowStride)
                buffer.get(out, o, w)
                o += w
            }
        } else {
            for (y in 0 until h) {
                val row = base + y * rowStride
                for (x in 0 until w) {
                    out[o++] = buffer.get(row + x * pixelStride)
                }
            }
        }
    }
}
