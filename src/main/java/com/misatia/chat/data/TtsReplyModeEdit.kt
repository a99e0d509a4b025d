/*
 * Returns a suspend lambda that calls e with the TTS reply-mode key and mode.
 */
package com.misatia.chat.data

import h4.b_2
import h4.e

internal fun ttsReplyModeEdit(mode: String): suspend (b_2) -> Unit =
    { it.e(SettingsStore.KEY_TTS_REPLY_MODE, mode) }
