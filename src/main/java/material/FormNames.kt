@file:Suppress("FunctionName", "UNCHECKED_CAST")

// material3 parts under the readable made-up names (package material) that the agent pages' list
// items use (garnerio/ModelSettingsItem, ProfileInfoItem): the typography local, Text, Button,
// OutlinedTextField and the button colours, called with the item's composer.
package material

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/** The theme's type scale (its styles as ThemeLambda sets them: headline, title, body, caption). */
typealias ThemeValues = Typography

object ThemeLocals {
    @JvmField val typography: ProvidableCompositionLocal<Typography> = app.chat.coroutines2.r8_2.a
}

/** Text in its compiled shape (the Text holder's argument layout). */
fun StyledText(
    text: String, modifier: Modifier?, color: Color, fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?,
    letterSpacing: Long, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
    minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
) = app.chat.coroutines2.j7_2.b(
    text, modifier, color as Any, fontSize, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, overflow,
    softWrap, maxLines, minLines, style, composer, changed, changed1, defaults,
)

/** Button(onClick, modifier, enabled, shape, colors) { content } ($default bit 2: enabled). */
fun SwitchGroupCompat(
    onClick: Function0<Unit>, modifier: Modifier, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
    elevation: Any?, border: Any?, contentPadding: PaddingValues?, content: Any,
    composer: Composer, changed: Int, defaults: Int,
) {
    val body: @Composable () -> Unit = {
        Button(
            onClick, modifier, enabled = defaults and 4 != 0 || enabled, shape = shape ?: ButtonDefaults.shape,
            colors = colors ?: ButtonDefaults.buttonColors(), contentPadding = contentPadding ?: ButtonDefaults.ContentPadding,
            content = content as @Composable RowScope.() -> Unit,
        )
    }
    (body as (Composer, Int) -> Unit)(composer, 0)
}

/** OutlinedTextField(value, onValueChange, modifier, label, singleLine). */
fun TextFieldCompat(
    value: String, onValueChange: Function1<String, Unit>, modifier: Modifier, readOnly: Boolean, textStyle: Any?,
    label: (@Composable () -> Unit)?, placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?, prefix: Any?,
    suffix: Any?, supportingText: Any?, singleLine: Boolean, maxLines: Int, minLines: Int, shape: Any?, colors: Any?,
    composer: Composer, changed: Int, changed1: Int, defaults: Int,
) {
    val body: @Composable () -> Unit = {
        OutlinedTextField(value, onValueChange, modifier, label = label, singleLine = singleLine)
    }
    (body as (Composer, Int) -> Unit)(composer, 0)
}

object ButtonStyles {
    @JvmField val contentPadding: PaddingValues = ButtonDefaults.ContentPadding

    /** buttonColors(containerColor, contentColor), with the disabled colours dimmed. */
    @JvmStatic
    fun colors(background: Color, content: Color, composer: Composer, changed: Int): ButtonColors =
        ButtonColors(background, content, background.copy(alpha = 0.12f), content.copy(alpha = 0.38f))
}

/**
 * The font weights the profile header's name is drawn in (ProfileInfoItem's fonts.FontWeights: a
 * package fonts would put a fonts/ folder on the class path, which Robolectric's native runtime
 * takes for its own fonts).
 */
object FontWeights {
    @JvmField val emphasis: FontWeight = FontWeight.SemiBold
}
