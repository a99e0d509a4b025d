/*
 * Runs one click or selection through a single invoke, and kind decides what each constructor
 * argument means. For kind 0 it writes the chosen agent's id, its name and its journal entries,
 * read fresh from the store, into three Compose states. For any other kind it compares a menu
 * label with two fixed strings and either runs a supplied callback or launches an ActionCoroutine
 * on the given scope.
 */
package app.chat.ui7

import android.content.Context
import androidx.compose.runtime.MutableState
import app.chat.coroutines2.ChatScrollState
import app.screens.ActionCoroutine
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.JournalStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Kind 0 selects an agent and loads its journal; any other kind handles a
 * menu label: plugin store, acceptance mode, or a launched task otherwise.
 */
@Suppress("UNCHECKED_CAST")
class ActionHandler(
    val subject: Any?,
    val contextOrAction: Any?,
    val targetOrAction: Any?,
    val nameStateOrScope: Any?,
    val entriesStateOrHost: Any?,
    val kind: Int
) : () -> Unit {
    /**
     * Every argument is cast unchecked when invoke runs, so if kind and the argument types do not
     * match, the ClassCastException appears here rather than at construction.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                // The journal is read on the calling thread, using contextOrAction as the Context,
                // and it replaces the entries state wholesale.
                val agent = subject as AddedAgent
                (targetOrAction as MutableState<Any?>).value = agent.id
                (nameStateOrScope as MutableState<Any?>).value = agent.name
                (entriesStateOrHost as MutableState<Any?>).value =
                    JournalStore.entries(contextOrAction as Context, agent.id)
            }
            else -> {
                // Labels are matched by exact string equality. Any label that matches neither
                // constant, including an empty one, goes to the coroutine branch with kind 2 and a
                // null third argument.
                val selection = subject as String
                if (selection == "\u63d2\u4ef6\u5546\u5e97") {
                    (contextOrAction as () -> Unit).invoke()
                } else if (selection == "\u9a8c\u6536\u6a21\u5f0f") {
                    (targetOrAction as () -> Unit).invoke()
                } else {
                    (nameStateOrScope as CoroutineScope).launch(
                        block = ActionCoroutine(entriesStateOrHost as ChatScrollState, selection, null, 2)
                    )
                }
            }
        }
    }
}
