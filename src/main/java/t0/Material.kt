@file:Suppress("ClassName")

// material3 types under the t0 copies of their shortened names.
package t0

typealias q8_2 = androidx.compose.material3.Typography
typealias d6_2 = androidx.compose.material3.SnackbarHostState
