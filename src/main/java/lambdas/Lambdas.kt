// Readable stand-in names (package "lambdas") for androidx.compose.runtime.internal.
package lambdas

typealias ComposableLambda = androidx.compose.runtime.internal.ComposableLambda
