package com.misatia.chat.data

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

/**
 * The top-level delegate keeps a single DataStore for this file name.
 */
private val Context.memoryDataStore by preferencesDataStore(name = "misatia_memories")
