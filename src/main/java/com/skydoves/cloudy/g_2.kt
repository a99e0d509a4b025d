@file:Suppress("ClassName")

package com.skydoves.cloudy

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * A graphicsLayer block over one captured float; kind 2 (the brand title's characters,
 * GaldeRixComponents) shows the layer at that alpha.
 */
class g_2(private val kind: Int, private val value: Float) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        if (kind == 2) scope.alpha = value
    }
}
