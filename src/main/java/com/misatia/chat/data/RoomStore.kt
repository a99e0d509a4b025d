package com.misatia.chat.data

/**
 * This top-level delegate keeps one DataStore instance per process for this file.
 */
private val android.content.Context.roomDataStore: androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences> by androidx.datastore.preferences.preferencesDataStore(name = "misatia_rooms")
