package app.chat.ui

import android.content.Context
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.AgentStore
import com.misatia.chat.data.FaceStore
import com.misatia.chat.data.LocalPersonaCatalog
import com.misatia.chat.data.PersonaAssistant
import com.misatia.chat.data.PersonaStore
import com.misatia.chat.data.models.MarketPlugin
import com.misatia.chat.data.models.Persona

// The agent store's and the create-agent page's work, as AgentScreens calls it.

/** The store's plugins: the app's built-in persona packs. */
internal fun loadMarketPlugins(): List<MarketPlugin> = LocalPersonaCatalog.INSTANCE.plugins()

/** Generates a persona from the user's one-line description. */
internal suspend fun generatePersona(context: Context, description: String): Persona =
    PersonaAssistant.generate(context, description)

/**
 * Saves the created persona and adds it to the contacts, as the other create flows do. [avatarUrl]
 * is taken as the page passes it; the page never sets it to anything but null.
 */
internal suspend fun saveCreatedAgent(context: Context, persona: Persona, avatarUrl: String?) {
    val saved = PersonaStore.saveGenerated(context, persona)
    // Faces stored under the generated id follow the persona to its saved id.
    FaceStore.migrate(context, persona.id, saved.id)
    AgentStore.add(context, AddedAgent(saved.id, saved.name))
}

/**
 * The store's plugins that the contacts already hold (an added agent with the plugin's id), the
 * form AgentListScreen's `added` takes; the shell keeps the contacts as AddedAgents.
 */
fun addedPlugins(agents: List<*>): List<MarketPlugin> =
    loadMarketPlugins().filter { plugin -> agents.any { (it as AddedAgent).id == plugin.id } }
