/*
 * Turns a value callback into coroutine work on the given scope; the constructor's argument order
 * selects the kind. With scope, context and state, the value is a Long user id and
 * MomentValueCoroutine is launched. With scope, state and context, the value is new
 * MomentCommentLimits, loading is cleared and MomentLimitsCoroutine is launched.
 */
package app.chat.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import app.moments.MomentLimitsCoroutine
import com.misatia.chat.data.MomentCommentLimits
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MomentLimitCallback private constructor(
    private val caseIndex: Int,
    private val scope: CoroutineScope,
    private val context: Context,
    private val loadingState: MutableState<Boolean>,
) : (Any?) -> Unit {

    constructor(scope: CoroutineScope, context: Context, loadingState: MutableState<Boolean>) :
        this(0, scope, context, loadingState)

    constructor(scope: CoroutineScope, loadingState: MutableState<Boolean>, context: Context) :
        this(1, scope, context, loadingState)

    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                val userId = value as Long
                scope.launch {
                    MomentValueCoroutine(context, userId, loadingState).invoke(this)
                }
            }
            else -> {
                val newLimits = value as MomentCommentLimits
                // Loading is cleared on the calling thread before the coroutine starts, not after
                // it finishes.
                loadingState.value = false
                scope.launch {
                    MomentLimitsCoroutine(context, newLimits, 9).invoke(this)
                }
            }
        }
    }
}
