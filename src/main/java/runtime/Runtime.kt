/*
 * Gives Compose runtime types more alias names and wraps composer, state and node-updater calls in
 * extension functions and objects with fixed parameter orders, so Java and Kotlin callers reach
 * the library through one set of names. Several entries duplicate each other: shouldExecute and
 * shouldRun both swap their arguments into Composer.shouldExecute, endGroup calls end, and
 * ComposeRuntime and NodeUpdater forward to the same x0 updater functions. The objects hold
 * JvmField constants, so Java reads them as plain static fields.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("ClassName", "UNCHECKED_CAST")

// Readable stand-in names (package "runtime") for the same Compose runtime objects that the
// shortened x0 names stand for: aliases of the real types, holders handing on to the library.
package runtime

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.structuralEqualityPolicy

/**
 * These three aliases name the same Composer interface, so code written against any of them is
 * interchangeable.
 */
typealias Composer = androidx.compose.runtime.Composer
typealias ComposerImpl = androidx.compose.runtime.Composer
typealias UiComposer = androidx.compose.runtime.Composer
typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
typealias MutableValue<T> = androidx.compose.runtime.MutableState<T>
typealias StateHolder<T> = androidx.compose.runtime.State<T>
typealias ValueHolder = androidx.compose.runtime.State<*>
typealias StateValue = androidx.compose.runtime.State<*>
/**
 * LongState and IntState alias the mutable primitive states; FloatState is read-only, while
 * FloatSource and SliderState are mutable.
 */
typealias LongState = androidx.compose.runtime.MutableLongState
typealias IntState = androidx.compose.runtime.MutableIntState
typealias FloatState = androidx.compose.runtime.FloatState
typealias FloatSource = androidx.compose.runtime.MutableFloatState
typealias SliderState = androidx.compose.runtime.MutableFloatState
typealias EffectScope = androidx.compose.runtime.DisposableEffectScope
typealias DisposableEffect = androidx.compose.runtime.DisposableEffectResult

/** shouldExecute with R8's parameter order (flags first). */
fun androidx.compose.runtime.Composer.shouldExecute(flags: Int, changed: Boolean): Boolean = shouldExecute(changed, flags)
fun androidx.compose.runtime.Composer.defaultsInvalid(): Boolean = defaultsInvalid
/**
 * Same as shouldExecute above: flags first, then the changed flag, with the order reversed for the
 * library call.
 */
fun androidx.compose.runtime.Composer.shouldRun(flags: Int, changed: Boolean): Boolean = shouldExecute(changed, flags)
fun androidx.compose.runtime.Composer.startGroup(key: Int) = startReplaceGroup(key)

/** end(true) / endGroup(true) ends the node being emitted; false ends a group. */
fun androidx.compose.runtime.Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
fun androidx.compose.runtime.Composer.endGroup(isNode: Boolean) = end(isNode)
fun <T> androidx.compose.runtime.Composer.readLocal(local: androidx.compose.runtime.CompositionLocal<T>): T = consume(local)
fun androidx.compose.runtime.Composer.currentLocals(): androidx.compose.runtime.CompositionLocalMap = currentCompositionLocalMap

/**
 * These accessors read or write intValue and floatValue directly rather than going through the
 * generic value.
 */
fun androidx.compose.runtime.MutableIntState.set(value: Int) { intValue = value }
fun androidx.compose.runtime.FloatState.get(): Float = floatValue
fun androidx.compose.runtime.MutableFloatState.readFloat(): Float = floatValue

/** Composer.Empty, the value of a slot that holds nothing remembered yet. */
object RememberMarkers {
    @JvmField
    val empty: Any = androidx.compose.runtime.Composer.Empty
}

/**
 * Same marker as RememberMarkers.empty under another name; both read Composer.Empty.
 */
object ComposerConstants {
    @JvmField
    val EMPTY: Any = androidx.compose.runtime.Composer.Empty
}

object EmptyMarker {
    /**
     * structuralEqualityPolicy, under which writing a value equal (==) to the current one is not
     * treated as a change.
     */
    @JvmField
    val defaultPolicy: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}

/** mutableIntStateOf(value). */
fun CountHolder(value: Int): androidx.compose.runtime.MutableIntState = mutableIntStateOf(value)

/** Updater.set / init and updateChangedFlags, under readable names. */
object ComposeRuntime {
    // The argument order differs from the x0 call: value comes first here, composer first there.
    @JvmStatic
    fun update(value: Any?, composer: androidx.compose.runtime.Composer, setter: Function2<*, *, *>) =
        x0.updaterSet(composer, value, setter)

    @JvmStatic
    fun updateKeyHash(composer: androidx.compose.runtime.Composer, hash: Int, setter: Function2<*, *, *>) =
        x0.updaterSetInt(composer, hash, setter)

    @JvmStatic
    fun applyNode(composer: androidx.compose.runtime.Composer, block: Function1<*, *>) = x0.updaterInit(composer, block)

    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = x0.r_2.I(flags)
}

/**
 * The same three updater forwards as ComposeRuntime under other names, without updateChangedFlags.
 */
object NodeUpdater {
    @JvmStatic
    fun set(value: Any?, composer: androidx.compose.runtime.Composer, setter: Function2<*, *, *>) =
        x0.updaterSet(composer, value, setter)

    @JvmStatic
    fun setKeyHash(composer: androidx.compose.runtime.Composer, hash: Int, setter: Function2<*, *, *>) =
        x0.updaterSetInt(composer, hash, setter)

    @JvmStatic
    fun runUpdate(composer: androidx.compose.runtime.Composer, block: Function1<*, *>) = x0.updaterInit(composer, block)
}
