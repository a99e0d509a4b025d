/*
 * Checks that a persona written by PersonaPackCodec.export comes back equal through import, and
 * that import returns null both for text that is not JSON and for a pack object holding only
 * version and exportedAt.
 */
package com.misatia.chat.data

import com.misatia.chat.data.models.Persona
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PersonaPackCodecTest {
    @Test
    fun exportedPackImportsBackAsTheSamePersona() {
        val persona = Persona(id = "p1", name = "小雨", systemPrompt = "你是小雨。", nicknames = listOf("阿雨"))
        assertEquals(persona, PersonaPackCodec.import(PersonaPackCodec.export(persona)))
    }

    @Test
    fun malformedOrIncompletePacksAreRejected() {
        assertNull(PersonaPackCodec.import("not json"))
        assertNull(PersonaPackCodec.import("""{"version":1,"exportedAt":5}"""))
    }
}
