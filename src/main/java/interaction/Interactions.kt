// Made-up readable names (package interaction) for foundation's press interactions.
package interaction

typealias PressStart = androidx.compose.foundation.interaction.PressInteraction.Press
typealias PressCancel = androidx.compose.foundation.interaction.PressInteraction.Cancel
typealias InteractionChannel = androidx.compose.foundation.interaction.MutableInteractionSource
