package app.chat.ui3

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.ui5.composeWith
import com.misatia.chat.data.AccountState
import com.misatia.chat.data.AccountStore
import com.misatia.chat.data.ProfileStore
import com.misatia.chat.data.api.AccountApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

// The actions ChatComposables kind 0 remembers for ChatScreen, written from that call (nothing in
// the first commit builds kind 0), and kind 2's button label.

/** The effect keyed on the account's token: the account is read again from the server. */
class TokenEffectCoroutine(val context: Context, val account: MutableState<Any?>, val session: MutableState<Any?>, val unused: Any?, val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = AccountStore.refresh(context)
}

/** The same refresh, on demand. */
class AccountStateTask(val context: Context, val account: MutableState<Any?>, val session: MutableState<Any?>, val unused: Any?, val kind: Int) :
    suspend () -> Unit {
    override suspend fun invoke() = AccountStore.refresh(context)
}

/** Kind 0: the nickname and gender typed for the profile are saved (ProfileStore). */
@Suppress("UNCHECKED_CAST")
class ChatStateAction(val kind: Int, val context: Context, val scope: CoroutineScope, val account: MutableState<Any?>, val nickname: MutableState<Any?>) :
    (Any?, Any?) -> Unit {
    override fun invoke(name: Any?, gender: Any?) {
        nickname.value = name
        scope.launch {
            ProfileStore.setNickname(context, name as String)
            if (gender != null) ProfileStore.setGender(context, gender as String)
        }
    }
}

/** An account call with the typed email and password: 0 signs in, 1 sends a registration code, 2 one for a new password. */
class ChatScopeAction(val scope: CoroutineScope, val context: Context, val account: MutableState<Any?>, val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(email: Any?, password: Any?) {
        scope.launch {
            runCatching {
                when (kind) {
                    0 -> AccountApi.login(email as String, password as String).takeIf { it.ok }?.let {
                        AccountStore.onLogin(context, it.email, it.token, it.role, it.createdAt, it.plan, it.planExpiresAt)
                    }
                    1 -> AccountApi.sendCode(email as String)
                    else -> AccountApi.forgotCode(email as String)
                }
            }.onFailure {
                if (it is CancellationException) throw it
                Toast.makeText(context, it.message ?: if (kind == 0) "登录失败，请重试" else "发送失败，请稍后再试", Toast.LENGTH_SHORT).show()
            }
            account.value = AccountStore.flow(context).first()
        }
    }
}

/** Signing out: the stored account is cleared. */
class ChatScopeCallback(val scope: CoroutineScope, val context: Context, val account: MutableState<Any?>) : (Any?) -> Unit {
    override fun invoke(unused: Any?) {
        scope.launch {
            AccountStore.clear(context)
            account.value = AccountState()
        }
    }
}

/** Kind 20: a submit button's label, a small spinner while [loading] holds true. */
class StateContentLambda(val kind: Int, val loading: MutableState<Any?>) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = composeWith(composer as Composer) {
        if (loading.value == true) CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp) else Text("提交")
    }
}
