@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("UNCHECKED_CAST")

package app.agents.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import app.agents.ui.theme.AstroTheme

/** A letter header row of the contacts list, as AnimatedItemContent names it. */
typealias LabelItem = LetterHeader

val LetterHeader.value: Char get() = letter

/** The callback a contacts row hands on: kind 0 deletes [item], kind 1 opens its chat; both call [action] with it. */
class ValueCallback(val kind: Int, val item: Any?, val action: Function1<*, *>) : () -> Unit {
    override fun invoke() {
        (action as (Any?) -> Any?)(item)
    }
}

/**
 * A swipe row's content (ContentLambda kind 0, whose class can't compile): the name, opening the
 * chat through [ValueCallback] kind 1.
 */
class SwipeRowContent(val item: Any?, val kind: Int, val onItem: Function1<*, *>) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val flags = (p2 as Number).toInt()
        if (composer.shouldExecute(flags and 3 != 2, flags and 1)) {
            val invalid = composer.changed(onItem) or composer.changedInstance(item)
            var callback = composer.rememberedValue()
            if (invalid || callback == Composer.Empty) {
                callback = ValueCallback(1, item, onItem)
                composer.updateRememberedValue(callback)
            }
            SwipeRowLabel(item as String, callback as Function0<*>, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}

/** The row's name card (renderSectionTitle), opened by a tap; opaque, so the closed row hides its actions. */
fun SwipeRowLabel(label: String, onClick: Function0<*>, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = {
        Box(Modifier.background(AstroTheme.colors.background)) { renderSectionTitle(label) { onClick() } }
    }
    (body as (Composer, Int) -> Unit)(composer, 0)
}
