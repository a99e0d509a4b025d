/*
 * Maps a touch point to a memory star and keeps selectedStar in step with it. Each star's position
 * is computed from the current layout size and radius, passed through positionMapper, and compared
 * with the point by Euclidean distance. A new hit fires haptics and sets the selection, and a miss
 * clears any existing one.
 */
package app.memory.ui

import com.misatia.chat.data.MemoryStar
import geometry.OffsetValue
import haptics.Haptics
import haptics.HapticsHandler
import layoutnode.LayoutState
import layoutnode.ObjectList
import runtime.MutableState
import runtime.*
import haptics.perform
import layoutnode.packedSize

// Selects the topmost star whose mapped position lies within threshold of the given point.
class NearestStarSelector(val haptics: Haptics, val starsState: MutableState<List<MemoryStar>>,
    val positionMapper: Function1<Any?, Any?>, val layoutInfo: ObjectList, val radius: Float,
                                   val threshold: Float, val selectedStar: MutableState<MemoryStar?>) : Function1<Any?, Unit> {
    override fun invoke(p: Any?): Unit {
        val b = p as OffsetValue
                        var closest: MemoryStar? = null
                        StarField.counter
                        // Walks the list from the end and stops at the first star within
                        // threshold, which is not necessarily the closest one.
                        for (s in starsState.value.reversed()) {
                            // Layout width comes from the high 32 bits of packedSize and height
                            // from the low 32.
                            val pRaw = (positionMapper.invoke(OffsetValue(StarField.starPosition(s, ((layoutInfo as LayoutState).packedSize shr 32).toInt(), (layoutInfo.packedSize and 0xFFFFFFFFL).toInt(), radius))) as OffsetValue).packedValue
                            val dist = Math.hypot((java.lang.Float.intBitsToFloat((b.packedValue shr 32).toInt()) - java.lang.Float.intBitsToFloat((pRaw shr 32).toInt())).toDouble(), (java.lang.Float.intBitsToFloat((b.packedValue and 4294967295L).toInt()) - java.lang.Float.intBitsToFloat((pRaw and 0xFFFFFFFFL).toInt())).toDouble()).toFloat()
                            // The check is inclusive: a point at (10, 10) and a mapped star at
                            // (13, 14) are 5 apart, so a threshold of 5 selects that star.
                            if (dist <= threshold) {
                                closest = s
                                break
                            }
                        }
                        // Comparing by id means touching the already selected star causes no
                        // haptics and no write.
                        if (closest != null && closest.id != selectedStar.value?.id) {
                            (haptics as HapticsHandler).perform(9)
                            selectedStar.value = closest
                        } else if (closest == null && selectedStar.value != null) {
                            selectedStar.value = null
                        }
                        return Unit
    }
}
