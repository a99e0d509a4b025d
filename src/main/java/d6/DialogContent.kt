@file:Suppress("ClassName")

package d6

/** The modifier ([i]) and content ([k]) a basic dialog's window content (UiLambda kind 1) lays out. */
class k_2(@JvmField val i: Any?, @JvmField val k: Any?)
