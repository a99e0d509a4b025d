package com.misatia.chat.data

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

/**
 * Social state DataStore, kept apart from the life-state store ([AgentStateStore]).
 */
private val Context.socialDataStore by preferencesDataStore(name = "misatia_agent_social")
