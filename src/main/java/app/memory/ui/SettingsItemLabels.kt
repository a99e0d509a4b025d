@file:Suppress("UNCHECKED_CAST")

package app.memory.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Typography
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.IntRect
import n0.d0_2
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.chat.ui7.ButtonLabel
import app.chat.ui7.ExtrasScreens

// The button labels and actions SettingsItemRenderer names. Its text-button kinds are dialogs'
// dismiss buttons: each one's click puts the flag that shows its dialog back to false.

/** A dialog's dismiss button label. */
val dismissLabel: ComposableLambda = composableLambdaInstance(-1207421590, false, ButtonLabel("取消"))

/** The floating buttons' dismiss label (SettingsItemRenderer kind 0). */
object FloatingButtonScreens {
    @JvmField val glowQuaternary: ComposableLambda = dismissLabel
}

// The dismiss labels of kinds 6-11 under the holders' names.
val StarRenderer.NODE_SCALE: ComposableLambda get() = dismissLabel
val ExtrasScreens.lambdaJournal: ComposableLambda get() = dismissLabel
val ExtrasScreens.lambdaEmoji: ComposableLambda get() = dismissLabel
val ExtrasScreens.lambdaFooter: ComposableLambda get() = dismissLabel
val ExtrasScreens.lambdaPrompt: ComposableLambda get() = dismissLabel
val ExtrasScreens.lambdaValue: ComposableLambda get() = dismissLabel

/** The dismiss action of kind 0 (the flag goes back to false). */
typealias StateClickAction = actions.StateClickAction

/** A text field's setter (SettingsItemRenderer kind 2): the typed text into [state]. */
class StateValueSetter(val kind: Int, val state: MutableState<*>) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        (state as MutableState<Any?>).value = value as String
    }
}

// The shortened members SettingsItemRenderer calls on types it imports by name.

// ui-unit's IntRect (app.density.l_2, a popup's anchor and menu bounds): a = left, b = top,
// c = right, d = bottom; d() = width, b() = height.
val IntRect.a: Int get() = left
val IntRect.b: Int get() = top
val IntRect.c: Int get() = right
val IntRect.d: Int get() = bottom
fun IntRect.d(): Int = width
fun IntRect.b(): Int = height

/** q = KeyboardArrowRight: the delete-history row's trailing icon (kind 15; p, its leading one, is d0_2's own). */
fun d0_2.q(): ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight

/** Typography's tenth style (app.chat.coroutines2.q8_2's j). */
val Typography.j: TextStyle get() = bodyLarge
