@file:Suppress("ClassName")

// R8-shortened names of kotlin.jvm.functions. The code uses them raw (untyped), so each stands
// for the function type over Any?; the runtime's own function objects are of these same types.
package x7

typealias a_2 = Function0<Any?>
typealias c_2 = Function1<Any?, Any?>
typealias e_2 = Function2<Any?, Any?, Any?>
typealias f_2 = Function3<Any?, Any?, Any?, Any?>
typealias g_2 = Function4<Any?, Any?, Any?, Any?, Any?>
typealias h_2 = Function5<Any?, Any?, Any?, Any?, Any?, Any?>
typealias i_2 = Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>

/** Function3 under its own (readable) name in this package. */
typealias Function3<P1, P2, P3, R> = kotlin.jvm.functions.Function3<P1, P2, P3, R>
