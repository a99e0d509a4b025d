package motion

/**
 * The initial offset of a vertical slide-in from the content's full height; kind 0 starts half the
 * height above (the library's own default for slideInVertically).
 */
class InitialHeight(val kind: Int) : (Int) -> Int {
    override fun invoke(fullHeight: Int): Int = -fullHeight / 2
}
