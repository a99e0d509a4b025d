/*
 * Routes a provider usage report to one of four storage calls chosen by selector, passing the
 * shared target along: 0 to 2 go to AgentMomentsEngine, and any other value goes to
 * ProactiveEngine.
 */
package com.misatia.chat.data

import kotlin.jvm.internal.d0_2

class ProviderUsageDispatcher(
    val target: d0_2<String?>,
    val selector: Int
) : Function1<LocalEngine.ProviderUsage, Unit> {
    override operator fun invoke(usage: LocalEngine.ProviderUsage) =
        when (selector) {
            0 -> AgentMomentsEngine.storeExecutePostUsage(target, usage)
            1 -> AgentMomentsEngine.storeApplyCommentUsage(target, usage)
            2 -> AgentMomentsEngine.storeBuildCommentUsage(target, usage)
            else -> ProactiveEngine.captureUsage(target, usage)
        }
}
