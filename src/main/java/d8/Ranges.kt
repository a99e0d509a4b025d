@file:Suppress("ClassName")

// R8-shortened kotlin.ranges types: g_2 is IntRange.
package d8

typealias g_2 = IntRange
