// Readable stand-in names for the library's precondition helpers R8 outlined: each throws the
// exception the library's own check throws (compose's InlineClassHelper, kotlin's
// throwIndexOverflow, androidx.core's Preconditions.checkNotNull).
package checks

object Preconditions {
    /** A failed checkPrecondition: IllegalStateException. */
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)

    /** A failed requirePrecondition: IllegalArgumentException. */
    @JvmStatic
    fun illegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
}

object Errors {
    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)
}

object Failures {
    @JvmStatic
    fun illegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
}

object IndexChecks {
    /** An index that overflowed Int while counting elements. */
    @JvmStatic
    fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")
}

object NullChecks {
    /** androidx.core.util.Preconditions.checkNotNull(reference, errorMessage). */
    @JvmStatic
    fun <T> checkNotNull(reference: T?, errorMessage: Any): T = androidx.core.util.Preconditions.checkNotNull(reference, errorMessage)
}
