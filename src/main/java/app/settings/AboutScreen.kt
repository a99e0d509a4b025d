package app.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The label of a dialog's dismiss button (取消). */
@JvmField
val buttonContent: @Composable RowScope.() -> Unit = { Text("取消") }
