@file:Suppress("ClassName", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.chat.coroutines2

/** material3's dialog width bounds (AlertDialog.kt's DialogMinWidth and DialogMaxWidth), in dp. */
object k_2 {
    @JvmField val a: Float = androidx.compose.material3.DialogMinWidth.value
    @JvmField val b: Float = androidx.compose.material3.DialogMaxWidth.value
}
