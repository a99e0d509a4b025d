package app.chat.ui3

import app.chat.coroutines2.l3_2
import app.chat.coroutines2.a

class DelegatedSuspendTask(val state: l3_2, val kind: Int) {
    /**
     * This runs on the caller's coroutine and suspends for as long as state.a() does.
     */
    suspend fun run() {
        // Every variant performs the same suspending call.
        state.a()
    }
}
