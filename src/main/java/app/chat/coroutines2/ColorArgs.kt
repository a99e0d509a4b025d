package app.chat.coroutines2

import androidx.compose.ui.graphics.Color

/** The packed long of a Color handed to a Java holder as an Object (boxed). */
fun colorBits(color: Any): Long = (color as Color).value.toLong()
