/*
 * Returns a suspend lambda that calls e with the Whisper-model key and value.
 */
package com.misatia.chat.data

import h4.b_2
import h4.e

internal fun whisperUseModelEdit(value: Boolean): suspend (b_2) -> Unit =
    { it.e(SettingsStore.KEY_WHISPER_MODEL, value) }
