@file:Suppress("ClassName")

// R8-shortened kotlin.text types: k_2 is Regex (a = find), g_2 MatchResult.
package g8

typealias k_2 = Regex
typealias g_2 = MatchResult

fun Regex.a(input: CharSequence, startIndex: Int): MatchResult? = find(input, startIndex)
