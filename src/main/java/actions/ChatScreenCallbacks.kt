package actions

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.misatia.chat.data.AccountStore
import com.misatia.chat.data.ProfileStore
import com.misatia.chat.data.api.AccountApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Two of the callbacks ChatComposables kind 0 remembers for ChatScreen, written from that call.

/** Opens a page: the route goes on the back stack and the caller hears of it. */
class FocusAwareCallback(val backStack: SnapshotStateList<Any?>, val kind: Int, val onEvent: (Any?) -> Any?) : (Any?) -> Unit {
    override fun invoke(route: Any?) {
        if (route != null) backStack.add(route)
        onEvent(route)
    }
}

/** Kind 1: registering with email, code and password; the account is stored and the nickname typed before kept. */
class ScopedChatAction(
    val scope: CoroutineScope, val context: Context, val account: MutableState<Any?>, val nickname: MutableState<Any?>, val kind: Int,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(email: Any?, code: Any?, password: Any?) {
        scope.launch {
            val response = runCatching { AccountApi.register(email as String, code as String, password as String) }.getOrNull()
            if (response == null || !response.ok) {
                withContext(Dispatchers.Main) { Toast.makeText(context, "注册失败，请重试", Toast.LENGTH_SHORT).show() }
                return@launch
            }
            AccountStore.onLogin(context, response.email, response.token, response.role, response.createdAt, response.plan, response.planExpiresAt)
            (nickname.value as String?)?.let { ProfileStore.setNickname(context, it) }
        }
    }
}
