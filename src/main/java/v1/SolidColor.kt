@file:Suppress("ClassName")

package v1

import androidx.compose.ui.graphics.SolidColor

/** The packed colour of a SolidColor brush (16L = unspecified). */
val SolidColor.a: Long get() = value.value.toLong()
