@file:Suppress("ClassName")

// androidx.compose.ui's Modifier and Alignment under the readable made-up names the files use.
package ui

import androidx.compose.ui.materialize

typealias Modifier = androidx.compose.ui.Modifier
typealias Alignment = androidx.compose.ui.Alignment

/** Modifier.Companion, the empty Modifier (Kotlin files use the object itself as one). */
object EmptyModifier : androidx.compose.ui.Modifier by androidx.compose.ui.Modifier {
    @JvmField
    val INSTANCE: androidx.compose.ui.Modifier.Companion = androidx.compose.ui.Modifier
}

/** Alignment.Companion's values (ROW_ALIGNMENT = CenterVertically, BOX_ALIGNMENT = Center). */
object Alignments {
    @JvmField val topStart: Alignment = Alignment.TopStart
    @JvmField val start: androidx.compose.ui.Alignment.Horizontal = Alignment.Start
    @JvmField val end: androidx.compose.ui.Alignment.Horizontal = Alignment.End
    @JvmField val horizontalCenter: androidx.compose.ui.Alignment.Horizontal = Alignment.CenterHorizontally
    @JvmField val ROW_ALIGNMENT: androidx.compose.ui.Alignment.Vertical = Alignment.CenterVertically
    @JvmField val BOX_ALIGNMENT: Alignment = Alignment.Center
}

/** Composer.materialize(modifier). */
object BoxLayout {
    @JvmStatic
    fun align(modifier: androidx.compose.ui.Modifier, composer: androidx.compose.runtime.Composer): androidx.compose.ui.Modifier =
        composer.materialize(modifier)
}
