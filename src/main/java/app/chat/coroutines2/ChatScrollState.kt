// The snackbar host a settings-menu action reports through, under the name ActionHandler casts to.
package app.chat.coroutines2

typealias ChatScrollState = androidx.compose.material3.SnackbarHostState
