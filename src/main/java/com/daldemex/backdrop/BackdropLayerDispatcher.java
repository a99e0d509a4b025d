/*
 * Lets one Function1 class stand in for two different callbacks. Kind 0 treats source as a
 * Placeable, callback as the DrawBackdropNode and the argument as a PlacementScope. Every other
 * kind reads them as Density, a Function1 and an e_2.
 */
package com.daldemex.backdrop;

import kotlin.jvm.functions.Function1;


import draw.e_2;

/**
 * Runs the placement lambda of DrawBackdropNode or the layer recording lambda, selected by kind.
 */
public final class BackdropLayerDispatcher implements Function1 {

    public final int kind;
    public final Object source;
    public final Object callback;

    public BackdropLayerDispatcher(Object source, int kind, Object callback) {
        this.kind = kind;
        this.source = source;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object p1) {
        switch (kind) {
            case 0:
                return DrawBackdropNode.placeContent((androidx.compose.ui.layout.Placeable) source, (DrawBackdropNode) callback, (androidx.compose.ui.layout.Placeable.PlacementScope) p1);
            // Any kind other than 0 lands here, so the casts fail at call time if the fields were
            // built for placement.
            default:
                return LayerRecorderKt.recordLayerContent((androidx.compose.ui.unit.Density) source, (Function1) callback, (e_2) p1);
        }
    }
}
