/*
 * Exposes a static helper that always throws NoSuchElementException with the given message.
 */
package errors

/** androidx.collection's throwNoSuchElementException. */
object ListErrors {
    @JvmStatic fun noSuchElement(message: String): Unit = throw NoSuchElementException(message)
}
