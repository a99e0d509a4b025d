// androidx.compose.runtime under the readable made-up names (package app.runtime) that
// app/ui/callbacks/CodeHelpers.kt uses: the composer, a read State and the node updaters.
package app.runtime

typealias ComposeContext = androidx.compose.runtime.Composer
typealias Record = androidx.compose.runtime.Composer
typealias ValueHolder = androidx.compose.runtime.State<*>

/** Updater.set of the composite key hash, and Updater.init. */
object Records {
    @JvmStatic fun write(composer: Record, compositeKeyHash: Int, setter: app.node.NodeSetter) =
        x0.r_2.w(composer, compositeKeyHash, setter)

    @JvmStatic fun commit(composer: Record, block: app.node.NodeCallback) = x0.r_2.C(composer, block)
}
