@file:Suppress("ClassName")

// androidx.collection under its shortened names: l0_2 is MutableScatterSet (a = add).
package j

import androidx.collection.MutableScatterSet

typealias l0_2 = MutableScatterSet<Any?>

fun <E> MutableScatterSet<E>.a(element: E): Boolean = add(element)
