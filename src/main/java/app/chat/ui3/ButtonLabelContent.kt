/*
 * Button label content: invoke reads loadingState and passes it as a Boolean to a composable that
 * draws either a spinner or the text.
 */
package app.chat.ui3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private val loginButtonLabel: @Composable (Boolean) -> Unit = { loading ->
    if (loading) {
        CircularProgressIndicator(Modifier.size(20.dp), color = LocalContentColor.current, strokeWidth = 2.dp)
    } else {
        Text("登录")
    }
}

/**
 * A button's label that turns into a spinner while [loadingState] holds true (kind 3: the login
 * button, "登录").
 */
class ButtonLabelContent(val kind: Int, val loadingState: MutableState<*>) : (RowScope, Composer, Int) -> Unit {
    /**
     * The composable lambda is called in its compiled (Boolean, Composer, Int) form with the
     * caller's composer and changed 0; a state holding null or a non-Boolean makes the cast throw.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        (loginButtonLabel as (Boolean, Composer, Int) -> Unit)(loadingState.value as Boolean, composer, 0)
    }
}
