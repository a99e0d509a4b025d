package app.memory.ui

import androidx.compose.ui.graphics.Color

/** Text and icon colours over the star map's night sky (packed, as the recovered calls pass them). */
val colorPrimaryText: Long = Color(0xFFF2F4F8).value.toLong()
val colorSecondaryText: Long = Color(0xFFA6AEC0).value.toLong()
