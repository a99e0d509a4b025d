/*
 * Checks AgentModelStore. An agent's main model comes from the provider saved last, with the base
 * URL's trailing slash removed, and its fallback comes from the provider named by
 * setFallbackProvider. Also checks that a remote http base URL saved for a preset provider is
 * replaced by that provider's https preset.
 */
package com.misatia.chat.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How an agent's model and its fallback come out of the saved settings. */
@RunWith(RobolectricTestRunner::class)
class ModelConfigTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun keystore() = FakeAndroidKeyStore.install()

    @Test
    fun lastSavedProviderServesTheAgentAndTheFallbackProviderItsFallback() = runBlocking {
        SettingsStore.saveApiConfig(context, "openai", ApiConfig(provider = "openai", baseUrl = "http://127.0.0.1:9/fb", apiKey = "fb-key", model = "fb-model"))
        // Saved after openai, so custom becomes the agent's main provider.
        SettingsStore.saveApiConfig(context, "custom", ApiConfig(provider = "custom", baseUrl = "http://127.0.0.1:9/v1/", apiKey = "k", model = "m"))
        SettingsStore.setFallbackProvider(context, "openai")

        val main = AgentModelStore.resolve(context, "liqinghan")
        assertEquals(listOf("custom", "http://127.0.0.1:9/v1", "k", "m"), listOf(main.provider, main.baseUrl, main.apiKey, main.model))
        val fallback = AgentModelStore.resolveFallback(context, "liqinghan")!!
        assertEquals(listOf("openai", "http://127.0.0.1:9/fb", "fb-key", "fb-model"),
            listOf(fallback.provider, fallback.baseUrl, fallback.apiKey, fallback.model))
    }

    @Test
    fun aStoredRemoteHttpBaseIsReplacedByThePreset() = runBlocking {
        SettingsStore.saveApiConfig(context, "openai", ApiConfig(provider = "openai", baseUrl = "http://api.example.com/v1", apiKey = "k"))
        // The remote http address fails the endpoint rule, so reading back gives the openai https
        // preset instead.
        assertEquals("https://api.openai.com/v1", SettingsStore.readApiConfig(context, "openai").baseUrl)
    }
}
