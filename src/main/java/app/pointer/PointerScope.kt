package app.pointer

/** The pointer input scope a gesture detector runs in, under the name the text drag code uses. */
typealias PointerScope = androidx.compose.ui.input.pointer.PointerInputScope
