/*
 * Returns a suspend lambda that calls e with the web-search key and value.
 */
package com.misatia.chat.data

import h4.b_2
import h4.e

internal fun webSearchEnabledEdit(value: Boolean): suspend (b_2) -> Unit = { it.e(SettingsStore.KEY_WEB_SEARCH, value) }
