// Readable stand-in names (package "geometry") for androidx.compose.ui.geometry.
package geometry

typealias OffsetValue = androidx.compose.ui.geometry.Offset
