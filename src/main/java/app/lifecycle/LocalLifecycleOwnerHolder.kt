/*
 * Provides the LifecycleOwner composition local. It reuses the Compose UI platform local, found by
 * reflection, or else creates its own.
 */
package app.lifecycle

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.LifecycleOwner

object LocalLifecycleOwnerHolder {
    val LocalLifecycleOwner: ProvidableCompositionLocal<LifecycleOwner>

    init {
        // A missing class or method, a null class loader or a failed invoke all fail runCatching
        // and lead to the fallback.
        val result = runCatching {
            val classLoader: ClassLoader = LifecycleOwner::class.java.classLoader!!
            val method = classLoader.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
                .getMethod("getLocalLifecycleOwner")
            // The platform local is only reused while its getter is not deprecated.
            if (method.annotations.any { it is Deprecated }) {
                null
            } else {
                // as? gives null for an object of another type, which also leads to the fallback.
                @Suppress("UNCHECKED_CAST")
                method.invoke(null) as? ProvidableCompositionLocal<LifecycleOwner>
            }
        }

        // The fallback is a static local whose default comes from a_2(5).
        LocalLifecycleOwner = result.getOrNull()
            ?: staticCompositionLocalOf<LifecycleOwner>(kotlinx.serialization.json.a_2(5))
    }
}
