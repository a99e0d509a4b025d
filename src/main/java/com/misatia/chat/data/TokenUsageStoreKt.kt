/*
 * Supplies the preferences DataStore, named misatia_token_usage, that TokenUsageStore reads and
 * writes.
 */
package com.misatia.chat.data

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

internal val Context.tokenDataStore by preferencesDataStore(name = "misatia_token_usage")
