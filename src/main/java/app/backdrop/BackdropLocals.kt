package app.backdrop

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** Locals of the backdrop's animations: whether motion is reduced (entrances show at once). */
object BackdropLocals {
    @JvmField
    val LocalReduceMotion: ProvidableCompositionLocal<Boolean> = staticCompositionLocalOf { false }
}
