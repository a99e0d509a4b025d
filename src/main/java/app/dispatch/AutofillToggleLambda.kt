/*
 * Turns one input into a side effect chosen by `kind`: kinds 0 and 1 read a toggle from an
 * AutofillEvent and, when one is present, set the target scope's toggle to On or Off and return
 * true; every other kind updates an e0_2 value against the target and returns false.
 */
package app.dispatch

import app.autofill.AutofillEvent
import app.binding.BindingScope
import app.binding.setToggle
import app.semantics.DrawUtil
import app.semantics.SemanticsNode
import app.toggle.ToggleState
import app.ui2.e0_2

class AutofillToggleLambda(val target: BindingScope,
                           val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            (value as AutofillEvent).value.isToggle.let { isTrue ->
                val next = if (isTrue) value.value.toggleValue else null
                if (next != null) {
                    setToggle(target, if (next) ToggleState.On else ToggleState.Off); true
                } else {
                    false
                }
            }
        }

        1 -> {
            (value as AutofillEvent).value.isToggle.let { isTrue ->
                val next = if (isTrue) value.value.toggleValue else null
                if (next != null) {
                    setToggle(target, if (next) ToggleState.On else ToggleState.Off); true
                } else {
                    false
                }
            }
        }

        else -> {
            value as SemanticsNode
            (value as e0_2).also {
                it.i = true
                it.b.invoke(target)
                DrawUtil.attach(it).commit()
            }
            false
        }
    }
}
