@file:Suppress("ClassName")

package app.density

/** ui-unit's IntRect under its shortened name (its shortened members are in app.memory.ui.SettingsItemLabels). */
typealias l_2 = androidx.compose.ui.unit.IntRect
