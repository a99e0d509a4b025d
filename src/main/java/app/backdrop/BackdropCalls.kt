package app.backdrop

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** The backdrop the glass panels and menu icons are handed (ChatComposeLambda kinds 1 and 6). */
typealias Backdrop = com.daldemex.backdrop.Backdrop

/** BackdropKt under the class name Kotlin callers give it (a file's facade can't be named from Kotlin). */
object BackdropCalls {
    /** The generated background's star seeds (ThemeLoaderCoroutine reads them where the release build initialised the file). */
    val seeds get() = app.backdrop.seeds

    @JvmStatic
    fun drawGlassPanel(
        shape: RoundedCornerShape, panel: Modifier, surfaceAlpha: Float?, fillInheritedContent: Float, backdrop: Backdrop?,
        content: Function3<*, *, *, *>, composer: Composer, changed: Int, default: Int,
    ) = app.backdrop.drawGlassPanel(shape, panel, surfaceAlpha, fillInheritedContent, backdrop, content, composer, changed, default)
}
