package app.binding;

import app.density.l_2;

import app.binding.r_2;

/**
 * Pairs a node with its content; both references are fixed at construction.
 */
public final class ContentHolder {
    public final r_2 node;
    public final l_2 content;

    public ContentHolder(r_2 node, l_2 content) {
        this.node = node;
        this.content = content;
    }
}
