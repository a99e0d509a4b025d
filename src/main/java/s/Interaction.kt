/*
 * Aliases foundation's interaction types under short names and gives each closing interaction one
 * property name for the start it closes, whatever the library calls that field.
 */
@file:Suppress("ClassName")

// androidx.compose.foundation.interaction under its shortened names. The paired interactions keep
// the one they end as their field a (Exit.enter, Unfocus.focus, Stop/Cancel.start, Release/Cancel.press).
package s

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.PressInteraction

typealias k_2 = androidx.compose.foundation.interaction.MutableInteractionSource
typealias j_2 = androidx.compose.foundation.interaction.Interaction
typealias h_2 = HoverInteraction.Enter
typealias i_2 = HoverInteraction.Exit
typealias d_2 = FocusInteraction.Focus
typealias e_2 = FocusInteraction.Unfocus
typealias b_2 = DragInteraction.Start
typealias c_2 = DragInteraction.Stop
typealias a_2 = DragInteraction.Cancel
/**
 * o_2 is the PressInteraction supertype, so a type check against it matches Press, Release and
 * Cancel alike.
 */
typealias o_2 = PressInteraction
typealias m_2 = PressInteraction.Press
typealias n_2 = PressInteraction.Release
typealias l_2 = PressInteraction.Cancel

val HoverInteraction.Exit.a: HoverInteraction.Enter get() = enter
val FocusInteraction.Unfocus.a: FocusInteraction.Focus get() = focus
val DragInteraction.Stop.a: DragInteraction.Start get() = start
/**
 * Cancel, like Stop, points back at a Start, so either one closes that drag.
 */
val DragInteraction.Cancel.a: DragInteraction.Start get() = start
val PressInteraction.Release.a: PressInteraction.Press get() = press
val PressInteraction.Cancel.a: PressInteraction.Press get() = press
