/*
 * Runs the proactive-message alarm for one agent. The intent is checked first. Then the check runs
 * on an IO coroutine while goAsync keeps the broadcast open.
 */
package com.misatia.chat.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.misatia.chat.data.AgentChatEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Runs the proactive-message check that [AgentChatEngine] scheduled for one agent. */
class AgentChatReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val persona = intent.getStringExtra(AgentChatEngine.EXTRA_PERSONA).orEmpty()
        // A wrong action or a blank persona returns before goAsync, so no pending result is left
        // open.
        if (intent.action != AgentChatEngine.ACTION_PROACTIVE || persona.isBlank()) return
        // When the display name is missing, the persona id is used as the name.
        val name = intent.getStringExtra(AgentChatEngine.EXTRA_NAME).orEmpty().ifBlank { persona }
        val pending = goAsync()
        val appContext = context.applicationContext ?: context
        CoroutineScope(Dispatchers.IO).launch {
            try {
                AgentChatEngine.runCheck(appContext, persona, name)
            } finally {
                // Runs even if runCheck throws, so the broadcast is always released.
                pending.finish()
            }
        }
    }
}
