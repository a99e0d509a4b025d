/*
 * Runs one stored write for a companion as a suspend lambda over a CoroutineScope. The kind code
 * chosen at construction decides which of the store or engine calls receives context, companionId
 * and value, so one class covers several writes. The scope argument passed to invoke is never
 * read.
 */
package app.chat.ui6

import android.content.Context

import com.misatia.chat.data.AgentLifeEngine
import com.misatia.chat.data.CompanionStore
import com.misatia.chat.data.RelationshipStore

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that stores a companion value; [kind] selects which store call runs.
 */
class CompanionUpdateCoroutine(
    private val context: Context,
    private val companionId: String,
    private val value: String,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    /** The launch form the Java callers use (a trailing completion, always null there). */
    constructor(context: Context, companionId: String, value: String, kind: Int, completion: kotlin.coroutines.Continuation<*>?) :
        this(context, companionId, value, kind)

    /**
     * These codes are only meaningful as the kind argument matched in invoke.
     */
    companion object {
        const val KIND_RELATIONSHIP_PROFILE = 0
        const val KIND_ANNIVERSARY = 1
        const val KIND_AGENT_LIFE_ENSURE = 2
        const val KIND_AGENT_LIFE_REGEN = 3
    }

    override suspend fun invoke(scope: CoroutineScope): Unit {
        // Only codes 0, 1 and 2 are matched exactly, so code 3 and also any other value, such as
        // -1 or 9, reach regenerateToday.
        when (kind) {
            KIND_RELATIONSHIP_PROFILE -> RelationshipStore.setType(context, companionId, value)
            KIND_ANNIVERSARY -> CompanionStore.setAnniversary(context, companionId, value)
            KIND_AGENT_LIFE_ENSURE -> AgentLifeEngine.ensureToday(context, companionId, value)
            else -> AgentLifeEngine.regenerateToday(context, companionId, value)
        }
    }
}
