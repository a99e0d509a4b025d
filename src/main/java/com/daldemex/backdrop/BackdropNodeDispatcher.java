/*
 * Turns each of DrawBackdropNode's five per-node bodies into a Function1 bound to one node, so the
 * node can hand out callbacks without a separate class per body.
 */
package com.daldemex.backdrop;

import kotlin.jvm.functions.Function1;

import v1.f0_2;

import draw.e_2;

/**
 * Runs one of DrawBackdropNode's lambda bodies for the node, selected by kind.
 */
public final class BackdropNodeDispatcher implements Function1 {

    public final int kind;
    public final DrawBackdropNode node;

    public BackdropNodeDispatcher(DrawBackdropNode node, int kind) {
        this.kind = kind;
        this.node = node;
    }

    @Override
    public Object invoke(Object p1) {
        // Only kind 1 casts its argument to f0_2; kinds 0, 2, 3 and 4 cast it to e_2.
        switch (kind) {
            case 0:
                return DrawBackdropNode.drawBackdropLayer(node, (e_2) p1);
            case 1:
                return DrawBackdropNode.configureLayer(node, (f0_2) p1);
            case 2:
                return DrawBackdropNode.drawShadowLayer(node, (e_2) p1);
            case 3:
                return DrawBackdropNode.drawInnerShadowLayer(node, (e_2) p1);
            // Kind 4 and any value outside 0 to 3 draw the highlight layer.
            default:
                return DrawBackdropNode.drawHighlightLayer(node, (e_2) p1);
        }
    }
}
