@file:Suppress("ClassName")

// R8-shortened name from androidx.compose.runtime, joined to the real type.
package o2

/** The composer's node applier. */
typealias f2_2 = androidx.compose.runtime.Applier<*>
