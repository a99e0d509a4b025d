/*
 * Declares the preferences DataStore named misatia_agent_models, which holds the per-agent model
 * profiles.
 */
@file:JvmName("AgentModelStoreKt")

package com.misatia.chat.data

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

internal val Context.agentModelDataStore by preferencesDataStore("misatia_agent_models")
