/*
 * Names the snapshot list, map and observer types, and adds c, which casts untyped function
 * objects to the exact types observeReads needs.
 */
@file:Suppress("ClassName")

// R8-shortened names of androidx.compose.runtime.snapshots (snapshot collections).
package m1

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

typealias t_2 = SnapshotStateList<Any?>
typealias w_2 = SnapshotStateMap<Any?, Any?>

/** SnapshotStateObserver: c(scope, onValueChangedForScope, block) is observeReads. */
typealias z_2 = androidx.compose.runtime.snapshots.SnapshotStateObserver

/**
 * The casts are unchecked, so a function of the wrong shape fails only when observeReads calls it.
 */
@Suppress("UNCHECKED_CAST")
fun androidx.compose.runtime.snapshots.SnapshotStateObserver.c(scope: Any, onValueChangedForScope: Function1<*, *>, block: Function0<*>) =
    observeReads(scope, onValueChangedForScope as (Any) -> Unit, block as () -> Unit)
