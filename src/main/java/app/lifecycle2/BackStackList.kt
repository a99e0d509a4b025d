/*
 * A back-stack list whose list operations and snapshot state both go to one SnapshotStateList, so
 * Compose sees each change; serialization uses the named serializer.
 */
package app.lifecycle2

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.StateObject

import kotlinx.serialization.Serializable

import java.util.RandomAccess

@Serializable(with = q4.a_2::class)
class NavBackStack<T>(val delegate: SnapshotStateList<T>) :
    MutableList<T> by delegate,
    StateObject by delegate,
    RandomAccess {
    companion object
}
