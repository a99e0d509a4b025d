@file:Suppress("ClassName")

// R8-shortened kotlin.reflect types: b_2 is KCallable, h_2 KProperty0, j_2 KProperty.
package e8

typealias b_2<R> = kotlin.reflect.KCallable<R>
typealias h_2<V> = kotlin.reflect.KProperty0<V>
typealias j_2<V> = kotlin.reflect.KProperty<V>
