package app.chat.buttons

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.chat.ui5.composeWith

/** Button contents that their callers name. */
object ButtonContents {
    /** The save button's label, which TemporaryChatActions (kind 1) animates as it changes. */
    @JvmField
    val saveLabel: ComposableLambda = composableLambdaInstance(-1318846420, false) { _: AnimatedContentScope, label: String, composer: Composer, _: Int ->
        composeWith(composer) { Text(label) }
    }
}
