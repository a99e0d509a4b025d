@file:Suppress("ClassName")

package a0

/**
 * An R8 lambda group; kind 24 is the slide offset of the home bottom bar (ChatScreenContent): the
 * bar's full height, so it slides in from below the screen edge and out past it.
 */
class b_2(val kind: Int) : (Int) -> Int {
    override fun invoke(fullHeight: Int): Int = when (kind) {
        24 -> fullHeight
        else -> throw UnsupportedOperationException("a0.b_2 kind $kind")
    }
}
