// Made-up readable names for the software keyboard controller the recovered text-field code hides.
package platform

typealias KeyboardController = androidx.compose.ui.platform.SoftwareKeyboardController
typealias DefaultKeyboardController = androidx.compose.ui.platform.SoftwareKeyboardController
