package tasks

import android.content.Context
import com.misatia.chat.data.CompanionStore
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Saves a persona's birthday from the date dialog (ComposeContentLambda kind 5, kind 11):
 * CompanionStore.setBirthday with the calendar ("solar" or "lunar"), the solar MM-dd and the lunar
 * text. The same body is ChatTaskCoroutine's kind 11 (app.memory.ui, not yet in the build).
 */
class SaveDateTask(
    val context: Context,
    val persona: String,
    val calendar: String,
    val solar: String,
    val lunar: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /** Runs [run] on the launching coroutine (launch hands this in as its block). */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        ::run.startCoroutineUninterceptedOrReturn(completion)

    private suspend fun run() {
        CompanionStore.setBirthday(context, persona, calendar, solar, lunar)
    }
}
