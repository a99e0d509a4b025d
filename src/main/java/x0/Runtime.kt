@file:OptIn(InternalComposeApi::class)
@file:Suppress("UNCHECKED_CAST", "FunctionName", "ClassName")

// R8-shortened names of the Compose runtime (androidx.compose.runtime) joined to the real library:
// value types are aliases of the real types, their shortened members extensions with the real
// member behind each (R8 reordered some parameters: V(flags, changed) is shouldExecute(changed, flags)).
package x0

import androidx.compose.runtime.Applier
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.Updater

typealias k_2 = androidx.compose.runtime.Composer
/** ComposerImpl: the runtime hands in its own ComposerImpl, reached through the Composer interface. */
typealias g0_2 = androidx.compose.runtime.Composer
typealias z0_2<T> = androidx.compose.runtime.MutableState<T>
typealias j1_2 = androidx.compose.runtime.MutableState<Any?>
typealias p2_2<T> = androidx.compose.runtime.State<T>
typealias x_2<T> = androidx.compose.runtime.State<T>
typealias n1_2 = CompositionLocalMap
typealias q2 = ProvidableCompositionLocal<*>
typealias u_2 = ProvidableCompositionLocal<*>
typealias y0_2 = androidx.compose.runtime.MutableFloatState
typealias e1_2 = androidx.compose.runtime.MutableFloatState
typealias f1_2 = androidx.compose.runtime.MutableIntState
typealias g1_2 = androidx.compose.runtime.MutableLongState
typealias s1_2 = ScopeUpdateScope

// ComposerImpl members
fun androidx.compose.runtime.Composer.V(flags: Int, changed: Boolean): Boolean = shouldExecute(changed, flags)
fun androidx.compose.runtime.Composer.Y() = skipToGroupEnd()
fun androidx.compose.runtime.Composer.Q(): Any? = rememberedValue()
fun androidx.compose.runtime.Composer.o0(value: Any?) = updateRememberedValue(value)
fun androidx.compose.runtime.Composer.f(value: Any?): Boolean = changed(value)
fun androidx.compose.runtime.Composer.h(value: Any?): Boolean = changedInstance(value)
fun androidx.compose.runtime.Composer.d(value: Int): Boolean = changed(value)
fun androidx.compose.runtime.Composer.e(value: Long): Boolean = changed(value)
fun androidx.compose.runtime.Composer.g(value: Boolean): Boolean = changed(value)
fun androidx.compose.runtime.Composer.c(value: Float): Boolean = changed(value)
/** q(true) ends the node started by h0(); q(false) ends a group started by e0() or c0(). */
fun androidx.compose.runtime.Composer.q(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
fun androidx.compose.runtime.Composer.e0(key: Int) = startReplaceGroup(key)
fun androidx.compose.runtime.Composer.c0(key: Int, dataKey: Any?) = startMovableGroup(key, dataKey)
fun androidx.compose.runtime.Composer.f0(key: Int): androidx.compose.runtime.Composer = startRestartGroup(key)
fun androidx.compose.runtime.Composer.u(): ScopeUpdateScope? = endRestartGroup()
fun androidx.compose.runtime.Composer.a0() = startDefaults()
fun androidx.compose.runtime.Composer.C(): Boolean = defaultsInvalid
fun androidx.compose.runtime.Composer.r() = endDefaults()
fun androidx.compose.runtime.Composer.h0() = startReusableNode()
fun androidx.compose.runtime.Composer.k(factory: Function0<*>) = createNode(factory)
fun androidx.compose.runtime.Composer.r0() = useNode()
fun androidx.compose.runtime.Composer.l(): CompositionLocalMap = currentCompositionLocalMap
fun <T> androidx.compose.runtime.Composer.j(local: CompositionLocal<T>): T = consume(local)
val androidx.compose.runtime.Composer.S: Boolean get() = inserting
val androidx.compose.runtime.Composer.T: Long get() = compositeKeyHashCode
val androidx.compose.runtime.Composer.a_3: Applier<*> get() = applier

// State / MutableState read and written through their Java accessor names
fun <T> androidx.compose.runtime.State<T>.getValue(): T = value
fun <T> androidx.compose.runtime.MutableState<T>.setValue(value: T) {
    this.value = value
}

// MutableFloatState / MutableIntState: g() reads, h(v) writes
fun androidx.compose.runtime.MutableFloatState.g(): Float = floatValue
fun androidx.compose.runtime.MutableFloatState.h(value: Float) { floatValue = value }
fun androidx.compose.runtime.MutableIntState.g(): Int = intValue
fun androidx.compose.runtime.MutableIntState.h(value: Int) { intValue = value }
fun androidx.compose.runtime.MutableLongState.h(value: Long) { longValue = value }

// Bridges for the Java holders (Updater's members are inline-class functions Java can't name).
@JvmName("updaterSet")
fun updaterSet(composer: androidx.compose.runtime.Composer, value: Any?, setter: Function2<*, *, *>) =
    Updater<Any?>(composer).set(value, setter as Any?.(Any?) -> Unit)

@JvmName("updaterSetInt")
fun updaterSetInt(composer: androidx.compose.runtime.Composer, value: Int, setter: Function2<*, *, *>) =
    Updater<Any?>(composer).set(value, setter as Any?.(Int) -> Unit)

@JvmName("updaterInit")
fun updaterInit(composer: androidx.compose.runtime.Composer, block: Function1<*, *>) =
    Updater<Any?>(composer).init(block as Any?.() -> Unit)

/** new JoinedKey(left, right): the key of a group keyed by two values. */
fun n0_2(left: Any?, right: Any?): Any = r_2.u(left, right)

/** ThreadContextElement: e(context) is updateThreadContext(context). */
typealias s2_2 = kotlinx.coroutines.ThreadContextElement<*>

fun kotlinx.coroutines.ThreadContextElement<*>.e(context: kotlin.coroutines.CoroutineContext): Any? = updateThreadContext(context)

/** ProduceStateScope: the scope of produceState. */
typealias p1_2 = androidx.compose.runtime.ProduceStateScope<Any?>

/**
 * The flow collector of collectAsState (an R8 lambda group; kind 1 is the only one used): each
 * value the flow emits becomes the produced state's value.
 */
class o2_2(private val scope: androidx.compose.runtime.ProduceStateScope<Any?>, private val kind: Int) :
    kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        scope.value = value
    }
}

/** The composition local ValueMapper kind 12 reads the host view from: LocalView. */
object k0_2 {
    @JvmField val a: CompositionLocal<android.view.View> = androidx.compose.ui.platform.LocalView
}

/** A holder of an optional callback that ValueMapper kind 13 runs. */
class b1_2(@JvmField var a: (() -> Unit)? = null)
