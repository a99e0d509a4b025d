// The restart block a composable's end hands its scope, under the made-up name renderContent and
// renderWithState (app/util/ComposeUtils.kt) set it by.
package runtime

import androidx.compose.runtime.ScopeUpdateScope

/** Sets the block that reruns the composable; the scope keeps it private, so it can't be read back. */
var ScopeUpdateScope.block: (androidx.compose.runtime.Composer, Int) -> Unit
    get() = throw UnsupportedOperationException("a restart scope's block can't be read")
    set(value) = updateScope(value)
