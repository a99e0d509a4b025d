/*
 * Names an activity result launcher that accepts any input f_2.
 */
@file:Suppress("ClassName")

package c

typealias f_2 = androidx.activity.result.ActivityResultLauncher<Any?>
