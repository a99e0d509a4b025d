package app.chat.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import com.misatia.chat.data.ProfileStore
import kotlinx.coroutines.CoroutineScope

/** QrScanLambda's entered name (kind 0): a name that isn't blank becomes the nickname, and [state] closes the dialog. */
class NameSubmitCoroutine(
    private val context: Context,
    private val name: String?,
    private val state: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p: CoroutineScope) {
        val trimmed = name?.trim().orEmpty()
        if (trimmed.isNotEmpty()) ProfileStore.setNickname(context, trimmed)
        state.value = false
    }
}
