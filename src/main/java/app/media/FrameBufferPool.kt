/*
 * Keeps a stack of up to poolSize byte arrays that all have one size. acquire pops the top buffer,
 * or allocates a new one when the stack is empty.
 */
package app.media

internal class FrameBufferPool(
    private val bufferSize: Int,
    private val poolSize: Int = 4
) {
    private val buffers = Array<ByteArray?>(poolSize) { ByteArray(bufferSize) }
    private var available = poolSize

    fun acquire(): ByteArray =
        if (available > 0) {
            available--
            val b = buffers[available]
            buffers[available] = null
            b!!
        } else {
            ByteArray(bufferSize)
        }

    fun release(buffer: ByteArray) {
        // Buffers of another size, or any buffer that arrives while the stack is full, are not
        // kept. After clear, acquire allocates until release fills the stack again.
        if (buffer.size == bufferSize && available < poolSize) {
            buffers[available] = buffer
            available++
        }
    }

    fun clear() {
        for (i in buffers.indices) {
            buffers[i] = null
        }
        available = 0
    }
}
