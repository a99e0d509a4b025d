@file:Suppress("ClassName", "FunctionName")

package u

import androidx.compose.ui.Modifier

/** The type of foundation's LayoutWeightElement (its function is in Layout.kt): RowScope.weight's modifier. */
typealias i0_2 = Modifier

