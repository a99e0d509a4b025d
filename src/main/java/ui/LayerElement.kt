@file:Suppress("FunctionName", "UNCHECKED_CAST")

package ui

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer

/** graphicsLayer(block) under the made-up element name ChatRoomComposable uses. */
fun LayerElement(block: Function1<*, *>): androidx.compose.ui.Modifier =
    androidx.compose.ui.Modifier.graphicsLayer(block as GraphicsLayerScope.() -> Unit)
