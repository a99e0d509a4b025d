package app.chat.ui2

import androidx.compose.ui.layout.Placeable

/**
 * The placement block a recovered measure lambda hands to layout(...); R8 merged these by kind.
 * Kind 9 (SettingsListItems kind 0, the min-height layout) places its one child at the origin.
 */
class PlacementBlock(private val placeable: Placeable, private val kind: Int) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) = with(scope) { placeable.placeRelative(0, 0) }
}
