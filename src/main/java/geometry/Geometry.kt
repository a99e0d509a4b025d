// Readable stand-in names (package "geometry") for androidx.compose.ui.geometry.
package geometry

typealias OffsetValue = androidx.compose.ui.geometry.Offset

/** position + an offset given packed (the value class unboxed). */
fun androidx.compose.ui.geometry.Offset.Companion.plus(position: androidx.compose.ui.geometry.Offset, offset: Long) =
    position + androidx.compose.ui.geometry.Offset(offset)
