package app.chat.ui6

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/** The label of the persona pack dialog's import button (InputBarLambda's button kind). */
@JvmField
val buttonContent: ComposableLambda = composableLambdaInstance(-1710316901, false) { _: RowScope, composer: Composer, _: Int ->
    app.chat.coroutines2.j7_2.b("导入", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
}
