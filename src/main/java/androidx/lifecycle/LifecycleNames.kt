@file:Suppress("ClassName")

// Lifecycle.State under its shortened name.
package androidx.lifecycle

typealias o_2 = Lifecycle.State
