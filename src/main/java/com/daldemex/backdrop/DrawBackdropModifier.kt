package com.daldemex.backdrop

import androidx.compose.ui.graphics.drawscope.DrawScope

/** The drawBackdrop modifier's default drawing step: draw the backdrop as it is. */
object DrawBackdropModifierKt {
    @JvmStatic
    fun a(scope: DrawScope, drawBackdrop: (DrawScope) -> Unit) = drawBackdrop(scope)

    /**
     * b and c: the modifier's default highlight and shadow (LazyProvider variants 14 and 15). The
     * project holds no highlight or shadow type and no file draws either, so there is none to give.
     */
    @JvmStatic
    fun b(): Any? = null

    @JvmStatic
    fun c(): Any? = null
}
