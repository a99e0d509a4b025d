/*
 * Adapts a one-argument callback into writes on two states, choosing the write by kind. Most kinds
 * store a String and clear flagState, the Uri kinds store a non-null Uri and mark flagState, and
 * kinds 4 and 5 return a new MediaDisposable built on both states.
 */
package app.auth.ui

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.chat.ui5.MediaDisposable

class StateSetterLambda : (Any?) -> Any?
{
    constructor(
        valueState: MutableState<Any?>,
        flagState: MutableState<Any?>,
        kind: Int
    )
    {
        this.kind = kind
        this.valueState = valueState
        this.flagState = flagState
    }

    override fun invoke(input: Any?): Any? =

        when (kind)
        {
            // Kinds 0 to 3 and 8 behave the same way, and each expects a String input.
            0 ->
            {
                valueState.value = input as String
                flagState.value = null
                Unit
            }

            1 ->
            {
                valueState.value = input as String
                flagState.value = null
                Unit
            }

            2 ->
            {
                valueState.value = input as String
                flagState.value = null
                Unit
            }

            3 ->
            {
                valueState.value = input as String
                flagState.value = null
                Unit
            }

            // Returns the MediaDisposable itself rather than Unit, with mode 1 here and mode 0 for
            // kind 5.
            4 ->
            {
                MediaDisposable(valueState, flagState, 1)
            }

            5 ->
            {
                MediaDisposable(valueState, flagState, 0)
            }

            6 ->
            {
                // Only true copies valueState into flagState; false leaves both states untouched.
                val accepted = input as Boolean
                if (accepted) {
                    flagState.value = valueState.value
                }
                Unit
            }

            7 ->
            {
                // A null Uri leaves both states unchanged.
                val uri = input as Uri?
                if (uri != null) {
                    valueState.value = uri
                    flagState.value = true
                }
                Unit
            }

            8 ->
            {
                valueState.value = input as String
                flagState.value = null
                Unit
            }

            9 ->
            {
                // Trims surrounding whitespace, so "  ab c " is stored as "ab c".
                valueState.value = (input as String).trim()
                flagState.value = null
                Unit
            }

            else ->
            {
                // Same as kind 7, but the flag is set to an empty string instead of true.
                val uri = input as Uri?
                if (uri != null) {
                    valueState.value = uri
                    flagState.value = ""
                }
                Unit
            }
        }

    val kind: Int
    val valueState: MutableState<Any?>
    val flagState: MutableState<Any?>
}
