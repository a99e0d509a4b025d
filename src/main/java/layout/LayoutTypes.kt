// foundation.layout types under the readable made-up names RoomListItemComposable and
// ChatRoomComposable use.
package layout

typealias Insets = androidx.compose.foundation.layout.PaddingValues
typealias SizeMode = androidx.compose.foundation.layout.IntrinsicSize
