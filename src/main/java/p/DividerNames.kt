@file:Suppress("ClassName")

// R8-shortened names of a material3 divider's colours and sizes (kept as the app's own).
package p

/** The colours a divider is drawn with: c is its line colour (packed). */
class c_2(@JvmField val c: Long)

/** A divider's vertical padding (l) and thickness (k), in dp. */
object f_2 {
    @JvmField val l: Float = 8f
    @JvmField val k: Float = 1f
}
