@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package t0

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.backdrop.AstroColors
import kotlinx.coroutines.CoroutineScope

/**
 * The routing-decision model field's trailing icon (HomeScreenContent variant 3): an icon button
 * that opens the model picker for the decision model and loads the model list. This is the one
 * body of the merged lambda class e1_2 that this call site picks (its default case).
 */
class ModelFetchIcon(
    val scope: CoroutineScope,
    val context: Context,
    val firstState: MutableState<*>,
    val secondState: MutableState<*>,
    val thirdState: MutableState<*>,
    val fourthState: MutableState<*>,
    val fifthState: MutableState<*>,
    val colors: AstroColors,
) : (Any?, Any?) -> Any? {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changed = changedArg as Int
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            // The handler is rebuilt only on first use or when scope or context changes. The five
            // states are captured without being keys.
            val inputsChanged = composer.changedInstance(scope) or composer.changedInstance(context)
            var onClick = composer.rememberedValue()
            if (inputsChanged || onClick === Composer.Empty) {
                onClick = y5.c_2(scope, firstState, secondState, thirdState, fourthState, context, fifthState)
                composer.updateRememberedValue(onClick)
            }
            q5_2.e(
                onClick as () -> Unit, null, false, null, null, null,
                i1.m_2.d(-830017276, v5.c0_2(colors, 22), composer), composer, 1572864, 62
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
