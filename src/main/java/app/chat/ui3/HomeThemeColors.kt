package app.chat.ui3

import app.backdrop.AstroColors

// The names the home screens read the theme's colours under, packed as the Text and background
// holders take them.

/** Titles and headings. */
val AstroColors.titleText: Long get() = textPrimary.value.toLong()

/** Body and description text. */
val AstroColors.bodyText: Long get() = textSecondary.value.toLong()

/** Section headers and hints under a field. */
val AstroColors.hintText: Long get() = textTertiary.value.toLong()

/** A settings card's fill. */
val AstroColors.cardBackground: Long get() = surface.value.toLong()

/** A settings card's 1 dp outline. */
val AstroColors.cardBorder: Long get() = outline.value.toLong()
