@file:JvmName("AccountStoreKt")

package com.misatia.chat.data

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

// --- Migration: read old plain DataStore account file ---
internal val Context.legacyDataStore by preferencesDataStore(name = "misatia_account")
