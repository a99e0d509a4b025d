@file:Suppress("UNCHECKED_CAST")

package app.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/** The label of the image models' add button (SettingsActionLambda kind 19, which adds a slot). */
val token36: ComposableLambda = composableLambdaInstance(-1710316836, false) { _: RowScope, composer: Composer, _: Int ->
    app.chat.coroutines2.j7_2.b("添加模型", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
}
