@file:Suppress("ClassName", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE")

// kotlinx.coroutines' ThreadState (a coroutine's thread-context elements and their saved values,
// UiActions kind 7) under its shortened name; its private fields are reached by reflection.
package o8

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.internal.ThreadState

typealias w_2 = ThreadState

private fun field(name: String) = ThreadState::class.java.getDeclaredField(name).apply { isAccessible = true }

/** The coroutine's context. */
val ThreadState.a: CoroutineContext get() = context

/** The saved values, one per element. */
@Suppress("UNCHECKED_CAST")
val ThreadState.b: Array<Any?> get() = field("values").get(this) as Array<Any?>

/** The elements. */
@Suppress("UNCHECKED_CAST")
val ThreadState.c: Array<Any?> get() = field("elements").get(this) as Array<Any?>

/** How many elements are stored. */
var ThreadState.d: Int
    get() = field("i").getInt(this)
    set(value) = field("i").setInt(this, value)
