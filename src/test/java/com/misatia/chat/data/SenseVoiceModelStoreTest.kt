/*
 * Checks that SenseVoiceModelStore.refresh derives the install status from the files in the model
 * directory. It also checks that deleteModel removes those files along with a partial download,
 * and that transcription without the model returns an empty string.
 */
package com.misatia.chat.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The offline speech model's install state, its deletion, and recognition without it. */
@RunWith(RobolectricTestRunner::class)
class SenseVoiceModelStoreTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun stateFollowsFilesAndDeleteRemovesPartialDownloadsToo() = runBlocking {
        SenseVoiceModelStore.refresh(context)
        assertEquals(SenseVoiceModelStatus.NOT_INSTALLED, SenseVoiceModelStore.mutableState.value.status)

        SenseVoiceModelStore.modelDir(context).mkdirs()
        SenseVoiceModelStore.modelFile(context).writeBytes(ByteArray(10))
        SenseVoiceModelStore.tokensFile(context).writeText("a 0\n")
        // A leftover .part file from an unfinished download, which refresh is expected to leave
        // out of the size.
        val part = File(SenseVoiceModelStore.modelDir(context), "model.int8.onnx.part").apply { writeBytes(ByteArray(3)) }
        SenseVoiceModelStore.refresh(context)
        // READY with progress 1 and size 14: the 10-byte model plus the 4-byte tokens file a 0
        // followed by a newline. The 3-byte part file is not counted.
        assertEquals(SenseVoiceModelState(SenseVoiceModelStatus.READY, 1f, sizeBytes = 14), SenseVoiceModelStore.mutableState.value)

        deleteModel(context)
        assertFalse(SenseVoiceModelStore.modelFile(context).exists() || SenseVoiceModelStore.tokensFile(context).exists() || part.exists())
        assertEquals(SenseVoiceModelStatus.NOT_INSTALLED, SenseVoiceModelStore.mutableState.value.status)
    }

    @Test
    fun withoutTheModelNothingIsRecognised() = runBlocking {
        // An all-zero file of 44 header bytes plus 3,200 bytes, which is 100 ms at 16 kHz 16-bit.
        // With no model installed, the result is expected to be empty.
        val wav = File(context.cacheDir, "hello.wav").apply { writeBytes(ByteArray(44 + 3200)) }
        assertEquals("", SenseVoiceEngine.transcribeFile(context, wav.absolutePath))
    }
}
