/*
 * Runs one of eleven small suspend bodies picked by kind: kinds 0 to 9 each have their own branch,
 * and every other value falls to the last one. Each branch casts firstArg and secondArg to the
 * types it expects, so a kind paired with the wrong arguments fails with ClassCastException. Some
 * branches wait on delays or loops, while the rest run straight through.
 */
package app.chat.coroutines2

import android.content.Context
import android.os.Build
import android.view.accessibility.AccessibilityManager
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.AgentStore
import com.misatia.chat.data.MomentCommentLimits
import com.misatia.chat.data.PersonaStore
import com.misatia.chat.data.SettingsStore
import com.misatia.chat.data.ThemeStore
import com.misatia.chat.data.models.Persona
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.chat.coroutines2.a6_2
import app.chat.coroutines2.d6_2
import app.chat.coroutines2.l6_2
import app.chat.coroutines2.l_2
import app.chat.coroutines2.n_2
import app.chat.coroutines2.p8
import x0.*

/**
 * Suspend block that runs one of several small coroutine bodies, chosen by [kind],
 * on [firstArg] and [secondArg].
 */
class ChatActionCoroutine(
    val firstArg: Any?,
    val secondArg: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                // Moves to the anchor of the current value under PreventUserInput, unless already there.
                val sender = firstArg as n_2
                val message = secondArg as m.c1
                val current = sender.a
                // Skips the move when b() is 0 and the value maps through n_2.j to the same result
                // as d, or when b() is 1 and it matches e; any other b() always proceeds.
                if ((current.b() != 0 || n_2.j((sender.f.e.getValue() as Number).toFloat()) != n_2.j(sender.d)) &&
                    (current.b() != 1 || n_2.j((sender.f.e.getValue() as Number).toFloat()) != n_2.j(sender.e))
                ) {
                    // Any b() other than 0, including values beyond 1, takes e as the target.
                    val target = if (current.b() == 0) sender.h(sender.d) else sender.h(sender.e)
                    sender.g.b(o.h1_2.PreventUserInput, l_2(sender, target, message, null, 0))
                }
            }

            1 -> {
                // Waits for the duration's timeout (accessibility-adjusted), then dismisses if still pending.
                val action = firstArg as a6_2? ?: return
                val view = secondArg as p2.f_2?
                val timeoutMs = when (action.a.b.ordinal) {
                    0 -> 4000L
                    1 -> 10000L
                    2 -> Long.MAX_VALUE
                    else -> throw NoWhenBranchMatchedException()
                }
                delay(
                    if (view != null) {
                        val manager: AccessibilityManager = (view as p2.g_2).a
                        // The adjustment is only tried when the timeout fits below Int.MAX_VALUE
                        // and the SDK is 29 or above, so Long.MAX_VALUE and older devices use the
                        // raw value.
                        if (timeoutMs < 2147483647L && Build.VERSION.SDK_INT >= 29) {
                            val i = p2.w0_2.a(
                                manager,
                                timeoutMs.toInt(),
                                3,
                            )
                            // An Int.MAX_VALUE result is widened back to Long.MAX_VALUE so an
                            // unbounded wait stays unbounded instead of stopping after about 24.8
                            // days.
                            if (i == Integer.MAX_VALUE) Long.MAX_VALUE else i.toLong()
                        } else {
                            timeoutMs
                        }
                    } else {
                        timeoutMs
                    }
                )
                // Dismissed is delivered only if action.b.v() still returns true once the delay
                // ends.
                if (action.b.v()) {
                    action.b.resumeWith(Result.success(l6_2.Dismissed))
                }
            }

            2 -> {
                // Keeps the flag set while the block runs.
                val parity = secondArg as x0.z0_2<Any?>
                val function = firstArg as suspend () -> Any?
                parity.setValue(true)
                try {
                    function()
                } finally {
                    parity.setValue(false)
                }
            }

            3 -> {
                val host = firstArg as t1.w_2
                val pipbounca = secondArg as p8
                // host.a() is read twice, so c(PreventUserInput) and a() can both run if its value
                // changes in between; when it stays true only c runs.
                if ((host as t1.x_2).a()) {
                    pipbounca.c(o.h1_2.PreventUserInput)
                }
                if (pipbounca.b() && !(host as t1.x_2).a()) {
                    pipbounca.a()
                }
            }

            4 -> {
                // Animates back to zero, clears the flag and runs the callback.
                val dragEffect = firstArg as v2.e_2
                val afterDismiss = secondArg as Runnable
                val anim = dragEffect.f
                anim.b(0f - anim.b)
                (dragEffect.c.i as x0.j1_2).setValue(false)
                afterDismiss.run()
            }

            5 -> {
                // Saves the persona override, then adds the persona as an agent.
                val context = firstArg as Context
                val persona = secondArg as Persona
                // The override is stored before the agent entry, so the agent is added only after
                // saveOverride returns without throwing.
                PersonaStore.saveOverride(context, persona)
                val added = AddedAgent(
                    persona.id,
                    persona.name,
                )
                AgentStore.add(context, added)
            }

            6 -> {
                val slot = firstArg as m8.e_2
                val receiver = x0.o2_2(secondArg as x0.p1_2, 1)
                slot.collect(receiver)
            }

            7 -> {
                // Counts seconds from zero while the flag stays set.
                val elapsedSeconds = secondArg as x0.f1_2
                val typing: x0.p2_2<*> = firstArg as x0.z0_2<Any?>
                if (!(typing.getValue() as Boolean)) {
                    return
                }
                // The reset happens only when the flag is set on entry; entering with it cleared
                // leaves the old count.
                elapsedSeconds.h(0)
                while (typing.getValue() as Boolean) {
                    delay(1000L)
                    // The flag is read only before each one-second wait, so clearing it 2.5 s in
                    // still lets the count reach 3.
                    elapsedSeconds.h(elapsedSeconds.g() + 1)
                }
            }

            8 -> {
                // Clears the stored background and shows a confirmation message.
                val context = firstArg as Context
                ThemeStore.clearBackground(context)
                val ctrl = secondArg as d6_2
                app.chat.coroutines2.showSnackbarNow(ctrl, "已恢复默认背景")
            }

            9 -> {
                val ctx = firstArg as Context
                val limits = secondArg as MomentCommentLimits
                SettingsStore.setMomentCommentLimits(ctx, limits)
            }

            else -> {
                // Every kind outside 0 to 9, negatives included, ends up here.
                val state = firstArg as z.g_2
                val defer = secondArg as b1.m0_2
                n0.n0_2.d(state, defer)
            }
        }
    }
}
