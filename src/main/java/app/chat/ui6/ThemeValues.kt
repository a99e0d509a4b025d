package app.chat.ui6

/** The theme colours under the name SettingsSlotContent takes them by. */
typealias ThemeValues = app.backdrop.AstroColors
