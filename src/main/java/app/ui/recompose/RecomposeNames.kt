package app.ui.recompose

// Readable names the recovered files give the Compose runtime's own types, joined to the real ones.
typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
