// ProvidableCompositionLocal.provides under its shortened name a(value).
package x0

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue

fun <T> ProvidableCompositionLocal<T>.a(value: T): ProvidedValue<T> = provides(value)
