package app.chat.ui3

import android.content.Context
import com.misatia.chat.data.models.ChatRecord
import com.misatia.chat.data.SessionStore
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** SessionStore.saveRecords in the form a recovered coroutine body calls it, with its continuation. */
@Suppress("UNCHECKED_CAST")
fun SessionStore.saveRecords(context: Context, persona: String, records: List<ChatRecord>, sessionId: String, continuation: Continuation<*>): Any? =
    suspend { saveRecords(context, persona, records, sessionId) }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
