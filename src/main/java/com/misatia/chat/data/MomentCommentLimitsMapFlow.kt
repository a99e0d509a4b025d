/*
 * Turns each Preferences emission into clamped MomentCommentLimits via
 * MomentCommentLimitsCollector, and every collect restarts the upstream flow.
 */
package com.misatia.chat.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MomentCommentLimitsMapFlow(
    private val upstream: Flow<Preferences>
) : Flow<MomentCommentLimits> {

    override suspend fun collect(collector: FlowCollector<MomentCommentLimits>) {
        upstream.collect(MomentCommentLimitsCollector(collector))
    }
}
