package app.agents.ui.components

import androidx.compose.runtime.Composable
import app.ui.components.PageHeader

/** The contacts page's title bar: the shared page header. */
@Composable
fun AppTopBar(title: String) = PageHeader(title)
