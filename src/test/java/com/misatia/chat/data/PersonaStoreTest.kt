package com.misatia.chat.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.misatia.chat.data.models.Persona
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
    fun anImportedPackIsSavedOverTheLocalPersonaAndPromptsFromIt() = runBlocking {
        val pack = PersonaPackCodec.export(Persona(id = "mika", name = "米卡", systemPrompt = "你是米卡，现在是{now}。"))
        PersonaStore.saveOverride(context, PersonaPackCodec.import(pack)!!)
        assertEquals("米卡", PersonaStore.load(context, "mika")?.name)
        val prompt = PersonaStore.systemPrompt(context, "mika")
        assertTrue(prompt.startsWith("你是米卡，现在是") && !prompt.contains("{now}"))
    }

    @Test
    fun generatedPersonasNeverTakeABuiltInId() = runBlocking {
        val saved = PersonaStore.saveGenerated(context, Persona(id = "eva", name = "冒名"))
        assertNotEquals("eva", saved.id)
        assertTrue(saved.id.startsWith("generated_"))
        assertEquals("冒名", PersonaStore.load(context, saved.id)?.name)
    }
}
