/*
 * Acts as a two-argument callback. Kind 0 launches a send coroutine in [scope] with the typed text
 * and optional extra. Other kinds act as composable content that draws a button whose click
 * handler runs the persona import.
 */
package app.chat.ui3

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import garnerio.PersonaImportAction
import app.chat.ui6.buttonContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** kind 0: sends the entered text; other kinds: the button that runs the persona import. */
class InputBarLambda(
    val kind: Int,
    val ctx: Context,
    val scope: CoroutineScope,
    val goFleet: MutableState<*>,
    val handleRef: MutableState<*>,
) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val text = p1 as String
                val extra = p2 as String?
                scope.launch { onSendCoroutine(ctx, text, extra, goFleet, handleRef) }
            }
            else -> {
                val composer = p1 as Composer
                val changedFlags = p2 as Int
                // When the low two bits of changedFlags equal 2, no parameter changed and the
                // composer may skip: flags 2 may skip, while 0 or 1 executes. The handler is
                // rebuilt only when scope or ctx changes; goFleet and handleRef are captured but
                // not checked.
                if (composer.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    val changed = composer.changedInstance(scope) or composer.changedInstance(ctx)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === Composer.Empty) {
                        onClick = PersonaImportAction(scope, goFleet, ctx, handleRef)
                        composer.updateRememberedValue(onClick)
                    }
                    t0.q5_2.i(
                        onClick as PersonaImportAction, null, false, null, null, null,
                        buttonContent, composer, 805306368, 510,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
