/*
 * Gives every Context one shared Preferences DataStore, saved on disk under the name
 * misatia_profile.
 */
@file:JvmName("ProfileStoreKt")

package com.misatia.chat.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The preferencesDataStore delegate builds the store on first access and hands back that same
 * instance afterward.
 */
internal val Context.profileDataStore: DataStore<Preferences> by preferencesDataStore(
        name = "misatia_profile"
)
