/*
 * A Backdrop whose draw step does nothing, so anything using it shows no backdrop content.
 */
package com.daldemex.backdrop.backdrops

import app.density.Density
import block.DrawBlock
import com.daldemex.backdrop.Backdrop
import draw.ComposeContentState
import input.PointerEvent

/** The backdrop that draws nothing (what emptyBackdrop() returns). */
object EmptyBackdrop : Backdrop {
    override fun ComposeContentState.drawBackdrop(density: Density, pointerEvent: PointerEvent, block: DrawBlock?) {
    }

    /**
     * Always false, since the empty draw step reads no coordinates.
     */
    override val isCoordinatesDependent: Boolean
        get() = false
}
