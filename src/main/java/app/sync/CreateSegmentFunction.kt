/*
 * Wraps createSegment as a two-argument function reference with owner h_2 and the JVM signature
 * below, and shares a single instance through INSTANCE.
 */
package app.sync

import kotlin.jvm.internal.o_2
import app.sync.h_2
import app.sync.i_2

class CreateSegmentFunction(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    o_2(arity, owner, name, signature, flags), Function2<Any?, Any?, Any?> {

    /**
     * The id arrives boxed and must be a Number; it is converted to a Long and passed with the
     * previous argument and 0 to the new i_2.
     */
    override fun invoke(id: Any?, prev: Any?): Any? {
        val segmentId = (id as Number).toLong()
        val previous = prev as i_2
        return i_2(segmentId, previous, 0)
    }

    companion object {
        @JvmField
        val INSTANCE = CreateSegmentFunction(
            2, h_2::class.java, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1
        )
    }
}
