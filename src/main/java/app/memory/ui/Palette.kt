package app.memory.ui

import androidx.compose.ui.graphics.Color

/** Colours of the memory screens' dialog buttons (packed, as the recovered calls pass them). */
object Palette {
    /** The muted colour of a cancel label. */
    @JvmField
    val cancelColor: Long = Color(0xFFA6AEC0).value.toLong()
}
