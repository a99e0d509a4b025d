package app.util

import java.io.ByteArrayOutputStream

// Gives direct access to the internal buffer without copying it
class ExposedByteStream(size: Int) : ByteArrayOutputStream(size) {
    /**
     * Only the first size() bytes are valid, and growing the stream replaces this array.
     */
    fun getBuffer(): ByteArray {
        return this.buf
    }
}
