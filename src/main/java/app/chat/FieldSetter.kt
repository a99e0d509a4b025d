/*
 * Writes a new value into one shared `MutableState`, with `mutationType` choosing the cast and
 * transform. Cases either store a `String` as-is, trimmed, or cut to six characters, or store a
 * `Boolean`. Cases 26 and above take an `Int` and replace one field of the `MomentCommentLimits`
 * already held in the state. Case 3 writes nothing and returns a `ResourceReleaser` over the same
 * state. A value of the wrong type throws `ClassCastException` at the cast.
 */
package app.chat

import app.ui.recompose.MutableState
import app.chat.ui5.ResourceReleaser
import com.misatia.chat.data.MomentCommentLimits

class FieldSetter(val mutationType: Int, val state: MutableState<Any?>) : Function1<Any?, Any?> {
    override fun invoke(newVal: Any?): Any? {
        when (mutationType) {
            0 -> { state.value = newVal as String }

            // `take(6)` keeps at most the first six characters: "abcdefgh" becomes "abcdef", while
            // shorter input is stored unchanged.
            1 -> { state.value = (newVal as String).take(6) }

            2 -> { state.value = newVal as String }

            3 -> {
                // The only case that does not return `Unit`. The argument is ignored, and the
                // caller receives the releaser object instead.
                return ResourceReleaser(2, state)
            }

            4 -> { state.value = newVal as String }

            5 -> { state.value = newVal as Boolean }

            // Trimming removes leading and trailing whitespace only, so "  a b  " is stored as "a
            // b".
            6 -> { state.value = (newVal as String).trim() }

            7 -> { state.value = newVal as Boolean }

            8 -> { state.value = newVal as Boolean }

            9 -> { state.value = newVal as Boolean }

            10 -> { state.value = (newVal as String).trim() }

            11 -> { state.value = newVal as String }

            12 -> { state.value = newVal as String }

            13 -> { state.value = (newVal as String).trim() }

            14 -> { state.value = newVal as String }

            15 -> { state.value = (newVal as String).trim() }

            16 -> { state.value = newVal as String }

            17 -> { state.value = (newVal as String).trim() }

            18 -> { state.value = (newVal as String).trim() }

            19 -> { state.value = (newVal as String).trim() }

            20 -> { state.value = (newVal as String).trim() }

            21 -> { state.value = (newVal as String).trim() }

            22 -> { state.value = newVal as String }

            23 -> { state.value = newVal as Boolean }

            24 -> { state.value = (newVal as String).trim() }

            25 -> { state.value = newVal as String }

            26 -> {
                val intValue = newVal as Int
                // Requires the state to already hold a `MomentCommentLimits`. `copy` keeps every
                // other limit and stores a new instance with just this field changed.
                state.value = (state.value as MomentCommentLimits).copy(maxCommentsPerAgent = intValue)
            }

            27 -> {
                val intValue = newVal as Int
                state.value = (state.value as MomentCommentLimits).copy(maxCommentsPerPost = intValue)
            }

            28 -> {
                val intValue = newVal as Int
                state.value = (state.value as MomentCommentLimits).copy(maxPostsPerDay = intValue)
            }

            else -> {
                // Covers 29 and every other unlisted value, so any out-of-range `mutationType`
                // also writes `minPostIntervalHours`.
                val intValue = newVal as Int
                state.value = (state.value as MomentCommentLimits).copy(minPostIntervalHours = intValue)
            }
        }
        return Unit
    }
}
