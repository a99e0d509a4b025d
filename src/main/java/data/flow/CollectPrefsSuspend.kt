/*
 * Collects source.a into a fresh f_2 that carries a new empty ArrayList, the state and the index.
 */
package data.flow

import j8.u_2
import data.flow.f_2
import data.flow.k_2
import x0.z0_2
import x0.*

suspend fun u_2.collectPrefsSuspend(
    source: k_2,
    state: z0_2<Boolean>,
    index: Int,
) {
    source.a.collect(f_2(ArrayList(), state, index))
}
