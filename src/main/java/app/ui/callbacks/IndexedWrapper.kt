/*
 * Pairs a Handle with an int index; equality and hashing use both, so one handle at different
 * indices gives distinct keys.
 */
package app.ui.callbacks

import app.core.Handle

class IndexedWrapper(val wrapped: Handle, val index: Int) : Handle() {
    override fun equals(other: Any?): Boolean {
        return other is IndexedWrapper && other.wrapped == this.wrapped && other.index == this.index
    }

    override fun hashCode(): Int {
        return this.index * 31 + this.wrapped.hashCode()
    }
}
