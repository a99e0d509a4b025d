package app.chat.ui3

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.route.AccountRoute
import com.misatia.chat.data.ProfileStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The home drawer's profile actions (HomeScreenLambda tag 0 hands them to ProfileScreen), named
// as the drawer calls them; [kind] is the number the drawer passes.

/** 返回: the activity's back, which the open drawer takes to close itself. */
class ContextAction(private val context: Context, private val kind: Int) : () -> Unit {
    override fun invoke() = (context as ComponentActivity).onBackPressedDispatcher.onBackPressed()
}

/** 保存昵称: the new nickname goes to the profile store. */
class ScopedContextAction(private val scope: CoroutineScope, private val context: Context, private val kind: Int) : (String) -> Unit {
    override fun invoke(nickname: String) {
        scope.launch { ProfileStore.setNickname(context, nickname) }
    }
}

/** 模型 API: the drawer closes and the model API page (AccountRoute) opens over the home. */
class ScopedListAction(
    private val scope: CoroutineScope, private val backStack: SnapshotStateList<*>, private val drawer: DrawerState,
    private val pending: MutableState<*>, private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        scope.launch { drawer.close() }
        @Suppress("UNCHECKED_CAST")
        (backStack as SnapshotStateList<Any>).add(AccountRoute)
    }
}

/** 关闭: the drawer's close, as its last row runs it (its call hands it only the scope and the drawer). */
class ScopedHostAction(private val scope: CoroutineScope, private val drawer: DrawerState) : () -> Unit {
    override fun invoke() {
        scope.launch { drawer.close() }
    }
}
