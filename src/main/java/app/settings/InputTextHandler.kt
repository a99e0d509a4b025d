package app.settings

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import app.chat.ui5.ResourceReleaser

/** Effect body that hands [state] to the releaser run on dispose. */
fun DisposableEffectScope.releaseOnDispose(state: MutableState<*>): DisposableEffectResult = ResourceReleaser(3, state)

/** Input handler that stores the trimmed text in [state]. */
fun trimmedInputHandler(state: MutableState<String>): (String) -> Unit = { state.value = it.trim() }

/** Input handler that stores the text in [state] as typed. */
fun inputHandler(state: MutableState<String>): (String) -> Unit = { state.value = it }
