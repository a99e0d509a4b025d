package app.chat.ui

import app.backdrop.AstroColors

/** The card colour under the name the added-agent rows read (ListItemContent's default variant). */
val AstroColors.cardBackground get() = card
