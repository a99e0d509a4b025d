/*
 * Round-trips a backup. export and toJson produce text without the API or TTS key. Then the chat
 * records, nickname and API config are changed, and fromJson plus restore bring back the records,
 * the nickname and the old base URL while keeping the key saved now. Also checks that fromJson
 * returns null for text that is not a backup.
 */
package com.misatia.chat.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.misatia.chat.data.models.ChatRecord
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackupManagerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Installed before each test, since the tests save API configs through SettingsStore.
     */
    @Before
    fun keyStore() = FakeAndroidKeyStore.install()

    @Test
    fun backupRestoresTheDataButNeverCarriesOrOverwritesKeys() = runBlocking {
        val openai = ApiConfig(provider = "openai", baseUrl = "http://127.0.0.1:8001/v1", apiKey = "sk-old", model = "m-old")
        SettingsStore.saveApiConfig(context, "openai", openai.copy(ttsApiKey = "tts-key"))
        SessionStore.saveRecords(context, "eva", listOf(ChatRecord("user", "还记得我吗")))
        ProfileStore.setNickname(context, "阿星")
        val json = BackupManager.toJson(BackupManager.export(context))
        // Neither key may appear anywhere in the exported JSON.
        assertFalse(json.contains("sk-old") || json.contains("tts-key"))

        SessionStore.saveRecords(context, "eva", emptyList())
        ProfileStore.setNickname(context, "别人")
        SettingsStore.saveApiConfig(context, "openai", openai.copy(baseUrl = "http://127.0.0.1:8002/v1", apiKey = "sk-new"))
        BackupManager.restore(context, BackupManager.fromJson(json)!!)

        assertEquals(listOf("还记得我吗"), SessionStore.recordsFlow(context, "eva").first().map { it.content })
        assertEquals("阿星", ProfileStore.nicknameFlow(context).first())
        val restored = SettingsStore.readApiConfig(context, "openai")
        // The backup's base URL (port 8001) is restored, but the key stays the newer sk-new rather
        // than sk-old from the backup time.
        assertEquals("http://127.0.0.1:8001/v1" to "sk-new", restored.baseUrl to restored.apiKey)
    }

    @Test
    fun filesThatAreNoBackupAreRejected() {
        assertNull(BackupManager.fromJson("这不是备份"))
        // Valid JSON with a field of the wrong type is rejected too.
        assertNull(BackupManager.fromJson("""{"agents": "none"}"""))
        // Surrounding whitespace is ignored, and an empty object reads as version 1.
        assertEquals(1, BackupManager.fromJson("  {}  ")?.version)
    }
}
