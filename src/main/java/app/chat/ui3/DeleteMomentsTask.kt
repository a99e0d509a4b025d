/*
 * Deletes the moments of userId through MomentsStore. It reads the account token from the state
 * only when invoked, so the current token is used.
 */
package app.chat.ui3

import android.content.Context
import com.misatia.chat.data.AccountState
import com.misatia.chat.data.MomentsStore
import androidx.compose.runtime.MutableState

class DeleteMomentsTask(
    private val context: Context,
    private val userId: Long,
    private val tokenFlow: MutableState<AccountState>
) {
    suspend operator fun invoke() {
        val token = tokenFlow.value.token
        // A blank token is sent as no token at all
        val finalToken = if (token.isBlank()) null else token
        MomentsStore.delete(context, finalToken, userId)
    }
}
