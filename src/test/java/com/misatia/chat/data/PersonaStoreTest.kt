/*
 * Drives persona storage against Robolectric's application context. The tests import packs through
 * PersonaImportAction, save generated personas and overrides, then read back names, system prompts
 * and emotion profiles. Each test awaits its suspend calls inside runBlocking. The import test
 * reuses one text state and one importing flag across two invocations, so the second call starts
 * from the flag the first call cleared.
 */
package com.misatia.chat.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.misatia.chat.data.models.Persona
import androidx.compose.runtime.mutableStateOf
import garnerio.PersonaImportAction
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PersonaStoreTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun anImportedPackIsSavedAddedToTheContactsAndPromptsFromIt() = runBlocking {
        // PersonaImportAction's import: a broken text adds nothing and ends the import; a pack is
        // saved over the local persona and added to the contacts.
        val text = mutableStateOf<Any?>("not a pack")
        val importing = mutableStateOf<Any?>(true)
        // coroutineScope returns only after every coroutine launched on this scope finishes, so
        // the assertions below see the import's finished state and not a launch still in flight.
        coroutineScope { PersonaImportAction(this, text, context, importing).invoke() }
        assertEquals(false, importing.value)
        assertTrue(AgentStore.flow(context).first().none { it.id == "mika" })
        // The pack's prompt holds a {now} placeholder, so the systemPrompt check further down can
        // show that the placeholder was filled in.
        text.value = PersonaPackCodec.export(Persona(id = "mika", name = "米卡", systemPrompt = "你是米卡，现在是{now}。"))
        coroutineScope { PersonaImportAction(this, text, context, importing).invoke() }
        assertEquals("米卡", PersonaStore.load(context, "mika")?.name)
        assertEquals("米卡", AgentStore.flow(context).first().single { it.id == "mika" }.name)
        val prompt = PersonaStore.systemPrompt(context, "mika")
        assertTrue(prompt.startsWith("你是米卡，现在是") && !prompt.contains("{now}"))
    }

    @Test
    fun generatedPersonasNeverTakeABuiltInId() = runBlocking {
        // Saving under the id eva must produce a fresh id with the generated_ prefix. The name is
        // kept and is stored under that new id.
        val saved = PersonaStore.saveGenerated(context, Persona(id = "eva", name = "冒名"))
        assertNotEquals("eva", saved.id)
        assertTrue(saved.id.startsWith("generated_"))
        assertEquals("冒名", PersonaStore.load(context, saved.id)?.name)
    }

    @Test
    fun aSavedOverrideChangesTheEmotionProfile() = runBlocking {
        PersonaStore.saveOverride(context, Persona(id = "rin", name = "凛", emotion = EmotionProfiles.STOIC, emotionConfigured = true))
        assertEquals(EmotionProfiles.STOIC, PersonaStore.emotion(context, "rin"))
        PersonaStore.saveOverride(context, Persona(id = "rin", name = "凛", emotion = EmotionProfiles.SENSITIVE, emotionConfigured = true))
        assertEquals(EmotionProfiles.SENSITIVE, PersonaStore.emotion(context, "rin"))
    }
}
