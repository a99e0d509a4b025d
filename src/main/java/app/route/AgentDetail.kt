/*
 * Wraps one MarketPlugin, so equality and hashing follow that plugin alone.
 */
package app.route

import com.misatia.chat.data.models.MarketPlugin

data class AgentDetail(
    val plugin: MarketPlugin
)
