/*
 * Reports whether a holder's current text equals the text of its last layout. Kinds 0 and 1 give
 * false for a null holder and otherwise delegate to kind 2.
 */
package app.chat.ui2

import app.text.TextLayoutParams

class FlagCheck(val holder: CompositionKey?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return if (holder != null) FlagCheck(holder, 2).invoke() as Boolean else false
            }
            1 -> {
                return if (holder != null) FlagCheck(holder, 2).invoke() as Boolean else false
            }
            else -> {
                // Kind 2 needs a non-null holder. With no layout state, the text is compared with
                // null.
                val holder: CompositionKey = holder!!
                val coil = holder.text
                val holderState: TextLayoutParams? = holder.layoutState.value as TextLayoutParams?
                // Text the last layout was made for, if any
                val child = holderState?.input?.text
                return coil == child
            }
        }
    }
}
