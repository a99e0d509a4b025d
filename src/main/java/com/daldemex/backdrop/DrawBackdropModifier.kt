package com.daldemex.backdrop

import androidx.compose.ui.graphics.drawscope.DrawScope

/** The drawBackdrop modifier's default drawing step: draw the backdrop as it is. */
object DrawBackdropModifierKt {
    @JvmStatic
    fun a(scope: DrawScope, drawBackdrop: (DrawScope) -> Unit) = drawBackdrop(scope)
}
