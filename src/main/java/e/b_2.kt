@file:Suppress("ClassName")

// R8-shortened name from androidx.activity.result, joined to the real class.
package e

typealias b_2 = androidx.activity.result.ActivityResult

/** The result code. */
val b_2.b: Int get() = resultCode

/** The returned intent. */
val b_2.i: android.content.Intent? get() = data
