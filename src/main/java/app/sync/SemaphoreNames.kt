@file:Suppress("ClassName", "FunctionName")

package app.sync

import kotlinx.coroutines.sync.SemaphoreSegments

// kotlinx.coroutines.sync under the shortened names CreateSegmentFunction uses: h_2 is Semaphore.kt's
// facade (Kotlin can't name it; its holder stands for it), i_2 SemaphoreSegment, private to that
// package, so Kotlin holds its values as Any and builds them through the holder.

typealias h_2 = SemaphoreSegments

typealias i_2 = Any

/** SemaphoreSegment(id, prev, pointers). */
fun i_2(id: Long, prev: Any, pointers: Int): Any = SemaphoreSegments.create(id, prev, pointers)
