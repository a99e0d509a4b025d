/*
 * Checks ApiEndpointPolicy's URL rule. validateEndpoint returns null for an acceptable endpoint
 * and an error message otherwise. requireEndpoint returns the trimmed URL without trailing
 * slashes, or throws IllegalArgumentException carrying that same message.
 */
package com.misatia.chat.data

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class ApiEndpointPolicyTest {
    @Test
    fun httpsEverywhereButPlainHttpOnlyOnThisMachine() {
        assertNull(ApiEndpointPolicy.validateEndpoint("https://api.deepseek.com", "deepseek"))
        assertNull(ApiEndpointPolicy.validateEndpoint("http://127.0.0.1:8787/v1", "custom"))
        assertNull(ApiEndpointPolicy.validateEndpoint("http://localhost:8787/v1/", kind = "tts"))
        // A blank value is accepted; requireEndpoint turns an empty one into "".
        assertNull(ApiEndpointPolicy.validateEndpoint("  ", "custom"))
        assertNotNull(ApiEndpointPolicy.validateEndpoint("http://api.example.com/v1", "custom"))
        assertNotNull(ApiEndpointPolicy.validateEndpoint("http://127.0.0.1.example.com/v1", "custom"))
        // A URL without a scheme is refused, even for a known provider.
        assertNotNull(ApiEndpointPolicy.validateEndpoint("api.deepseek.com", "deepseek"))
        // With field = "tts" the message names the TTS endpoint and repeats the https-or-loopback
        // rule.
        assertEquals("TTS 接口地址必须使用 https://（只有本机地址 127.0.0.1 / localhost 可以用 http）",
            ApiEndpointPolicy.validateEndpoint("http://tts.example.com", field = "tts"))
    }

    @Test
    fun requireEndpointNormalizesOrThrowsTheMessage() {
        // Surrounding spaces and both trailing slashes are removed, while the http loopback
        // address is kept.
        assertEquals("http://127.0.0.1:8787/v1", ApiEndpointPolicy.requireEndpoint(" http://127.0.0.1:8787/v1// ", "custom"))
        assertEquals("", ApiEndpointPolicy.requireEndpoint("", credentialSlot = "tts"))
        val e = assertThrows(IllegalArgumentException::class.java) {
            ApiEndpointPolicy.requireEndpoint("http://img.example.com", "siliconflow", "image")
        }
        assertEquals(ApiEndpointPolicy.validateEndpoint("http://img.example.com", "siliconflow", "image"), e.message)
        // requireHttpsUrl returns an https URL unchanged and throws on http.
        assertEquals("https://cdn.example.com/a.png", ApiEndpointPolicy.requireHttpsUrl("https://cdn.example.com/a.png"))
        assertThrows(IllegalArgumentException::class.java) { ApiEndpointPolicy.requireHttpsUrl("http://cdn.example.com/a.png") }
    }
}
