package app.binding;

import androidx.compose.ui.unit.IntRect;

import androidx.compose.ui.semantics.SemanticsNode;

/**
 * Pairs a node with its content; both references are fixed at construction.
 * The app's copy of ui's SemanticsNodeWithAdjustedBounds (app.binding.r_2 = SemanticsNode, app.density.l_2 = IntRect).
 */
public final class ContentHolder {
    public final SemanticsNode node;
    public final IntRect content;

    public ContentHolder(SemanticsNode node, IntRect content) {
        this.node = node;
        this.content = content;
    }
}
