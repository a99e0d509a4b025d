package com.misatia.chat.data

import android.content.Context
import android.util.Log
import kotlin.jvm.internal.Ref

/**
 * Decides whether a persona should send a proactive message and when to check again, and returns
 * that as a plan (the message if any, plus the check cadence).
 */
object ProactiveEngine {

    private const val TAG = "AstroProactive"

    // Used when there is no decision or its next-check hours fall outside 1..48.
    private const val DEFAULT_FAILURE_CHECK_HOURS = 24

    data class ProactivePlan(val message: String?, val nextCheckHours: Int)

    /** Decide whether to message and when to next check, and record the decision and its token usage. */
    suspend fun decideAndCompose(context: Context, personaKey: String, agentInstructions: String, timeMs: Long):
            ProactivePlan {
        // Filled by the decision call with the token usage reported by the provider, if any.
        val usageRef = Ref.ObjectRef<LocalEngine.ProviderUsage?>()
        val decision = AgentIntentEngine.decideProactive(
                context, personaKey, agentInstructions, timeMs) { usageRef.element = it }

        val traceUsage = usageRef.element

        /**
         * A null decision is traced as action "none", empty text and reason, not sent, with zero
         * tokens.
         */
        AgentTraceStore.record(context, personaKey, "agent_proactive", decision?.action ?: "none", decision?.text ?: "", decision?.reason ?: "", decision?.action == "send", traceUsage?.promptTokens ?: 0L, traceUsage?.completionTokens ?: 0L)

        AppDiagnostics.record(context, "agent_decision persona=" +
                personaKey + " scenario=proactive action=${decision?.action ?: "none"}")

        /**
         * Tool follow-up runs only for a send with non-blank text, the same test that decides
         * whether a message is returned below.
         */
        if (decision != null && decision.action == "send" && !decision.text.isNullOrBlank()) {
            AgentToolRuntime.afterAction(context, personaKey, "proactive", true, decision.text)
        }

        val resolved = AgentModelStore.resolve(context, personaKey)
        val usage = usageRef.element
        /**
         * If the provider reported no usage, only the label and reply text are recorded; otherwise
         * the reported token counts are.
         */
        if (usage == null) {
            TokenUsageStore.record(
                    context, resolved.provider, resolved.model,
                    "agent proactive decision", decision?.text ?: "", "agent_proactive")
        } else {
            TokenUsageStore.recordActual(
                    context, resolved.provider, resolved.model,
                    usage.promptTokens, usage.completionTokens, "agent_proactive")
        }

        Log.i(
                TAG,
                "decide persona=$personaKey action=${decision?.action ?: "none"}")

        /**
         * Null unless the action is "send" with non-blank text; longer text is cut to its first
         * 160 characters.
         */
        val message = decision
                ?.takeIf { it.action == "send" && !it.text.isNullOrBlank() }
                ?.text
                ?.take(160)
        /**
         * Out-of-range values fall back to the default, e.g. 0 or 72 gives 24.
         */
        val nextCheckHours = decision?.nextCheckHours
                ?.takeIf { it in 1..48 }
                ?: ProactiveEngine.DEFAULT_FAILURE_CHECK_HOURS
        return ProactivePlan(message, nextCheckHours)
    }
}
