@file:Suppress("ClassName")

// androidx.compose.runtime.saveable under its shortened names: a_2 is SaverScope, h_2 Saver,
// d_2 SaveableStateRegistry.
package l1

typealias a_2 = androidx.compose.runtime.saveable.SaverScope
typealias h_2 = androidx.compose.runtime.saveable.Saver<Any?, Any>
typealias d_2 = androidx.compose.runtime.saveable.SaveableStateRegistry
