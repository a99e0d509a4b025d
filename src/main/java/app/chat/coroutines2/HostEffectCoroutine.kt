package app.chat.coroutines2

import kotlinx.coroutines.CoroutineScope
import app.chat.coroutines2.b4_2
import app.chat.coroutines2.l4_2
import app.chat.coroutines2.q5_2
import app.chat.coroutines2.v3_2
import app.chat.coroutines2.x0_2
import app.chat.coroutines2.y0_2
import app.chat.coroutines2.y6_2

/**
 * Suspend block that animates [host]'s color or size, or runs its long-lived loop, chosen by [kind].
 */
class HostEffectCoroutine(
    val host: v3_2,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                // Animates the color to its current target; uses the motion scheme only when host.b is set.
                val dimView = host.o ?: return
                // When host.n is null, the colors are built from values read through o2.j_2.h.
                val dim = host.n ?: y6_2.d(
                    o2.j_2.h(host, y0_2.a) as x0_2,
                    o2.j_2.h(host, n0.h1_2.a) as n0.g1_2
                )
                val c = dim.c(host.b, false, host.l_3)
                val target = v1.v_2(c)
                val motion = if (host.b) {
                    q5_2.j(
                        o2.j_2.h(host, b4_2.a) as l4_2,
                        w0.r_2.FastEffects
                    )
                } else {
                    m.d_2.r()
                }
                m.c_2.c(dimView, target, motion, null, 12)
            }

            1 -> {
                // Animates the size to host.j or host.k, depending on host.l_3 and host.b.
                val showHeight = host.q
                // host.j is used only when both l_3 and b are set. Otherwise host.k is used.
                val offset = if (host.l_3 && host.b) host.j else host.k
                val target = l3.f_2(offset)
                val motion = if (host.b) {
                    q5_2.j(
                        o2.j_2.h(
                            host,
                            b4_2.a
                        ) as l4_2, w0.r_2.FastSpatial
                    )
                } else {
                    // Without host.b, m.d_2.r() replaces the FastSpatial spec.
                    m.d_2.r()
                }
                m.c_2.c(
                    showHeight,
                    target,
                    motion,
                    null,
                    12
                )
            }

            else -> {
                // Every kind other than 0 and 1 runs this loop.
                v3_2.Y(host)
            }
        }
    }
}
