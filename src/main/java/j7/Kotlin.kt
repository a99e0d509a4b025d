@file:Suppress("ClassName", "ObjectPropertyName")

// R8-shortened names of the kotlin package: e0_2 is Unit (its a is Unit itself), j_2 is Pair.
package j7

typealias e0_2 = kotlin.Unit
typealias Unit = kotlin.Unit
typealias j_2<A, B> = kotlin.Pair<A, B>

val kotlin.Unit.a: kotlin.Unit get() = kotlin.Unit

/** Pair.first / Pair.second. */
val <A> kotlin.Pair<A, *>.b: A get() = first
val <B> kotlin.Pair<*, B>.i: B get() = second

/** Triple: b, i and j are first, second and third. */
typealias p_2<A, B, C> = kotlin.Triple<A, B, C>

val <A> kotlin.Triple<A, *, *>.b: A get() = first
val <B> kotlin.Triple<*, B, *>.i: B get() = second
val <C> kotlin.Triple<*, *, C>.j: C get() = third
