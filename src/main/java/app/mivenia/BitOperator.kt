/*
 * Defines an abstract operator holding a bit width and a count or mask, whose subclasses supply
 * apply, transform, combine and, optionally, resolve. The two constructors differ in the _sw flag,
 * which toString reads to choose its output.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.mivenia

import androidx.datastore.preferences.protobuf.k_2
import slots.GroupAnchor
import slots.GroupWriter
import state.TreeApplier
import tracking.LifecycleTracker

abstract class BitOperator {
    var _sw: Int
    val width: Int
    val ones: Int

    // Mask form: the lowest [width] bits of [ones] are set.
    constructor(width: Int) {
        _sw = 1
        this.width = width
        // For example, width 3 gives (1 shl 3) - 1 = 7, binary 111.
        ones = (1 shl width) - 1
    }

    constructor(width: Int = 0, ones: Int = 0) {
        _sw = 0
        this.width = width
        this.ones = ones
    }

    abstract fun apply(target: k_2, oldState: TreeApplier, newState: GroupWriter, event: LifecycleTracker, anchor: GroupTracer)

    abstract fun transform(index: Short): Short

    abstract fun combine(value: Short, delta: Short): Short

    /**
     * Subclasses that do not override this resolve to null.
     */
    open fun resolve(useGlobal: k_2): GroupAnchor? = null

    /**
     * Operators built with the two-argument constructor print their simple class name, and
     * mask-form operators use the default Any.toString.
     */
    override fun toString(): String = when (_sw) {
        0 -> this::class.simpleName.orEmpty()
        else -> super.toString()
    }
}
