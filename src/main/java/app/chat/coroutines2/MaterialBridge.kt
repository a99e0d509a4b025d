@file:Suppress("FunctionName")

// Bridges for the Java holders of material3 composables (j7_2 Text, s3_2 Icon, q5_2 buttons):
// inline-class parameters (Color, TextUnit, Dp ...) give the real functions hyphenated JVM names,
// so these take the unboxed longs/ints the recovered calls pass and build the values again. Each
// takes the caller's $default mask and leaves a masked parameter at the real default.
package app.chat.coroutines2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/** A Color from its packed long. */
fun colorOf(value: Long): Color = Color(value.toULong())

/** A TextUnit from its packed long: the unit type in the high word (1 = sp, 2 = em), the float below. */
fun textUnitOf(packed: Long): TextUnit {
    val value = java.lang.Float.intBitsToFloat((packed and 0xFFFFFFFFL).toInt())
    return when (packed ushr 32) {
        1L -> value.sp
        2L -> value.em
        else -> TextUnit.Unspecified
    }
}

/** TextOverflow from its int: 1 Clip, 2 Ellipsis, 3 Visible, 4 StartEllipsis, 5 MiddleEllipsis. */
fun textOverflowOf(value: Int): TextOverflow = when (value) {
    2 -> TextOverflow.Ellipsis
    3 -> TextOverflow.Visible
    4 -> TextOverflow.StartEllipsis
    5 -> TextOverflow.MiddleEllipsis
    else -> TextOverflow.Clip
}

/**
 * material3 Text. The mask is the one the recovered calls pass: it describes the 18 parameters of
 * material3 1.4's Text (0 text, 1 modifier, 2 color, 3 autoSize, 4 fontSize, 5 fontStyle,
 * 6 fontWeight, 7 fontFamily, 8 letterSpacing, 9 textDecoration, 10 textAlign, 11 lineHeight,
 * 12 overflow, 13 softWrap, 14 maxLines, 15 minLines, 16 onTextLayout, 17 style).
 */
@Composable
@JvmName("text")
fun TextBridge(
    text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?,
    fontFamily: FontFamily?, letterSpacing: Long, textAlign: TextAlign?, lineHeight: Long,
    overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?, defaults: Int,
) {
    fun set(bit: Int) = defaults and (1 shl bit) == 0
    Text(
        text = text,
        modifier = if (set(1) && modifier != null) modifier else Modifier,
        color = if (set(2)) colorOf(color) else Color.Unspecified,
        fontSize = if (set(4)) textUnitOf(fontSize) else TextUnit.Unspecified,
        fontWeight = if (set(6)) fontWeight else null,
        fontFamily = if (set(7)) fontFamily else null,
        letterSpacing = if (set(8)) textUnitOf(letterSpacing) else TextUnit.Unspecified,
        textAlign = if (set(10)) textAlign else null,
        lineHeight = if (set(11)) textUnitOf(lineHeight) else TextUnit.Unspecified,
        overflow = if (set(12)) textOverflowOf(overflow) else TextOverflow.Clip,
        softWrap = if (set(13)) softWrap else true,
        maxLines = if (set(14)) maxLines else Int.MAX_VALUE,
        minLines = if (set(15)) minLines else 1,
        style = if (set(17) && style != null) style else LocalTextStyle.current,
    )
}

/** material3 Icon(imageVector, contentDescription, modifier, tint); mask bits 2 modifier, 3 tint. */
@Composable
@JvmName("icon")
fun IconBridge(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, defaults: Int) {
    Icon(
        imageVector, contentDescription,
        if (defaults and 4 == 0 && modifier != null) modifier else Modifier,
        if (defaults and 8 == 0) colorOf(tint) else LocalContentColor.current,
    )
}

/** material3 Icon(painter, contentDescription, modifier, tint). */
@Composable
@JvmName("iconPainter")
fun IconPainterBridge(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long) {
    Icon(painter, contentDescription, modifier ?: Modifier, colorOf(tint))
}

/**
 * material3 TextButton(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding,
 * interactionSource, content); mask bits 1..8 leave those parameters at their defaults.
 */
@Composable
@JvmName("textButton")
fun TextButtonBridge(
    onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
    elevation: ButtonElevation?, border: BorderStroke?, contentPadding: PaddingValues?,
    interactionSource: MutableInteractionSource?, content: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit,
    defaults: Int,
) {
    fun set(bit: Int) = defaults and (1 shl bit) == 0
    TextButton(
        onClick = onClick,
        modifier = if (set(1) && modifier != null) modifier else Modifier,
        enabled = if (set(2)) enabled else true,
        shape = if (set(3) && shape != null) shape else ButtonDefaults.textShape,
        colors = if (set(4) && colors != null) colors else ButtonDefaults.textButtonColors(),
        elevation = if (set(5)) elevation else null,
        border = if (set(6)) border else null,
        contentPadding = if (set(7) && contentPadding != null) contentPadding else ButtonDefaults.TextButtonContentPadding,
        interactionSource = if (set(8)) interactionSource else null,
        content = content,
    )
}

/**
 * material3 IconButton(onClick, modifier, enabled, colors, interactionSource, content); the mask
 * is 1.4's (bit 5 shape, which 1.3 does not have).
 */
@Composable
@JvmName("iconButton")
fun IconButtonBridge(
    onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, colors: IconButtonColors?,
    interactionSource: MutableInteractionSource?, content: @Composable () -> Unit, defaults: Int,
) {
    fun set(bit: Int) = defaults and (1 shl bit) == 0
    IconButton(
        onClick = onClick,
        modifier = if (set(1) && modifier != null) modifier else Modifier,
        enabled = if (set(2)) enabled else true,
        colors = if (set(3) && colors != null) colors else IconButtonDefaults.iconButtonColors(),
        interactionSource = if (set(4)) interactionSource else null,
        content = content,
    )
}

/**
 * material3 CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap); the
 * mask is 1.4's (bit 5 gapSize, which 1.3 does not have).
 */
@Composable
@JvmName("circularProgress")
fun CircularProgressBridge(modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, defaults: Int) {
    fun set(bit: Int) = defaults and (1 shl bit) == 0
    androidx.compose.material3.CircularProgressIndicator(
        modifier = if (set(0) && modifier != null) modifier else Modifier,
        color = if (set(1)) colorOf(color) else androidx.compose.material3.ProgressIndicatorDefaults.circularColor,
        strokeWidth = if (set(2)) androidx.compose.ui.unit.Dp(strokeWidth) else androidx.compose.material3.ProgressIndicatorDefaults.CircularStrokeWidth,
        trackColor = if (set(3)) colorOf(trackColor) else androidx.compose.material3.ProgressIndicatorDefaults.circularIndeterminateTrackColor,
        strokeCap = if (set(4) && strokeCap == 1) androidx.compose.ui.graphics.StrokeCap.Round
        else if (set(4) && strokeCap == 2) androidx.compose.ui.graphics.StrokeCap.Square
        else if (set(4)) androidx.compose.ui.graphics.StrokeCap.Butt
        else androidx.compose.material3.ProgressIndicatorDefaults.CircularIndeterminateStrokeCap,
    )
}

/**
 * material3 OutlinedTextField(value, onValueChange, modifier, enabled, textStyle, label,
 * placeholder, trailingIcon, leadingIcon, visualTransformation, keyboardOptions, keyboardActions,
 * singleLine, maxLines, minLines, shape, colors) as R8 kept it; the mask describes material3 1.4's
 * 23 parameters (3 enabled, 5 textStyle, 6 label, 7 placeholder, 8 leadingIcon, 9 trailingIcon,
 * 14 visualTransformation, 15 keyboardOptions, 16 keyboardActions, 17 singleLine, 18 maxLines,
 * 19 minLines, 21 shape, 22 colors).
 */
@Composable
@JvmName("outlinedTextField")
fun OutlinedTextFieldBridge(
    value: String, onValueChange: (String) -> Unit, modifier: Modifier?, enabled: Boolean, textStyle: TextStyle?,
    label: (@Composable () -> Unit)?, placeholder: (@Composable () -> Unit)?, trailingIcon: (@Composable () -> Unit)?,
    leadingIcon: (@Composable () -> Unit)?, visualTransformation: androidx.compose.ui.text.input.VisualTransformation?,
    keyboardOptions: androidx.compose.foundation.text.KeyboardOptions?, keyboardActions: androidx.compose.foundation.text.KeyboardActions?,
    singleLine: Boolean, maxLines: Int, minLines: Int, shape: Shape?, colors: androidx.compose.material3.TextFieldColors?,
    defaults: Int,
) {
    fun set(bit: Int) = defaults and (1 shl bit) == 0
    val single = if (set(17)) singleLine else false
    androidx.compose.material3.OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = if (set(2) && modifier != null) modifier else Modifier,
        enabled = if (set(3)) enabled else true,
        textStyle = if (set(5) && textStyle != null) textStyle else LocalTextStyle.current,
        label = if (set(6)) label else null,
        placeholder = if (set(7)) placeholder else null,
        leadingIcon = if (set(8)) leadingIcon else null,
        trailingIcon = if (set(9)) trailingIcon else null,
        visualTransformation = if (set(14) && visualTransformation != null) visualTransformation
        else androidx.compose.ui.text.input.VisualTransformation.None,
        keyboardOptions = if (set(15) && keyboardOptions != null) keyboardOptions else androidx.compose.foundation.text.KeyboardOptions.Default,
        keyboardActions = if (set(16) && keyboardActions != null) keyboardActions else androidx.compose.foundation.text.KeyboardActions.Default,
        singleLine = single,
        maxLines = if (set(18)) maxLines else if (single) 1 else Int.MAX_VALUE,
        minLines = if (set(19)) minLines else 1,
        shape = if (set(21) && shape != null) shape else androidx.compose.material3.OutlinedTextFieldDefaults.shape,
        colors = if (set(22) && colors != null) colors else androidx.compose.material3.OutlinedTextFieldDefaults.colors(),
    )
}

/**
 * OutlinedTextFieldDefaults.colors with the two colours the recovered calls pass: the focused
 * border and the focused label (every other colour stays at its default).
 */
@Composable
@JvmName("outlinedTextFieldColors")
fun OutlinedTextFieldColorsBridge(focusedBorderColor: Long, focusedLabelColor: Long): androidx.compose.material3.TextFieldColors =
    androidx.compose.material3.OutlinedTextFieldDefaults.colors(
        focusedBorderColor = colorOf(focusedBorderColor),
        focusedLabelColor = colorOf(focusedLabelColor),
    )

/** Snackbar(data, modifier) with the rest at their defaults (q5_2.c; its colours are inline classes). */
@Composable
@JvmName("snackbar")
fun SnackbarBridge(data: androidx.compose.material3.SnackbarData, modifier: Modifier) = androidx.compose.material3.Snackbar(data, modifier)
