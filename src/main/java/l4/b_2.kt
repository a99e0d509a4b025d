/*
 * Publishes LocalLifecycleOwner as a static field of b_2, so Java callers can read or provide the
 * current lifecycle owner.
 */
@file:Suppress("ClassName")

// lifecycle-runtime-compose's LocalLifecycleOwner under its shortened holder.
package l4

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner

object b_2 {
    @JvmField
    val a_3: ProvidableCompositionLocal<LifecycleOwner> = LocalLifecycleOwner
}
