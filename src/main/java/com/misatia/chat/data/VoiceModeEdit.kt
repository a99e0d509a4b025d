/*
 * Returns a suspend lambda that calls e with the voice-mode key and value.
 */
package com.misatia.chat.data

import h4.b_2
import h4.e

internal fun voiceModeEdit(value: Boolean): suspend (b_2) -> Unit =
    { it.e(SettingsStore.KEY_VOICE_MODE, value) }
