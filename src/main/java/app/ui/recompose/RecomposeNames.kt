// androidx.compose.runtime under the readable made-up names (package app.ui.recompose) the home
// list's files use: the composer, its slot marker and the node updaters.
package app.ui.recompose

typealias Composer = androidx.compose.runtime.Composer
typealias ComposerImpl = androidx.compose.runtime.Composer
typealias MutableState<T> = androidx.compose.runtime.MutableState<T>

/** Composer.Empty, the marker of a slot that holds no remembered value yet. */
object Slots {
    @JvmField val EMPTY: Any = androidx.compose.runtime.Composer.Empty
}

/** currentCompositeKeyHash and Updater.set. */
object ComposeNodes {
    @JvmStatic fun currentKeyHash(composer: Composer): Int = x0.r_2.s(composer)
    @JvmStatic fun update(value: Any?, composer: Composer, setter: Function2<*, *, *>) = x0.r_2.G(value, composer, setter)
}

/** shouldExecute with the flags first, as the files call it. */
fun Composer.shouldExecute(flags: Int, changed: Boolean): Boolean = shouldExecute(changed, flags)

/** currentCompositionLocalMap. */
fun Composer.currentLocals(): androidx.compose.runtime.CompositionLocalMap = currentCompositionLocalMap

/** end(true) closes a node, end(false) a replace group. */
fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

/** The applier's current node (the layout node content is emitted into). */
val Composer.ownerNode: Any? get() = applier.current

typealias LazyListScope = androidx.compose.foundation.lazy.LazyListScope
typealias Modifier = androidx.compose.ui.Modifier

/** The chat screen's message cache (a snapshot map from a session key to its message list). */
typealias ChatStore = androidx.compose.runtime.snapshots.SnapshotStateMap<Any?, Any?>
