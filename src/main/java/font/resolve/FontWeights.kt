@file:Suppress("ClassName")

package font.resolve

import androidx.compose.ui.text.font.FontWeight

/** FontWeight.Companion under the font.resolve copy of its shortened name (as d3.k_2). */
object k_2 {
    @JvmField val k: FontWeight = FontWeight.Medium
    @JvmField val l: FontWeight = FontWeight.SemiBold
    @JvmField val m: FontWeight = FontWeight.Bold
}

/** The weight's number (100 to 1000). */
val FontWeight.value: Int get() = weight
