@file:Suppress("ClassName")

package d3

import androidx.compose.ui.text.font.FontWeight

/** FontWeight.Companion: k = Medium, l = SemiBold, m = Bold (declaration order of the kept ones). */
object k_2 {
    @JvmField val k: FontWeight = FontWeight.Medium
    @JvmField val l: FontWeight = FontWeight.SemiBold
    @JvmField val m: FontWeight = FontWeight.Bold

    /** FontWeight(weight). */
    operator fun invoke(weight: Int): FontWeight = FontWeight(weight)
}
