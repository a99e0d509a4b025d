/*
 * A composable content lambda that shows a DatePickerDialog for the given date state, with every
 * optional argument left null or false. Every switchId, whether matched or not, runs the same
 * body.
 */
package app.memory.ui

import material.DatePickerDialog
import app.chat.coroutines2.DateSource
import runtime.Composer
import runtime.ComposerImpl
import runtime.*

class DatePickerContent(val datePickerState: DateSource, val switchId: Int) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p: Any?, p1: Any?, p2: Any?): Unit {
                        when (switchId) {
                            0, 1 -> {
                                val composer = p1 as Composer
                                val p3 = p2 as Int
                                // The Int argument carries flags: z is true unless bits 0x11 equal
                                // exactly 16, and i is bit 0. For example, 17 gives z true and i
                                // 1, while 16 gives z false and i 0.
                                val z = (p3 and 0x11) != 16
                                val i = p3 and 1
                                val g = composer as ComposerImpl
                                if (g.shouldExecute(i, z)) {
                                    DatePickerDialog(datePickerState, null, null, null, null, null, false, null, composer, 0)
                                } else {
                                    // When the composer declines, the group is skipped and no
                                    // dialog call is made.
                                    g.skipToGroupEnd()
                                }
                                Unit
                            }
                            else -> {
                                // Identical to the branch above.
                                val composer = p1 as Composer
                                val p3 = p2 as Int
                                val z = (p3 and 0x11) != 16
                                val i = p3 and 1
                                val g = composer as ComposerImpl
                                if (g.shouldExecute(i, z)) {
                                    DatePickerDialog(datePickerState, null, null, null, null, null, false, null, composer, 0)
                                } else {
                                    g.skipToGroupEnd()
                                }
                                Unit
                            }
                        }
    }
}
