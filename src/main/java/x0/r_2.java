package x0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.JoinedKey;
import androidx.compose.runtime.MonotonicFrameClock;
import androidx.compose.runtime.MonotonicFrameClockKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

/**
 * R8 merged these Compose runtime statics (Updater, RecomposeScopeImpl, SnapshotState, Effects,
 * CompositionLocal ...) into one class; each member hands on to the real one. R8 reordered and
 * dropped parameters, so each is written from its calls: the effects lost their $changed (0 is
 * passed, "uncertain", which is always safe).
 */
public final class r_2 {
    private r_2() {
    }

    /** Updater.set(value, setter) on the node being updated. */
    public static void G(Object value, Composer composer, Function2 setter) {
        RuntimeKt.updaterSet(composer, value, setter);
    }

    /** Updater.set(compositeKeyHash, SetCompositeKeyHash). */
    public static void w(Composer composer, int compositeKeyHash, Function2 setter) {
        RuntimeKt.updaterSetInt(composer, compositeKeyHash, setter);
    }

    /** Updater.init(block): runs the block on a node that was just inserted. */
    public static void C(Composer composer, Function1 block) {
        RuntimeKt.updaterInit(composer, block);
    }

    public static int I(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** mutableStateOf(value) with the structural equality policy. */
    public static <T> MutableState<T> z(T value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    /** currentCompositeKeyHash of the composer. */
    public static int s(Composer composer) {
        return Long.hashCode(composer.getCompositeKeyHashCode());
    }

    /** derivedStateOf(calculation). */
    public static <T> State<T> q(Function0<? extends T> calculation) {
        return SnapshotStateKt.derivedStateOf(calculation);
    }

    /** snapshotFlow(block). */
    public static <T> Flow<T> H(Function0<? extends T> block) {
        return SnapshotStateKt.snapshotFlow(block);
    }

    /** The MonotonicFrameClock of a coroutine context. */
    public static MonotonicFrameClock v(CoroutineContext context) {
        return MonotonicFrameClockKt.getMonotonicFrameClock(context);
    }

    /** joinKey(left, right). */
    public static Object u(Object left, Object right) {
        return new JoinedKey(left, right);
    }

    /** LaunchedEffect(key1, block). */
    public static void h(Object key1, Composer composer, Function2 block) {
        EffectsKt.LaunchedEffect(key1, block, composer, 0);
    }

    /** LaunchedEffect(key1, key2, block). */
    public static void g(Object key1, Object key2, Function2 block, Composer composer) {
        EffectsKt.LaunchedEffect(key1, key2, block, composer, 0);
    }

    /** LaunchedEffect(key1, key2, key3, block). */
    public static void f(Object key1, Object key2, Object key3, Function2 block, Composer composer) {
        EffectsKt.LaunchedEffect(key1, key2, key3, block, composer, 0);
    }

    /** DisposableEffect(key1, effect). */
    public static void d(Object key1, Function1 effect, Composer composer) {
        EffectsKt.DisposableEffect(key1, effect, composer, 0);
    }

    /** DisposableEffect(key1, key2, effect). */
    public static void c(Object key1, Object key2, Function1 effect, Composer composer) {
        EffectsKt.DisposableEffect(key1, key2, effect, composer, 0);
    }

    /** CompositionLocalProvider(value, content). */
    public static void a(ProvidedValue value, Function2 content, Composer composer, int changed) {
        CompositionLocalKt.CompositionLocalProvider(value, content, composer, changed);
    }

    /** CompositionLocalProvider(vararg values, content). */
    public static void b(ProvidedValue[] values, Function2 content, Composer composer, int changed) {
        CompositionLocalKt.CompositionLocalProvider(values, content, composer, changed);
    }

    /** Flow.collectAsState(initial, context); defaults bit 1 leaves the context out. */
    public static State l(Flow flow, Object initial, CoroutineContext context, Composer composer, int changed, int defaults) {
        if ((defaults & 2) != 0 || context == null) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        return SnapshotStateKt.collectAsState(flow, initial, context, composer, changed & ~0x380, 0);
    }

    /** map[local]: a composition local's value as the given local map holds it (ValueMapper kind 12). */
    public static Object B(androidx.compose.runtime.CompositionLocalMap map, androidx.compose.runtime.CompositionLocal local) {
        return map.get(local);
    }
}
