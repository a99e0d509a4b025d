// A no-argument reader (a lazy list's item provider lambda, State::value bound) under the made-up
// name app/util/ComposeUtils.kt casts it to.
package props

typealias StateRef = () -> Any?
