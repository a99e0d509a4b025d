package app.chat.theme

/** The theme's colours under the name ItemListContent's rows take them by. */
typealias ChatColors = app.backdrop.AstroColors
