// ui's Modifier and alignments under the made-up names app/util/ComposeUtils.kt uses: in its lazy
// list, Alignment is the horizontal alignment and Shape the vertical one (LazyList's order).
package modifier

typealias Modifier = androidx.compose.ui.Modifier
typealias Alignment = androidx.compose.ui.Alignment.Horizontal
typealias Shape = androidx.compose.ui.Alignment.Vertical

object EmptyModifier {
    @JvmField
    val INSTANCE: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier
}
