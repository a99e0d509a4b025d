@file:Suppress("ClassName")

// material3 types under the t0 copies of their shortened names.
package t0

typealias q8_2 = androidx.compose.material3.Typography
typealias d6_2 = androidx.compose.material3.SnackbarHostState
typealias w5_2 = androidx.compose.material3.Shapes

/** MaterialTheme(colorScheme, shapes, typography, content) with the caller's composer (ChatComposeLambda kind 7). */
object b4_2 {
    @JvmStatic
    fun b(colorScheme: androidx.compose.material3.ColorScheme, shapes: w5_2, typography: q8_2, content: androidx.compose.runtime.internal.ComposableLambda, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.chat.ui5.composeWith(composer) {
            androidx.compose.material3.MaterialTheme(colorScheme, shapes, typography) { content.invoke(androidx.compose.runtime.currentComposer, 0) }
        }
}

/** DropdownMenu(expanded, onDismissRequest, ..., content) with the caller's composer (ChatComposeLambda kind 6); the style arguments arrive as defaults. */
object r_2 {
    @JvmStatic
    fun a(
        expanded: Boolean, onDismissRequest: Function0<*>, modifier: androidx.compose.ui.Modifier?, offset: Long, scrollState: Any?, properties: Any?,
        shape: Any?, containerColor: Long, tonalElevation: Float, shadowElevation: Float, content: androidx.compose.runtime.internal.ComposableLambda,
        composer: androidx.compose.runtime.Composer, changed: Int,
    ) = app.chat.ui5.composeWith(composer) {
        androidx.compose.material3.DropdownMenu(expanded, { onDismissRequest.invoke() }, modifier ?: androidx.compose.ui.Modifier) {
            content.invoke(this, androidx.compose.runtime.currentComposer, 0)
        }
    }
}
