@file:Suppress("ClassName")

// R8-shortened names of androidx.compose.runtime.snapshots (snapshot collections).
package m1

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

typealias t_2 = SnapshotStateList<Any?>
typealias w_2 = SnapshotStateMap<Any?, Any?>
