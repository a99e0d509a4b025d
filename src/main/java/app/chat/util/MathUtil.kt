package app.chat.util

/** Small helpers the release build merged into one class; each hands on to Kotlin's own. */
object MathUtil {
    @JvmStatic fun stackTraceString(e: Throwable): String = e.stackTraceToString()

    @JvmStatic fun addSuppressed(cause: Throwable, other: Throwable) = cause.addSuppressed(other)

    @JvmStatic fun checkRadix(radix: Int): Int {
        require(radix in Character.MIN_RADIX..Character.MAX_RADIX) { "radix $radix was not in valid range ${Character.MIN_RADIX..Character.MAX_RADIX}" }
        return radix
    }

    @JvmStatic fun coerceIn(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    @JvmStatic fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

    /** One step of a data class hashCode: (hash + value's hash) * multiplier. */
    @JvmStatic fun combineHash(hash: Int, multiplier: Int, value: Float): Int = (hash + value.hashCode()) * multiplier
}
