@file:Suppress("FunctionName", "UNCHECKED_CAST")

package material

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * material3's DatePicker as DatePickerContent calls it: the state, five parts left to their
 * defaults (null), the mode toggle, and the composer.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun DatePickerDialog(
    state: DatePickerState, modifier: Any?, dateFormatter: Any?, colors: Any?, title: Any?, headline: Any?,
    showModeToggle: Boolean, focusRequester: Any?, composer: Composer, changed: Int,
) {
    val content: @Composable () -> Unit = { DatePicker(state, showModeToggle = showModeToggle) }
    (content as (Composer, Int) -> Unit)(composer, 0)
}
