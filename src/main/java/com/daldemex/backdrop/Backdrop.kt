package com.daldemex.backdrop

import app.density.Density
import block.DrawBlock
import draw.ComposeContentState
import input.PointerEvent

/**
 * Something that draws a backdrop.
 */
interface Backdrop {

    /**
     * Draws the backdrop into the receiver.
     */
    fun ComposeContentState.drawBackdrop(
        density: Density,
        pointerEvent: PointerEvent,
        block: DrawBlock? = null
    )

    /**
     * Whether drawing depends on the layout coordinates.
     */
    val isCoordinatesDependent: Boolean
}
