@file:Suppress("ClassName")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

// R8-shortened name of material3's TooltipState (the t0 classes moved into this app package).
package app.chat.coroutines2

import androidx.compose.material3.TooltipState

typealias p8 = TooltipState

/** dismiss(). */
fun TooltipState.a() = dismiss()
