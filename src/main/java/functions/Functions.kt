// Readable stand-in names (package "functions") for kotlin.jvm.functions.
package functions

typealias TwoArgFunction<P1, P2, R> = Function2<P1, P2, R>
