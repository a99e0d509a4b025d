/*
 * Looks up Throwable's addSuppressed and getSuppressed once, when the object is initialised, and
 * leaves null for any method that is not found.
 */
package util.reflect

import java.lang.reflect.Method

object ThrowableMethods {
    @JvmField
    val addSuppressedMethod: Method?
    @JvmField
    val getSuppressedMethod: Method?

    init {
        val methods = Throwable::class.java.methods
        // Only the overload with exactly one Throwable parameter matches.
        addSuppressedMethod = methods.firstOrNull { it.name == "addSuppressed" && it.parameterTypes.let { it.size == 1 && it[0] == Throwable::class.java } }
        getSuppressedMethod = methods.firstOrNull { it.name == "getSuppressed" }
    }
}
