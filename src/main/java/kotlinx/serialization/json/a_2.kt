@file:Suppress("ClassName")

// An R8-merged class of capture-free `() -> T` lambdas (not a kotlinx.serialization class: R8 put
// it in that package); the kind picks the body, each written from its callers.
package kotlinx.serialization.json

@Suppress("UNCHECKED_CAST")
class a_2<T>(private val kind: Int) : () -> T {
    override fun invoke(): T = when (kind) {
        // LocalLifecycleOwnerHolder's fallback local: no owner is provided above the caller.
        // createSaveableStateHolder's init: a new, empty saveable state holder.
        3 -> l1.c_2()
        5 -> error("CompositionLocal LocalLifecycleOwner not present")
        // The drag gesture loop's shouldAwaitTouchSlop.
        16 -> true
        // The defaults of the scene locals (r4.f_2: the entries the current scene renders,
        // r4.h_2: the scene) and of ConfigHolder's local: read only inside what provides them.
        18 -> error("CompositionLocal of the entries to render in the current scene not present")
        19 -> error("CompositionLocal of the current scene not present")
        20 -> error("CompositionLocal ConfigHolder.defaultInstance not present")
        // A scroll axis range's value and maxValue: a range that doesn't scroll.
        26 -> 0f
        else -> throw IllegalArgumentException("a_2 kind $kind")
    } as T
}
